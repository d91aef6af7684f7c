/*
 * Data message with class 19 and function 129 that reports an EState value together with duration,
 * offTime and onTime. Built from bytes, it decodes in one pass over a shared Offset: state through
 * EState.fromData, duration through bytesToWord, then offTime and onTime through byteToInt.
 * toString prints the state's constant name followed by the three numbers.
 */
package de.renbelio.proxy.schalter.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.proxy.schalter.params.EState;

import java.io.Serializable;

public class Status implements IBusData, Serializable {

	private static final long serialVersionUID = -8943204242672508570L;

	public static final int CLASS_ID = 19;
	public static final int FUNCTION_ID = 129;

	private EState state;
	private int duration;
	private int offTime;
	private int onTime;

	public Status(EState state, int duration, int offTime, int onTime) {
		this.state = state;
		this.duration = duration;
		this.offTime = offTime;
		this.onTime = onTime;
	}

	/**
	 * EState.fromData receives offsetByte first, so where duration is read from depends on how
	 * much of dataIn fromData consumes.
	 */
	public Status(byte[] dataIn) {
		Offset offsetByte = new Offset();
		state = EState.fromData(dataIn, offsetByte);
		duration = RenbeLioUtils.bytesToWord(dataIn, offsetByte);
		offTime = RenbeLioUtils.byteToInt(dataIn, offsetByte);
		onTime = RenbeLioUtils.byteToInt(dataIn, offsetByte);
	}

	/**
	 * state must be non-null, since state.name() throws NullPointerException otherwise.
	 */
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("Status: ");
		stringBuilder.append("state = " + state.name());
		stringBuilder.append(", duration = " + duration);
		stringBuilder.append(", offTime = " + offTime);
		stringBuilder.append(", onTime = " + onTime);
		return stringBuilder.toString();
	}

	public EState getState() {
		return state;
	}

	public void setState(EState state) {
		this.state = state;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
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

}
