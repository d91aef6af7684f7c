package de.renbelio.proxy.led.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;
import de.renbelio.proxy.led.params.EErrorCode;

import java.io.Serializable;

/**
 * 
 * This message is send if command is not valid or did not perform successful regarding other 
 * reasons.
 *
 */
public class EvError implements IBusData, Serializable {
	
	private static final long serialVersionUID = -4816482794877993194L;
	
	public static final int CLASS_ID       = 0x15;
	/**
	 * Function 0xFF is the error event of class 0x15.
	 */
	public static final int FUNCTION_ID    = 0xFF;

	@DataType(EFirmwareDataType.ENUM)
	private EErrorCode errorCode;
	
	public EvError(EErrorCode errorCode) {
		this.errorCode = errorCode;
	}	
	
	public EvError(byte[] dataIn) {
		Offset offset = new Offset();
		// The ENUM field is decoded entirely by EErrorCode.fromData, which receives the Offset.
		this.errorCode = EErrorCode.fromData(dataIn,offset);
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("EvError: ");
		// errorCode must be non-null, because name() is called on it and a null code throws
		// NullPointerException.
		builder.append("errorCode = " + this.errorCode.name());
		return builder.toString();
	}

	/**
	must be unequal zero
	*/
	public EErrorCode getErrorCode() {
		return errorCode;	
	}

	public void setErrorCode(EErrorCode errorCode) {
		this.errorCode = errorCode;
	}
}
