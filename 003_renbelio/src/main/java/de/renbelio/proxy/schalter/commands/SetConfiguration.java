/*
 * Message with class 19 and function 1 that carries five configuration fields: maxOnTime,
 * offDelayTime, timeBase, an MOptions value and disableBitIndex. The fields come either from the
 * constructor and setters or from a payload decoded in a fixed order through one Offset. That
 * decoding mixes byteToInt, bytesToWord and the MOptions byte constructor. Its fields, decode
 * order and toString match Configuration field for field; only the function ID and the label
 * differ.
 */
package de.renbelio.proxy.schalter.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.proxy.schalter.params.MOptions;

import java.io.Serializable;

public class SetConfiguration implements IBusData, Serializable {

	private static final long serialVersionUID = -2586066416812737555L;

	public static final int CLASS_ID = 19;
	public static final int FUNCTION_ID = 1;

	private int maxOnTime;
	private int offDelayTime;
	private int timeBase;
	private MOptions options;
	private int disableBitIndex;

	public SetConfiguration(int maxOnTime, int offDelayTime, int timeBase, MOptions options, int disableBitIndex) {
		this.maxOnTime = maxOnTime;
		this.offDelayTime = offDelayTime;
		this.timeBase = timeBase;
		this.options = options;
		this.disableBitIndex = disableBitIndex;
	}

	/**
	 * The Offset is also handed to MOptions, so disableBitIndex is read at whatever position
	 * MOptions leaves behind. Changing the order of these calls changes the byte layout the sender
	 * must produce.
	 */
	public SetConfiguration(byte[] dataIn) {
		Offset offsetByte = new Offset();
		maxOnTime = RenbeLioUtils.byteToInt(dataIn, offsetByte);
		offDelayTime = RenbeLioUtils.byteToInt(dataIn, offsetByte);
		timeBase = RenbeLioUtils.bytesToWord(dataIn, offsetByte);
		options = new MOptions(dataIn, offsetByte);
		disableBitIndex = RenbeLioUtils.byteToInt(dataIn, offsetByte);
	}

	/**
	 * options must be non-null here, because the options.toString() call throws
	 * NullPointerException if the constructor or setOptions received null.
	 */
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("SetConfiguration: ");
		stringBuilder.append("maxOnTime = " + maxOnTime);
		stringBuilder.append(", offDelayTime = " + offDelayTime);
		stringBuilder.append(", timeBase = " + timeBase);
		stringBuilder.append(", options = " + options.toString());
		stringBuilder.append(", disableBitIndex = " + disableBitIndex);
		return stringBuilder.toString();
	}

	public int getMaxOnTime() {
		return maxOnTime;
	}

	public void setMaxOnTime(int maxOnTime) {
		this.maxOnTime = maxOnTime;
	}

	public int getOffDelayTime() {
		return offDelayTime;
	}

	public void setOffDelayTime(int offDelayTime) {
		this.offDelayTime = offDelayTime;
	}

	public int getTimeBase() {
		return timeBase;
	}

	public void setTimeBase(int timeBase) {
		this.timeBase = timeBase;
	}

	public MOptions getOptions() {
		return options;
	}

	public void setOptions(MOptions options) {
		this.options = options;
	}

	public int getDisableBitIndex() {
		return disableBitIndex;
	}

	public void setDisableBitIndex(int disableBitIndex) {
		this.disableBitIndex = disableBitIndex;
	}

}
