/*
 * Event body for function 200 of class 43 that carries no fields; both constructors give the same
 * empty object, and toString prints only the name.
 */
package de.renbelio.proxy.rFIDReader.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class EvConnected implements IBusData, Serializable {

	private static final long serialVersionUID = -7488840922293357524L;
	public static final int CLASS_ID = 43;
	public static final int FUNCTION_ID = 200;

	public EvConnected() {

	}

	public EvConnected( byte[] dataIn ) {
		Offset offset = new Offset();

	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append( "EvConnected" );

		return builder.toString();
	}

}
