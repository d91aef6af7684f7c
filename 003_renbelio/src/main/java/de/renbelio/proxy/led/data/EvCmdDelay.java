package de.renbelio.proxy.led.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

/**
 * Event with function id 203 holding a single delay value.
 */
public class EvCmdDelay implements IBusData, Serializable {
	private static final long serialVersionUID = 2701916627811709747L;

	/**
	 * The class id of this bus data class.
	 */
	public static final int CLASS_ID = 21;

	/**
	 * The function id of this bus data class.
	 */
	public static final int FUNCTION_ID = 203;

	// Attributes of the class
	private int cmdDelay;

	/**
	 * Constructs a bus data class with the given parameters.
	 * 
	 * @param cmdDelay
	 *            cmdDelay
	 */
	public EvCmdDelay(final int cmdDelay) {
		this.cmdDelay = cmdDelay;
	}

	/**
	 * Deserializes the given byte[] into a data class.
	 * 
	 * @param data
	 *            - byte[] containing the serialized bus data class.
	 */
	public EvCmdDelay(final byte[] data) {
		final Offset theOffset = new Offset();
		// Read with bytesToWord, the same reader used for timeBase and duration elsewhere. Neither
		// this constructor nor setCmdDelay checks the range.
		this.cmdDelay = RenbeLioUtils.bytesToWord(data, theOffset);
	}

	/**
	 * Gets a debug-friendly string of this data class.
	 * 
	 * @return a debug-friendly string
	 */
	@Override
	public String toString() {
		final StringBuilder strBuilder = new StringBuilder();

		strBuilder.append("EvCmdDelay: ");

		strBuilder.append("cmdDelay = " + this.cmdDelay);

		return strBuilder.toString();
	}

	public int getCmdDelay() {
		return this.cmdDelay;
	}

	public void setCmdDelay(final int cmdDelay) {
		this.cmdDelay = cmdDelay;
	}

}
