/*
 * Request with class 20 and function 0 that carries no payload. The byte constructor makes an
 * Offset and reads nothing from dataIn, and toString returns only the name.
 */
package de.renbelio.proxy.logicalButton.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class GetConfiguration implements IBusData, Serializable {
	private static final long serialVersionUID = 5193619313535796350L;
	
	public static final int CLASS_ID = 20;
	public static final int FUNCTION_ID = 0;
	
	public GetConfiguration() {
		super();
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
