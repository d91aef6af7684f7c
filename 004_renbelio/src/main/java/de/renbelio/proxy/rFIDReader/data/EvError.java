/*
 * Holds the error code of the message with function 255 of class 43, given directly or decoded
 * from the payload start by EErrorCode.fromData.
 */
package de.renbelio.proxy.rFIDReader.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.proxy.rFIDReader.params.EErrorCode;

import java.io.Serializable;

public class EvError implements IBusData, Serializable {

	private static final long serialVersionUID = -1380553180186898843L;
	public static final int CLASS_ID = 43;
	public static final int FUNCTION_ID = 255;

	private EErrorCode errorCode;

	public EvError( 
				EErrorCode errorCode				 ) {

		this.errorCode = errorCode;

	}

	public EvError( byte[] dataIn ) {
		Offset offset = new Offset();

		this.errorCode = EErrorCode.fromData(dataIn, offset);

	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append( "EvError: " );
		// name() throws if errorCode is null, which can come only from the plain constructor or
		// the setter; decoded codes fall back to SER_UNKNOWN.
		builder.append( "errorCode = " +  this.errorCode.name() );

		return builder.toString();
	}

	public EErrorCode getErrorCode() {
		return this.errorCode;
	}

	public void setErrorCode( EErrorCode errorCode ) {
		this.errorCode = errorCode;
	}

}
