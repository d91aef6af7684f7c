/*
 * Maps one decoded integer onto a weekday, Monday 1 through Sunday 7, with getValue giving back
 * that number. Any other value decodes as SER_UNKNOWN.
 */
package de.renbelio.proxy.systemTime.params;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

// enum EWeekDay  
public enum EWeekDay implements IBusData, Serializable {

    /**
     * Numbering starts at 1, so a decoded 0 gives SER_UNKNOWN.
     */
    Monday(0x01), Tuesday(0x02), Wednesday(0x03), Thursday(0x04), Friday(0x05), Saturday(0x06), Sunday(0x07), SER_UNKNOWN(-1);

    private final int value;

    private EWeekDay(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Reads at the caller's Offset, which SetTime shares across all its fields.
     */
    public static EWeekDay fromData(byte[] dataIn, Offset theOffset) {
        int arrayIndex = RenbeLioUtils.byteToInt(dataIn, theOffset);
        EWeekDay[] enumValues = EWeekDay.values();
        for (EWeekDay e : enumValues) {
            if (e.value == arrayIndex) {
                return e;
            }
        }
        return SER_UNKNOWN;
    }
}
