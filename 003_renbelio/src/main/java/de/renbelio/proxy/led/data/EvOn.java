package de.renbelio.proxy.led.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

/**
 * Event with function id 201. Its fields and their read order match Status field for field,
 * although the two use different function ids.
 */
public class EvOn implements IBusData, Serializable {
	private static final long serialVersionUID = -7372359089473503521L;

	/**
	 * The class id of this bus data class.
	 */
	public static final int CLASS_ID = 21;

	/**
	 * The function id of this bus data class.
	 */
	public static final int FUNCTION_ID = 201;

	// Attributes of the class
	private int brightness;
	private int duration;

	/**
	 * Constructs a bus data class with the given parameters.
	 * 
	 * @param brightness
	 *            brightness
	 * @param duration
	 *            duration
	 */
	public EvOn(final int brightness, final int duration) {
		this.brightness = brightness;
		this.duration = duration;
	}

	/**
	 * Deserializes the given byte[] into a data class.
	 * 
	 * @param data
	 *            - byte[] containing the serialized bus data class.
	 */
	public EvOn(final byte[] data) {
		final Offset theOffset = new Offset();
		// brightness is read first and duration continues from the same Offset. Swapping these two
		// reads would mix up the fields.
		this.brightness = RenbeLioUtils.byteToInt(data, theOffset);
		this.duration = RenbeLioUtils.bytesToWord(data, theOffset);
	}

	/**
	 * Gets a debug-friendly string of this data class.
	 * 
	 * @return a debug-friendly string
	 */
	@Override
	public String toString() {
		final StringBuilder strBuilder = new StringBuilder();

		strBuilder.append("EvOn: ");

		strBuilder.append("brightness = " + this.brightness);
		strBuilder.append(", duration = " + this.duration);

		return strBuilder.toString();
	}

	public int getBrightness() {
		return this.brightness;
	}

	public void setBrightness(final int brightness) {
		this.brightness = brightness;
	}

	public int getDuration() {
		return this.duration;
	}

	public void setDuration(final int duration) {
		this.duration = duration;
	}

}
