/*
 * An event with no payload, identified only by CLASS_ID 0x5B and FUNCTION_ID 0xC8.
 */
package de.renbelio.proxy.tcpClient.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class EvWhoIsServer implements IBusData, Serializable {

	private static final long serialVersionUID = 8324553142842250L;

	public final static int CLASS_ID = 0x5B;
	public final static int FUNCTION_ID = 0xC8;

	public EvWhoIsServer() {
	}

	/**
	 * Ignores dataIn entirely, so an empty array, any payload or null all produce an identical
	 * object.
	 */
	public EvWhoIsServer(byte[] dataIn) {
		Offset offset = new Offset();
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("EvWhoIsServer");
		return builder.toString();
	}

}
