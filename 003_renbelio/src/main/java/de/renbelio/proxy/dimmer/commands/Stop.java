/*
 * A message with no payload under CLASS_ID 17, FUNCTION_ID 4; it carries no state and toString
 * gives only its label.
 */
package de.renbelio.proxy.dimmer.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class Stop implements IBusData, Serializable {
	
	private static final long serialVersionUID = -3122609203603226778L;

	/** CLASS_ID. */
	public static final int CLASS_ID = 17;
	/** FUNCTION_ID. */
	public static final int FUNCTION_ID = 4;
	
	/**
	* Default Constructor
	*/
	public Stop() {
	}

	/**
	* Constructor with parameters
	*/
	public Stop(byte[] dataIn) {
	
		// dataIn goes unread, so the result equals a Stop made by the no-argument constructor.
		Offset offset = new Offset();	
	
	}
	
	public String toString() {
		
		StringBuilder sb = new StringBuilder();
		sb.append("Stop");
		return sb.toString();
	}

}
