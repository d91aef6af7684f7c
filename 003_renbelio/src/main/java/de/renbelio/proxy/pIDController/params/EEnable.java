/*
 * Enum with DISABLE 0 and ENABLE 1. fromData reads one value with byteToInt and returns the
 * constant with the same number, or SER_UNKNOWN when none matches, as for a read of 2.
 */
package de.renbelio.proxy.pIDController.params;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public enum EEnable implements IBusData, Serializable {
    DISABLE(0), ENABLE(1), SER_UNKNOWN(-1);

    private final int value;

    private EEnable(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static EEnable fromData(byte[] dataIn, Offset theOffset) {
        int value = RenbeLioUtils.byteToInt(dataIn, theOffset);
        for (EEnable v: values()) {
            if (v.value == value) {
                return v;
            }
        }
        return SER_UNKNOWN;
    }
}
