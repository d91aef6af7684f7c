/*
 * Maps the single-value error codes of power meter messages to names, with SER_UNKNOWN returned
 * for any value not listed.
 */
package de.renbelio.proxy.powerMeter.params;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public enum EErrorCode implements IBusData, Serializable {
	OK(0x00),
	START_FAIL(0x01),
	FAILTURE(0x02),
	CRC_FAILTURE(0x03),
	OUT_OF_MEMORY(0x04),
	CONFIGURATION_OUT_OF_MEMORY(0x80),
	ANY_ERROR(0xFF),
	SER_UNKNOWN(-1),
	;
	
	private final int value;
	
	private EErrorCode(int value) {
		this.value = value;
	}
	
	public int getValue() {
		return value;
	}
	
	/**
	 * Reads one value and returns the first constant with that number by linear search. For
	 * example, 0x03 gives CRC_FAILTURE and 0x05 gives SER_UNKNOWN.
	 */
	public static EErrorCode fromData(byte[] data, Offset theOffset) {
		int value = RenbeLioUtils.byteToInt(data, theOffset);
		for (EErrorCode tmp : values()) {
			if (tmp.value == value) {
				return tmp;
			}
		}
		return EErrorCode.SER_UNKNOWN;
	}
}
