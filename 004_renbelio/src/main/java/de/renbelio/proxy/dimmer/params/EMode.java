/*
 * Maps a raw integer read from bus data to a dimmer mode. SER_UNKNOWN covers any value that
 * matches none of the known modes.
 */
package de.renbelio.proxy.dimmer.params;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public enum EMode implements IBusData, Serializable {
    
    DIMM_CR (0),
    DIMM_L (1),
    SWITCH (2),
    DIMM_PWM (3),
    DIMM_PWM_GAMMA_CORRECTED (4),
    SER_UNKNOWN (-1);

    private final int value;
    
    EMode(int value) {
        this.value = value;
    }
        
    public int getValue() {
        return value;
    }

    public static EMode fromData(byte[] data, Offset theOffset) {
        final int rawValue = RenbeLioUtils.byteToInt(data, theOffset);
        // Linear search over all constants. For example, raw 3 returns DIMM_PWM, raw 9 falls
        // through to SER_UNKNOWN, and raw -1 reaches SER_UNKNOWN by direct match.
        for (EMode enumElement : EMode.values()) {
            if (enumElement.value == rawValue)
                return enumElement;
        }
        return SER_UNKNOWN;
    }
}
