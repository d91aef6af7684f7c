/*
 * Data message with class 19 and function 202 that reports offTime, onTime and quantity. It shares
 * field names, read methods and decode order with the Toggle command, so the same three-value
 * payload decodes identically into either type. Only the function ID and the toString label
 * differ.
 */
package de.renbelio.proxy.schalter.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class EvToggle implements IBusData, Serializable {

	private static final long serialVersionUID = -4535122155511400731L;

	public static final int CLASS_ID = 19;
	public static final int FUNCTION_ID = 202;

	private int offTime;
	private int onTime;
	private int quantity;

	public EvToggle(int offTime, int onTime, int quantity) {
		this.offTime = offTime;
		this.onTime = onTime;
		this.quantity = quantity;
	}

	/**
	 * Each value uses byteToInt on one shared offsetByte, so the line order offTime, onTime,
	 * quantity is the byte order the sender must use.
	 */
	public EvToggle(byte[] dataIn) {
		Offset offsetByte = new Offset();
		offTime = RenbeLioUtils.byteToInt(dataIn, offsetByte);
		onTime = RenbeLioUtils.byteToInt(dataIn, offsetByte);
		quantity = RenbeLioUtils.byteToInt(dataIn, offsetByte);
	}

	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("EvToggle: ");
		stringBuilder.append("offTime = " + offTime);
		stringBuilder.append(", onTime = " + onTime);
		stringBuilder.append(", quantity = " + quantity);
		return stringBuilder.toString();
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
