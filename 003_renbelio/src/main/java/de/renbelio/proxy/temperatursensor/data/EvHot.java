/*
 * An event without payload, told apart only by CLASS_ID 0x20 and FUNCTION_ID 0xCA.
 */
package de.renbelio.proxy.temperatursensor.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class EvHot implements IBusData, Serializable {

	private static final long serialVersionUID = -7164755444182141598L;

	public final static int CLASS_ID = 0x20;
	public final static int FUNCTION_ID = 0xCA;

	public EvHot() {
	}

	/**
	 * dataIn is never read, so an empty array, any payload or null all produce an identical
	 * object.
	 */
	public EvHot(byte[] dataIn) {
		Offset offset = new Offset();
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("EvHot");
		return builder.toString();
	}

}
