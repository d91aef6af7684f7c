/*
 * Error codes 128 and 255. fromData reads a value with byteToInt and scans values() for an equal
 * number, so a read of 5, which matches no code, yields SER_UNKNOWN instead of an exception.
 */
package de.renbelio.proxy.pIDController.params;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public enum EErrorCode implements IBusData, Serializable {
    CONFIGURATION_OUT_OF_MEMORY(128), ANY_ERROR(255), SER_UNKNOWN(-1);

    private final int value;

    private EErrorCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static EErrorCode fromData(byte[] dataIn, Offset theOffset) {
        int value = RenbeLioUtils.byteToInt(dataIn, theOffset);
        for (EErrorCode v: values()) {
            if (v.value == value) {
                return v;
            }
        }
        return SER_UNKNOWN;
    }
}
