/*
 * Maps a message byte to DISABLE (0) or ENABLE (1), and any other value to SER_UNKNOWN by a linear
 * scan in fromData; getValue gives the code back.
 */
package de.renbelio.proxy.taster.params;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public enum EEnable implements IBusData, Serializable {
	DISABLE(0), ENABLE(1), SER_UNKNOWN(-1);

	private final int value;

	private EEnable(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public static EEnable fromData(byte[] data, Offset theOffset) {
		final int val = RenbeLioUtils.byteToInt(data, theOffset);
		for (EEnable p : values()) {
			if (p.value == val) {
				return p;
			}
		}
		return SER_UNKNOWN;
	}

}
