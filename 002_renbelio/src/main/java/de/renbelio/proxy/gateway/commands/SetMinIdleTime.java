/*
 * Carries one value, time_ms, as a gateway command with class ID 176 and function ID 4. It is
 * created from an int or decoded from a byte array with byteToInt and a new Offset. toString
 * prints the value after the class name.
 */
package de.renbelio.proxy.gateway.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.EFirmwareDataType;

public class SetMinIdleTime implements IBusData, java.io.Serializable {

	private static final long serialVersionUID = -7294079827637554526L;
	
	/**
	 * The class ID
	 */
	public static final int CLASS_ID = 176;
	
	/**
	 * The function ID
	 */
	public static final int FUNCTION_ID = 4;

	
	@de.renbelio.datatypes.DataType(value=EFirmwareDataType.BYTE)
	private int time_ms;

	
	/**
	 * Constructor
	 */
	public SetMinIdleTime(int time_ms) {
		super();
		// The int is stored unchecked, although the field is annotated BYTE; a value outside a
		// byte's range, such as 1000, stays 1000 here.
		this.time_ms = time_ms;
	}

	/**
	 * Constructor
	 */
	public SetMinIdleTime(byte[] dataIn)
	{
		Offset offset = new Offset();
		// The only read, so any bytes after this value in dataIn are ignored.
		this.time_ms = RenbeLioUtils.byteToInt(dataIn, offset);
	}


	/**
	 * generates a string out of the internal data
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("SetMinIdleTime: ");
		builder.append("time_ms = " + this.time_ms);
		return builder.toString();
	}

	public int getTime_ms()
	{
		return this.time_ms;
	}
	
	public void setTime_ms(int time_ms)
	{
		this.time_ms = time_ms;
	}
	
}
