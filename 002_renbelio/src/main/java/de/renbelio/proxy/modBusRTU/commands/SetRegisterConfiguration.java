/*
 * Request describing one indexed register entry: idx and node as bytes, a register type, a word
 * address, a sensor type and an SI prefix. The six-argument constructor stores its values
 * unchecked. The byte-array constructor decodes the same six fields in declaration order through
 * one shared Offset. toString lists every field, using the enum names.
 */
package de.renbelio.proxy.modBusRTU.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;
import de.renbelio.proxy.modBusRTU.params.ERegisterType;
import de.renbelio.proxy.modBusRTU.params.ESensorType;
import de.renbelio.proxy.modBusRTU.params.ESiPrefix;

import java.io.Serializable;

public class SetRegisterConfiguration implements IBusData, Serializable {

	private static final long serialVersionUID = -8429865617711546489L;
	
	public static final int CLASS_ID = 0x2D;
	public static final int FUNCTION_ID = 0x03;
	

	/**
	 * idx and node are both BYTE-tagged and are read back to back, so the first two payload fields
	 * map to these two members in this order.
	 */
	@DataType(EFirmwareDataType.BYTE)
	private int idx;
	@DataType(EFirmwareDataType.BYTE)
	private int node;
	@DataType(EFirmwareDataType.ENUM)
	private ERegisterType registerType;
	@DataType(EFirmwareDataType.WORD)
	private int address;
	@DataType(EFirmwareDataType.ENUM)
	private ESensorType sensorType;
	@DataType(EFirmwareDataType.ENUM)
	private ESiPrefix siPrefix;
	

	/**
	 * Arguments are stored without range checks; an int beyond the BYTE or WORD range is kept as
	 * given.
	 */
	public SetRegisterConfiguration(int idx, int node, ERegisterType registerType, int address, ESensorType sensorType, ESiPrefix siPrefix) {
		this.idx = idx;
		this.node = node;
		this.registerType = registerType;
		this.address = address;
		this.sensorType = sensorType;
		this.siPrefix = siPrefix;
	}

	/**
	 * Each call reads its field from dataIn at the shared Offset's current position; the sequence
	 * byte, byte, enum, word, enum, enum must match the sender's layout exactly.
	 */
	public SetRegisterConfiguration(byte[] dataIn) {
		Offset o = new Offset();

		idx = RenbeLioUtils.byteToInt(dataIn, o);
		node = RenbeLioUtils.byteToInt(dataIn, o);
		registerType = ERegisterType.fromData(dataIn, o);
		address = RenbeLioUtils.bytesToWord(dataIn, o);
		sensorType = ESensorType.fromData(dataIn, o);
		siPrefix = ESiPrefix.fromData(dataIn, o);

	}



	/**
	 * If any of the three enum fields is null, its name() call throws NullPointerException.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("SetRegisterConfiguration: ");
		sb.append("idx = " + idx);
		sb.append(", node = " + node);
		sb.append(", registerType = " + registerType.name());
		sb.append(", address = " + address);
		sb.append(", sensorType = " + sensorType.name());
		sb.append(", siPrefix = " + siPrefix.name());
		return sb.toString();
	}

	public int getIdx() {
		return idx;
	}

	public void setIdx(int idx) {
		this.idx = idx;
	}

	public int getNode() {
		return node;
	}

	public void setNode(int node) {
		this.node = node;
	}

	public ERegisterType getRegisterType() {
		return registerType;
	}

	public void setRegisterType(ERegisterType registerType) {
		this.registerType = registerType;
	}

	public int getAddress() {
		return address;
	}

	public void setAddress(int address) {
		this.address = address;
	}

	public ESensorType getSensorType() {
		return sensorType;
	}

	public void setSensorType(ESensorType sensorType) {
		this.sensorType = sensorType;
	}

	public ESiPrefix getSiPrefix() {
		return siPrefix;
	}

	public void setSiPrefix(ESiPrefix siPrefix) {
		this.siPrefix = siPrefix;
	}

}
