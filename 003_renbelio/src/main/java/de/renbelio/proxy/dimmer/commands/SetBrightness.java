/*
 * Holds a brightness and a duration for CLASS_ID 17, FUNCTION_ID 2, built from two ints or decoded
 * from bytes. Decoding takes brightness through byteToInt and then duration through bytesToWord,
 * so the two fields are read by different helpers; toString prints both.
 */
package de.renbelio.proxy.dimmer.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class SetBrightness implements IBusData, Serializable {
	
	private static final long serialVersionUID = 7597206007600198977L;

	/** CLASS_ID. */
	public static final int CLASS_ID = 17;
	/** FUNCTION_ID. */
	public static final int FUNCTION_ID = 2;
	private int brightness;
	private int duration;
	
	/**
	* Constructor 
	*/
	public SetBrightness(int brightness, int duration) {
		this.brightness = brightness;
		this.duration = duration;
	}

	/**
	* Constructor with parameters
	*/
	public SetBrightness(byte[] dataIn) {
	
		// Both reads share this one Offset, so the order of the next two lines is the field order
		// expected in dataIn.
		Offset offset = new Offset();	
		brightness = RenbeLioUtils.byteToInt(dataIn, offset);
		duration = RenbeLioUtils.bytesToWord(dataIn, offset);
	
	}
	
	public String toString() {
		
		StringBuilder sb = new StringBuilder();
		sb.append("SetBrightness: ");
		sb.append("brightness = " + brightness);
		sb.append(", duration = " + duration);
		return sb.toString();
	}

	public int getBrightness() {
		return brightness;
	}

	/**
	 * Stores any int unchecked; only the byte constructor passes values through the decoding
	 * helpers.
	 */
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
