/*
 * Carries the single WORD-tagged offDelay of a command message with CLASS_ID 20 and FUNCTION_ID 2,
 * set directly or decoded from a received payload.
 */
package de.renbelio.proxy.logicalButton.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;

import java.io.Serializable;

public class Off implements IBusData, Serializable {
	private static final long serialVersionUID = 4186863390122785141L;
	
	public static final int CLASS_ID = 20;
	public static final int FUNCTION_ID = 2;
	@DataType(EFirmwareDataType.WORD)
	private int offDelay;
	
	public Off(int offDelay) {
		super();
		this.offDelay = offDelay;
	}
	
	/**
	 * Decodes offDelay with bytesToWord rather than byteToInt to match its WORD annotation, using
	 * a fresh Offset for this payload.
	 */
	public Off(byte[] dataIn) {
		Offset offset = new Offset();
		offDelay = RenbeLioUtils.bytesToWord(dataIn, offset);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("Off: ");
		sb.append("offDelay = " + offDelay);
		return sb.toString();
	}

	public int getOffDelay() {
		return offDelay;
	}

	public void setOffDelay(int offDelay) {
		this.offDelay = offDelay;
	}

}
