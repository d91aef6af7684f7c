/*
 * Holds the four BYTE-tagged settings of a command message identified by CLASS_ID 20 and
 * FUNCTION_ID 4, and implements IBusData. An instance is built either from plain values or by
 * decoding a received payload. The byte-array constructor reads brightness, offTime, onTime and
 * quantity in that order through one shared Offset, so the field order here follows the payload
 * order.
 */
package de.renbelio.proxy.logicalButton.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;

import java.io.Serializable;

public class Blink implements IBusData, Serializable {
	private static final long serialVersionUID = -1311276772399432089L;
	
	public static final int CLASS_ID = 20;
	public static final int FUNCTION_ID = 4;
	@DataType(EFirmwareDataType.BYTE)
	private int brightness;
	@DataType(EFirmwareDataType.BYTE)
	private int offTime;
	@DataType(EFirmwareDataType.BYTE)
	private int onTime;
	@DataType(EFirmwareDataType.BYTE)
	private int quantity;
	
	public Blink(int brightness, int offTime, int onTime, int quantity) {
		super();
		this.brightness = brightness;
		this.offTime = offTime;
		this.onTime = onTime;
		this.quantity = quantity;
	}
	
	/**
	 * Reads four values from dataIn and hands the same Offset to each call, so swapping two of
	 * these lines would swap which payload value lands in which field.
	 */
	public Blink(byte[] dataIn) {
		Offset offset = new Offset();
		brightness = RenbeLioUtils.byteToInt(dataIn, offset);
		offTime = RenbeLioUtils.byteToInt(dataIn, offset);
		onTime = RenbeLioUtils.byteToInt(dataIn, offset);
		quantity = RenbeLioUtils.byteToInt(dataIn, offset);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("Blink: ");
		sb.append("brightness = " + brightness);
		sb.append(", offTime = " + offTime);
		sb.append(", onTime = " + onTime);
		sb.append(", quantity = " + quantity);
		return sb.toString();
	}

	public int getBrightness() {
		return brightness;
	}

	/**
	 * Setters store the value as given, with no check that it fits the BYTE type.
	 */
	public void setBrightness(int brightness) {
		this.brightness = brightness;
	}

	public int getOffTime() {
		return offTime;
	}

	public void setOffTime(int offTime) {
		this.offTime = offTime;
	}

	public int getOnTime() {
		return onTime;
	}

	public void setOnTime(int onTime) {
		this.onTime = onTime;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

}
