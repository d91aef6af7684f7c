package de.renbelio.proxy.led.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

/**
 * Event with function id 202 and no fields. The byte[] constructor reads nothing from data, so its
 * content and length do not matter.
 */
public class EvBlink implements IBusData, Serializable {
	private static final long serialVersionUID = 7364171441426021925L;

	/**
	 * The class id of this bus data class.
	 */
	public static final int CLASS_ID = 21;

	/**
	 * The function id of this bus data class.
	 */
	public static final int FUNCTION_ID = 202;

	/**
	 * Constructs a bus data class.
	 */
	public EvBlink() {
	}

	/**
	 * Deserializes the given byte[] into a data class.
	 * 
	 * @param data
	 *            - byte[] containing the serialized bus data class.
	 */
	public EvBlink(final byte[] data) {
		final Offset theOffset = new Offset();
	}

	/**
	 * Gets a debug-friendly string of this data class.
	 * 
	 * @return a debug-friendly string
	 */
	@Override
	public String toString() {
		final StringBuilder strBuilder = new StringBuilder();

		strBuilder.append("EvBlink");

		return strBuilder.toString();
	}
}
