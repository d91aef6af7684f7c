/*
 * An event with no payload, identified only by CLASS_ID 0x20 and FUNCTION_ID 0xC8.
 */
package de.renbelio.proxy.temperatursensor.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class EvCold implements IBusData, Serializable {

	private static final long serialVersionUID = -4425494148744531277L;

	public final static int CLASS_ID = 0x20;
	public final static int FUNCTION_ID = 0xC8;

	public EvCold() {
	}

	/**
	 * Reads nothing from dataIn, so an empty array, any payload or null give the same result.
	 */
	public EvCold(byte[] dataIn) {
		Offset offset = new Offset();
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("EvCold");
		return builder.toString();
	}

}
