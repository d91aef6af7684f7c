/*
 * Reports the current status of the light module as a brightness and a duration. Values come
 * either from the constructor or from a payload read as one BYTE and then one WORD through a
 * shared Offset, and both can be replaced later without validation.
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
 * This message description current status of the light module.
 *
 */
public class Status implements IBusData, Serializable {
	
	private static final long serialVersionUID = -4169290104311716986L;
	
	public static final int CLASS_ID       = 0x15;
	public static final int FUNCTION_ID    = 0x81;

	@DataType(EFirmwareDataType.BYTE)
	private int brightness;
	
	@DataType(EFirmwareDataType.WORD)
	private int duration;
	
	public Status(int brightness, int duration) {
		this.brightness = brightness;
		this.duration = duration;
	}	
	
	public Status(byte[] dataIn) {
		Offset offset = new Offset();
		// brightness must be read before duration, matching the field order, because both reads
		// share the Offset.
		this.brightness = RenbeLioUtils.byteToInt(dataIn,offset);
		this.duration = RenbeLioUtils.bytesToWord(dataIn,offset);
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("Status: ");
		builder.append("brightness = " + this.brightness);
		builder.append(", duration = " + this.duration);
		return builder.toString();
	}

		public int getBrightness() {
		return brightness;	
	}

	/**
	Possible values are:
		 0x00-0xC7 - current brightness value , @see dimmOffset
		 0xFF - no effect
	*/	
	public void setBrightness(int brightness) {
		this.brightness = brightness;
	}

	public int getDuration() {
		return duration;	
	}

	/**
	Time in 100 ms.
	 0xFFFF - 	endless
	*/	
	public void setDuration(int duration) {
		// Example: 0xFFFF is 65535 and means endless, so the longest finite duration is 65534, or
		// 6553.4 s.
		this.duration = duration;
	}
}
