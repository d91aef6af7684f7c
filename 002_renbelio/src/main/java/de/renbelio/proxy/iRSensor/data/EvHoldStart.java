/*
 * Carries an address and a command, each annotated WORD, given directly or decoded in that order
 * from a byte array. It has the same layout and CLASS_ID 33 as EvClicked and EvHoldEnd; only
 * FUNCTION_ID, 203 here against 202 and 204, separates them.
 */
package de.renbelio.proxy.iRSensor.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;

import java.io.Serializable;

public class EvHoldStart implements IBusData, Serializable
{

	/**
	 * Fixes the Java serialization identity; changing it breaks reading previously serialized
	 * instances.
	 */
	private static final long serialVersionUID = -2299942898598987763L;

	/** BusClass identification. */
	public static final int CLASS_ID = 33;

	/** FunctionID of class. */
	public static final int FUNCTION_ID = 203;

	@DataType( value = EFirmwareDataType.WORD )
	private int address;

	@DataType( value = EFirmwareDataType.WORD )
	private int command;

	public EvHoldStart( int address, int command )
	{
		this.address = address;
		this.command = command;
	}

	/**
	 * Both reads share one Offset started at the beginning of dataIn, so address comes from the
	 * first word and command from the second; swapping the lines swaps the values.
	 */
	public EvHoldStart( byte[] dataIn )
	{
		Offset offset = new Offset();
		address = RenbeLioUtils.bytesToWord( dataIn, offset );
		command = RenbeLioUtils.bytesToWord( dataIn, offset );
	}

	/**
	 * Example: address 3 and command 9 give "EvHoldStart: address = 3, command = 9".
	 */
	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append( "EvHoldStart: " );
		builder.append( "address = " + address );
		builder.append( ", command = " + command );
		return builder.toString();
	}

	public int getAddress()
	{
		return address;
	}

	public void setAddress( int address )
	{
		this.address = address;
	}

	public int getCommand()
	{
		return command;
	}

	public void setCommand( int command )
	{
		this.command = command;
	}

}
