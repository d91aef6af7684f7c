/*
 * Request object with no payload: both constructors leave it empty, toString returns only its
 * name, and it declares CLASS_ID 0x24 with FUNCTION_ID 0.
 */
package de.renbelio.proxy.analogEingang.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class GetConfiguration implements IBusData, Serializable {

	private static final long serialVersionUID = 1140403066766895837L;
	public static final int CLASS_ID = 0x24;
	public static final int FUNCTION_ID = 0;
	

	public GetConfiguration()  {
	}

	public GetConfiguration(byte[] dataIn) {

		Offset offset = new Offset();
	}		

	@Override
	public String toString() {

		StringBuilder sb = new StringBuilder();

		sb.append("GetConfiguration");

		return sb.toString();
	}


}
