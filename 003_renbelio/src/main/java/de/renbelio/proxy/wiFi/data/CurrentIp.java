/*
 * Holds a four-part IP address. It is either built from values or decoded from four byte values,
 * read in order IP0 to IP3 starting at a fresh Offset, and toString renders it in dotted form.
 */
package de.renbelio.proxy.wiFi.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class CurrentIp implements IBusData, Serializable {

	private static final long serialVersionUID = 3217131553699803639L;

	public static final int CLASS_ID = 164;
	public static final int FUNCTION_ID = 129;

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

	public CurrentIp(byte[] dataIn) {
		Offset offset = new Offset();
		this.IP0 = RenbeLioUtils.byteToInt(dataIn, offset);
		this.IP1 = RenbeLioUtils.byteToInt(dataIn, offset);
		this.IP2 = RenbeLioUtils.byteToInt(dataIn, offset);
		this.IP3 = RenbeLioUtils.byteToInt(dataIn, offset);
	}

	/**
	 * Joins the parts with dots in field order, so IP0=10, IP1=0, IP2=0 and IP3=7 print as
	 * 10.0.0.7. Each part is printed exactly as stored.
	 */
	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		builder.append(IP0 + "." + IP1 + "." + IP2 + "." + IP3);
		return builder.toString();
	}

	public int getIP0() {
		return IP0;
	}

	public void setIP0(int iP0) {
		IP0 = iP0;
	}

	public int getIP1() {
		return IP1;
	}

	public void setIP1(int iP1) {
		IP1 = iP1;
	}

	public int getIP2() {
		return IP2;
	}

	public void setIP2(int iP2) {
		IP2 = iP2;
	}

	public int getIP3() {
		return IP3;
	}

	public void setIP3(int iP3) {
		IP3 = iP3;
	}

}
