/*
 * Carries a counter and a fraction for the message with class id 0x23 and function id 200. Its
 * layout and decoding match Status and SetCount; only the function id and the printed label
 * differ.
 */
package de.renbelio.proxy.counter.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class EvStatus implements IBusData, Serializable {

	private static final long serialVersionUID = -7060087632112697820L;

	public static final int CLASS_ID = 0x23;
	public static final int FUNCTION_ID = 200;

	private int counter;
	private int fraction;

	public EvStatus(int counter, int fraction) {
		super();
		this.counter = counter;
		this.fraction = fraction;
	}

	/**
	 * Decodes the counter and then the fraction from the front of data using one Offset, so data
	 * is expected to hold both values in that order.
	 */
	public EvStatus(byte[] data) {
		Offset theOffset = new Offset();

		counter = RenbeLioUtils.bytesToDWord(data, theOffset);
		fraction = RenbeLioUtils.bytesToWord(data, theOffset);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();

		sb.append("EvStatus: ");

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
