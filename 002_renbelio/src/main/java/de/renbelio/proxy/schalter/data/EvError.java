/*
 * Wraps one EErrorCode reported as function 0xFF in class 0x13, either given directly or decoded
 * from a received byte array.
 */
package de.renbelio.proxy.schalter.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;
import de.renbelio.proxy.schalter.params.EErrorCode;

import java.io.Serializable;

public class EvError implements IBusData, Serializable {

    private static final long serialVersionUID = -410870034078420236L;

    public static final int CLASS_ID = 0x13;

    public static final int FUNCTION_ID = 0xFF;

    @DataType(value = EFirmwareDataType.ENUM)
    private EErrorCode errorCode;

    public EvError(EErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    public EvError(byte[] dataIn) {
        Offset offset = new Offset();

        // EErrorCode.fromData decodes the enum value; it gets a fresh Offset, so it reads from the
        // first byte of dataIn.
        this.errorCode = EErrorCode.fromData(dataIn, offset);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("EvError: ");
        // errorCode must be non-null, because name() is called on it.
        builder.append("errorCode = " + errorCode.name());
        return builder.toString();
    }

    // Method getters and setters

    public EErrorCode getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(EErrorCode errorCode) {
        this.errorCode = errorCode;
    }
}
