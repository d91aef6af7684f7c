/*
 * Wraps the single error code that a power meter reports as message 0x29/0xFF, decoded from one
 * value at the start of the payload.
 */
package de.renbelio.proxy.powerMeter.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.proxy.powerMeter.params.EErrorCode;

import java.io.Serializable;

public class EvError implements IBusData, Serializable {
	private static final long serialVersionUID = 417945181896653200L;
	
	public static final int CLASS_ID = 0x29;
	public static final int FUNCTION_ID = 0xFF;

	private EErrorCode errorCode;

	public EvError(EErrorCode errorCode) {
		super();
		this.errorCode = errorCode;
	}

	public EvError(byte[] dataIn) {
		Offset theOffset = new Offset();

		// An unlisted code becomes SER_UNKNOWN instead of failing, so errorCode is never null
		// after decoding.
		errorCode = EErrorCode.fromData(dataIn, theOffset);
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("EvError: ");
		// Needs a non-null errorCode, since name() is called on it.
		builder.append("errorCode = " + this.errorCode.name());
		return builder.toString();
	}

	public EErrorCode getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(EErrorCode errorCode) {
		this.errorCode = errorCode;
	}

}
