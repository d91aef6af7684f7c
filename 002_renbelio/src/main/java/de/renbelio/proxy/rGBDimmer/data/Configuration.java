/*
 * Holds the dimmer's fading time as a single BYTE field. Its layout and code are the same as the
 * dimmer SetConfiguration command, but it has its own FUNCTION_ID of 128.
 */
package de.renbelio.proxy.rGBDimmer.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;

import java.io.Serializable;

public class Configuration implements IBusData, Serializable {

  	private static final long serialVersionUID = -2457999161691392863L;

	public final static int CLASS_ID    = 22;
	/**
	 * This value is the only thing that separates this class from the dimmer SetConfiguration,
	 * which decodes identically.
	 */
	public final static int FUNCTION_ID = 128;

  	@DataType(EFirmwareDataType.BYTE)
  	private int fadingTime;

  	public Configuration(final int fadingTime) {
 	
 		this.fadingTime = fadingTime;
 	} 
 	
 	/**
 	 * Reads one field through a new Offset, so bytes after that field are left unread.
 	 */
 	public Configuration(final byte[] dataIn) {

 		Offset offset = new Offset();

 		this.fadingTime = RenbeLioUtils.byteToInt(dataIn, offset);
 	}

 	@Override
 	public String toString() {
 		StringBuilder builder = new StringBuilder();
 		builder.append("Configuration: ");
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
