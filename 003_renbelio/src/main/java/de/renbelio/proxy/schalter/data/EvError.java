/*
 * Data message with class 19 and function 255 that carries one EErrorCode. The byte constructor
 * gets that code by passing dataIn and a new Offset to EErrorCode.fromData. toString prints the
 * constant's name.
 */
package de.renbelio.proxy.schalter.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.proxy.schalter.params.EErrorCode;

import java.io.Serializable;

public class EvError implements IBusData, Serializable {

	private static final long serialVersionUID = -410870034078420236L;

	public static final int CLASS_ID = 19;
	public static final int FUNCTION_ID = 255;

	private EErrorCode errorCode;

	public EvError(EErrorCode errorCode) {
		this.errorCode = errorCode;
	}

	public EvError(byte[] dataIn) {
		Offset offsetByte = new Offset();
		errorCode = EErrorCode.fromData(dataIn, offsetByte);
	}

	/**
	 * A null errorCode, whether passed to the constructor or set through setErrorCode, makes
	 * name() throw NullPointerException here.
	 */
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("EvError: ");
		stringBuilder.append("errorCode = " + errorCode.name());
		return stringBuilder.toString();
	}

	public EErrorCode getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(EErrorCode errorCode) {
		this.errorCode = errorCode;
	}

}
