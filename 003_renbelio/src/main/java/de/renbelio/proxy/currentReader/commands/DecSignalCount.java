/*
 * A bus command with no parameters. The telegram constructor reads no field, so it produces the
 * same empty object as the no-argument constructor, and toString yields the fixed text
 * DecSignalCount.
 */
package de.renbelio.proxy.currentReader.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class DecSignalCount implements IBusData, Serializable {
	/**
	 * Altering this breaks Java deserialization of instances serialized earlier.
	 */
	private static final long	serialVersionUID	= 8595498478571040958L;

	/* Command characterization */
	public static final int		CLASS_ID			= 90;
	public static final int		FUNCTION_ID			= 10;

	/**
	* Constructor without parameters.
	*/
	public DecSignalCount() {

	}

	/**
	 * Constructor for data deserialization.
	 *
	 * @param dataIn the RenbeLio telegram
	 */
	public DecSignalCount(byte[] dataIn) {
		Offset offset = new Offset();
	}

	@Override
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();

		stringBuilder.append("DecSignalCount");
		return stringBuilder.toString();
	}
}
