package de.renbelio.proxy.dimmer.params;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

/**
 * Dimmer error codes keyed by their wire byte; the values are sparse, so a lookup cannot index by
 * ordinal.
 */
public enum EErrorCode implements IBusData, Serializable {
        // No mains zero cross detected
    	NO_ZERO_CROSS_DETECTED(1),
        // Invalid pwm module period
    	INVALID_PERIOD(2),
        // Invalid dimmer mode
    	INVALID_MODE(3),
        // Internal defect
    	DEFECT(4),
        // Config memory out of memory
    	CONFIGURATION_OUT_OF_MEMORY(128),
        // Any error
    	ANY_ERROR(255),
        // Unknown state
    	SER_UNKNOWN(-1);

        private final int value;

        private EErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Reads one byte at the offset and maps it to an error code, SER_UNKNOWN if none matches.
         */
        public static EErrorCode fromData(byte[] data, Offset off) {
            int mVal = RenbeLioUtils.byteToInt(data, off);
            // Every constant is checked, SER_UNKNOWN included, so a read of -1 also yields
            // SER_UNKNOWN; any other unmatched value falls through to it below.
            for (EErrorCode b : EErrorCode.values()) {
                if (b.getValue() == mVal) {
                    return b;
                }
            }
            return SER_UNKNOWN;
        }
    }
