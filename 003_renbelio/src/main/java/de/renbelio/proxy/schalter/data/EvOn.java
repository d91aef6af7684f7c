/*
 * Data message with class 19 and function 201 that holds one duration value. The value is taken
 * from the constructor or setter, or decoded from bytes with bytesToWord, and toString prints it.
 */
package de.renbelio.proxy.schalter.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class EvOn implements IBusData, Serializable {

	private static final long serialVersionUID = 6034356292103581816L;

	public static final int CLASS_ID = 19;
	public static final int FUNCTION_ID = 201;

	private int duration;

	public EvOn(int duration) {
		this.duration = duration;
	}

	/**
	 * duration is the first and only field read through the new offsetByte, so any bytes after it
	 * in dataIn are ignored.
	 */
	public EvOn(byte[] dataIn) {
		Offset offsetByte = new Offset();
		duration = RenbeLioUtils.bytesToWord(dataIn, offsetByte);
	}

	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("EvOn: ");
		stringBuilder.append("duration = " + duration);
		return stringBuilder.toString();
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

}
