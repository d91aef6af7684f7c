/*
 * Holds the module's minimal brightness as a single BYTE field, created from a value or parsed
 * from a payload, and shown as text by toString.
 */
package de.renbelio.proxy.led.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;

import java.io.Serializable;

/**
 * 
 * min brightness value
 *
 */
public class MinBrightness implements IBusData, Serializable {
	
	private static final long serialVersionUID = 7175125987099227251L;
	
	public static final int CLASS_ID       = 0x15;
	public static final int FUNCTION_ID    = 0x82;

	@DataType(EFirmwareDataType.BYTE)
	private int minBrightness;
	
	public MinBrightness(int minBrightness) {
		this.minBrightness = minBrightness;
	}	
	
	public MinBrightness(byte[] dataIn) {
		Offset offset = new Offset();
		// Only one BYTE is read, so any further bytes in dataIn are left unread.
		this.minBrightness = RenbeLioUtils.byteToInt(dataIn,offset);
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("MinBrightness: ");
		builder.append("minBrightness = " + this.minBrightness);
		return builder.toString();
	}

	/**
	Possible values are:
		 0x00 - 0xC7 - minimal brightness value
		 		0xFF - no effect
	*/
	public int getMinBrightness() {
		return minBrightness;	
	}

	/**
	 * Stores any int without checking it against the documented range; 0xC7 is 199 in decimal, the
	 * top of that range.
	 */
	public void setMinBrightness(int minBrightness) {
		this.minBrightness = minBrightness;
	}
}
