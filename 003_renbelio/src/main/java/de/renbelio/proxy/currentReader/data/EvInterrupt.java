/*
 * Holds two integers, value and stamp, under FUNCTION_ID 211. The telegram constructor decodes
 * value with byteToInt and then stamp with bytesToDWord, both through one Offset, so the fields
 * must appear in that order. The value constructor and the setters accept any int.
 */
package de.renbelio.proxy.currentReader.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class EvInterrupt implements IBusData, Serializable {
	private static final long	serialVersionUID	= 6386606092737985336L;

	/* Data characterization */
	public static final int		CLASS_ID			= 90;
	public static final int		FUNCTION_ID			= 211;

	/* All attributes */
	private int					value;
	private int					stamp;

	/**
	 * Constructor with all variables as parameter.
	 */
	public EvInterrupt(int value, int stamp) {

		this.value = value;
		this.stamp = stamp;
	}

	/**
	 * Constructor for data deserialization.
	 *
	 * @param dataIn the RenbeLio telegram
	 */
	public EvInterrupt(byte[] dataIn) {
		Offset offset = new Offset();
		// value uses byteToInt rather than bytesToWord or bytesToDWord, unlike every other integer
		// decoded in these classes.
		this.value = RenbeLioUtils.byteToInt(dataIn, offset);
		this.stamp = RenbeLioUtils.bytesToDWord(dataIn, offset);
	}

	@Override
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();

		stringBuilder.append("EvInterrupt: ");
		stringBuilder.append("value = " + value);
		// Example: new EvInterrupt(3, 1000).toString() gives "EvInterrupt: value = 3, stamp =
		// 1000".
		stringBuilder.append(", stamp = " + stamp);

		return stringBuilder.toString();
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public int getStamp() {
		return stamp;
	}

	public void setStamp(int stamp) {
		this.stamp = stamp;
	}
}
