/*
 * Holds four address parts for the reply tagged CLASS_ID 0x5B with FUNCTION_ID 0x80. The parts are
 * built from values or decoded from bytes, and they print as dotted text.
 */
package de.renbelio.proxy.tcpClient.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class CurrentIp implements IBusData, Serializable {

	private static final long serialVersionUID = 7946666407891582512L;

	public final static int CLASS_ID = 0x5B;
	public final static int FUNCTION_ID = 0x80;

	private int IP0;
	private int IP1;
	private int IP2;
	private int IP3;

	public CurrentIp(int IP0, int IP1, int IP2, int IP3) {
		this.IP0 = IP0;
		this.IP1 = IP1;
		this.IP2 = IP2;
		this.IP3 = IP3;
	}

	/**
	 * The four parts are read in order through one shared Offset, so IP0 must lead the payload.
	 */
	public CurrentIp(byte[] dataIn) {
		Offset offset = new Offset();
		this.IP0 = RenbeLioUtils.byteToInt(dataIn, offset);
		this.IP1 = RenbeLioUtils.byteToInt(dataIn, offset);
		this.IP2 = RenbeLioUtils.byteToInt(dataIn, offset);
		this.IP3 = RenbeLioUtils.byteToInt(dataIn, offset);

	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append(this.IP0 + "." + this.IP1 + "." + this.IP2 + "." + this.IP3);
		return builder.toString();
	}

	public int getIP0() {
		return IP0;
	}

	public void setIP0(int IP0) {
		this.IP0 = IP0;
	}

	public int getIP1() {
		return IP1;
	}

	public void setIP1(int IP1) {
		this.IP1 = IP1;
	}

	public int getIP2() {
		return IP2;
	}

	public void setIP2(int IP2) {
		this.IP2 = IP2;
	}

	public int getIP3() {
		return IP3;
	}

	public void setIP3(int IP3) {
		this.IP3 = IP3;
	}

}
