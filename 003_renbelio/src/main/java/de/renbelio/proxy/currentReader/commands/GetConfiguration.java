/*
 * A parameterless command, set apart from its siblings only by FUNCTION_ID 4 under the common
 * CLASS_ID 90. It holds no fields and ignores any telegram bytes passed in.
 */
package de.renbelio.proxy.currentReader.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class GetConfiguration implements IBusData, Serializable {
	private static final long	serialVersionUID	= 1652353969786404190L;

	/* Command characterization */
	public static final int		CLASS_ID			= 90;
	public static final int		FUNCTION_ID			= 4;

	/**
	* Constructor without parameters.
	*/
	public GetConfiguration() {

	}

	/**
	 * Constructor for data deserialization.
	 *
	 * @param dataIn the RenbeLio telegram
	 */
	public GetConfiguration(byte[] dataIn) {
		Offset offset = new Offset();
	}

	@Override
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();

		stringBuilder.append("GetConfiguration");
		// Always the literal text, since there is no state to print.
		return stringBuilder.toString();
	}
}
