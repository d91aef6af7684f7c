package de.renbelio.proxy.led.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.proxy.led.params.MOptions;

import java.io.Serializable;

/**
 * Bus data with class id 21 and function id 128. Every class in this package shares class id 21,
 * so the function id is what tells them apart.
 */
public class Configuration implements IBusData, Serializable {
	private static final long serialVersionUID = -5040782173112617402L;

	/**
	 * The class id of this bus data class.
	 */
	public static final int CLASS_ID = 21;

	/**
	 * The function id of this bus data class.
	 */
	public static final int FUNCTION_ID = 128;

	// Attributes of the class
	private int dimmOffset;
	private int minBrightness;
	private int timeBase;
	private MOptions options;

	/**
	 * Constructs a bus data class with the given parameters.
	 * 
	 * @param dimmOffset
	 *            dimmOffset
	 * @param minBrightness
	 *            minBrightness
	 * @param timeBase
	 *            timeBase
	 * @param options
	 *            options
	 */
	public Configuration(final int dimmOffset, final int minBrightness, final int timeBase, final MOptions options) {
		this.dimmOffset = dimmOffset;
		this.minBrightness = minBrightness;
		this.timeBase = timeBase;
		this.options = options;
	}

	/**
	 * Deserializes the given byte[] into a data class.
	 * 
	 * @param data
	 *            - byte[] containing the serialized bus data class.
	 */
	public Configuration(final byte[] data) {
		// All reads share one Offset, so their order here is the field order in the data. Moving a
		// line shifts every later field.
		final Offset theOffset = new Offset();
		this.dimmOffset = RenbeLioUtils.byteToInt(data, theOffset);
		this.minBrightness = RenbeLioUtils.byteToInt(data, theOffset);
		this.timeBase = RenbeLioUtils.bytesToWord(data, theOffset);
		// MOptions continues from the same Offset as the fields before it, so it must stay last.
		this.options = new MOptions(data, theOffset);
	}

	/**
	 * Gets a debug-friendly string of this data class.
	 * 
	 * @return a debug-friendly string
	 */
	@Override
	public String toString() {
		final StringBuilder strBuilder = new StringBuilder();

		strBuilder.append("Configuration: ");

		strBuilder.append("dimmOffset = " + this.dimmOffset);
		strBuilder.append(", minBrightness = " + this.minBrightness);
		strBuilder.append(", timeBase = " + this.timeBase);
		// options is dereferenced here, so it must not be null when this is called.
		strBuilder.append(", options = " + this.options.toString());

		return strBuilder.toString();
	}

	public int getDimmOffset() {
		return this.dimmOffset;
	}

	public void setDimmOffset(final int dimmOffset) {
		this.dimmOffset = dimmOffset;
	}

	public int getMinBrightness() {
		return this.minBrightness;
	}

	public void setMinBrightness(final int minBrightness) {
		this.minBrightness = minBrightness;
	}

	public int getTimeBase() {
		return this.timeBase;
	}

	public void setTimeBase(final int timeBase) {
		this.timeBase = timeBase;
	}

	public MOptions getOptions() {
		return this.options;
	}

	public void setOptions(final MOptions options) {
		this.options = options;
	}

}
