package de.renbelio.proxy.pT1000.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class EvInRange implements IBusData, Serializable {


	/**
	 * Serial Version
	 */
	private static final long serialVersionUID = -2395749261666261093L;

	/**
	 * Class ID
	 */
	public static final int CLASS_ID = 49;
	
	/**
	 * Function ID
	 */
	public static final int FUNCTION_ID = 201;

	/**
	 * Instantiates a new EvInRange data object
	 */
	public EvInRange ()
	{
	}

	/**
	 * Instantiates a new data object from a byte use to deserialize the
	 * incoming data from the bus
	 * @param dataIn
	 *    The byte array used for deserializing
	 */
	public EvInRange(byte[] dataIn)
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
		sb.append("EvInRange");
		return sb.toString();
	}

	
}
