/*
 * Decodes a 32-bit code from a byte buffer into RUNNING (0) or INSTALLED (1) by a linear search of
 * values(). Every other code, for example 2, yields SER_UNKNOWN rather than an exception.
 */
package de.renbelio.proxy.controller.params;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public enum EIndex implements IBusData, Serializable
{
    RUNNING(0x0),

    INSTALLED(0x1),

    /**
     * Serialization error - the value is unknown
     */
    SER_UNKNOWN(0xFFFFFFFF);


    private final int value; // Needs to be 32 bit

    private EIndex(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return value;
    }

    public static EIndex fromData(byte[] data, Offset theOffset)
    {
        int value = RenbeLioUtils.byteToInt(data, theOffset);

        for (EIndex e : values())
        {
            if (e.getValue() == value)
            {
                return e;
            }
        }

        return SER_UNKNOWN;
    }
}
