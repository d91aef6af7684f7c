/*
 * A request with no payload, told apart from the other 0x5B messages only by FUNCTION_ID 0x02.
 */
package de.renbelio.proxy.tcpClient.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class GetCurrentIp implements IBusData, Serializable {

	private static final long serialVersionUID = -5678428070139839622L;

	public final static int CLASS_ID = 0x5B;
	public final static int FUNCTION_ID = 0x02;

	public GetCurrentIp() {
	}

	/**
	 * Reads nothing from dataIn, so an empty array, any payload or null all give the same object.
	 */
	public GetCurrentIp(byte[] dataIn) {
		Offset offset = new Offset();
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("GetCurrentIp");
		return builder.toString();
	}

}
