/*
 * Event message 0x29/0xCA carries no data. The byte constructor reads nothing and toString returns
 * only the type name. Its function value 202 equals ELastEvent.HIGH.
 */
package de.renbelio.proxy.powerMeter.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class EvHighPower implements IBusData, Serializable {
	private static final long serialVersionUID = 1401636201900358519L;
	
	public static final int CLASS_ID = 0x29;
	public static final int FUNCTION_ID = 0xCA;

	public EvHighPower() {
		super();
	}

	public EvHighPower(byte[] dataIn) {
		Offset theOffset = new Offset();
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("EvHighPower");
		return builder.toString();
	}

}
