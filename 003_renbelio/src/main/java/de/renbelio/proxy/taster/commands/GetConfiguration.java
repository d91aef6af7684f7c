package de.renbelio.proxy.taster.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

/**
 * Command to get the current configuration. A ‘Configuration Data’ event is sent which contains the current
 * configuration.
 */
public class GetConfiguration implements IBusData, Serializable
{
	/**
	 * Keep this value fixed: changing it stops instances already serialized from being
	 * deserialized.
	 */
	private static final long serialVersionUID = 3106424962920888554L;

	/** Identifier for the class */
	public static final int   CLASS_ID         = 16;

	/** Identifier for the function */
	public static final int   FUNCTION_ID      = 0x00;

	/**
	 * Command to get the current configuration. A ‘Configuration Data’ event is sent which contains the current
	 * configuration.
	 */
	public GetConfiguration()
	{

	}

	/**
	 * Command to get the current configuration. A ‘Configuration Data’ event is sent which contains the current
	 * configuration.
	 */
	public GetConfiguration(byte[] dataIn)
	{
		// This command has no payload. dataIn is never read, so any array, including an empty or
		// null one, gives the same command.
		new Offset();
	}

	@Override
	public String toString()
	{
		StringBuilder output = new StringBuilder();
		output.append("GetConfiguration");

		return output.toString();
	}
}
