/*
 * Describes a command without payload. An instance has no fields, so both constructors are
 * interchangeable and Java serialization has no field values to store.
 */
package de.renbelio.proxy.currentReader.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class GetCurrent implements IBusData, Serializable {
	private static final long	serialVersionUID	= -3039711680474957509L;

	/* Command characterization */
	public static final int		CLASS_ID			= 90;
	/**
	 * Every command class in these files uses a FUNCTION_ID below 128, while every data class uses
	 * 128 or more.
	 */
	public static final int		FUNCTION_ID			= 1;

	/**
	* Constructor without parameters.
	*/
	public GetCurrent() {

	}

	/**
	 * Constructor for data deserialization.
	 *
	 * @param dataIn the RenbeLio telegram
	 */
	public GetCurrent(byte[] dataIn) {
		Offset offset = new Offset();
	}

	@Override
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();

		stringBuilder.append("GetCurrent");
		return stringBuilder.toString();
	}
}
