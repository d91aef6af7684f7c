/*
 * Carries a single BYTE fading time for the dimmer, either taken from a value or decoded from the
 * first field of a byte array. It holds the same field as Configuration but has its own
 * FUNCTION_ID.
 */
package de.renbelio.proxy.rGBDimmer.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;

import java.io.Serializable;

public class SetConfiguration implements IBusData, Serializable {

  	private static final long serialVersionUID = 3314118438847395808L;

	public final static int CLASS_ID    = 22;
	public final static int FUNCTION_ID = 1;

  	@DataType(EFirmwareDataType.BYTE)
  	private int fadingTime;

  	public SetConfiguration(final int fadingTime) {
 	
 		this.fadingTime = fadingTime;
 	} 
 	
 	/**
 	 * A fresh Offset per call keeps this decoding independent of any earlier parse. Only the one
 	 * byte field is read, so any further bytes are left unread.
 	 */
 	public SetConfiguration(final byte[] dataIn) {

 		Offset offset = new Offset();

 		this.fadingTime = RenbeLioUtils.byteToInt(dataIn, offset);
 	}

 	@Override
 	public String toString() {
 		StringBuilder builder = new StringBuilder();
 		builder.append("SetConfiguration: ");
 		builder.append("fadingTime = " + this.fadingTime);
 		return builder.toString();
 	}

	public int getFadingTime() {
		return fadingTime;
	}

	public void setFadingTime(final int fadingTime) {
		this.fadingTime = fadingTime;
	}
}
