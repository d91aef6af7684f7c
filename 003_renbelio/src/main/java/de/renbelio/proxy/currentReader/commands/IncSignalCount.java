/*
 * Carries the parameterless command identified by CLASS_ID 90 and FUNCTION_ID 9. Since it holds no
 * data, constructing it from a telegram consumes no bytes and leaves nothing to read back.
 */
package de.renbelio.proxy.currentReader.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class IncSignalCount implements IBusData, Serializable {
	private static final long	serialVersionUID	= 3177988832722366515L;

	/* Command characterization */
	public static final int		CLASS_ID			= 90;
	public static final int		FUNCTION_ID			= 9;

	/**
	* Constructor without parameters.
	*/
	public IncSignalCount() {

	}

	/**
	 * Constructor for data deserialization.
	 *
	 * @param dataIn the RenbeLio telegram
	 */
	public IncSignalCount(byte[] dataIn) {
		Offset offset = new Offset();
	}

	@Override
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();

		// Returns a fixed string, because there is no field to append.
		stringBuilder.append("IncSignalCount");
		return stringBuilder.toString();
	}
}
