/*
 * Maps one decoded integer onto a system-time error code: clock and TWI failures, NO_ERROR, or
 * ANY_ERROR. An unmatched value becomes SER_UNKNOWN.
 */
package de.renbelio.proxy.systemTime.params;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

// enum EErrorCode  
public enum EErrorCode implements IBusData, Serializable {

    /**
     * Separate from the switch EErrorCode; EvError uses this one.
     */
    NO_ERROR(0x00), TWI_BUSY(0x01), TWI_READ_FAILED(0x02), TWI_WRITE_FAILED(0x03), CLOCK_HALTED(0x04), ANY_ERROR(0xFF), SER_UNKNOWN(-1);

    private final int value;

    private EErrorCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Checks each constant in declaration order and returns the first whose value equals the
     * decoded integer. It ends in SER_UNKNOWN, so it never returns null.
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
