/*
 * Event message of class 34 and function 255 carrying a single error code, given directly or read
 * from the start of a payload. The code type comes from the feuchtesensor params package, not from
 * the ethernet enum in this document.
 */
package de.renbelio.proxy.feuchtesensor.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.proxy.feuchtesensor.params.EErrorCode;

import java.io.Serializable;

/**
 * Errors
 */
public class EvError implements IBusData, Serializable {


    private static final long serialVersionUID = 4160259902283396970L;

    public EvError(EErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    public EvError(byte[] dataIn) {
        Offset theOffset = new Offset();
        // The code is the first value of the payload, read through a fresh Offset.
        this.errorCode = EErrorCode.fromData(dataIn, theOffset);
    }

    private EErrorCode errorCode;

    public static final int CLASS_ID = 34;
    public static final int FUNCTION_ID = 255;

    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("EvError: ");
        // Calls name() on errorCode, so an instance built with a null code throws
        // NullPointerException here.
        result.append("errorCode = " + errorCode.name());
        return result.toString();
    }

    public EErrorCode getErrorCode() {
        return this.errorCode;
    }

    public void setErrorCode(EErrorCode errorCode) {
        this.errorCode = errorCode;
    }

}
