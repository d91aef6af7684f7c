/*
 * Holds one integer power value, given directly or decoded from a telegram by a single bytesToWord
 * read through a new Offset. FUNCTION_ID 130 identifies it.
 */
package de.renbelio.proxy.currentReader.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class Power implements IBusData, Serializable {
	private static final long	serialVersionUID	= 6048629671776106813L;

	/* Data characterization */
	public static final int		CLASS_ID			= 90;
	public static final int		FUNCTION_ID			= 130;

	/* All attributes */
	private int					power;

	/**
  * Constructor with all variables as parameter.
  */
	public Power(int power) {

		this.power = power;
	}

	/**
	 * Constructor for data deserialization.
	 *
	 * @param dataIn the RenbeLio telegram
	 */
	public Power(byte[] dataIn) {
		// Unlike Current and SignalCount, this decodes with bytesToWord, the same reader EvSignal
		// uses for its power field.
		this.power = RenbeLioUtils.bytesToWord(dataIn, new Offset());
	}

	@Override
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();

		stringBuilder.append("Power: ");
		// Example: new Power(75).toString() is "Power: power = 75".
		stringBuilder.append("power = " + power);

		return stringBuilder.toString();
	}

	public int getPower() {
		return power;
	}

	public void setPower(int power) {
		this.power = power;
	}
}
