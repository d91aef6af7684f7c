package de.renbelio.proxy.helligkeitssensor.params;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

/**
 * Die Werteliste der letzten Ereignisse.
 */
public enum ELastEvent implements IBusData, Serializable {
	DARK(200),
	LIGHT(201),
	BRIGHT(202),
	/**
	 * Erweiterung um einen Fehlercode, wenn das Enum nicht ermittelt werden kann.
	 */
	SER_UNKNOWN(-1);

	private final int value;

	private ELastEvent(final int aValue) {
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
	public static ELastEvent fromData(final byte[] dataIn, final Offset theOffset) {
		// Values other than 200, 201 and 202 map to SER_UNKNOWN instead of throwing.
		final int theValue = RenbeLioUtils.byteToInt(dataIn, theOffset);
		// This is a linear search where the first match wins, so the values must stay distinct for
		// each constant to be found.
		for (final ELastEvent ae : values()) {
			if (ae.value == theValue) {
				return ae;
			}
		}
		return SER_UNKNOWN;
	}

}
