package de.renbelio.proxy.dimmer.params;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

/**
 * Dimmer direction as sent on the bus; each constant's value is its wire byte, not its ordinal.
 */
public enum EDirection implements IBusData, Serializable {
        // Toggle in percent mode
        TOGGLE(0),
        // Dim towards dark
        TO_DARK(255),
        // Dim towards light
        TO_LIGHT(1),
        // Unknown state
        SER_UNKNOWN(-1);

        private final int value;

        private EDirection(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Reads one byte at the offset and maps it to a direction, SER_UNKNOWN if none matches.
         */
        public static EDirection fromData(byte[] data, Offset off) {
            int mVal = RenbeLioUtils.byteToInt(data, off);
            // Values are unique, so declaration order does not change the result.
            for (EDirection b : EDirection.values()) {
                if (b.getValue() == mVal) {
                    return b;
                }
            }
            return SER_UNKNOWN;
        }
    }
