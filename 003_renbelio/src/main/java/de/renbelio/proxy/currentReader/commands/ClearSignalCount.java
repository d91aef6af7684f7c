/*
 * Represents a payload-free bus command. Neither constructor stores anything, so an instance
 * carries only its type and the two static identifiers, and toString reports just the class name.
 */
package de.renbelio.proxy.currentReader.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class ClearSignalCount implements IBusData, Serializable {
	private static final long	serialVersionUID	= -3058903598164198663L;

	/* Command characterization */
	public static final int		CLASS_ID			= 90;
	/**
	 * Each command class shares CLASS_ID 90, while its FUNCTION_ID differs.
	 */
	public static final int		FUNCTION_ID			= 7;

	/**
	* Constructor without parameters.
	*/
	public ClearSignalCount() {

	}

	/**
	 * Constructor for data deserialization.
	 *
	 * @param dataIn the RenbeLio telegram
	 */
	public ClearSignalCount(byte[] dataIn) {
		Offset offset = new Offset();
	}

	@Override
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();

		stringBuilder.append("ClearSignalCount");
		return stringBuilder.toString();
	}
}
