/*
 * Carries a counter and a fraction for the message with class id 0x23 and function id 3, either
 * set directly or decoded from bytes.
 */
package de.renbelio.proxy.counter.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class SetCount implements IBusData, Serializable {

	private static final long serialVersionUID = -22892414711156661L;

	public static final int CLASS_ID = 0x23;
	public static final int FUNCTION_ID = 3;

	private int counter;
	private int fraction;

	public SetCount(int counter, int fraction) {
		super();
		this.counter = counter;
		this.fraction = fraction;
	}

	/**
	 * Reads the counter first and then the fraction through one shared Offset, so the payload must
	 * hold the counter value ahead of the fraction value.
	 */
	public SetCount(byte[] data) {
		Offset theOffset = new Offset();

		counter = RenbeLioUtils.bytesToDWord(data, theOffset);
		fraction = RenbeLioUtils.bytesToWord(data, theOffset);
	}

	/**
	 * For new SetCount(10, 3) this prints "SetCount: counter = 10, fraction = 3".
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();

		sb.append("SetCount: ");

		sb.append("counter = " + counter);
		sb.append(", fraction = " + fraction);

		return sb.toString();
	}

	public int getCounter() {
		return this.counter;
	}

	public void setCounter(int counter) {
		this.counter = counter;
	}

	public int getFraction() {
		return this.fraction;
	}

	public void setFraction(int fraction) {
		this.fraction = fraction;
	}

}
