/*
 * Represents the event sent when brightness turns nonzero, holding the new brightness and a
 * duration. The byte-array constructor reads brightness as a BYTE and then duration as a WORD
 * through one shared Offset, so swapping those reads would mix up both values.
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
 * This message will be send if brightness becomes a different value than zero.
 *
 */
public class EvOn implements IBusData, Serializable {
	
	/**
	 * Fixed serialization identity for this class.
	 */
	private static final long serialVersionUID = -7372359089473503521L;
	
	public static final int CLASS_ID       = 0x15;
	public static final int FUNCTION_ID    = 0xC9;

	@DataType(EFirmwareDataType.BYTE)
	private int brightness;
	
	@DataType(EFirmwareDataType.WORD)
	private int duration;
	
	public EvOn(int brightness, int duration) {
		this.brightness = brightness;
		this.duration = duration;
	}	
	
	public EvOn(byte[] dataIn) {
		Offset offset = new Offset();
		this.brightness = RenbeLioUtils.byteToInt(dataIn,offset);
		this.duration = RenbeLioUtils.bytesToWord(dataIn,offset);
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("EvOn: ");
		builder.append("brightness = " + this.brightness);
		builder.append(", duration = " + this.duration);
		return builder.toString();
	}

		public int getBrightness() {
		return brightness;	
	}

	/**
	must be unequal zero
	*/	
	public void setBrightness(int brightness) {
		// No check is made here; callers must keep the value nonzero.
		this.brightness = brightness;
	}

	public int getDuration() {
		return duration;	
	}

	/**
	Time in 100 ms.
	*/	
	public void setDuration(int duration) {
		// Example: a duration of 25 means 2.5 s.
		this.duration = duration;
	}
}
