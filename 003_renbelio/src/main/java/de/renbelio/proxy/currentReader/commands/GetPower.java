/*
 * Models the payload-free command with FUNCTION_ID 5. Nothing is stored, the telegram constructor
 * reads no bytes, and the text form is the bare class name.
 */
package de.renbelio.proxy.currentReader.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class GetPower implements IBusData, Serializable {
	private static final long	serialVersionUID	= -666262702241859065L;

	/* Command characterization */
	public static final int		CLASS_ID			= 90;
	public static final int		FUNCTION_ID			= 5;

	/**
	* Constructor without parameters.
	*/
	public GetPower() {

	}

	/**
	 * Constructor for data deserialization.
	 *
	 * @param dataIn the RenbeLio telegram
	 */
	public GetPower(byte[] dataIn) {
		Offset offset = new Offset();
	}

	@Override
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();

		// No separator or field list follows, unlike the commands that carry values.
		stringBuilder.append("GetPower");
		return stringBuilder.toString();
	}
}
