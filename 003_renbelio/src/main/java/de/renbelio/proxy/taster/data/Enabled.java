package de.renbelio.proxy.taster.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

/**
 * Event with the current enable state.
 */
public class Enabled implements IBusData, Serializable
{
	/**
	 * Keep this value fixed so that instances already serialized can still be read back.
	 */
	private static final long serialVersionUID = 8243772427928219767L;

	/** Identifier for the class */
	public static final int   CLASS_ID         = 16;

	/** Identifier for the function */
	public static final int   FUNCTION_ID      = 0x82;

	/** Defines the duration of disabling in ms. (Low byte first) */
	private int				  enabled;

	/**
	 * Event with the current enable state.
	 * 
	 * @param enabled Defines the duration of disabling in ms. (Low byte first)
	 */
	public Enabled(int enabled)
	{
		this.enabled = enabled;
	}

	/**
	 * Event with the current enable state.
	 */
	public Enabled(byte[] dataIn)
	{
		// The whole payload is one integer read from the start of dataIn, since the offset is
		// fresh. Nothing after it is read.
		enabled = RenbeLioUtils.byteToInt(dataIn, new Offset());
	}

	@Override
	public String toString()
	{
		StringBuilder output = new StringBuilder();
		output.append("Enabled: ");

		// Prints the raw integer as stored, with no conversion.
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
