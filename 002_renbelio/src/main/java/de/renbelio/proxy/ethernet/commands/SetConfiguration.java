/*
 * Holds a network configuration command of four IP bytes, an MOptions bitmask, a server port and
 * four server IP bytes, and converts between these and a byte payload. One constructor takes the
 * values directly. The other decodes them by threading one Offset through the RenbeLioUtils
 * readers and the MOptions constructor in declaration order. The @DataType annotations record each
 * field's firmware type in that order. The getters and setters expose the fields without checks.
 */
package de.renbelio.proxy.ethernet.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;
import de.renbelio.proxy.ethernet.params.MOptions;

import java.io.Serializable;

// Set configuration
public class SetConfiguration implements IBusData, Serializable {

	private static final long serialVersionUID = 7969389013967322745L;
	/**
	 * WakeUpDevice uses the same CLASS_ID 0xA2, and FUNCTION_ID 0x01 against its 0x02 tells the
	 * two commands apart.
	 */
	public static final int CLASS_ID = 0xA2;
	public static final int FUNCTION_ID = 0x01;

	@DataType(EFirmwareDataType.BYTE)
	private int IP0;

	@DataType(EFirmwareDataType.BYTE)
	private int IP1;

	@DataType(EFirmwareDataType.BYTE)
	private int IP2;

	@DataType(EFirmwareDataType.BYTE)
	private int IP3;

	// bitmask
	@DataType(EFirmwareDataType.BITMASK)
	private MOptions options;

	@DataType(EFirmwareDataType.WORD)
	private int Server_Port;

	@DataType(EFirmwareDataType.BYTE)
	private int Server_IP0;

	@DataType(EFirmwareDataType.BYTE)
	private int Server_IP1;

	@DataType(EFirmwareDataType.BYTE)
	private int Server_IP2;

	@DataType(EFirmwareDataType.BYTE)
	private int Server_IP3;

	/**
	 * Keeps the given MOptions object itself rather than a copy, so later changes to that object
	 * show up in this command.
	 */
	public SetConfiguration(int IP0, int IP1, int IP2, int IP3, MOptions options, int Server_Port, int Server_IP0, int Server_IP1, int Server_IP2, int Server_IP3) {
		this.IP0 = IP0;
		this.IP1 = IP1;
		this.IP2 = IP2;
		this.IP3 = IP3;
		this.options = options;
		this.Server_Port = Server_Port;
		this.Server_IP0 = Server_IP0;
		this.Server_IP1 = Server_IP1;
		this.Server_IP2 = Server_IP2;
		this.Server_IP3 = Server_IP3;
	}

	/**
	 * The reading order is four BYTE values, the bitmask, a WORD port, then four more BYTE values.
	 * Every read continues from the shared Offset, so the order of these lines fixes the wire
	 * layout.
	 */
	public SetConfiguration(byte[] dataIn) {
		Offset offset = new Offset();
		this.IP0 = RenbeLioUtils.byteToInt(dataIn, offset);
		this.IP1 = RenbeLioUtils.byteToInt(dataIn, offset);
		this.IP2 = RenbeLioUtils.byteToInt(dataIn, offset);
		this.IP3 = RenbeLioUtils.byteToInt(dataIn, offset);
		// MOptions decodes itself from the same array and Offset. The port and server bytes are
		// then read from wherever it leaves the Offset, so the number of bytes it consumes decides
		// where every later field starts.
		this.options = new MOptions(dataIn, offset);
		this.Server_Port = RenbeLioUtils.bytesToWord(dataIn, offset);
		this.Server_IP0 = RenbeLioUtils.byteToInt(dataIn, offset);
		this.Server_IP1 = RenbeLioUtils.byteToInt(dataIn, offset);
		this.Server_IP2 = RenbeLioUtils.byteToInt(dataIn, offset);
		this.Server_IP3 = RenbeLioUtils.byteToInt(dataIn, offset);
	}

	@Override
	public String toString() {
		StringBuilder buff = new StringBuilder();

		buff.append("SetConfiguration: ");
		buff.append("IP0 = " + this.IP0);
		buff.append(", IP1 = " + this.IP1);
		buff.append(", IP2 = " + this.IP2);
		buff.append(", IP3 = " + this.IP3);
		// A null options, from either constructor path or the setter, makes toString throw
		// NullPointerException here.
		buff.append(", options = " + this.options.toString());
		buff.append(", Server_Port = " + this.Server_Port);
		buff.append(", Server_IP0 = " + this.Server_IP0);
		buff.append(", Server_IP1 = " + this.Server_IP1);
		buff.append(", Server_IP2 = " + this.Server_IP2);
		buff.append(", Server_IP3 = " + this.Server_IP3);

		return buff.toString();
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

	public MOptions getOptions() {
		return options;
	}

	/**
	 * Stores the reference as given and accepts null, and a null value later breaks toString.
	 */
	public void setOptions(MOptions options) {
		this.options = options;
	}

	public int getServer_Port() {
		return Server_Port;
	}

	public void setServer_Port(int Server_Port) {
		this.Server_Port = Server_Port;
	}

	public int getServer_IP0() {
		return Server_IP0;
	}

	public void setServer_IP0(int Server_IP0) {
		this.Server_IP0 = Server_IP0;
	}

	public int getServer_IP1() {
		return Server_IP1;
	}

	public void setServer_IP1(int Server_IP1) {
		this.Server_IP1 = Server_IP1;
	}

	public int getServer_IP2() {
		return Server_IP2;
	}

	public void setServer_IP2(int Server_IP2) {
		this.Server_IP2 = Server_IP2;
	}

	public int getServer_IP3() {
		return Server_IP3;
	}

	public void setServer_IP3(int Server_IP3) {
		this.Server_IP3 = Server_IP3;
	}
}
