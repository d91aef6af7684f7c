/*
 * Groups a close time, an open time and an MOptions bitmask into one configuration message,
 * created from values or decoded in that order from a byte array. The two times are read with
 * byteToInt, while MOptions reads its own bitmask from the same Offset, so during decoding the
 * options come after both time bytes. toString includes all three fields, and the getters and
 * setters replace them one at a time.
 */
package de.renbelio.proxy.rollladen.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;
import de.renbelio.proxy.rollladen.params.MOptions;

import java.io.Serializable;

public class SetConfiguration implements IBusData, Serializable {

  	private static final long serialVersionUID = -1379515618373779964L;

	public final static int CLASS_ID    = 18;
	public final static int FUNCTION_ID = 1;

  	@DataType(EFirmwareDataType.BYTE)
  	private int closeTime;

  	@DataType(EFirmwareDataType.BYTE)
  	private int openTime;

  	@DataType(EFirmwareDataType.BITMASK)
  	private MOptions options;

  	/**
  	 * The options object is stored as passed, and a null here makes toString throw a
  	 * NullPointerException.
  	 */
  	public SetConfiguration(final int closeTime, final int openTime, final MOptions options) {
 	
 		this.closeTime = closeTime;
 		this.openTime  = openTime;
 		this.options   = options;
 	} 
 	
 	public SetConfiguration(final byte[] dataIn) {

 		Offset offset = new Offset();

 		this.closeTime = RenbeLioUtils.byteToInt(dataIn, offset);
 		this.openTime  = RenbeLioUtils.byteToInt(dataIn, offset);
 		// MOptions is handed the shared Offset only after the two byte reads, so it decodes the
 		// data that follows openTime.
 		this.options   = new MOptions(dataIn, offset);
 	}

 	@Override
 	public String toString() {
 		StringBuilder builder = new StringBuilder();
 		builder.append("SetConfiguration: ");
 		builder.append("closeTime = " + this.closeTime);
 		builder.append(", openTime = " + this.openTime);
 		builder.append(", options = " + this.options.toString());
 		return builder.toString();
 	}

	public int getCloseTime() {
		return closeTime;
	}

	public void setCloseTime(final int closeTime) {
		this.closeTime = closeTime;
	}

	public int getOpenTime() {
		return openTime;
	}

	public void setOpenTime(final int openTime) {
		this.openTime = openTime;
	}

	public MOptions getOptions() {
		return options;
	}

	public void setOptions(final MOptions options) {
		this.options = options;
	}
}
