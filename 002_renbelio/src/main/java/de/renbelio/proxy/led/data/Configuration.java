/*
 * Carries the current configuration reported by the light module, with the same fields, DataType
 * annotations and read order as the configuration command but its own FUNCTION_ID. A payload is
 * parsed field by field through one shared Offset, and the values can be read or replaced through
 * plain accessors that do no validation.
 */
package de.renbelio.proxy.led.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;
import de.renbelio.proxy.led.params.MOptions;

import java.io.Serializable;

/**
 * 
 * Contains the current configuration
 *
 */
public class Configuration implements IBusData, Serializable {
	
	/**
	 * Fixed serialization identity; changing it breaks reading of objects serialized before.
	 */
	private static final long serialVersionUID = -5040782173112617402L;
	
	public static final int CLASS_ID       = 0x15;
	public static final int FUNCTION_ID    = 0x80;

	@DataType(EFirmwareDataType.BYTE)
	private int dimmOffset;
	
	@DataType(EFirmwareDataType.BYTE)
	private int minBrightness;
	
	@DataType(EFirmwareDataType.WORD)
	private int timeBase;
	
	@DataType(EFirmwareDataType.BITMASK)
	private MOptions options;
	
	public Configuration(int dimmOffset, int minBrightness, int timeBase, MOptions options) {
		this.dimmOffset = dimmOffset;
		this.minBrightness = minBrightness;
		this.timeBase = timeBase;
		this.options = options;
	}	
	
	public Configuration(byte[] dataIn) {
		// The same Offset goes to each read in turn, so these lines must follow the field order
		// dimmOffset, minBrightness, timeBase, options.
		Offset offset = new Offset();
		this.dimmOffset = RenbeLioUtils.byteToInt(dataIn,offset);
		this.minBrightness = RenbeLioUtils.byteToInt(dataIn,offset);
		this.timeBase = RenbeLioUtils.bytesToWord(dataIn,offset);
		this.options = new MOptions(dataIn,offset);
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("Configuration: ");
		builder.append("dimmOffset = " + this.dimmOffset);
		builder.append(", minBrightness = " + this.minBrightness);
		builder.append(", timeBase = " + this.timeBase);
		// options must be non-null here; an object built with options set to null throws a
		// NullPointerException when printed.
		builder.append(", options = " + this.options.toString());
		return builder.toString();
	}

		public int getDimmOffset() {
		return dimmOffset;	
	}

	/**
	move all LEDs to that position
	*/	
	public void setDimmOffset(int dimmOffset) {
		this.dimmOffset = dimmOffset;
	}

	public int getMinBrightness() {
		return minBrightness;	
	}

	/**
	minimal brightness (nonzero blocks GIRA_ONLY_OFF)
	*/	
	public void setMinBrightness(int minBrightness) {
		this.minBrightness = minBrightness;
	}

	public int getTimeBase() {
		return timeBase;	
	}

	/**
	Defines the base time for timing functions in 10 ms
	*/	
	public void setTimeBase(int timeBase) {
		// Example: a timeBase of 25 means 250 ms.
		this.timeBase = timeBase;
	}

	public MOptions getOptions() {
		return options;	
	}

	/**
	Specific options can be found in Structure
	*/	
	public void setOptions(MOptions options) {
		this.options = options;
	}
}
