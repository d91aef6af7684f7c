/*
 * Represents the system-time error event (class 3, function 255), which carries one systemTime
 * error code. It is built directly or decoded from the first value in a payload.
 */
package de.renbelio.proxy.systemTime.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.proxy.systemTime.params.EErrorCode;

import java.io.Serializable;

// struct EvError  
public class EvError implements IBusData, Serializable {

    private static final long serialVersionUID = -3818181529656607213L;

    public static final int CLASS_ID = 3;
    public static final int FUNCTION_ID = 255;

    private EErrorCode errorCode;

    public EvError(EErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Decodes from a new Offset, so the error code is taken from the start of dataIn. A value with
     * no matching constant becomes SER_UNKNOWN.
     */
    public EvError(byte[] dataIn) {
        Offset theOffset = new Offset();
        this.errorCode = EErrorCode.fromData(dataIn, theOffset);
    }

    /**
     * Throws NullPointerException if errorCode was set to null.
     */
    public String toString() {
        StringBuilder theStringBuilder = new StringBuilder();
        theStringBuilder.append("EvError: ");
        theStringBuilder.append("errorCode = " + errorCode.name());
        return theStringBuilder.toString();
    }

    public EErrorCode getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(EErrorCode errorCode) {
        this.errorCode = errorCode;
    }
}
