/*
 * Holds one EDirection for CLASS_ID 17, FUNCTION_ID 3, either passed in or decoded from bytes by
 * EDirection.fromData against a fresh Offset; toString prints the direction's enum name.
 */
package de.renbelio.proxy.dimmer.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.proxy.dimmer.params.EDirection;

import java.io.Serializable;

public class Start implements IBusData, Serializable {
	
	private static final long serialVersionUID = -3139230481743728205L;

	/** CLASS_ID. */
	public static final int CLASS_ID = 17;
	/** FUNCTION_ID. */
	public static final int FUNCTION_ID = 3;
	/**
	 * A null direction, from the first constructor or the setter, makes toString throw
	 * NullPointerException when it calls name().
	 */
	private EDirection direction;
	
	/**
	* Constructor 
	*/
	public Start(EDirection direction) {
		this.direction = direction;
	}

	/**
	* Constructor with parameters
	*/
	public Start(byte[] dataIn) {
	
		Offset offset = new Offset();	
		direction = EDirection.fromData(dataIn, offset);
	
	}
	
	public String toString() {
		
		StringBuilder sb = new StringBuilder();
		sb.append("Start: ");
		sb.append("direction = " + direction.name());
		return sb.toString();
	}

	public EDirection getDirection() {
		return direction;
	}

	public void setDirection(EDirection direction) {
		this.direction = direction;
	}

}
