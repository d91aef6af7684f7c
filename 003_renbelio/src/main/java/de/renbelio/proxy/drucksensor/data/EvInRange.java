/*
 * Message type with no payload fields: neither constructor stores anything, so all instances are
 * alike and toString always returns EvInRange. It shares CLASS_ID 0x30 with this package, with
 * FUNCTION_ID 201.
 */
package de.renbelio.proxy.drucksensor.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class EvInRange implements IBusData, Serializable {

	private static final long serialVersionUID = -3867932403409733482L;
	public static final int CLASS_ID = 0x30;
	public static final int FUNCTION_ID = 201;
	

	public EvInRange()  {
	}

	public EvInRange(byte[] dataIn) {

		Offset offset = new Offset();
	}		

	@Override
	public String toString() {

		StringBuilder sb = new StringBuilder();

		sb.append("EvInRange");

		return sb.toString();
	}


}
