/*
 * Models a button configuration command with CLASS_ID 20 and FUNCTION_ID 11, made of two
 * BYTE-tagged timeouts and two BITMASK-tagged parameter objects. The byte-array constructor
 * decodes the timeouts itself, then hands the same Offset to the MEventMask and MOptionMask
 * constructors, so the masks read the data that follows the timeouts. toString needs both masks to
 * be set.
 */
package de.renbelio.proxy.logicalButton.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;
import de.renbelio.proxy.logicalButton.params.MEventMask;
import de.renbelio.proxy.logicalButton.params.MOptionMask;

import java.io.Serializable;

public class SetButtonConfiguration implements IBusData, Serializable {
	private static final long serialVersionUID = -7902297063381123181L;
	
	public static final int CLASS_ID = 20;
	public static final int FUNCTION_ID = 11;
	@DataType(EFirmwareDataType.BYTE)
	private int holdTimeout;
	@DataType(EFirmwareDataType.BYTE)
	private int waitForDoubleClickTimeout;
	/**
	 * The mask fields hold objects rather than ints, so they are the only fields here that can be
	 * null. The value constructor and the setters accept null as given.
	 */
	@DataType(EFirmwareDataType.BITMASK)
	private MEventMask eventMask;
	@DataType(EFirmwareDataType.BITMASK)
	private MOptionMask optionMask;
	
	
	public SetButtonConfiguration(int holdTimeout,
			int waitForDoubleClickTimeout, MEventMask eventMask,
			MOptionMask optionMask) {
		super();
		this.holdTimeout = holdTimeout;
		this.waitForDoubleClickTimeout = waitForDoubleClickTimeout;
		this.eventMask = eventMask;
		this.optionMask = optionMask;
	}
	
	/**
	 * Decodes in a fixed order: holdTimeout, waitForDoubleClickTimeout, eventMask, optionMask.
	 * Each read continues from the one shared Offset, so a new field must be read at its matching
	 * spot.
	 */
	public SetButtonConfiguration(byte[] dataIn) {
		Offset offset = new Offset();
		holdTimeout = RenbeLioUtils.byteToInt(dataIn, offset);
		waitForDoubleClickTimeout = RenbeLioUtils.byteToInt(dataIn, offset);
		eventMask = new MEventMask(dataIn, offset);
		optionMask = new MOptionMask(dataIn, offset);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("SetButtonConfiguration: ");
		sb.append("holdTimeout = " + holdTimeout);
		sb.append(", waitForDoubleClickTimeout = " + waitForDoubleClickTimeout);
		// Calls toString on each mask, so a null mask passed to the constructor or a setter makes
		// this method throw NullPointerException.
		sb.append(", eventMask = " + eventMask.toString());
		sb.append(", optionMask = " + optionMask.toString());
		return sb.toString();
	}

	public int getHoldTimeout() {
		return holdTimeout;
	}

	public void setHoldTimeout(int holdTimeout) {
		this.holdTimeout = holdTimeout;
	}

	public int getWaitForDoubleClickTimeout() {
		return waitForDoubleClickTimeout;
	}

	public void setWaitForDoubleClickTimeout(int waitForDoubleClickTimeout) {
		this.waitForDoubleClickTimeout = waitForDoubleClickTimeout;
	}

	public MEventMask getEventMask() {
		return eventMask;
	}

	public void setEventMask(MEventMask eventMask) {
		this.eventMask = eventMask;
	}

	public MOptionMask getOptionMask() {
		return optionMask;
	}

	public void setOptionMask(MOptionMask optionMask) {
		this.optionMask = optionMask;
	}

}
