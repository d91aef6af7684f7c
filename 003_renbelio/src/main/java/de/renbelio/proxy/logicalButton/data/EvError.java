/*
 * Message carrying a single error code, built either from an EErrorCode directly or by decoding
 * one value from a byte array through EErrorCode.fromData; a getter, a setter and toString expose
 * that code.
 */
package de.renbelio.proxy.logicalButton.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.proxy.logicalButton.params.EErrorCode;

import java.io.Serializable;

public class EvError implements IBusData, Serializable {
	private static final long serialVersionUID = 4390747149888797383L;
	public final static int CLASS_ID = 20;
	public final static int FUNCTION_ID = 255;
	private EErrorCode errorCode;

	public EvError(EErrorCode errorCode) {
		super();
		this.errorCode = errorCode;
	}

	/**
	 * Decoding begins at a fresh Offset; a number that matches no constant yields SER_UNKNOWN
	 * rather than an exception.
	 */
	public EvError(byte[] dataIn) {
		super();

		Offset off = new Offset();
		this.errorCode = EErrorCode.fromData(dataIn, off);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("EvError: ");
		sb.append("errorCode = " + errorCode.name());
		return sb.toString();
	}

	public EErrorCode getErrorCode() {
		return this.errorCode;
	}

	public void setErrorCode(EErrorCode errorCode) {
		this.errorCode = errorCode;
	}
}
