/*
 * Carries the Wi-Fi settings payload: a network name, a password, a server port and four server
 * address parts stored as separate ints. An instance is either built from values or decoded from a
 * received byte array, and is then read or changed through plain getters and setters. CLASS_ID is
 * 164 here, as in the other payload classes of this package. FUNCTION_ID 128 sets it apart from
 * CurrentIp (129) and EvError (255).
 */
package de.renbelio.proxy.wiFi.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class Configuration implements IBusData, Serializable {

	private static final long serialVersionUID = 5185634713254047907L;

	public static final int CLASS_ID = 164;
	public static final int FUNCTION_ID = 128;

	private String SSID;
	private String Password;
	private int Server_Port;
	/**
	 * The server address is kept as four ints rather than one value, and the byte decoder fills
	 * each one from a single byte value in the order IP0 to IP3.
	 */
	private int Server_IP0;
	private int Server_IP1;
	private int Server_IP2;
	private int Server_IP3;

	public Configuration(String SSID, String Password, int Server_Port, int Server_IP0, int Server_IP1, int Server_IP2, int Server_IP3) {
		this.SSID = SSID;
		this.Password = Password;
		this.Server_Port = Server_Port;
		this.Server_IP0 = Server_IP0;
		this.Server_IP1 = Server_IP1;
		this.Server_IP2 = Server_IP2;
		this.Server_IP3 = Server_IP3;
	}

	/**
	 * Decoding uses one fresh Offset that is passed to every read, so the order of these reads
	 * defines the expected byte layout: two strings, then a word for the port, then one byte per
	 * address part. Reordering any of these lines shifts every field that follows it.
	 */
	public Configuration(byte[] dataIn) {
		Offset offset = new Offset();
		this.SSID = RenbeLioUtils.bytesToString(dataIn, offset);
		this.Password = RenbeLioUtils.bytesToString(dataIn, offset);
		this.Server_Port = RenbeLioUtils.bytesToWord(dataIn, offset);
		this.Server_IP0 = RenbeLioUtils.byteToInt(dataIn, offset);
		this.Server_IP1 = RenbeLioUtils.byteToInt(dataIn, offset);
		this.Server_IP2 = RenbeLioUtils.byteToInt(dataIn, offset);
		this.Server_IP3 = RenbeLioUtils.byteToInt(dataIn, offset);
	}

	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		builder.append("Configuration: ");
		builder.append("SSID = " + SSID);
		builder.append(", Password = " + Password);
		builder.append(", Server_Port = " + Server_Port);
		builder.append(", Server_IP0 = " + Server_IP0);
		builder.append(", Server_IP1 = " + Server_IP1);
		builder.append(", Server_IP2 = " + Server_IP2);
		builder.append(", Server_IP3 = " + Server_IP3);
		return builder.toString();
	}

	public String getSSID() {
		return SSID;
	}

	public void setSSID(String sSID) {
		SSID = sSID;
	}

	public String getPassword() {
		return Password;
	}

	public void setPassword(String password) {
		Password = password;
	}

	public int getServer_Port() {
		return Server_Port;
	}

	public void setServer_Port(int server_Port) {
		Server_Port = server_Port;
	}

	public int getServer_IP0() {
		return Server_IP0;
	}

	public void setServer_IP0(int server_IP0) {
		Server_IP0 = server_IP0;
	}

	public int getServer_IP1() {
		return Server_IP1;
	}

	public void setServer_IP1(int server_IP1) {
		Server_IP1 = server_IP1;
	}

	public int getServer_IP2() {
		return Server_IP2;
	}

	public void setServer_IP2(int server_IP2) {
		Server_IP2 = server_IP2;
	}

	public int getServer_IP3() {
		return Server_IP3;
	}

	public void setServer_IP3(int server_IP3) {
		Server_IP3 = server_IP3;
	}
}
