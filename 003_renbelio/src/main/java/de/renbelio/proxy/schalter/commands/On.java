/*
 * Message with class 19 and function 3 that holds duration and onDelay. The byte constructor
 * decodes both with bytesToWord through one shared Offset, so duration comes before onDelay in the
 * payload. toString prints both values in that same order.
 */
package de.renbelio.proxy.schalter.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class On implements IBusData, Serializable {

	private static final long serialVersionUID = 5137690997039185485L;

	public static final int CLASS_ID = 19;
	public static final int FUNCTION_ID = 3;

	private int duration;
	private int onDelay;

	public On(int duration, int onDelay) {
		this.duration = duration;
		this.onDelay = onDelay;
	}

	/**
	 * Both reads share offsetByte, so swapping these two lines would swap the meaning of the two
	 * fields in every decoded message.
	 */
	public On(byte[] dataIn) {
		Offset offsetByte = new Offset();
		duration = RenbeLioUtils.bytesToWord(dataIn, offsetByte);
		onDelay = RenbeLioUtils.bytesToWord(dataIn, offsetByte);
	}

	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("On: ");
		stringBuilder.append("duration = " + duration);
		stringBuilder.append(", onDelay = " + onDelay);
		return stringBuilder.toString();
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public int getOnDelay() {
		return onDelay;
	}

	public void setOnDelay(int onDelay) {
		this.onDelay = onDelay;
	}

}
