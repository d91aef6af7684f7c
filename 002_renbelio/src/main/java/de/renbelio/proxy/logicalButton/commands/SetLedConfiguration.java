/*
 * Describes an LED configuration command with CLASS_ID 20 and FUNCTION_ID 12. It holds two
 * BYTE-tagged values, a WORD-tagged timeBase and a BITMASK-tagged MOptions object. It is filled
 * from arguments or decoded from a payload, where the primitive fields are read first and the
 * options last, all from the same Offset.
 */
package de.renbelio.proxy.logicalButton.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;
import de.renbelio.proxy.logicalButton.params.MOptions;

import java.io.Serializable;

public class SetLedConfiguration implements IBusData, Serializable {
	private static final long serialVersionUID = -5351127036280947906L;
	
	public static final int CLASS_ID = 20;
	public static final int FUNCTION_ID = 12;
	@DataType(EFirmwareDataType.BYTE)
	private int dimmOffset;
	@DataType(EFirmwareDataType.BYTE)
	private int minBrightness;
	@DataType(EFirmwareDataType.WORD)
	private int timeBase;
	@DataType(EFirmwareDataType.BITMASK)
	private MOptions options;
	
	
	public SetLedConfiguration(int dimmOffset, int minBrightness, int timeBase,
			MOptions options) {
		super();
		this.dimmOffset = dimmOffset;
		this.minBrightness = minBrightness;
		this.timeBase = timeBase;
		this.options = options;
	}
	
	/**
	 * Uses byteToInt twice, then bytesToWord, then the MOptions constructor, passing the Offset
	 * along so that options is read after timeBase. Adding a field means adding its read at the
	 * matching spot.
	 */
	public SetLedConfiguration(byte[] dataIn) {
		Offset offset = new Offset();
		dimmOffset = RenbeLioUtils.byteToInt(dataIn, offset);
		minBrightness = RenbeLioUtils.byteToInt(dataIn, offset);
		timeBase = RenbeLioUtils.bytesToWord(dataIn, offset);
		options = new MOptions(dataIn, offset);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("SetLedConfiguration: ");
		sb.append("dimmOffset = " + dimmOffset);
		sb.append(", minBrightness = " + minBrightness);
		sb.append(", timeBase = " + timeBase);
		// options.toString() throws NullPointerException if options was left null by the
		// constructor or the setter.
		sb.append(", options = " + options.toString());
		return sb.toString();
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
	 * Stored as given; nothing limits the value to the WORD type.
	 */
	public void setTimeBase(int timeBase) {
		this.timeBase = timeBase;
	}

	public MOptions getOptions() {
		return options;
	}

	public void setOptions(MOptions options) {
		this.options = options;
	}

}
