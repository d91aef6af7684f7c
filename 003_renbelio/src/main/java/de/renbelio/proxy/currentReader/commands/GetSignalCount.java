/*
 * An empty bus command that keeps no attributes. The byte-array constructor and the no-argument
 * one build equivalent objects, and toString never varies.
 */
package de.renbelio.proxy.currentReader.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class GetSignalCount implements IBusData, Serializable {
	/**
	 * Changing this ID makes streams written with the old value unreadable by Java
	 * deserialization.
	 */
	private static final long	serialVersionUID	= -7185160673715145765L;

	/* Command characterization */
	public static final int		CLASS_ID			= 90;
	public static final int		FUNCTION_ID			= 6;

	/**
	* Constructor without parameters.
	*/
	public GetSignalCount() {

	}

	/**
	 * Constructor for data deserialization.
	 *
	 * @param dataIn the RenbeLio telegram
	 */
	public GetSignalCount(byte[] dataIn) {
		Offset offset = new Offset();
	}

	@Override
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();

		stringBuilder.append("GetSignalCount");
		return stringBuilder.toString();
	}
}
