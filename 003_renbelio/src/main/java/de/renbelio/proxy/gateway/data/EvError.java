/*
 * Event message with class 176 and function 255 that reports a single gateway error code. The code
 * is either given directly or decoded from a received byte array.
 */
package de.renbelio.proxy.gateway.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.proxy.gateway.params.EErrorCode;

import java.io.Serializable;

public class EvError implements IBusData, Serializable {

	private static final long serialVersionUID = 6171934552012504023L;

	// constant class members
	public static final int CLASS_ID = 176;
	public static final int FUNCTION_ID = 255;
	
	private EErrorCode errorCode;

   /**
	* Constructor
	*/
	public EvError(EErrorCode errorCode) {
		this.errorCode = errorCode;
	}

   /**
	* Constructor for deserialization
	*/
	public EvError(byte[] dataIn) {
		Offset theOffset = new Offset();
		// The code is resolved by the gateway params EErrorCode, not the feuchtesensor.params enum
		// of the same name. toString calls name() on it, so it must be non-null when printed.
		this.errorCode = EErrorCode.fromData(dataIn, theOffset);
	}

   /**
	* Convert object to string
	* (does not print inherited members)
	*/
	@Override public String toString() {
		StringBuilder theName = new StringBuilder();
		theName.append("EvError: ");
		theName.append("errorCode = " + this.errorCode.name());
		return theName.toString();
	}


   /**
	* Getter and Setter Methods
	*/
	public EErrorCode getErrorCode() {
		return this.errorCode;
	}

	public void setErrorCode(EErrorCode errorCode) {
		this.errorCode = errorCode;
	}
}
