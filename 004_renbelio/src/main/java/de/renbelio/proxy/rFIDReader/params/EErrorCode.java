/*
 * Maps an error byte to CONFIGURATION_OUT_OF_MEMORY (128) or ANY_ERROR (255), and any other value
 * to SER_UNKNOWN; getValue returns the numeric code.
 */
package de.renbelio.proxy.rFIDReader.params;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public enum EErrorCode implements IBusData, Serializable {

    CONFIGURATION_OUT_OF_MEMORY(128), ANY_ERROR(255), SER_UNKNOWN(-1);

    private final int value;

    private EErrorCode(final int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Linear scan over values(); for example 128 gives CONFIGURATION_OUT_OF_MEMORY, while 0 gives
     * SER_UNKNOWN.
     */
    public static EErrorCode fromData(final byte data[], final Offset theOffset) {
        final int byteToInt = RenbeLioUtils.byteToInt(data, theOffset);
        for (EErrorCode returnValue : EErrorCode.values()) {
            if (returnValue.value == byteToInt) {
                return returnValue;
            }
        }
        return SER_UNKNOWN;

    }
}
