/*
 * An event tagged CLASS_ID 0x20 and FUNCTION_ID 0xFF that carries a single EErrorCode, either
 * supplied directly or decoded with EErrorCode.fromData.
 */
package de.renbelio.proxy.temperatursensor.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.proxy.temperatursensor.params.EErrorCode;

import java.io.Serializable;

public class EvError implements IBusData, Serializable {

	private static final long serialVersionUID = -3528336505961499987L;

	public final static int CLASS_ID = 0x20;
	public final static int FUNCTION_ID = 0xFF;

	private EErrorCode errorCode;

	public EvError(EErrorCode errorCode) {
		this.errorCode = errorCode;
	}

	public EvError(byte[] dataIn) {
		Offset offset = new Offset();
		this.errorCode = EErrorCode.fromData(dataIn, offset);

	}

	@Override
	public String toString() {
		// Calls name() on errorCode, so a null code, which both the constructor and the setter
		// accept, makes toString throw NullPointerException.
		StringBuilder builder = new StringBuilder();
		builder.append("EvError: ");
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
