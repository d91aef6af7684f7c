/*
 * Request with class 20 and function 7 and an empty body. The decoding constructor creates an
 * Offset but reads no bytes, so any dataIn gives the same object, and toString returns only the
 * name.
 */
package de.renbelio.proxy.logicalButton.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class GetMinBrightness implements IBusData, Serializable {
	private static final long serialVersionUID = -4067295453429244054L;
	
	public static final int CLASS_ID = 20;
	public static final int FUNCTION_ID = 7;
	
	public GetMinBrightness() {
		super();
	}
	
	public GetMinBrightness(byte[] dataIn) {
		Offset offset = new Offset();
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("GetMinBrightness");
		return sb.toString();
	}

}
