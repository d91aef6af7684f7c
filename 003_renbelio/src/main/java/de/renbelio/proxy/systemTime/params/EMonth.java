/*
 * Maps the month code of a message byte, 1 for January up to 12 (0x0C) for December, to a
 * constant; any other code maps to SER_UNKNOWN.
 */
package de.renbelio.proxy.systemTime.params;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

// enum EMonth  
public enum EMonth implements IBusData, Serializable {

    January(0x01), February(0x02), March(0x03), April(0x04), May(0x05), June(0x06), July(0x07), August(0x08), September(0x09), October(0x0A), November(0x0B), December(0x0C), SER_UNKNOWN(-1);

    private final int value;

    private EMonth(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Searches values() for the byte read, so 0 or 13 from the message yield SER_UNKNOWN rather
     * than an exception.
     */
    public static EMonth fromData(byte[] dataIn, Offset theOffset) {
        int arrayIndex = RenbeLioUtils.byteToInt(dataIn, theOffset);
        EMonth[] enumValues = EMonth.values();
        for (EMonth e : enumValues) {
            if (e.value == arrayIndex) {
                return e;
            }
        }
        return SER_UNKNOWN;
    }
}
