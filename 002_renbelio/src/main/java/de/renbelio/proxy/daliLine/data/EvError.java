/*
 * Event with class 0xA0 and function 0xFF that carries one error code. It is built from a constant
 * or decoded from received bytes through EErrorCode.fromData, so an unknown number becomes
 * SER_UNKNOWN instead of failing.
 */
package de.renbelio.proxy.daliLine.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.proxy.daliLine.params.EErrorCode;

import java.io.Serializable;

public class EvError implements IBusData, Serializable{

    private static final long serialVersionUID = -7909886503088536795L;
    public static final int CLASS_ID = 0xA0;
    public static final int FUNCTION_ID = 0xFF;

    /**
     * Gets or sets ErrorCode
     */
    private EErrorCode errorCode;

    public EvError(EErrorCode errorCode){
        this.errorCode = errorCode;
    }

    public EvError(byte[] dataIn) {
        Offset offset = new Offset();
        errorCode = EErrorCode.fromData(dataIn, offset);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("EvError: ");
        // errorCode must not be null here, because name() is called on it directly. A null passed
        // to the constructor or the setter makes this line throw NullPointerException.
        builder.append("errorCode = " + this.errorCode.name());
        return builder.toString();
    }

    /**
     * Gets or sets ErrorCode
     */
    public EErrorCode getErrorCode(){
        return this.errorCode;
    }

    /**
     * Gets or sets ErrorCode
     */
    public void setErrorCode(EErrorCode value){
        this.errorCode = value;
    }

}
