/*
 * Last-event values 200, 201 and 202 for LOW, IN_RANGE and HIGH, plus SER_UNKNOWN. These numbers
 * equal the function ids of the EvLow and EvInRange events in this device group. fromData maps one
 * read value to its constant.
 */
package de.renbelio.proxy.pT1000.params;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public enum ELastEvent implements IBusData, Serializable {
	LOW(200),
	IN_RANGE(201),
	HIGH(202),
	SER_UNKNOWN(-1),
	;
	
	private final int value;
	
	private ELastEvent(int value) {
		this.value = value;
	}
	
	public int getValue() {
		return value;
	}
	
	public static ELastEvent fromData(byte[] data, Offset theOffset) {
		int value = RenbeLioUtils.byteToInt(data, theOffset);
		for (ELastEvent tmp : values()) {
			if (tmp.value == value) {
				return tmp;
			}
		}
		// A value with no match, such as 203, yields SER_UNKNOWN rather than null.
		return ELastEvent.SER_UNKNOWN;
	}
}
