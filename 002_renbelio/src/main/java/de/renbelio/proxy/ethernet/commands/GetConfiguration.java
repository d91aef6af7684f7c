/*
 * Request with class 0xA2 and function 0x00 that carries no payload. The byte constructor creates
 * an Offset but reads nothing from dataIn, and toString returns only the name.
 */
package de.renbelio.proxy.ethernet.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

// Get configuration
public class GetConfiguration implements IBusData, Serializable {

	private static final long serialVersionUID = -1606641935999981637L;
	public static final int CLASS_ID = 0xA2;
	public static final int FUNCTION_ID = 0x00;

	public GetConfiguration() {
	}

	public GetConfiguration(byte[] dataIn) {
		Offset offset = new Offset();
	}

	@Override
	public String toString() {
		StringBuilder buff = new StringBuilder();

		buff.append("GetConfiguration");

		return buff.toString();
	}
}
