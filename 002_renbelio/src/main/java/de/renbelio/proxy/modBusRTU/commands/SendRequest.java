/*
 * Request that names a node, an EFunction, a word address and a variable-length data blob. The
 * value constructor stores its arguments as given. The byte-array constructor decodes the same
 * four fields in declaration order through one shared Offset. toString renders all four, with the
 * blob formatted by RenbeLioUtils.
 */
package de.renbelio.proxy.modBusRTU.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;
import de.renbelio.proxy.modBusRTU.params.EFunction;

import java.io.Serializable;

public class SendRequest implements IBusData, Serializable {

	private static final long serialVersionUID = 1044074719476594479L;
	
	public static final int CLASS_ID = 0x2D;
	public static final int FUNCTION_ID = 0x04;
	

	/**
	 * Each annotation tags its field with a firmware data type; the declaration order matches the
	 * order in which the byte-array constructor reads the fields.
	 */
	@DataType(EFirmwareDataType.BYTE)
	private int node;
	@DataType(EFirmwareDataType.ENUM)
	private EFunction function;
	@DataType(EFirmwareDataType.WORD)
	private int address;
	@DataType(EFirmwareDataType.BLOB)
	private byte[] data;
	

	public SendRequest(int node, EFunction function, int address, byte[] data) {
		this.node = node;
		this.function = function;
		this.address = address;
		this.data = data;
	}

	/**
	 * The single Offset carries the read position from field to field, so these calls must stay in
	 * this order; the blob is read last, after the address.
	 */
	public SendRequest(byte[] dataIn) {
		Offset o = new Offset();

		node = RenbeLioUtils.byteToInt(dataIn, o);
		function = EFunction.fromData(dataIn, o);
		address = RenbeLioUtils.bytesToWord(dataIn, o);
		data = RenbeLioUtils.bytesToBlob(dataIn, o);

	}



	/**
	 * function.name() throws NullPointerException if function was left null.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("SendRequest: ");
		sb.append("node = " + node);
		sb.append(", function = " + function.name());
		sb.append(", address = " + address);
		sb.append(", data = " + RenbeLioUtils.formatBytes(data));
		return sb.toString();
	}

	public int getNode() {
		return node;
	}

	public void setNode(int node) {
		this.node = node;
	}

	public EFunction getFunction() {
		return function;
	}

	public void setFunction(EFunction function) {
		this.function = function;
	}

	public int getAddress() {
		return address;
	}

	public void setAddress(int address) {
		this.address = address;
	}

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

}
