/*
 * Maps integer state codes 0x00 to 0x05 onto constants. fromData reads one int through the Offset
 * and returns the constant with an equal value, so a read of 0x03 gives STOP_MOTOR. Any other code
 * gives SER_UNKNOWN.
 */
package de.renbelio.proxy.rollladen.params;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public enum ENewState implements IBusData, Serializable
{
	NO_COMMAND(0x00),
	START_MOTOR(0x01),
	MOTOR_IS_RUNNING(0x02),
	STOP_MOTOR(0x03),
	NOTIFY_RUNNING(0x04),
	NOTIFY_STOPPED(0x05),
	SER_UNKNOWN(0xFFFFFFFF);

	private final int value;

	private ENewState(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return this.value;
	}

	public static ENewState fromData(byte[] data, Offset theOffset)
	{
		int _val = RenbeLioUtils.byteToInt(data, theOffset);
		for (ENewState e : ENewState.values())
		{
			if (e.value == _val) return e;
		}
		return ENewState.SER_UNKNOWN;
	}
}
