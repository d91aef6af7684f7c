/*
 * Data message with class 19 and function 204 that carries no fields; its toString is just the
 * type name.
 */
package de.renbelio.proxy.schalter.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class EvDisabled implements IBusData, Serializable {

	private static final long serialVersionUID = 8646541816907447628L;

	public static final int CLASS_ID = 19;
	public static final int FUNCTION_ID = 204;

	public EvDisabled() {
		// intentionally empty
	}

	/**
	 * dataIn is not read, so payload length or content has no effect on the result.
	 */
	public EvDisabled(byte[] dataIn) {
		Offset offsetByte = new Offset();
	}

	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("EvDisabled");
		return stringBuilder.toString();
	}

}
