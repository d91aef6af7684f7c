package de.renbelio.proxy.dimmer.params;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

/**
 * Dimmer operating mode keyed by its wire byte; DIMM_CR, DIMM_L and SWITCH take the contiguous
 * values 0 to 2.
 */
public enum EMode implements IBusData, Serializable {
        // Dimmer mode for capacitive loads
    	DIMM_CR(0),
        // Dimmer mode for inductive loads
    	DIMM_L(1),
        // Switch mode
    	SWITCH(2),
        // Unknown state
    	SER_UNKNOWN(-1);

        private final int value;

        private EMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Reads one byte at the offset and maps it to a mode, SER_UNKNOWN if none matches.
         */
        public static EMode fromData(byte[] data, Offset off) {
            int mVal = RenbeLioUtils.byteToInt(data, off);
            // Values are unique, so the first match is the only match.
            for (EMode b : EMode.values()) {
                if (b.getValue() == mVal) {
                    return b;
                }
            }
            return SER_UNKNOWN;
        }
    }
