/*
 * Maps last-event codes read from bus data to constants. fromData reads one integer at the offset
 * and matches it against DRY, CONFORTABLE and WET.
 */
package de.renbelio.proxy.feuchtesensor.params;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public enum ELastEvent implements IBusData, Serializable {
	DRY ( 	200 ), 
	CONFORTABLE ( 	201 ), 
	WET ( 	202 ), 
	SER_UNKNOWN ( -1 );

	private int value;

	private ELastEvent(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public static ELastEvent fromData(byte[] data, Offset theOffset) {
		int value = RenbeLioUtils.byteToInt(data, theOffset);
		for (ELastEvent item : ELastEvent.values()) {
			if (item.value == value) {
				return item;
			}
		}
		// Any other code, such as 0 or 203, falls through to SER_UNKNOWN, so callers never receive
		// null.
		return ELastEvent.SER_UNKNOWN;
	}
}
