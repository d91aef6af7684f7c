/*
 * Wraps one BYTE-tagged minBrightness value in a command message with CLASS_ID 20 and FUNCTION_ID
 * 6, built from an int or decoded from a payload.
 */
package de.renbelio.proxy.logicalButton.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;

import java.io.Serializable;

public class SetMinBrightness implements IBusData, Serializable {
	private static final long serialVersionUID = -5434264341643642284L;
	
	public static final int CLASS_ID = 20;
	public static final int FUNCTION_ID = 6;
	@DataType(EFirmwareDataType.BYTE)
	private int minBrightness;
	
	public SetMinBrightness(int minBrightness) {
		super();
		this.minBrightness = minBrightness;
	}
	
	/**
	 * Reads only the first value of dataIn through a new Offset; any further bytes in the array
	 * are not read here.
	 */
	public SetMinBrightness(byte[] dataIn) {
		Offset offset = new Offset();
		minBrightness = RenbeLioUtils.byteToInt(dataIn, offset);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("SetMinBrightness: ");
		sb.append("minBrightness = " + minBrightness);
		return sb.toString();
	}

	public int getMinBrightness() {
		return minBrightness;
	}

	/**
	 * No range check is done on the stored value.
	 */
	public void setMinBrightness(int minBrightness) {
		this.minBrightness = minBrightness;
	}

}
