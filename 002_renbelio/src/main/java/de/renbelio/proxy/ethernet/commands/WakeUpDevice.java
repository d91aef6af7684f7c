/*
 * Holds a six-byte device address for a wake-up command and converts between the fields and a raw
 * payload. The fields run from mac5 down to mac0, and the constructor parameters, the decoding
 * order and toString all follow that descending order. Decoding passes one Offset through six byte
 * reads, so the first payload byte fills mac5 and the sixth fills mac0.
 */
package de.renbelio.proxy.ethernet.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;

import java.io.Serializable;

// Wake up remote device by its MAC address
public class WakeUpDevice implements IBusData, Serializable {

	private static final long serialVersionUID = 4218158408503605947L;
	public static final int CLASS_ID = 0xA2;
	/**
	 * FUNCTION_ID 0x02 under CLASS_ID 0xA2 separates this command from the ethernet
	 * SetConfiguration, which uses 0x01.
	 */
	public static final int FUNCTION_ID = 0x02;

	@DataType(EFirmwareDataType.BYTE)
	private int mac5;

	@DataType(EFirmwareDataType.BYTE)
	private int mac4;

	@DataType(EFirmwareDataType.BYTE)
	private int mac3;

	@DataType(EFirmwareDataType.BYTE)
	private int mac2;

	@DataType(EFirmwareDataType.BYTE)
	private int mac1;

	@DataType(EFirmwareDataType.BYTE)
	private int mac0;

	/**
	 * The parameters run from mac5 to mac0, matching the payload order. Each is stored as given,
	 * with no check that it fits in a byte.
	 */
	public WakeUpDevice(int mac5, int mac4, int mac3, int mac2, int mac1, int mac0) {
		this.mac5 = mac5;
		this.mac4 = mac4;
		this.mac3 = mac3;
		this.mac2 = mac2;
		this.mac1 = mac1;
		this.mac0 = mac0;
	}

	/**
	 * If the payload reads as 10, 20, 30, 40, 50, 60, then mac5 becomes 10 and mac0 becomes 60.
	 * Reordering these reads would reverse or shuffle the address.
	 */
	public WakeUpDevice(byte[] dataIn) {
		Offset offset = new Offset();
		this.mac5 = RenbeLioUtils.byteToInt(dataIn, offset);
		this.mac4 = RenbeLioUtils.byteToInt(dataIn, offset);
		this.mac3 = RenbeLioUtils.byteToInt(dataIn, offset);
		this.mac2 = RenbeLioUtils.byteToInt(dataIn, offset);
		this.mac1 = RenbeLioUtils.byteToInt(dataIn, offset);
		this.mac0 = RenbeLioUtils.byteToInt(dataIn, offset);
	}

	@Override
	public String toString() {
		StringBuilder buff = new StringBuilder();

		// Prints the fields from mac5 down to mac0, the same order in which they are read from the
		// payload.
		buff.append("WakeUpDevice: ");
		buff.append("mac5 = " + this.mac5);
		buff.append(", mac4 = " + this.mac4);
		buff.append(", mac3 = " + this.mac3);
		buff.append(", mac2 = " + this.mac2);
		buff.append(", mac1 = " + this.mac1);
		buff.append(", mac0 = " + this.mac0);

		return buff.toString();
	}

	public int getMac5() {
		return mac5;
	}

	public void setMac5(int mac5) {
		this.mac5 = mac5;
	}

	public int getMac4() {
		return mac4;
	}

	public void setMac4(int mac4) {
		this.mac4 = mac4;
	}

	public int getMac3() {
		return mac3;
	}

	public void setMac3(int mac3) {
		this.mac3 = mac3;
	}

	public int getMac2() {
		return mac2;
	}

	public void setMac2(int mac2) {
		this.mac2 = mac2;
	}

	public int getMac1() {
		return mac1;
	}

	public void setMac1(int mac1) {
		this.mac1 = mac1;
	}

	public int getMac0() {
		return mac0;
	}

	public void setMac0(int mac0) {
		this.mac0 = mac0;
	}
}
