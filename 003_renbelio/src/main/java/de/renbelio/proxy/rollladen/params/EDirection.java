/*
 * Maps integer direction codes onto constants. fromData reads one int at the Offset and returns
 * the first constant whose value equals it, or SER_UNKNOWN when none does, so it never returns
 * null.
 */
package de.renbelio.proxy.rollladen.params;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public enum EDirection implements IBusData, Serializable
{
	ANY(0xFF),
	TOGGLE(0x00),
	TO_CLOSE(0x01),
	TO_OPEN(0x02),
	SER_UNKNOWN(0xFFFFFFFF);

	private final int value;

	private EDirection(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return this.value;
	}

	public static EDirection fromData(byte[] data, Offset theOffset)
	{
		int _val = RenbeLioUtils.byteToInt(data, theOffset);
		for (EDirection e : EDirection.values())
		{
			if (e.value == _val) return e;
		}
		return EDirection.SER_UNKNOWN;
	}
}
