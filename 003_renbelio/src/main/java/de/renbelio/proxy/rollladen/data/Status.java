package de.renbelio.proxy.rollladen.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

/**
 * Status reply with a single position value. It differs from EvClosed in the bus only by
 * FUNCTION_ID, 0x81 against 0xC8.
 */
public class Status implements IBusData, Serializable
{
	private static final long serialVersionUID = -5430829201671571938L;
	public static final int CLASS_ID = 0x12;
	public static final int FUNCTION_ID = 0x81;
	private int position;

	/**
	 * Constructor for the class <code>Status</code>.
	 * 
	 * @param position
	 */
	public Status(int position)
	{
		this.position = position;
	}

	/**
	 * Constructor for the class <code>Status</code>.
	 * 
	 * @param dataIn the raw data
	 */
	public Status(byte[] dataIn)
	{
		Offset theOffset = new Offset();
		// A new Offset starts at the beginning of dataIn, so the position must be the first value
		// in the payload.
		position = RenbeLioUtils.byteToInt(dataIn, theOffset);
	}

	/**
	 * Returns a <code>String</code> representation for this instance.
	 * 
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("Status: ");
		builder.append("position = " + this.position);
		return builder.toString();
	}

	public int getPosition()
	{
		return position;
	}

	public void setPosition(int value)
	{
		this.position = value;
	}

}
