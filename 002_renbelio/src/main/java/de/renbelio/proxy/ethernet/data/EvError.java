/*
 * Holds one error code, built either from a given EErrorCode or by decoding a byte payload through
 * EErrorCode.fromData from a fresh Offset. toString prints the code's enum name, so it expects
 * errorCode to be non-null.
 */
package de.renbelio.proxy.ethernet.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;
import de.renbelio.proxy.ethernet.params.EErrorCode;

import java.io.Serializable;

public class EvError implements IBusData, Serializable{

    private static final long serialVersionUID = 8939524505281967203L;
    public static final int CLASS_ID = 0xA2;
    public static final int FUNCTION_ID = 0xFF;

    /**
     * Gets or sets ErrorCode
     */
    @DataType(
            EFirmwareDataType.ENUM
    )
    private EErrorCode errorCode;

    public EvError(EErrorCode errorCode){
        this.errorCode = errorCode;
    }

    /**
     * Only one field is read, so the Offset is left where fromData stops and is not used again.
     */
    public EvError(byte[] dataIn) {
        Offset offset = new Offset();
        errorCode = EErrorCode.fromData(dataIn, offset);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("EvError: ");
        // name() is called on the field, so an instance built with a null code throws here rather
        // than printing.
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
