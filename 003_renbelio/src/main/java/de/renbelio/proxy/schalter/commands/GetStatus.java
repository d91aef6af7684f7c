/*
 * Payload-free message with class 19 and function 5, so both constructors give objects with the
 * same content and a toString of just the type name.
 */
package de.renbelio.proxy.schalter.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class GetStatus implements IBusData, Serializable {

	private static final long serialVersionUID = 9026073143455202748L;

	public static final int CLASS_ID = 19;
	public static final int FUNCTION_ID = 5;

	public GetStatus() {
		// intentionally empty
	}

	/**
	 * dataIn is never read, so the array's length and content have no effect on the result.
	 */
	public GetStatus(byte[] dataIn) {
		Offset offsetByte = new Offset();
	}

	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("GetStatus");
		return stringBuilder.toString();
	}

}
