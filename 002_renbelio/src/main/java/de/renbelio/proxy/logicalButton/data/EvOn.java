/*
 * Holds the single BYTE-tagged brightness of a data message with CLASS_ID 20 and FUNCTION_ID 201,
 * created from an int or decoded from a payload.
 */
package de.renbelio.proxy.logicalButton.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;

import java.io.Serializable;

public class EvOn implements IBusData, Serializable {
	private static final long serialVersionUID = 5587854796025313731L;
	
	public static final int CLASS_ID = 20;
	public static final int FUNCTION_ID = 201;
	@DataType(EFirmwareDataType.BYTE)
	private int brightness;
	
	public EvOn(int brightness) {
		super();
		this.brightness = brightness;
	}
	
	/**
	 * Decodes brightness with byteToInt through a new Offset. The setter and the value constructor
	 * store any int unchecked.
	 */
	public EvOn(byte[] dataIn) {
		Offset offset = new Offset();
		brightness = RenbeLioUtils.byteToInt(dataIn, offset);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("EvOn: ");
		sb.append("brightness = " + brightness);
		return sb.toString();
	}

	public int getBrightness() {
		return brightness;
	}

	public void setBrightness(int brightness) {
		this.brightness = brightness;
	}

}
