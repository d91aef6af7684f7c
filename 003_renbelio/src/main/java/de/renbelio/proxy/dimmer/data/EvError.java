/*
 * Wraps one EErrorCode for CLASS_ID 17, FUNCTION_ID 255, given directly or decoded from bytes by
 * EErrorCode.fromData; toString reports the code by its enum name.
 */
package de.renbelio.proxy.dimmer.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.proxy.dimmer.params.EErrorCode;

import java.io.Serializable;

/**
* EvError
* FUNCTION_ID: 255 - 0xFF
*/
public class EvError implements IBusData, Serializable {
	
	private static final long serialVersionUID = -6673381749886404650L;

	/** CLASS_ID. */
	public static final int CLASS_ID = 17;
	/** FUNCTION_ID. */
	public static final int FUNCTION_ID = 255;
	private EErrorCode errorCode;
	
	/**
	* Constructor 
	*/
	public EvError(EErrorCode errorCode) {
		this.errorCode = errorCode;
	}

	/**
	* Constructor with parameters
	*/
	public EvError(byte[] dataIn) {
	
		// Only one read is made against this fresh Offset; any bytes beyond what
		// EErrorCode.fromData consumes are left unread.
		Offset offset = new Offset();	
		errorCode = EErrorCode.fromData(dataIn, offset);
	
	}
	
	public String toString() {
		
		StringBuilder sb = new StringBuilder();
		sb.append("EvError: ");
		// Throws NullPointerException if errorCode is null, as name() is called on it directly.
		sb.append("errorCode = " + errorCode.name());
		return sb.toString();
	}

	public EErrorCode getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(EErrorCode errorCode) {
		this.errorCode = errorCode;
	}

}
