/*
 * Maps one integer decoded from a bus payload onto a switch state (0 to 5), returning SER_UNKNOWN
 * when no constant matches; getValue returns the state's integer.
 */
package de.renbelio.proxy.schalter.params;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

// enum EState  
public enum EState implements IBusData, Serializable {

    /**
     * SER_UNKNOWN's -1 is only the fallback result of fromData, not one of the states 0 to 5.
     */
    OFF(0), ON(1), OFF_DELAY(2), ON_DELAY(3), TOGGLE(4), DISABLED(5), SER_UNKNOWN(-1);

    private final int value;

    private EState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Linear search over values(), so a value such as 7 gives SER_UNKNOWN and no exception.
     */
    public static EState fromData(byte[] dataIn, Offset theOffset) {
        int arrayIndex = RenbeLioUtils.byteToInt(dataIn, theOffset);
        EState[] enumValues = EState.values();
        for (EState e : enumValues) {
            if (e.value == arrayIndex) {
                return e;
            }
        }
        return SER_UNKNOWN;
    }
}
