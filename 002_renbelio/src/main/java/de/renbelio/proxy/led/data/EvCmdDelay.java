/*
 * Wraps the event that reports a changed command delay, a single WORD value that is either passed
 * in or parsed from a payload.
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
 * This message will be send if the command delay becomes a different value.
 *
 */
public class EvCmdDelay implements IBusData, Serializable {
	
	private static final long serialVersionUID = 2701916627811709747L;
	
	public static final int CLASS_ID       = 0x15;
	public static final int FUNCTION_ID    = 0xCB;

	@DataType(EFirmwareDataType.WORD)
	private int cmdDelay;
	
	public EvCmdDelay(int cmdDelay) {
		this.cmdDelay = cmdDelay;
	}	
	
	public EvCmdDelay(byte[] dataIn) {
		Offset offset = new Offset();
		// A new Offset is created for each parse, so decoding does not depend on any other
		// object's read position.
		this.cmdDelay = RenbeLioUtils.bytesToWord(dataIn,offset);
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("EvCmdDelay: ");
		builder.append("cmdDelay = " + this.cmdDelay);
		return builder.toString();
	}

	/**
	must represent a valid command delay
	*/
	public int getCmdDelay() {
		return cmdDelay;	
	}

	/**
	 * Stores any int; keeping it a valid command delay is up to the caller.
	 */
	public void setCmdDelay(int cmdDelay) {
		this.cmdDelay = cmdDelay;
	}
}
