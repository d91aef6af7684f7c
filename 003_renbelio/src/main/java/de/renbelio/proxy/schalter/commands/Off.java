/*
 * Message with class 19 and function 2 that carries a single offDelay value. The value comes from
 * the int constructor or the setter, or is decoded from a byte array with bytesToWord, and
 * toString prints it.
 */
package de.renbelio.proxy.schalter.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class Off implements IBusData, Serializable {

	private static final long serialVersionUID = -3135994852301784589L;

	public static final int CLASS_ID = 19;
	public static final int FUNCTION_ID = 2;

	private int offDelay;

	public Off(int offDelay) {
		this.offDelay = offDelay;
	}

	/**
	 * A new Offset is created for each call, so decoding never depends on the position reached by
	 * an earlier message.
	 */
	public Off(byte[] dataIn) {
		Offset offsetByte = new Offset();
		offDelay = RenbeLioUtils.bytesToWord(dataIn, offsetByte);
	}

	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("Off: ");
		stringBuilder.append("offDelay = " + offDelay);
		return stringBuilder.toString();
	}

	public int getOffDelay() {
		return offDelay;
	}

	public void setOffDelay(int offDelay) {
		this.offDelay = offDelay;
	}

}
