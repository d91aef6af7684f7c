package de.renbelio.proxy.led.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

/**
 * Message with function id 130 carrying only the minimum brightness. Configuration carries the
 * same field as its second entry and reads it with the same byteToInt call.
 */
public class MinBrightness implements IBusData, Serializable {
	private static final long serialVersionUID = 7175125987099227251L;

	/**
	 * The class id of this bus data class.
	 */
	public static final int CLASS_ID = 21;

	/**
	 * The function id of this bus data class.
	 */
	public static final int FUNCTION_ID = 130;

	// Attributes of the class
	private int minBrightness;

	/**
	 * Constructs a bus data class with the given parameters.
	 * 
	 * @param minBrightness
	 *            minBrightness
	 */
	public MinBrightness(final int minBrightness) {
		this.minBrightness = minBrightness;
	}

	/**
	 * Deserializes the given byte[] into a data class.
	 * 
	 * @param data
	 *            - byte[] containing the serialized bus data class.
	 */
	public MinBrightness(final byte[] data) {
		final Offset theOffset = new Offset();
		// No range check is made here or in the setter, so the field holds whatever byteToInt
		// returns.
		this.minBrightness = RenbeLioUtils.byteToInt(data, theOffset);
	}

	/**
	 * Gets a debug-friendly string of this data class.
	 * 
	 * @return a debug-friendly string
	 */
	@Override
	public String toString() {
		final StringBuilder strBuilder = new StringBuilder();

		strBuilder.append("MinBrightness: ");

		strBuilder.append("minBrightness = " + this.minBrightness);

		return strBuilder.toString();
	}

	public int getMinBrightness() {
		return this.minBrightness;
	}

	public void setMinBrightness(final int minBrightness) {
		this.minBrightness = minBrightness;
	}

}
