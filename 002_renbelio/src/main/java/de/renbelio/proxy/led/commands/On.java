package de.renbelio.proxy.led.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;

import java.io.Serializable;

/**
 * 
 * This message instantly set the brightness to the internal on value applying a delay 
 * given by the new_delay parameter before the on value is applied.
 *
 */
public class On implements IBusData, Serializable {
	
	private static final long serialVersionUID = -6081021181530852243L;
	
	public static final int CLASS_ID       = 0x15;
	public static final int FUNCTION_ID    = 0x03;

	@DataType(EFirmwareDataType.BYTE)
	private int brightness;
	
	/**
	 * WORD fields take two bytes each, so the payload is five bytes. Duration 50 means 5 s, and
	 * 0xFFFF means endless, so the longest timed duration is 65534, about 6553 s.
	 */
	@DataType(EFirmwareDataType.WORD)
	private int duration;
	
	@DataType(EFirmwareDataType.WORD)
	private int onDelay;
	
	public On(int brightness, int duration, int onDelay) {
		this.brightness = brightness;
		this.duration = duration;
		this.onDelay = onDelay;
	}	
	
	/**
	 * The shared Offset advances after each read, so these reads must follow field declaration
	 * order.
	 */
	public On(byte[] dataIn) {
		Offset offset = new Offset();
		this.brightness = RenbeLioUtils.byteToInt(dataIn,offset);
		this.duration = RenbeLioUtils.bytesToWord(dataIn,offset);
		this.onDelay = RenbeLioUtils.bytesToWord(dataIn,offset);
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("On: ");
		builder.append("brightness = " + this.brightness);
		builder.append(", duration = " + this.duration);
		builder.append(", onDelay = " + this.onDelay);
		return builder.toString();
	}

		public int getBrightness() {
		return brightness;	
	}

	/**
	Possible values are:
		 0x00-0xC7 - permanent brightness value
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
		0 	- all LEDs jump to dimmOffset.
		0xFFFF 	- endlessly.
	*/	
	public void setDuration(int duration) {
		this.duration = duration;
	}

	public int getOnDelay() {
		return onDelay;	
	}

	/**
	Time in 100 ms. Multi LEDs will start with delay depending on
	index multiplied with delay.
	*/	
	public void setOnDelay(int onDelay) {
		this.onDelay = onDelay;
	}
}
