/*
 * Data object pairing an EErrorCode with one BYTE-tagged data value under FUNCTION_ID 0xFF. It is
 * built from values or decoded from a byte array, with the error code first and the data byte
 * second.
 */
package de.renbelio.proxy.modBusRTU.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;
import de.renbelio.proxy.modBusRTU.params.EErrorCode;

import java.io.Serializable;

public class EvError implements IBusData, Serializable {

	private static final long serialVersionUID = -7460823843412885892L;
	
	public static final int CLASS_ID = 0x2D;
	public static final int FUNCTION_ID = 0xFF;
	

	@DataType(EFirmwareDataType.ENUM)
	private EErrorCode errorCode;
	@DataType(EFirmwareDataType.BYTE)
	private int data;
	

	public EvError(EErrorCode errorCode, int data) {
		this.errorCode = errorCode;
		this.data = data;
	}

	/**
	 * The error code is decoded before the data byte through the same Offset, so data comes from
	 * the position just after the error code.
	 */
	public EvError(byte[] dataIn) {
		Offset o = new Offset();

		errorCode = EErrorCode.fromData(dataIn, o);
		data = RenbeLioUtils.byteToInt(dataIn, o);

	}



	/**
	 * errorCode.name() fails with NullPointerException when errorCode is null.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("EvError: ");
		sb.append("errorCode = " + errorCode.name());
		sb.append(", data = " + data);
		return sb.toString();
	}

	public EErrorCode getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(EErrorCode errorCode) {
		this.errorCode = errorCode;
	}

	public int getData() {
		return data;
	}

	public void setData(int data) {
		this.data = data;
	}

}
