/*
 * Maps numeric function codes to named constants; fromData reads one value at an Offset and
 * returns the constant whose code equals it.
 */
package de.renbelio.proxy.modBusMaster.params;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public enum EFunction implements IBusData, Serializable
{
	READ_COILS(1),
	READ_DISCRETE_INPUTS(2),
	READ_HOLDING_REGISTERS(3),
	READ_INPUT_REGISTERS(4),
	WRITE_SINGLE_COIL(5),
	WRITE_SINGLE_REGISTER(6),
	WRITE_MULTIPLE_COILS(15),
	WRITE_MULTIPLE_REGISTERS(16),
	SER_UNKNOWN(-1);

	private final int value;

	EFunction(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return this.value;
	}

	/**
	 * For example, a read value of 15 gives WRITE_MULTIPLE_COILS, while 7 matches nothing and
	 * gives SER_UNKNOWN.
	 */
	public static EFunction fromData(byte[] data, Offset theOffset)
	{
		int value =  RenbeLioUtils.byteToInt(data, theOffset);
		for(EFunction theEnum : values())
		{
			if(theEnum.getValue() == value)
			{
				return theEnum;
			}
		}
		return SER_UNKNOWN;
	}

}
