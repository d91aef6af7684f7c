/*
 * Carries an EErrorCode reported in a message with CLASS_ID 20 and FUNCTION_ID 255, where the code
 * is tagged as an ENUM.
 */
package de.renbelio.proxy.logicalButton.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;
import de.renbelio.proxy.logicalButton.params.EErrorCode;

import java.io.Serializable;

public class EvError implements IBusData, Serializable {
	private static final long serialVersionUID = 4390747149888797383L;
	
	public static final int CLASS_ID = 20;
	public static final int FUNCTION_ID = 255;
	@DataType(EFirmwareDataType.ENUM)
	private EErrorCode errorCode;
	
	public EvError(EErrorCode errorCode) {
		super();
		this.errorCode = errorCode;
	}
	
	/**
	 * Leaves all decoding to EErrorCode.fromData, which receives dataIn and a fresh Offset.
	 */
	public EvError(byte[] dataIn) {
		Offset offset = new Offset();
		errorCode = EErrorCode.fromData(dataIn, offset);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("EvError: ");
		// Uses name(), so errorCode must be non-null; a null passed to the constructor or setter
		// makes this throw NullPointerException.
		sb.append("errorCode = " + errorCode.name());
		return sb.toString();
	}

	public EErrorCode getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(EErrorCode errorCode) {
		this.errorCode = errorCode;
	}

}
