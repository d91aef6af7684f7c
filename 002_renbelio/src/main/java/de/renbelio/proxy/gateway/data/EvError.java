/*
 * Wraps one error code event from the gateway, taken from an EErrorCode value or decoded from the
 * start of a byte array through EErrorCode.fromData. toString prints the enum constant's name, so
 * it needs a non-null errorCode.
 */
package de.renbelio.proxy.gateway.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;
import de.renbelio.proxy.gateway.params.EErrorCode;

import java.io.Serializable;

public class EvError implements IBusData, Serializable {

    private static final long serialVersionUID = 6171934552012504023L;

    public static final int CLASS_ID = 176;
    /**
     * FUNCTION_ID 255 sits beside 128, 129, 130 and 200, which the other gateway classes use under
     * CLASS_ID 176.
     */
    public static final int FUNCTION_ID = 255;

    @DataType(EFirmwareDataType.ENUM)
    private EErrorCode errorCode;

    public EvError(EErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    public EvError(byte[] dataIn) {
        this.errorCode = EErrorCode.fromData(dataIn, new Offset());
    }

    @Override
    public String toString() {
        StringBuilder buf = new StringBuilder();
        buf.append("EvError: ");
        buf.append("errorCode = " + errorCode.name());
        return buf.toString();
    }

    public EErrorCode getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(EErrorCode errorCode) {
        this.errorCode = errorCode;
    }

}
