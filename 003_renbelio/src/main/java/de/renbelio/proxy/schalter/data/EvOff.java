/*
 * Data message with class 19 and function 200 that has no fields, so both constructors give
 * objects whose toString is the plain type name.
 */
package de.renbelio.proxy.schalter.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class EvOff implements IBusData, Serializable {

	private static final long serialVersionUID = 3414023753367239231L;

	public static final int CLASS_ID = 19;
	public static final int FUNCTION_ID = 200;

	public EvOff() {
	}

	/**
	 * Ignores dataIn entirely.
	 */
	public EvOff(byte[] dataIn) {
		Offset offsetByte = new Offset();
	}

	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("EvOff");
		return stringBuilder.toString();
	}

}
