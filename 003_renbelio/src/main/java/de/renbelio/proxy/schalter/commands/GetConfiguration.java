/*
 * Payload-free message with class 19 and function 0, so both constructors give objects with the
 * same content and a toString of just the type name.
 */
package de.renbelio.proxy.schalter.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class GetConfiguration implements IBusData, Serializable {

	private static final long serialVersionUID = 3764781376094154833L;

	public static final int CLASS_ID = 19;
	public static final int FUNCTION_ID = 0;

	public GetConfiguration() {
		// intentionally empty
	}

	/**
	 * Reads nothing from dataIn, so any array, even an empty one, yields the same object.
	 */
	public GetConfiguration(byte[] dataIn) {
		Offset offsetByte = new Offset();
	}

	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("GetConfiguration");
		return stringBuilder.toString();
	}

}
