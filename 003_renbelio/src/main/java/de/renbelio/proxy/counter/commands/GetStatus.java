/*
 * Models a message with class id 0x23 and function id 2 that has no fields. The byte-array
 * constructor ignores its input, so every instance has the same content and prints as GetStatus.
 */
package de.renbelio.proxy.counter.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class GetStatus implements IBusData, Serializable {

	private static final long serialVersionUID = 8663721860430442926L;

	public static final int CLASS_ID = 0x23;
	public static final int FUNCTION_ID = 2;

	public GetStatus() {
		super();
	}

	public GetStatus(byte[] data) {
		Offset theOffset = new Offset();

		// nothing to do
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();

		sb.append("GetStatus");

		return sb.toString();
	}

}
