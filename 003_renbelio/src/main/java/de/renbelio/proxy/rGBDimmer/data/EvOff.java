/*
 * Represents the dimmer's "off" event, a message with no fields, so both constructors have nothing
 * to set and toString returns a fixed label.
 */
package de.renbelio.proxy.rGBDimmer.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class EvOff implements IBusData, Serializable
{

    private static final long serialVersionUID = -8953979667499565285L;

    public static final int CLASS_ID    = 0x16;     // 22

    /**
     * Under the same class ID 0x16, this differs from EvOn only in function ID: 0xC8 here against
     * 0xC9.
     */
    public static final int FUNCTION_ID = 0xC8;     // 200

    // ------------------------------------------------------------------------
    // Constructor -------------------------------------------------------------
    // ------------------------------------------------------------------------
    public EvOff()
    {}

    public EvOff(byte[] dataIn)
    {
        // The payload is not read, so neither the contents nor the length of dataIn change the
        // result, and even a null dataIn is never dereferenced.
        Offset offset = new Offset();

    }

    // ------------------------------------------------------------------------
    // Methods -----------------------------------------------------------------
    // ------------------------------------------------------------------------
    public String toString()
    {
        StringBuilder buffer = new StringBuilder();

        buffer.append("EvOff");

        return buffer.toString();
    }
}
