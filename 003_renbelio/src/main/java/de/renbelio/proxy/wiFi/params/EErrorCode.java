/*
 * Maps numeric error values to named codes, with SER_UNKNOWN returned for any value that is not in
 * the list.
 */
package de.renbelio.proxy.wiFi.params;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public enum EErrorCode implements IBusData, Serializable {
	NO_ERROR(0), CONFIGURATION_OUT_OF_MEMORY(128), ANY_ERROR(255), SER_UNKNOWN(-1);

	private EErrorCode(int value) {
		this.value = value;
	}

	private final int value;

	public int getValue() {
		return value;
	}

	/**
	 * Reads one value at theOffset and scans the constants in declaration order. For example, 128
	 * yields CONFIGURATION_OUT_OF_MEMORY, while 7 matches nothing and yields SER_UNKNOWN.
	 */
	public static EErrorCode fromData(byte[] data, Offset theOffset) {
		int byteToInt = RenbeLioUtils.byteToInt(data, theOffset);
		for (EErrorCode eErrorCode : EErrorCode.values()) {
			if (eErrorCode.value == byteToInt) {
				return eErrorCode;
			}
		}
		return SER_UNKNOWN;
	}
}
