/*
 * Wraps a command that carries one integer signal count. The count is either set directly or
 * decoded from a telegram by a single RenbeLioUtils.bytesToDWord read through a fresh Offset.
 */
package de.renbelio.proxy.currentReader.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class SetSignalCount implements IBusData, Serializable {
	/**
	 * Fixed serialization ID; changing it makes previously serialized objects fail to deserialize.
	 */
	private static final long	serialVersionUID	= 3024054002644237991L;

	/* Command characterization */
	public static final int		CLASS_ID			= 90;
	public static final int		FUNCTION_ID			= 2;

	/* All attributes */
	private int					signalCount;

	/**
	* Constructor with all variables as parameter.
	*/
	public SetSignalCount(int signalCount) {

		this.signalCount = signalCount;
	}

	/**
	 * Constructor for data deserialization.
	 *
	 * @param dataIn the RenbeLio telegram
	 */
	public SetSignalCount(byte[] dataIn) {
		// Reading goes through a new Offset, so the count is the telegram's first and only decoded
		// field.
		this.signalCount = RenbeLioUtils.bytesToDWord(dataIn, new Offset());
	}

	@Override
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();

		stringBuilder.append("SetSignalCount: ");
		// Example: new SetSignalCount(12).toString() gives "SetSignalCount: signalCount = 12".
		stringBuilder.append("signalCount = " + signalCount);

		return stringBuilder.toString();
	}

	public int getSignalCount() {
		return signalCount;
	}

	public void setSignalCount(int signalCount) {
		this.signalCount = signalCount;
	}
}
