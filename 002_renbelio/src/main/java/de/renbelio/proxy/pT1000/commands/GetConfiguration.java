package de.renbelio.proxy.pT1000.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class GetConfiguration implements IBusData, Serializable {


	/**
	 * Serial Version
	 */
	private static final long serialVersionUID = 5392318466214804210L;

	/**
	 * Class ID
	 */
	public static final int CLASS_ID = 49;
	
	/**
	 * Function ID
	 */
	public static final int FUNCTION_ID = 0;

	/**
	 * Instantiates a new GetConfiguration data object
	 */
	public GetConfiguration ()
	{
	}

	/**
	 * Instantiates a new data object from a byte use to deserialize the
	 * incoming data from the bus
	 * @param dataIn
	 *    The byte array used for deserializing
	 */
	public GetConfiguration(byte[] dataIn)
	{
		Offset offset = new Offset();
	}
	
	/**
	 * Converts this object to a string representation
	 * @return A human readable string representing this object
	 */
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("GetConfiguration");
		return sb.toString();
	}

	
}
