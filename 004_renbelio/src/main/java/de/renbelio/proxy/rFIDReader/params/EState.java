/*
 * Enum for the reader state byte. Its only constant is SER_UNKNOWN, so fromData returns
 * SER_UNKNOWN whatever byte it reads, though it still calls byteToInt with theOffset.
 */
package de.renbelio.proxy.rFIDReader.params;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public enum EState implements IBusData, Serializable {

    SER_UNKNOWN(-1);

    private final int value;

    private EState(final int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    public static EState fromData(final byte data[], final Offset theOffset) {
        final int byteToInt = RenbeLioUtils.byteToInt(data, theOffset);
        for (EState returnValue : EState.values()) {
            if (returnValue.value == byteToInt) {
                return returnValue;
            }
        }
        return SER_UNKNOWN;

    }
}
