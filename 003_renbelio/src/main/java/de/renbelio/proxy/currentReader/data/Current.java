/*
 * Holds one integer current value, set directly or decoded from a telegram with a single
 * bytesToDWord read through a new Offset. toString prints the value after a fixed label.
 */
package de.renbelio.proxy.currentReader.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class Current implements IBusData, Serializable {
	private static final long	serialVersionUID	= 8651383067901375835L;

	/* Data characterization */
	public static final int		CLASS_ID			= 90;
	/**
	 * The data classes reuse CLASS_ID 90 but take FUNCTION_ID values from 128 upward.
	 */
	public static final int		FUNCTION_ID			= 128;

	/* All attributes */
	private int					current;

	/**
  * Constructor with all variables as parameter.
  */
	public Current(int current) {

		this.current = current;
	}

	/**
	 * Constructor for data deserialization.
	 *
	 * @param dataIn the RenbeLio telegram
	 */
	public Current(byte[] dataIn) {
		this.current = RenbeLioUtils.bytesToDWord(dataIn, new Offset());
	}

	@Override
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();

		stringBuilder.append("Current: ");
		// Example: new Current(250).toString() returns "Current: current = 250".
		stringBuilder.append("current = " + current);

		return stringBuilder.toString();
	}

	public int getCurrent() {
		return current;
	}

	public void setCurrent(int current) {
		this.current = current;
	}
}
