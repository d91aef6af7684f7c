/*
 * Carries one watchdog time, either given directly or decoded as a single word from the start of a
 * byte array, and prints it through toString.
 */
package de.renbelio.proxy.controller.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class Pong implements IBusData, Serializable
{
	private static final long serialVersionUID = 1360470031303338933L;
	public static final int CLASS_ID = 0;
	public static final int FUNCTION_ID = 199;

	private int watchDogTime;

	public Pong(int watchDogTime)
	{
		this.watchDogTime = watchDogTime;
	}

	public Pong(byte[] dataIn)
	{
		// A fresh Offset is created here, so decoding always begins at the start of dataIn and
		// only the first word is read; any bytes after it are ignored.
		Offset offset = new Offset();
		this.watchDogTime = RenbeLioUtils.bytesToWord(dataIn, offset);
	}

	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("Pong: ");
		builder.append("watchDogTime = " + watchDogTime);
		return builder.toString();
	}

	public int getWatchDogTime()
	{
		return watchDogTime;
	}

	public void setWatchDogTime(int watchDogTime)
	{
		this.watchDogTime = watchDogTime;
	}
}
