/*
 * Message object for the blink event with FUNCTION_ID 202; it holds no fields, so building it from
 * bytes reads nothing from dataIn and toString always returns the same label.
 */
package de.renbelio.proxy.logicalButton.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class EvBlink implements IBusData, Serializable {
	private static final long serialVersionUID = 5793965913739443312L;
	public final static int CLASS_ID = 20;
	public final static int FUNCTION_ID = 202;

	public EvBlink() {
		super();
	}

	public EvBlink(byte[] dataIn) {
		super();
		Offset off = new Offset();
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("EvBlink");
		return sb.toString();
	}
}
