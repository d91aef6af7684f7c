package de.renbelio.proxy.taster.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

/**
 * Event that is send when Taster is enabled
 */
public class EvEnabled implements IBusData, Serializable
{
	/**
	 * Keep this value fixed so that instances already serialized can still be read back.
	 */
	private static final long serialVersionUID = 5480831033192035383L;

	/** Identifier for the class */
	public static final int   CLASS_ID         = 16;

	/** Identifier for the function */
	public static final int   FUNCTION_ID      = 0xce;

	/** Defines the duration of disabling in ms. (Low byte first) */
	private int				  enabled;

	/**
	 * Event that is send when Taster is enabled
	 * 
	 * @param enabled Defines the duration of disabling in ms. (Low byte first)
	 */
	public EvEnabled(int enabled)
	{
		this.enabled = enabled;
	}

	/**
	 * Event that is send when Taster is enabled
	 */
	public EvEnabled(byte[] dataIn)
	{
		// A fresh offset makes this one integer the first and only value read from dataIn. Any
		// later bytes are ignored.
		enabled = RenbeLioUtils.byteToInt(dataIn, new Offset());
	}

	@Override
	public String toString()
	{
		StringBuilder output = new StringBuilder();
		output.append("EvEnabled: ");

		// The raw integer is printed as stored, so the value in the text is exactly what was
		// decoded.
		output.append("enabled = " + enabled);

		return output.toString();
	}

	public int getEnabled()
	{
		return enabled;
	}

	public void setEnabled(int enabled)
	{
		this.enabled = enabled;
	}
}
