/*
 * Data message with class 19 and function 205 that holds duty and durationSeconds, set directly or
 * decoded from bytes. duty is decoded first with byteToInt, then durationSeconds with bytesToWord,
 * both through one Offset. toString prints the two values in that order.
 */
package de.renbelio.proxy.schalter.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class EvToggleByDuty implements IBusData, Serializable {

	private static final long serialVersionUID = 2475718747463629374L;

	public static final int CLASS_ID = 19;
	public static final int FUNCTION_ID = 205;

	private int duty;
	private int durationSeconds;

	public EvToggleByDuty(int duty, int durationSeconds) {
		this.duty = duty;
		this.durationSeconds = durationSeconds;
	}

	/**
	 * The second read uses bytesToWord, while ToggleByDuty reads its second field with byteToInt.
	 * Keep this difference in mind when comparing or sharing the two payload layouts.
	 */
	public EvToggleByDuty(byte[] dataIn) {
		Offset offsetByte = new Offset();
		duty = RenbeLioUtils.byteToInt(dataIn, offsetByte);
		durationSeconds = RenbeLioUtils.bytesToWord(dataIn, offsetByte);
	}

	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("EvToggleByDuty: ");
		stringBuilder.append("duty = " + duty);
		stringBuilder.append(", durationSeconds = " + durationSeconds);
		return stringBuilder.toString();
	}

	public int getDuty() {
		return duty;
	}

	public void setDuty(int duty) {
		this.duty = duty;
	}

	public int getDurationSeconds() {
		return durationSeconds;
	}

	public void setDurationSeconds(int durationSeconds) {
		this.durationSeconds = durationSeconds;
	}

}
