/*
 * Wraps one error code for the message with class id 0x23 and function id 0xff, and decodes it
 * from the payload through EErrorCode.fromData.
 */
package de.renbelio.proxy.counter.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.proxy.counter.params.EErrorCode;

import java.io.Serializable;

public class EvError implements IBusData, Serializable {

	private static final long serialVersionUID = 5466447533184924194L;

	public static final int CLASS_ID = 0x23;
	public static final int FUNCTION_ID = 0xff;

	private EErrorCode errorCode;

	public EvError(EErrorCode errorCode) {
		super();
		this.errorCode = errorCode;
	}

	/**
	 * An unrecognised code in data never leaves errorCode null here, because fromData falls back
	 * to SER_UNKNOWN.
	 */
	public EvError(byte[] data) {
		Offset theOffset = new Offset();

		errorCode = EErrorCode.fromData(data, theOffset);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();

		sb.append("EvError: ");

		// Prints the enum constant name, for example "errorCode = ANY_ERROR".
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
