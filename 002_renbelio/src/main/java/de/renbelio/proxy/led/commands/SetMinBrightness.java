package de.renbelio.proxy.led.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;

import java.io.Serializable;

/**
 * 
 * Sets the minimal brightness to zero or the described value
 *
 */
public class SetMinBrightness implements IBusData, Serializable {
	
	private static final long serialVersionUID = 6973725396946009099L;
	
	public static final int CLASS_ID       = 0x15;
	/**
	 * Function 0x06 sends only the minimum. MinBrightness, function 0x82, has the same one-byte
	 * layout.
	 */
	public static final int FUNCTION_ID    = 0x06;

	@DataType(EFirmwareDataType.BYTE)
	private int minBrightness;
	
	public SetMinBrightness(int minBrightness) {
		this.minBrightness = minBrightness;
	}	
	
	/**
	 * Decodes a single byte from the start of dataIn and ignores any further bytes.
	 */
	public SetMinBrightness(byte[] dataIn) {
		Offset offset = new Offset();
		this.minBrightness = RenbeLioUtils.byteToInt(dataIn,offset);
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("SetMinBrightness: ");
		builder.append("minBrightness = " + this.minBrightness);
		return builder.toString();
	}

		public int getMinBrightness() {
		return minBrightness;	
	}

	/**
	New minBrightness. The minBrightness is reset when setting the
	dimmOffset or if powering down the module. A non zero
	value will prevent using GIRA_ONLY_OFF.
	*/	
	public void setMinBrightness(int minBrightness) {
		this.minBrightness = minBrightness;
	}
}
