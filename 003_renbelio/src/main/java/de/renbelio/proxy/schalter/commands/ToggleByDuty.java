/*
 * Message with class 19 and function 6 that carries duty and quantity, decoded from bytes with two
 * byteToInt reads through one Offset. Unlike EvToggleByDuty, which reads its second field with
 * bytesToWord, both fields here use byteToInt.
 */
package de.renbelio.proxy.schalter.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class ToggleByDuty implements IBusData, Serializable {

	private static final long serialVersionUID = 7095282794896505757L;

	public static final int CLASS_ID = 19;
	public static final int FUNCTION_ID = 6;

	private int duty;
	private int quantity;

	public ToggleByDuty(int duty, int quantity) {
		this.duty = duty;
		this.quantity = quantity;
	}

	/**
	 * duty is read before quantity on the same offsetByte, so reordering these lines would
	 * exchange the two decoded values.
	 */
	public ToggleByDuty(byte[] dataIn) {
		Offset offsetByte = new Offset();
		duty = RenbeLioUtils.byteToInt(dataIn, offsetByte);
		quantity = RenbeLioUtils.byteToInt(dataIn, offsetByte);
	}

	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("ToggleByDuty: ");
		stringBuilder.append("duty = " + duty);
		stringBuilder.append(", quantity = " + quantity);
		return stringBuilder.toString();
	}

	public int getDuty() {
		return duty;
	}

	public void setDuty(int duty) {
		this.duty = duty;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

}
