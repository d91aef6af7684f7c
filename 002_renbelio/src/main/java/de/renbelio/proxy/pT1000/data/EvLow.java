package de.renbelio.proxy.pT1000.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class EvLow implements IBusData, Serializable {


	/**
	 * Serial Version
	 */
	private static final long serialVersionUID = 5105494615642705077L;

	/**
	 * Class ID
	 */
	public static final int CLASS_ID = 49;
	
	/**
	 * Function ID
	 */
	public static final int FUNCTION_ID = 200;

	/**
	 * Instantiates a new EvLow data object
	 */
	public EvLow ()
	{
	}

	/**
	 * Instantiates a new data object from a byte use to deserialize the
	 * incoming data from the bus
	 * @param dataIn
	 *    The byte array used for deserializing
	 */
	public EvLow(byte[] dataIn)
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
		sb.append("EvLow");
		return sb.toString();
	}

	
}
