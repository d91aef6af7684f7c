package de.renbelio.proxy.taster.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

/**
 * 
 * Command to trigger a status event.
 */
public class TriggerStatusEvent implements IBusData, Serializable
{
	private static final long serialVersionUID = -5141398058194290574L;

	/** Identifier for the class */
	public static final int   CLASS_ID         = 16;

	/** Identifier for the function */
	public static final int   FUNCTION_ID      = 0x05;

	/**
	 * 
	 * Command to trigger a status event.
	 */
	public TriggerStatusEvent()
	{

	}

	/**
	 * 
	 * Command to trigger a status event.
	 */
	public TriggerStatusEvent(byte[] dataIn)
	{
		// dataIn is not read because the trigger carries no payload. An empty or null array yields
		// the same command.
		new Offset();
	}

	@Override
	public String toString()
	{
		StringBuilder output = new StringBuilder();
		output.append("TriggerStatusEvent");

		return output.toString();
	}
}
