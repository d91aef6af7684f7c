/*
 * Maps integer error codes onto constants. fromData reads one int through the Offset and scans
 * values() for an exact match, falling back to SER_UNKNOWN, so callers never get null.
 */
package de.renbelio.proxy.rollladen.params;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public enum EErrorCode implements IBusData, Serializable
{
	CONFIGURATION_OUT_OF_MEMORY(0x80),
	ANY_ERROR(0xFF),
	SER_UNKNOWN(0xFFFFFFFF);

	private final int value;

	private EErrorCode(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return this.value;
	}

	public static EErrorCode fromData(byte[] data, Offset theOffset)
	{
		int _val = RenbeLioUtils.byteToInt(data, theOffset);
		for (EErrorCode e : EErrorCode.values())
		{
			if (e.value == _val) return e;
		}
		return EErrorCode.SER_UNKNOWN;
	}
}
