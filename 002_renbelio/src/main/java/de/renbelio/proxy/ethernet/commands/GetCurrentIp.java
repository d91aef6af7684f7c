/*
 * Request with class 0xA2 and function 0x03 and an empty body. Decoding creates an Offset but
 * never touches dataIn, so the object is the same for any input, and toString gives only the name.
 */
package de.renbelio.proxy.ethernet.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

// Get current IP address
public class GetCurrentIp implements IBusData, Serializable {

	private static final long serialVersionUID = 6178356702785368330L;
	public static final int CLASS_ID = 0xA2;
	public static final int FUNCTION_ID = 0x03;

	public GetCurrentIp() {
	}

	public GetCurrentIp(byte[] dataIn) {
		Offset offset = new Offset();
	}

	@Override
	public String toString() {
		StringBuilder buff = new StringBuilder();

		buff.append("GetCurrentIp");

		return buff.toString();
	}
}
