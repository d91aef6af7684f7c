/*
 * Holds one EDirection for CLASS_ID 17, FUNCTION_ID 202, decoded the same way as Start:
 * EDirection.fromData against a new Offset. toString prints the direction by enum name.
 */
package de.renbelio.proxy.dimmer.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.proxy.dimmer.params.EDirection;

import java.io.Serializable;

/**
* EvStart
* FUNCTION_ID: 202 - 0xCA
*/
public class EvStart implements IBusData, Serializable {
	
	private static final long serialVersionUID = 3407277969362665016L;

	/** CLASS_ID. */
	public static final int CLASS_ID = 17;
	/** FUNCTION_ID. */
	public static final int FUNCTION_ID = 202;
	/**
	 * Left as given by the constructor or setter; a null here makes toString throw
	 * NullPointerException at direction.name().
	 */
	private EDirection direction;
	
	/**
	* Constructor 
	*/
	public EvStart(EDirection direction) {
		this.direction = direction;
	}

	/**
	* Constructor with parameters
	*/
	public EvStart(byte[] dataIn) {
	
		Offset offset = new Offset();	
		direction = EDirection.fromData(dataIn, offset);
	
	}
	
	public String toString() {
		
		StringBuilder sb = new StringBuilder();
		sb.append("EvStart: ");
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
