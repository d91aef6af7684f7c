/*
 * A request with no payload under CLASS_ID 0x20 and FUNCTION_ID 0x00; toString gives just its
 * class name.
 */
package de.renbelio.proxy.temperatursensor.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class GetConfiguration implements IBusData, Serializable {

	private static final long serialVersionUID = -8604564566575991646L;

	public final static int CLASS_ID = 0x20;
	public final static int FUNCTION_ID = 0x00;

	public GetConfiguration() {
	}

	/**
	 * Does not touch dataIn, so an empty array, any payload or null all produce the same object.
	 */
	public GetConfiguration(byte[] dataIn) {
		Offset offset = new Offset();
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("GetConfiguration");
		return builder.toString();
	}

}
