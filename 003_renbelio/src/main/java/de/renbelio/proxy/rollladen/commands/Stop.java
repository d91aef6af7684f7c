/*
 * Stops roller-shutter movement; it carries no fields, so class ID 0x12 and function ID 0x04 are
 * all that identify it, and toString returns a fixed label.
 */
package de.renbelio.proxy.rollladen.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class Stop implements IBusData, Serializable
{

    private static final long serialVersionUID = 6945595191585419821L;

    public static final int CLASS_ID    = 0x12;     // 18

    /**
     * Its counterpart Start uses 0x03 under the same class ID.
     */
    public static final int FUNCTION_ID = 0x04;     // 4

    // ------------------------------------------------------------------------
    // Constructor -------------------------------------------------------------
    // ------------------------------------------------------------------------
    public Stop()
    {}

    public Stop(byte[] dataIn)
    {
        // dataIn is not read at all, so its contents, its length or a null value have no effect.
        Offset offset = new Offset();

    }

    // ------------------------------------------------------------------------
    // Methods -----------------------------------------------------------------
    // ------------------------------------------------------------------------
    public String toString()
    {
        StringBuilder buffer = new StringBuilder();

        buffer.append("Stop");

        return buffer.toString();
    }
}
