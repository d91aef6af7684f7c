/*
 * Turns one integer read from a bus payload into a switch error code, returning SER_UNKNOWN when
 * no constant carries that value; getValue gives back each code's integer.
 */
package de.renbelio.proxy.schalter.params;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

// enum EErrorCode  
public enum EErrorCode implements IBusData, Serializable {

    CONFIGURATION_OUT_OF_MEMORY(0x80), CMD_NOT_SUPPORTED(0x82), ANY_ERROR(0xFF), SER_UNKNOWN(-1);

    private final int value;

    private EErrorCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Compares the decoded value with every constant in declaration order. The caller's Offset is
     * passed in, so decoding starts at the caller's current position in the payload.
     */
    public static EErrorCode fromData(byte[] dataIn, Offset theOffset) {
        int arrayIndex = RenbeLioUtils.byteToInt(dataIn, theOffset);
        EErrorCode[] enumValues = EErrorCode.values();
        for (EErrorCode e : enumValues) {
            if (e.value == arrayIndex) {
                return e;
            }
        }
        return SER_UNKNOWN;
    }
}
