package de.renbelio.proxy.taster.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

/**
 * Command to get the current status. A ‘Status Data’ event is sent which contains the current status.
 */
public class GetStatus implements IBusData, Serializable
{
	/**
	 * Keep this value fixed so that instances already serialized can still be deserialized.
	 */
	private static final long serialVersionUID = 8272069580927940460L;

	/** Identifier for the class */
	public static final int   CLASS_ID         = 16;

	/** Identifier for the function */
	public static final int   FUNCTION_ID      = 0x03;

	/**
	 * Command to get the current status. A ‘Status Data’ event is sent which contains the current status.
	 */
	public GetStatus()
	{

	}

	/**
	 * Command to get the current status. A ‘Status Data’ event is sent which contains the current status.
	 */
	public GetStatus(byte[] dataIn)
	{
		// dataIn is never read because this command has no payload. Any array, even an empty or
		// null one, gives the same command.
		new Offset();
	}

	@Override
	public String toString()
	{
		StringBuilder output = new StringBuilder();
		output.append("GetStatus");

		return output.toString();
	}
}
