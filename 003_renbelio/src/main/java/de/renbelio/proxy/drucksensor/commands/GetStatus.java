/*
 * Message type with no payload fields: neither constructor stores anything, so all instances are
 * alike and toString always returns GetStatus. It shares CLASS_ID 0x30 with this package, with
 * FUNCTION_ID 2.
 */
package de.renbelio.proxy.drucksensor.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class GetStatus implements IBusData, Serializable {

	private static final long serialVersionUID = -8015591922937351151L;
	public static final int CLASS_ID = 0x30;
	public static final int FUNCTION_ID = 2;
	

	public GetStatus()  {
	}

	public GetStatus(byte[] dataIn) {

		Offset offset = new Offset();
	}		

	@Override
	public String toString() {

		StringBuilder sb = new StringBuilder();

		sb.append("GetStatus");

		return sb.toString();
	}


}
