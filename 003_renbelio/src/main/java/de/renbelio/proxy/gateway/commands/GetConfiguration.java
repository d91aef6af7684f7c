package de.renbelio.proxy.gateway.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

/**
 * Request with class 176 and function 0. It has no fields, so the byte constructor ignores its
 * input and toString prints only the class name.
 */
public class GetConfiguration implements IBusData, Serializable {

	private static final long serialVersionUID = -3681110178493287361L;

	// constant class members
	public static final int CLASS_ID = 176;
	public static final int FUNCTION_ID = 0;
	

   /**
	* Constructor
	*/
	public GetConfiguration() {
           // IMPORTANT - no initialization required
	}

   /**
	* Constructor for deserialization
	*/
	public GetConfiguration(byte[] dataIn) {
		Offset theOffset = new Offset();
           // no deserialization required
	}

   /**
	* Convert object to string
	* (does not print inherited members)
	*/
	@Override public String toString() {
		StringBuilder theName = new StringBuilder();
		theName.append("GetConfiguration");
		return theName.toString();
	}
}
