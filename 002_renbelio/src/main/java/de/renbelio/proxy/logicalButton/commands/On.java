/*
 * Represents a command message with CLASS_ID 20 and FUNCTION_ID 3, made of one BYTE-tagged
 * brightness and two WORD-tagged values, duration and onDelay. Instances come either from the
 * value constructor or from decoding a payload.
 */
package de.renbelio.proxy.logicalButton.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;

import java.io.Serializable;

public class On implements IBusData, Serializable {
	private static final long serialVersionUID = -7112512232692826281L;
	
	public static final int CLASS_ID = 20;
	public static final int FUNCTION_ID = 3;
	@DataType(EFirmwareDataType.BYTE)
	private int brightness;
	@DataType(EFirmwareDataType.WORD)
	private int duration;
	@DataType(EFirmwareDataType.WORD)
	private int onDelay;
	
	public On(int brightness, int duration, int onDelay) {
		super();
		this.brightness = brightness;
		this.duration = duration;
		this.onDelay = onDelay;
	}
	
	/**
	 * Reads brightness with byteToInt, then duration and onDelay with bytesToWord, all through one
	 * Offset. Because the types are mixed, the read call for each field must match both its
	 * DataType annotation and its position in the payload.
	 */
	public On(byte[] dataIn) {
		Offset offset = new Offset();
		brightness = RenbeLioUtils.byteToInt(dataIn, offset);
		duration = RenbeLioUtils.bytesToWord(dataIn, offset);
		onDelay = RenbeLioUtils.bytesToWord(dataIn, offset);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("On: ");
		sb.append("brightness = " + brightness);
		sb.append(", duration = " + duration);
		sb.append(", onDelay = " + onDelay);
		return sb.toString();
	}

	public int getBrightness() {
		return brightness;
	}

	public void setBrightness(int brightness) {
		this.brightness = brightness;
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
