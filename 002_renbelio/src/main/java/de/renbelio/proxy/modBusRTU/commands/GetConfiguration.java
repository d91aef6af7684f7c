/*
 * Request with no payload fields: both constructors leave the object empty, and toString prints
 * only the fixed name, so CLASS_ID and FUNCTION_ID alone identify it.
 */
package de.renbelio.proxy.modBusRTU.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class GetConfiguration implements IBusData, Serializable {

	private static final long serialVersionUID = 1605808826746617803L;
	
	public static final int CLASS_ID = 0x2D;
	public static final int FUNCTION_ID = 0x00;

	

	public GetConfiguration() {

	}

	public GetConfiguration(byte[] dataIn) {
		Offset o = new Offset();

	}



	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("GetConfiguration");
		return sb.toString();
	}

	
}
