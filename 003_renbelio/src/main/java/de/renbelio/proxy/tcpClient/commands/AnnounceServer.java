/*
 * Holds four address parts and a port for the message tagged CLASS_ID 0x5B with FUNCTION_ID 0x01.
 * It is built either from explicit values or by decoding a byte payload, and it lists every field
 * by name in toString.
 */
package de.renbelio.proxy.tcpClient.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class AnnounceServer implements IBusData, Serializable {

	/**
	 * Fixed so that Java serialization can still read earlier streams; changing it makes them fail
	 * with InvalidClassException.
	 */
	private static final long serialVersionUID = 4431443394659565348L;

	public final static int CLASS_ID = 0x5B;
	public final static int FUNCTION_ID = 0x01;

	/**
	 * The constructors and setters accept any int, so nothing here limits an address part or the
	 * port to a byte or word range.
	 */
	private int IP0;
	private int IP1;
	private int IP2;
	private int IP3;
	private int port;

	public AnnounceServer(int IP0, int IP1, int IP2, int IP3, int port) {
		this.IP0 = IP0;
		this.IP1 = IP1;
		this.IP2 = IP2;
		this.IP3 = IP3;
		this.port = port;
	}

	/**
	 * The same Offset is passed to every read, so the order of these lines is the payload layout:
	 * IP0 through IP3 come first, and the port follows via bytesToWord.
	 */
	public AnnounceServer(byte[] dataIn) {
		Offset offset = new Offset();
		this.IP0 = RenbeLioUtils.byteToInt(dataIn, offset);
		this.IP1 = RenbeLioUtils.byteToInt(dataIn, offset);
		this.IP2 = RenbeLioUtils.byteToInt(dataIn, offset);
		this.IP3 = RenbeLioUtils.byteToInt(dataIn, offset);
		this.port = RenbeLioUtils.bytesToWord(dataIn, offset);

	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("AnnounceServer: ");
		builder.append("IP0 = " + this.IP0);
		builder.append(", IP1 = " + this.IP1);
		builder.append(", IP2 = " + this.IP2);
		builder.append(", IP3 = " + this.IP3);
		builder.append(", port = " + this.port);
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

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

}
