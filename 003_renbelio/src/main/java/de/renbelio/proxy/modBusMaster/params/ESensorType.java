/*
 * Lists sensor types, each with a numeric code from 0 up to 9 plus SER_UNKNOWN at -1; fromData
 * turns a value read at an Offset into the matching constant.
 */
package de.renbelio.proxy.modBusMaster.params;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public enum ESensorType implements IBusData, Serializable
{
	NONE(0),
	SDM_TOTAL_POWER(1),
	SDM_IMPORT_POWER(2),
	SDM_EXPORT_POWER(3),
	SDM_IMPORT_ENERGY(4),
	SDM_EXPORT_ENERGY(5),
	ORWE517_TOTAL_POWER(6),
	ORWE517_TOTAL_ENERGY(7),
	ORWE517_FORWARD_ENERGY(8),
	ORWE517_REVERSE_ENERGY(9),
	SER_UNKNOWN(-1);

	private final int value;

	ESensorType(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return this.value;
	}

	/**
	 * Scans values() in order, so a read of 6 returns ORWE517_TOTAL_POWER and a read of 12 returns
	 * SER_UNKNOWN.
	 */
	public static ESensorType fromData(byte[] data, Offset theOffset)
	{
		int value =  RenbeLioUtils.byteToInt(data, theOffset);
		for(ESensorType theEnum : values())
		{
			if(theEnum.getValue() == value)
			{
				return theEnum;
			}
		}
		return SER_UNKNOWN;
	}

}
