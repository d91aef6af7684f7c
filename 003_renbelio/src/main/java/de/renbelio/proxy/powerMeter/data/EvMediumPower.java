/*
 * Event message 0x29/0xC9 carries no data. The byte constructor reads nothing and toString returns
 * only the type name. Its function value 201 equals ELastEvent.MEDIUM.
 */
package de.renbelio.proxy.powerMeter.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class EvMediumPower implements IBusData, Serializable {
	private static final long serialVersionUID = 3061112749858699649L;
	
	public static final int CLASS_ID = 0x29;
	public static final int FUNCTION_ID = 0xC9;

	public EvMediumPower() {
		super();
	}

	public EvMediumPower(byte[] dataIn) {
		Offset theOffset = new Offset();
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("EvMediumPower");
		return builder.toString();
	}

}
