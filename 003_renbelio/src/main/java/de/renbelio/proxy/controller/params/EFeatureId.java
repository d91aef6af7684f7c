/*
 * Maps a 32-bit wire code to a feature identifier. fromData reads an int with
 * RenbeLioUtils.byteToInt and scans values() for an equal code. So 3 gives WIFI, and any unlisted
 * code, such as 7, falls back to SER_UNKNOWN instead of throwing.
 */
package de.renbelio.proxy.controller.params;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public enum EFeatureId implements IBusData, Serializable
{
    RFID(0),

    PID(1),

    MOD_BUS(2),

    WIFI(3),

    AIR_QUALITY_SGP30(0x4),

    /**
     * Serialization error - the value is unknown
     */
    SER_UNKNOWN(0xFFFFFFFF);


    private final int value; // Needs to be 32 bit

    private EFeatureId(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return value;
    }

    public static EFeatureId fromData(byte[] data, Offset theOffset)
    {
        int value = RenbeLioUtils.byteToInt(data, theOffset);

        for (EFeatureId e : values())
        {
            if (e.getValue() == value)
            {
                return e;
            }
        }

        return SER_UNKNOWN;
    }
}
