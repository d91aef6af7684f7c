package de.renbelio.proxy.led.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.proxy.led.params.EErrorCode;

import java.io.Serializable;

/**
 * Error event with function id 255. Its only field is an EErrorCode.
 */
public class EvError implements IBusData, Serializable {
	private static final long serialVersionUID = -4816482794877993194L;

	/**
	 * The class id of this bus data class.
	 */
	public static final int CLASS_ID = 21;

	/**
	 * The function id of this bus data class.
	 */
	public static final int FUNCTION_ID = 255;

	// Attributes of the class
	private EErrorCode errorCode;

	/**
	 * Constructs a bus data class with the given parameters.
	 * 
	 * @param errorCode
	 *            errorCode
	 */
	public EvError(final EErrorCode errorCode) {
		this.errorCode = errorCode;
	}

	/**
	 * Deserializes the given byte[] into a data class.
	 * 
	 * @param data
	 *            - byte[] containing the serialized bus data class.
	 */
	public EvError(final byte[] data) {
		final Offset theOffset = new Offset();
		// fromData never returns null, because an unmatched value becomes SER_UNKNOWN. This
		// constructor therefore always leaves errorCode set.
		this.errorCode = EErrorCode.fromData(data, theOffset);
	}

	/**
	 * Gets a debug-friendly string of this data class.
	 * 
	 * @return a debug-friendly string
	 */
	@Override
	public String toString() {
		final StringBuilder strBuilder = new StringBuilder();

		strBuilder.append("EvError: ");

		// name() is called on errorCode, so an instance built with a null code throws here.
		strBuilder.append("errorCode = " + this.errorCode.name());

		return strBuilder.toString();
	}

	public EErrorCode getErrorCode() {
		return this.errorCode;
	}

	public void setErrorCode(final EErrorCode errorCode) {
		this.errorCode = errorCode;
	}

}
