/*
 * Turns a 32-bit code read with RenbeLioUtils.byteToInt into a data width tag. It compares against
 * BIT (0), BYTE (1) and WORD (2), and anything else, e.g. 5, returns SER_UNKNOWN.
 */
package de.renbelio.proxy.controller.params;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public enum EType implements IBusData, Serializable
{
    BIT(0x0),

    BYTE(0x1),

    WORD(0x2),

    /**
     * Serialization error - the value is unknown
     */
    SER_UNKNOWN(0xFFFFFFFF);


    private final int value; // Needs to be 32 bit

    private EType(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return value;
    }

    public static EType fromData(byte[] data, Offset theOffset)
    {
        int value = RenbeLioUtils.byteToInt(data, theOffset);

        for (EType e : values())
        {
            if (e.getValue() == value)
            {
                return e;
            }
        }

        return SER_UNKNOWN;
    }
}
