/*
 * A message with no payload under CLASS_ID 17, FUNCTION_ID 0; both constructors leave it without
 * state, and toString yields just its class label.
 */
package de.renbelio.proxy.dimmer.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class GetConfiguration implements IBusData, Serializable {
	
	private static final long serialVersionUID = -9201442952880507173L;

	/** CLASS_ID. */
	public static final int CLASS_ID = 17;
	/** FUNCTION_ID. */
	public static final int FUNCTION_ID = 0;
	
	/**
	* Default Constructor
	*/
	public GetConfiguration() {
	}

	/**
	* Constructor with parameters
	*/
	public GetConfiguration(byte[] dataIn) {
	
		// dataIn is never read, so any array, empty or even null, gives the same object as the
		// no-argument constructor.
		Offset offset = new Offset();	
	
	}
	
	public String toString() {
		
		StringBuilder sb = new StringBuilder();
		sb.append("GetConfiguration");
		return sb.toString();
	}

}
