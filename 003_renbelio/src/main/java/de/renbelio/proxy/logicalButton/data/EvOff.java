/*
 * Message object for the off event with FUNCTION_ID 200; it holds no fields, so the byte-array
 * constructor reads nothing from dataIn and toString always returns the same label.
 */
package de.renbelio.proxy.logicalButton.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class EvOff implements IBusData, Serializable {
	private static final long serialVersionUID = -74524887182459445L;
	public final static int CLASS_ID = 20;
	public final static int FUNCTION_ID = 200;

	public EvOff() {
		super();
	}

	public EvOff(byte[] dataIn) {
		super();
		Offset off = new Offset();
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("EvOff");
		return sb.toString();
	}
}
