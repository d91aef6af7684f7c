package de.renbelio.proxy.rollladen.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

/**
 * Event without fields, so only its CLASS_ID and FUNCTION_ID carry meaning.
 */
public class EvOpen implements IBusData, Serializable
{
	private static final long serialVersionUID = -2821168948807386474L;
	public static final int CLASS_ID = 0x12;
	public static final int FUNCTION_ID = 0xCA;
	/**
	 * Constructor for the class <code>EvOpen</code>.
	 * 
	 */
	public EvOpen()
	{
	}

	/**
	 * Constructor for the class <code>EvOpen</code>.
	 * 
	 * @param dataIn the raw data
	 */
	public EvOpen(byte[] dataIn)
	{
		// dataIn is never read, so null or empty input is accepted.
		Offset theOffset = new Offset();
	}

	/**
	 * Returns a <code>String</code> representation for this instance.
	 * 
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("EvOpen");
		return builder.toString();
	}

}
