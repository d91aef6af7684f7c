/*
 * Carries one time difference value, given directly or decoded as a single byte from the start of
 * a byte array, and prints it through toString.
 */
package de.renbelio.proxy.controller.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class TimeDifference implements IBusData, Serializable
{
	private static final long serialVersionUID = -6010408862278207464L;
	public static final int CLASS_ID = 0;
	public static final int FUNCTION_ID = 197;

	private int timeDifference;

	public TimeDifference(int timeDifference)
	{
		this.timeDifference = timeDifference;
	}

	public TimeDifference(byte[] dataIn)
	{
		Offset offset = new Offset();
		// Only one byte is read, unlike the word in Pong, so the decoded value is limited to what
		// byteToInt yields from a single byte.
		this.timeDifference = RenbeLioUtils.byteToInt(dataIn, offset);
	}

	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("TimeDifference: ");
		builder.append("timeDifference = " + timeDifference);
		return builder.toString();
	}

	public int getTimeDifference()
	{
		return timeDifference;
	}

	public void setTimeDifference(int timeDifference)
	{
		this.timeDifference = timeDifference;
	}
}
