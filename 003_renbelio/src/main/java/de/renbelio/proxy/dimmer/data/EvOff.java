/*
 * A payload-free message under CLASS_ID 17, FUNCTION_ID 200; it keeps no state and toString
 * returns only its label.
 */
package de.renbelio.proxy.dimmer.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

/**
* EvOff
* FUNCTION_ID: 200 - 0xC8
*/
public class EvOff implements IBusData, Serializable {
	
	private static final long serialVersionUID = 616753708501646001L;

	/** CLASS_ID. */
	public static final int CLASS_ID = 17;
	/** FUNCTION_ID. */
	public static final int FUNCTION_ID = 200;
	
	/**
	* Default Constructor
	*/
	public EvOff() {
	}

	/**
	* Constructor with parameters
	*/
	public EvOff(byte[] dataIn) {
	
		// Nothing is decoded from dataIn, so an empty or null array is accepted and gives the same
		// object as the default constructor.
		Offset offset = new Offset();	
	
	}
	
	public String toString() {
		
		StringBuilder sb = new StringBuilder();
		sb.append("EvOff");
		return sb.toString();
	}

}
