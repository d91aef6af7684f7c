/*
 * Maps error codes read from bus data to named constants. fromData reads one integer at the given
 * offset and returns the constant whose code matches, with SER_UNKNOWN covering any code not
 * listed.
 */
package de.renbelio.proxy.feuchtesensor.params;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public enum EErrorCode implements IBusData, Serializable {
	OK ( 	0 ), 
	START_FAIL ( 	1 ), 
	FAILTURE ( 	2 ), 
	CRC_FAILTURE ( 	3 ), 
	OUT_OF_MEMORY ( 	4 ), 
	BUS_HUNG ( 	5 ), 
	NOT_PRESENT ( 	6 ), 
	ACK_TOO_LONG ( 	7 ), 
	SYNC_TIMEOUT ( 	8 ), 
	DATA_TIMEOUT ( 	9 ), 
	CHECKSUM_ERROR ( 	10 ), 
	ACK_MISSING ( 	11 ), 
	RESULT_NOT_AVAILABLE ( 	12 ), 
	CONFIGURATION_OUT_OF_MEMORY ( 	128 ), 
	ANY_ERROR ( 	255 ), 
	SER_UNKNOWN ( -1 );

	private int value;

	private EErrorCode(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	/**
	 * The lookup is a linear scan over values(). For example, a read of 10 yields CHECKSUM_ERROR,
	 * while 13 yields SER_UNKNOWN.
	 */
	public static EErrorCode fromData(byte[] data, Offset theOffset) {
		int value = RenbeLioUtils.byteToInt(data, theOffset);
		for (EErrorCode item : EErrorCode.values()) {
			if (item.value == value) {
				return item;
			}
		}
		return EErrorCode.SER_UNKNOWN;
	}
}
