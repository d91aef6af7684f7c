/*
 * Holds the reader state of the message with function 129 of class 43; decoding goes through
 * EState.fromData, whose only constant is SER_UNKNOWN.
 */
package de.renbelio.proxy.rFIDReader.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.proxy.rFIDReader.params.EState;

import java.io.Serializable;

public class State implements IBusData, Serializable {

	private static final long serialVersionUID = -7914877287440819540L;
	public static final int CLASS_ID = 43;
	public static final int FUNCTION_ID = 129;

	private EState state;

	public State( 
				EState state				 ) {

		this.state = state;

	}

	public State( byte[] dataIn ) {
		Offset offset = new Offset();

		this.state = EState.fromData(dataIn, offset);

	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append( "State: " );
		// name() throws for a null state set through the constructor or setter; a decoded state is
		// never null.
		builder.append( "state = " +  this.state.name() );

		return builder.toString();
	}

	public EState getState() {
		return this.state;
	}

	public void setState( EState state ) {
		this.state = state;
	}

}
