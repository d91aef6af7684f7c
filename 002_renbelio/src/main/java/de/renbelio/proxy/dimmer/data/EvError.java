package de.renbelio.proxy.dimmer.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;
import de.renbelio.proxy.dimmer.params.EErrorCode;

import java.io.Serializable;

/**
 * Dimmer error event (CLASS_ID 17, FUNCTION_ID 255). It has the same shape as the digitalPort
 * EvError but uses the dimmer error codes.
 */
public class EvError implements IBusData, Serializable {
	
private static final long serialVersionUID = -6673381749886404650L;

	public static final int CLASS_ID = 17;
	public static final int FUNCTION_ID = 255;

	@DataType(EFirmwareDataType.ENUM)
	private EErrorCode errorCode;

	/**
	 * Konstruktor (reicht die Parameter durch)
	 */
	public EvError(EErrorCode errorCode) {
		this.errorCode = errorCode;
	}
	
	/**
	* Konstruktor (extrahiert die Daten aus einem byte-Array)
	* @param dataIn Byte-Array mit den Daten
	*/
	public EvError(byte[] dataIn) {
		Offset offset = new Offset();
		this.errorCode = EErrorCode.fromData(dataIn, offset);
	}


	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("EvError: ");
		// errorCode must not be null here, or name() throws a NullPointerException.
		sb.append("errorCode = " + errorCode.name());
		return sb.toString();
	}

	/**
	 * @return errorCode
	 */
	public EErrorCode getErrorCode() {
		return errorCode;
	}

	/**
	 * errorCode
	 *
	 * @param errorCode Wert für Eigenschaft errorCode
	 */
	public void setErrorCode(EErrorCode errorCode) {
		this.errorCode = errorCode;
	}
}
