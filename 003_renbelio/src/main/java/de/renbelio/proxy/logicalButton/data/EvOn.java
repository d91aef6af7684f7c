/*
 * Message for the on event that carries one integer brightness, set directly or read from a byte
 * array with RenbeLioUtils.byteToInt.
 */
package de.renbelio.proxy.logicalButton.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class EvOn implements IBusData, Serializable {
	private static final long serialVersionUID = 5587854796025313731L;
	public final static int CLASS_ID = 20;
	public final static int FUNCTION_ID = 201;
	private int brightness;

	public EvOn(int brightness) {
		super();
		this.brightness = brightness;
	}

	public EvOn(byte[] dataIn) {
		super();

		// A fresh Offset is used, so the brightness is the first value decoded from dataIn, and no
		// range check is applied to the result.
		Offset off = new Offset();
		this.brightness = RenbeLioUtils.byteToInt(dataIn, off);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("EvOn: ");
		sb.append("brightness = " + brightness);
		return sb.toString();
	}

	public int getBrightness() {
		return this.brightness;
	}

	public void setBrightness(int brightness) {
		this.brightness = brightness;
	}
}
