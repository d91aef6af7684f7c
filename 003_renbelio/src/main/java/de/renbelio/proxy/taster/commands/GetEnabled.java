package de.renbelio.proxy.taster.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

/**
 * Command to get the current disabled state. A ‘disabled state Data’ event is sent in response to this command.
 */
public class GetEnabled implements IBusData, Serializable
{
	/**
	 * Keep this value fixed so that instances already serialized can still be deserialized.
	 */
	private static final long serialVersionUID = 989041338597979215L;

	/** Identifier for the class */
	public static final int   CLASS_ID         = 16;

	/** Identifier for the function */
	public static final int   FUNCTION_ID      = 0x04;

	/**
	 * Command to get the current disabled state. A ‘disabled state Data’ event is sent in response to this command.
	 */
	public GetEnabled()
	{

	}

	/**
	 * Command to get the current disabled state. A ‘disabled state Data’ event is sent in response to this command.
	 */
	public GetEnabled(byte[] dataIn)
	{
		// The request has no payload. dataIn is ignored, so an empty or null array gives the same
		// command as a full one.
		new Offset();
	}

	@Override
	public String toString()
	{
		StringBuilder output = new StringBuilder();
		output.append("GetEnabled");

		return output.toString();
	}
}
