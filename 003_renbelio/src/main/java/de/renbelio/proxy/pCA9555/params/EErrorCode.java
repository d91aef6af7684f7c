/*
 * Names status codes 0 to 2, and fromData converts a value read at an Offset into the matching
 * constant.
 */
package de.renbelio.proxy.pCA9555.params;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public enum EErrorCode implements IBusData, Serializable
{
	CONNECTION_OK(0),
	CONNECTION_LOST(1),
	CONFIG_CHECK_FAILED(2),
	SER_UNKNOWN(-1);

	private final int value;

	EErrorCode(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return this.value;
	}

	/**
	 * A read of 1 returns CONNECTION_LOST, while any value without a constant, such as 5, returns
	 * SER_UNKNOWN.
	 */
	public static EErrorCode fromData(byte[] data, Offset theOffset)
	{
		int value =  RenbeLioUtils.byteToInt(data, theOffset);
		for(EErrorCode theEnum : values())
		{
			if(theEnum.getValue() == value)
			{
				return theEnum;
			}
		}
		return SER_UNKNOWN;
	}

}
