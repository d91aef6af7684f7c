/*
 * A request with no payload, tagged CLASS_ID 0x20 and FUNCTION_ID 0x02; toString returns only the
 * name.
 */
package de.renbelio.proxy.temperatursensor.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class GetStatus implements IBusData, Serializable {

	private static final long serialVersionUID = -7546614501092806544L;

	public final static int CLASS_ID = 0x20;
	public final static int FUNCTION_ID = 0x02;

	public GetStatus() {
	}

	/**
	 * dataIn is never read, so an empty array, any payload or null all yield an identical object.
	 */
	public GetStatus(byte[] dataIn) {
		Offset offset = new Offset();
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("GetStatus");
		return builder.toString();
	}

}
