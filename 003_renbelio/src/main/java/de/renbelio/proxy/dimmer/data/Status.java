/*
 * Holds a brightness and a duration for CLASS_ID 17, FUNCTION_ID 129, laid out exactly as in
 * SetBrightness and EvOn: brightness decoded by byteToInt, then duration by bytesToWord, from one
 * shared Offset. toString prints both values.
 */
package de.renbelio.proxy.dimmer.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

/**
* Status
* FUNCTION_ID: 129 - 0x81
*/
public class Status implements IBusData, Serializable {
	
	private static final long serialVersionUID = 8609197562223476041L;

	/** CLASS_ID. */
	public static final int CLASS_ID = 17;
	/** FUNCTION_ID. */
	public static final int FUNCTION_ID = 129;
	private int brightness;
	private int duration;
	
	/**
	* Constructor 
	*/
	public Status(int brightness, int duration) {
		this.brightness = brightness;
		this.duration = duration;
	}

	/**
	* Constructor with parameters
	*/
	public Status(byte[] dataIn) {
	
		// A fresh Offset per call starts decoding from its initial state; both reads share it, so
		// swapping them would assign the wrong bytes to each field.
		Offset offset = new Offset();	
		brightness = RenbeLioUtils.byteToInt(dataIn, offset);
		duration = RenbeLioUtils.bytesToWord(dataIn, offset);
	
	}
	
	public String toString() {
		
		StringBuilder sb = new StringBuilder();
		sb.append("Status: ");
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
