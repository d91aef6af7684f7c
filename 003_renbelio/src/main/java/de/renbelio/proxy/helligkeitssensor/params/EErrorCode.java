package de.renbelio.proxy.helligkeitssensor.params;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

/**
 * Die Werteliste der Fehlercodes.
 */
public enum EErrorCode implements IBusData, Serializable {
	OK(0),
	START_FAIL(1),
	FAILTURE(2),
	OUT_OF_MEMORY(4),
	RESULT_NOT_AVAILABLE(12),
	CONFIGURATION_OUT_OF_MEMORY(128),
	ANY_ERROR(255),
	/**
	 * Erweiterung um einen Fehlercode, wenn das Enum nicht ermittelt werden kann.
	 */
	SER_UNKNOWN(-1);

	private final int value;

	private EErrorCode(final int aValue) {
		value = aValue;
	}

	public int getValue() {
		return value;
	}

	/**
	 * Die Erzeugung der Enum-Konstante aus dem Telegramm.
	 *
	 * @param dataIn
	 *            das empfangene Telegramm.
	 * @param theOffset
	 *            Position in dataIn.
	 * @return die Enum-Konstante.
	 */
	public static EErrorCode fromData(final byte[] dataIn, final Offset theOffset) {
		// Any value with no matching constant yields SER_UNKNOWN instead of throwing, so callers
		// must check for it.
		final int theValue = RenbeLioUtils.byteToInt(dataIn, theOffset);
		// This is a linear search where the first match wins, so every value must stay unique for
		// each constant to be reachable.
		for (final EErrorCode ae : values()) {
			if (ae.value == theValue) {
				return ae;
			}
		}
		return SER_UNKNOWN;
	}

}
