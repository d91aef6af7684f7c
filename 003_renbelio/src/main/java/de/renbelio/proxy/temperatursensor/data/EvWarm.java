/*
 * An event with no payload, identified by CLASS_ID 0x20 and FUNCTION_ID 0xC9 alone.
 */
package de.renbelio.proxy.temperatursensor.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class EvWarm implements IBusData, Serializable {

	private static final long serialVersionUID = 8646945366060643447L;

	public final static int CLASS_ID = 0x20;
	public final static int FUNCTION_ID = 0xC9;

	public EvWarm() {
	}

	/**
	 * Does not read dataIn, so an empty array, any payload or null all yield the same object.
	 */
	public EvWarm(byte[] dataIn) {
		Offset offset = new Offset();
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("EvWarm");
		return builder.toString();
	}

}
