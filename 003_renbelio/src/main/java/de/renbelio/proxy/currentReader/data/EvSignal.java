/*
 * Carries four integers, time, signalCount, power and signalDuration, under FUNCTION_ID 200. They
 * are set through the constructor or setters, or decoded from a telegram by four reads sharing one
 * Offset. Those reads use bytesToDWord for time and signalCount, bytesToWord for power, and
 * bytesToDWord for signalDuration. toString lists all four in declaration order.
 */
package de.renbelio.proxy.currentReader.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class EvSignal implements IBusData, Serializable {
	/**
	 * Changing this ID invalidates previously serialized EvSignal objects.
	 */
	private static final long	serialVersionUID	= 5440652350511985611L;

	/* Data characterization */
	public static final int		CLASS_ID			= 90;
	public static final int		FUNCTION_ID			= 200;

	/* All attributes */
	private int					time;
	private int					signalCount;
	private int					power;
	private int					signalDuration;

	/**
	 * Constructor with all variables as parameter.
	 */
	public EvSignal(int time, int signalCount, int power, int signalDuration) {

		this.time = time;
		this.signalCount = signalCount;
		this.power = power;
		this.signalDuration = signalDuration;
	}

	/**
	 * Constructor for data deserialization.
	 *
	 * @param dataIn the RenbeLio telegram
	 */
	public EvSignal(byte[] dataIn) {
		// The read sequence must match the telegram layout exactly. Because power alone uses
		// bytesToWord, moving any line shifts which reader handles which bytes.
		Offset offset = new Offset();
		this.time = RenbeLioUtils.bytesToDWord(dataIn, offset);
		this.signalCount = RenbeLioUtils.bytesToDWord(dataIn, offset);
		this.power = RenbeLioUtils.bytesToWord(dataIn, offset);
		this.signalDuration = RenbeLioUtils.bytesToDWord(dataIn, offset);
	}

	@Override
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();

		stringBuilder.append("EvSignal: ");
		stringBuilder.append("time = " + time);
		stringBuilder.append(", signalCount = " + signalCount);
		stringBuilder.append(", power = " + power);
		// Example: new EvSignal(10, 20, 300, 40).toString() returns "EvSignal: time = 10,
		// signalCount = 20, power = 300, signalDuration = 40".
		stringBuilder.append(", signalDuration = " + signalDuration);

		return stringBuilder.toString();
	}

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public int getSignalCount() {
		return signalCount;
	}

	public void setSignalCount(int signalCount) {
		this.signalCount = signalCount;
	}

	public int getPower() {
		return power;
	}

	public void setPower(int power) {
		this.power = power;
	}

	public int getSignalDuration() {
		return signalDuration;
	}

	public void setSignalDuration(int signalDuration) {
		this.signalDuration = signalDuration;
	}
}
