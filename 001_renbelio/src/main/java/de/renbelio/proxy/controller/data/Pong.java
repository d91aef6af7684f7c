/*
 * Defines a Pong bus message with no fields; both constructors produce an empty object, and
 * toString always returns the fixed text Pong.
 */
package de.renbelio.proxy.controller.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class Pong implements IBusData, Serializable {
	/**
	 * Java serialization compares this value when reading a Pong back, so changing it breaks
	 * reading of previously serialized instances.
	 */
	private static final long serialVersionUID = 1360470031303338933L;
	public static final int CLASS_ID = 0;
	public static final int FUNCTION_ID = 199;

	public Pong() {
		super();	
	}
	
	public Pong(byte[] dataIn) {
		super();
		
		Offset currentOffset = new Offset();
	}
	
		
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("Pong");
		return builder.toString();
	}

}
