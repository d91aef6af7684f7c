/*
 * Holds a brightness and a duration for CLASS_ID 17, FUNCTION_ID 201, with the same layout as
 * SetBrightness: brightness through byteToInt, then duration through bytesToWord, both against one
 * Offset. Values can also be passed in or replaced by setters without any check.
 */
package de.renbelio.proxy.dimmer.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

/**
* EvOn
* FUNCTION_ID: 201 - 0xC9
*/
public class EvOn implements IBusData, Serializable {
	
	private static final long serialVersionUID = 8138889008277371805L;

	/** CLASS_ID. */
	public static final int CLASS_ID = 17;
	/** FUNCTION_ID. */
	public static final int FUNCTION_ID = 201;
	private int brightness;
	private int duration;
	
	/**
	* Constructor 
	*/
	public EvOn(int brightness, int duration) {
		this.brightness = brightness;
		this.duration = duration;
	}

	/**
	* Constructor with parameters
	*/
	public EvOn(byte[] dataIn) {
	
		// One Offset serves both reads, so brightness must stay first and duration second to match
		// the bytes in dataIn.
		Offset offset = new Offset();	
		brightness = RenbeLioUtils.byteToInt(dataIn, offset);
		duration = RenbeLioUtils.bytesToWord(dataIn, offset);
	
	}
	
	public String toString() {
		
		StringBuilder sb = new StringBuilder();
		sb.append("EvOn: ");
		sb.append("brightness = " + brightness);
		sb.append(", duration = " + duration);
		return sb.toString();
	}

	public int getBrightness() {
		return brightness;
	}

	public void setBrightness(int brightness) {
		this.brightness = brightness;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

}
