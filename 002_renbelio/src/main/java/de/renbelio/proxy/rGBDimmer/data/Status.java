/*
 * Models a dimmer status report with three brightness bytes and a WORD duration, either decoded
 * from bytes or assembled from values. Its layout, decoding and toString format match SetColor and
 * EvOn. FUNCTION_ID 129 together with the shared CLASS_ID 22 is what marks it as this type.
 * Getters and setters expose each field with no validation.
 */
package de.renbelio.proxy.rGBDimmer.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;

import java.io.Serializable;

public class Status implements IBusData, Serializable {

  	/**
  	 * This value is fixed so that serialized Status objects stay compatible, and editing it makes
  	 * earlier serialized data fail to load.
  	 */
  	private static final long serialVersionUID = -2565417578295905597L;

	public final static int CLASS_ID    = 22;
	public final static int FUNCTION_ID = 129;

  	@DataType(EFirmwareDataType.BYTE)
  	private int brightnessRed;

  	@DataType(EFirmwareDataType.BYTE)
  	private int brightnessGreen;

  	@DataType(EFirmwareDataType.BYTE)
  	private int brightnessBlue;

  	@DataType(EFirmwareDataType.WORD)
  	private int duration;

  	/**
  	 * No clamping happens, so 300 passed as a BYTE brightness stays 300 in the object.
  	 */
  	public Status(final int brightnessRed, final int brightnessGreen, final int brightnessBlue, final int duration) {
 	
 		this.brightnessRed     = brightnessRed;
 		this.brightnessGreen   = brightnessGreen;
 		this.brightnessBlue      = brightnessBlue;
 		this.duration = duration;
 	} 
 	
 	public Status(final byte[] dataIn) {

 		Offset offset = new Offset();

 		// The shared Offset ties each read to the one before it, so the read order has to follow
 		// the annotated field order. This constructor makes no length check on dataIn before
 		// reading the four fields.
 		this.brightnessRed     = RenbeLioUtils.byteToInt(dataIn, offset);
 		this.brightnessGreen   = RenbeLioUtils.byteToInt(dataIn, offset);
 		this.brightnessBlue      = RenbeLioUtils.byteToInt(dataIn, offset);
 		this.duration = RenbeLioUtils.bytesToWord(dataIn, offset);
 	}

 	@Override
 	public String toString() {
 		StringBuilder builder = new StringBuilder();
 		builder.append("Status: ");
 		builder.append("brightnessRed = " + this.brightnessRed);
 		builder.append(", brightnessGreen = " + this.brightnessGreen);
 		builder.append(", brightnessBlue = " + this.brightnessBlue);
 		builder.append(", duration = " + this.duration);
 		return builder.toString();
 	}

	public int getBrightnessRed() {
		return brightnessRed;
	}

	public void setBrightnessRed(final int brightnessRed) {
		this.brightnessRed = brightnessRed;
	}

	public int getBrightnessGreen() {
		return brightnessGreen;
	}

	public void setBrightnessGreen(final int brightnessGreen) {
		this.brightnessGreen = brightnessGreen;
	}

	public int getBrightnessBlue() {
		return brightnessBlue;
	}

	public void setBrightnessBlue(final int brightnessBlue) {
		this.brightnessBlue = brightnessBlue;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(final int duration) {
		this.duration = duration;
	}
}
