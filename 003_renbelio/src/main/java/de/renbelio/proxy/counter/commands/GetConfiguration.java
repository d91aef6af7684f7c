/*
 * Models a message with class id 0x23 and function id 0 that carries no fields. Both constructors
 * give the same empty object, and toString prints only the class name.
 */
package de.renbelio.proxy.counter.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class GetConfiguration implements IBusData, Serializable {

	private static final long serialVersionUID = -4475644667126597051L;

	public static final int CLASS_ID = 0x23;
	public static final int FUNCTION_ID = 0;

	public GetConfiguration() {
		super();
	}

	public GetConfiguration(byte[] data) {
		Offset theOffset = new Offset();

		// nothing to do
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();

		sb.append("GetConfiguration");

		return sb.toString();
	}

}
