/*
 * Wraps a single EErrorCode, either supplied directly or obtained from EErrorCode.fromData on a
 * telegram read through a new Offset. toString shows the code's name().
 */
package de.renbelio.proxy.currentReader.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.proxy.currentReader.params.EErrorCode;

import java.io.Serializable;

public class EvError implements IBusData, Serializable {
	private static final long	serialVersionUID	= -7573845543363658165L;

	/* Data characterization */
	public static final int		CLASS_ID			= 90;
	/**
	 * FUNCTION_ID 255 is the largest value used by the data classes.
	 */
	public static final int		FUNCTION_ID			= 255;

	/* All attributes */
	private EErrorCode			errorCode;

	/**
	 * Constructor with all variables as parameter.
	 */
	public EvError(EErrorCode errorCode) {

		this.errorCode = errorCode;
	}

	/**
	 * Constructor for data deserialization.
	 *
	 * @param dataIn the RenbeLio telegram
	 */
	public EvError(byte[] dataIn) {
		this.errorCode = EErrorCode.fromData(dataIn, new Offset());
	}

	@Override
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();

		stringBuilder.append("EvError: ");
		// A null errorCode, possible through the value constructor or setErrorCode, makes this
		// line throw NullPointerException.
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
