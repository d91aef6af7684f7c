/*
 * Event message 0x29/0xC8 carries no data. The byte constructor reads nothing and toString returns
 * only the type name. Its function value 200 equals ELastEvent.LOW.
 */
package de.renbelio.proxy.powerMeter.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class EvLowPower implements IBusData, Serializable {
	private static final long serialVersionUID = 4090827035729935522L;
	
	public static final int CLASS_ID = 0x29;
	public static final int FUNCTION_ID = 0xC8;

	public EvLowPower() {
		super();
	}

	public EvLowPower(byte[] dataIn) {
		Offset theOffset = new Offset();
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("EvLowPower");
		return builder.toString();
	}

}
