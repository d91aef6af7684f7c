package de.renbelio.proxy.powerMeter.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class GetStatus implements IBusData, Serializable {


	/**
	 * Serial Version
	 */
	private static final long serialVersionUID = 3356591801825836991L;

	/**
	 * Class ID
	 */
	public static final int CLASS_ID = 41;
	
	/**
	 * Function ID
	 */
	public static final int FUNCTION_ID = 2;

	/**
	 * Instantiates a new GetStatus data object
	 */
	public GetStatus ()
	{
	}

	/**
	 * Instantiates a new data object from a byte use to deserialize the
	 * incoming data from the bus
	 * @param dataIn
	 *    The byte array used for deserializing
	 */
	public GetStatus(byte[] dataIn)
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
		sb.append("GetStatus");
		return sb.toString();
	}

	
}
