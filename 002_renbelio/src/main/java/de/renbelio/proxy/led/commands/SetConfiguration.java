/*
 * Represents the configuration command for the light module, either built from values or parsed
 * from a raw payload. The byte-array constructor reads dimmOffset, minBrightness, timeBase and
 * options in that order, matching the declared fields and their DataType annotations, so the two
 * must change together. Setters store values without range checks.
 */
package de.renbelio.proxy.led.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;
import de.renbelio.proxy.led.params.MOptions;

import java.io.Serializable;

/**
 * 
 * Configurate the light module with optional timeBase
 *
 */
public class SetConfiguration implements IBusData, Serializable {
	
	/**
	 * Kept fixed so serialized instances stay readable; changing it makes previously serialized
	 * objects fail to deserialize.
	 */
	private static final long serialVersionUID = 3621316037186499881L;
	
	/**
	 * Same class value as the other LED message types; FUNCTION_ID is what tells this message
	 * apart.
	 */
	public static final int CLASS_ID       = 0x15;
	public static final int FUNCTION_ID    = 0x01;

	@DataType(EFirmwareDataType.BYTE)
	private int dimmOffset;
	
	@DataType(EFirmwareDataType.BYTE)
	private int minBrightness;
	
	@DataType(EFirmwareDataType.WORD)
	private int timeBase;
	
	@DataType(EFirmwareDataType.BITMASK)
	private MOptions options;
	
	public SetConfiguration(int dimmOffset, int minBrightness, int timeBase, MOptions options) {
		this.dimmOffset = dimmOffset;
		this.minBrightness = minBrightness;
		this.timeBase = timeBase;
		this.options = options;
	}	
	
	public SetConfiguration(byte[] dataIn) {
		// One Offset instance is passed to every read so each field continues where the previous
		// one ended; reordering these lines shifts all later values.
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
		builder.append("SetConfiguration: ");
		builder.append("dimmOffset = " + this.dimmOffset);
		builder.append(", minBrightness = " + this.minBrightness);
		builder.append(", timeBase = " + this.timeBase);
		builder.append(", options = " + this.options.toString());
		return builder.toString();
	}

		public int getDimmOffset() {
		return dimmOffset;	
	}

	public void setDimmOffset(int dimmOffset) {
		this.dimmOffset = dimmOffset;
	}

	public int getMinBrightness() {
		return minBrightness;	
	}

	public void setMinBrightness(int minBrightness) {
		this.minBrightness = minBrightness;
	}

	public int getTimeBase() {
		return timeBase;	
	}

	/**
	Time in 10 ms.
	*/	
	public void setTimeBase(int timeBase) {
		// Example: a timeBase of 50 stands for 500 ms.
		this.timeBase = timeBase;
	}

	public MOptions getOptions() {
		return options;	
	}

	/**
	Output or device specific options
	*/	
	public void setOptions(MOptions options) {
		this.options = options;
	}
}
