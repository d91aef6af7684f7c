/*
 * Error event for counter class 35, function 255, carrying a single enum error code that is either
 * passed in or decoded from a payload by EErrorCode.fromData.
 */
package de.renbelio.proxy.counter.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;
import de.renbelio.proxy.counter.params.EErrorCode;

import java.io.Serializable;

public class EvError implements IBusData, Serializable {
    private static final long serialVersionUID = 5466447533184924194L;

    public static final int CLASS_ID    = 35;
    public static final int FUNCTION_ID = 255;

    @DataType(EFirmwareDataType.ENUM)
    private EErrorCode errorCode;

    public EvError(EErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    public EvError(byte[] dataIn) {
        // A fresh Offset is created for this one read and not kept, since no other field follows
        // the error code.
        this.errorCode = EErrorCode.fromData(dataIn, new Offset());
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("EvError: ");
        // Uses name(), so the identifier of the enum constant is printed, and a null errorCode
        // throws NullPointerException.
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
