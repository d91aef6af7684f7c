/*
 * Request with class 22 and function 5 and an empty body. Decoding makes an unused Offset and
 * ignores dataIn, so any input gives the same object, and toString gives only the name.
 */
package de.renbelio.proxy.rGBDimmer.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class GetStatus implements IBusData, Serializable {

	private static final long serialVersionUID = -7015690807136900892L;

	public final static int CLASS_ID    = 22;
	public final static int FUNCTION_ID = 5;

	public GetStatus() {
	}

	public GetStatus(final byte[] dataIn) {

		Offset offset = new Offset();
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("GetStatus");
		return builder.toString();
	}
}
