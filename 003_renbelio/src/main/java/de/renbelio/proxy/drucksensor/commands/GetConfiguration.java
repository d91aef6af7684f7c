/*
 * Message type with no payload fields: neither constructor stores anything, so all instances are
 * alike and toString always returns GetConfiguration. It shares CLASS_ID 0x30 with this package,
 * with FUNCTION_ID 0.
 */
package de.renbelio.proxy.drucksensor.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class GetConfiguration implements IBusData, Serializable {

	private static final long serialVersionUID = -7462757706743925548L;
	public static final int CLASS_ID = 0x30;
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
