/*
 * Enumerates the states OFF, ON and BLINK with integer codes 0, 1 and 2, and maps a decoded
 * integer back to its constant.
 */
package de.renbelio.proxy.logicalButton.params;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public enum EStatus implements IBusData, Serializable {
	OFF(0), ON(1), BLINK(2), SER_UNKNOWN(-1);

	private final int value;

	private EStatus(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	/**
	 * Any value other than 0, 1 or 2 returns SER_UNKNOWN, and -1 matches SER_UNKNOWN itself.
	 */
	public static EStatus fromData(byte[] data, Offset theOffset) {
		final int val = RenbeLioUtils.byteToInt(data, theOffset);
		for (EStatus p : values()) {
			if (p.value == val) {
				return p;
			}
		}
		return SER_UNKNOWN;
	}

}
