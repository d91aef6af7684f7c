package de.renbelio.proxy.led.params;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public enum EErrorCode implements IBusData, Serializable {
	ANY_ERROR(255),
	/**
	 * Not a code of its own. fromData returns it for any value that matches no other constant.
	 */
	SER_UNKNOWN(-1);

	private final int value;

	private EErrorCode(final int value) {
		this.value = value;
	}

	public int getValue() {
		return this.value;
	}

	/**
	 * Creates an instance of the enum based on the data at the given offset.
	 * 
	 * @param data
	 *            data with enum value
	 * @param theOffset
	 *            the offset
	 * @return an instance of the enum, SER_UNKNOWN if the value is unknown
	 */
	public static EErrorCode fromData(final byte[] data, final Offset theOffset) {
		final int enumValue = RenbeLioUtils.byteToInt(data, theOffset);
		// Search runs in declaration order, so if two constants shared a value the first one would
		// win.
		for (final EErrorCode obj : EErrorCode.values()) {
			if (obj.value == enumValue) {
				return obj;
			}
		}
		return SER_UNKNOWN;
	}
}
