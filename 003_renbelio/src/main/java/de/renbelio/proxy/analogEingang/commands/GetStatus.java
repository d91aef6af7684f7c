/*
 * Request object with no payload: both constructors leave it empty, toString returns only its
 * name, and it declares CLASS_ID 0x24 with FUNCTION_ID 2.
 */
package de.renbelio.proxy.analogEingang.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class GetStatus implements IBusData, Serializable {

	private static final long serialVersionUID = 5622000396530014292L;
	public static final int CLASS_ID = 0x24;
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
