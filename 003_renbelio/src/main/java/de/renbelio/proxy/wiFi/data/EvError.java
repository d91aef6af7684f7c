/*
 * Wraps a single error code, either given directly or decoded from a received array that is read
 * from a fresh Offset through EErrorCode.fromData.
 */
package de.renbelio.proxy.wiFi.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.proxy.wiFi.params.EErrorCode;

import java.io.Serializable;

public class EvError implements IBusData, Serializable {

	private static final long serialVersionUID = 3402218905822116739L;

	public static final int CLASS_ID = 164;
	public static final int FUNCTION_ID = 255;

	private EErrorCode errorCode;

	public EvError(EErrorCode errorCode) {
		this.errorCode = errorCode;
	}

	/**
	 * A value that matches no listed code comes back as SER_UNKNOWN instead of failing.
	 */
	public EvError(byte[] dataIn) {
		this.errorCode = EErrorCode.fromData(dataIn, new Offset());
	}

	/**
	 * Because this calls name(), a null errorCode passed to the constructor or setter makes this
	 * method throw NullPointerException.
	 */
	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		builder.append("EvError: ");
		builder.append("errorCode = " + errorCode.name());
		return builder.toString();
	}

	public EErrorCode getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(EErrorCode errorCode) {
		this.errorCode = errorCode;
	}

}
