/*
 * Error codes with their wire numbers 128 and 255, plus SER_UNKNOWN. fromData reads one value and
 * returns the constant whose number matches.
 */
package de.renbelio.proxy.daliLine.params;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public enum EErrorCode implements IBusData, Serializable {
    CONFIGURATION_OUT_OF_MEMORY(128),
    ANY_ERROR(255),
    SER_UNKNOWN(-1);

    private final int value;

    public int getValue() {
        return value;
    }

    EErrorCode(int value) {
        this.value = value;
    }

    public static EErrorCode fromData(byte[] data, Offset theOffset) {
        int x = RenbeLioUtils.byteToInt(data, theOffset);

        for (EErrorCode val : EErrorCode.values()) {
            if (val.getValue() == x) {
                return val;
            }
        }

        // A value with no match, such as 7, returns SER_UNKNOWN rather than null, so callers
        // always get a constant.
        return SER_UNKNOWN;
    }
}
