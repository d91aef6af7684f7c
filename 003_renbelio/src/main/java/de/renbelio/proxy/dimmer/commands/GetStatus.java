/*
 * A message with no payload under CLASS_ID 17, FUNCTION_ID 5; it holds no state and prints only
 * its label.
 */
package de.renbelio.proxy.dimmer.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class GetStatus implements IBusData, Serializable {
	
	private static final long serialVersionUID = -8386478579186715737L;

	/** CLASS_ID. */
	public static final int CLASS_ID = 17;
	/** FUNCTION_ID. */
	public static final int FUNCTION_ID = 5;
	
	/**
	* Default Constructor
	*/
	public GetStatus() {
	}

	/**
	* Constructor with parameters
	*/
	public GetStatus(byte[] dataIn) {
	
		// The Offset is created but nothing is decoded, so dataIn of any length, or null, is
		// accepted.
		Offset offset = new Offset();	
	
	}
	
	public String toString() {
		
		StringBuilder sb = new StringBuilder();
		sb.append("GetStatus");
		return sb.toString();
	}

}
