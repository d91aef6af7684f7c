/*
 * A request for the roller shutter's configuration that carries no fields, identified only by
 * class ID 0x12 and function ID 0x00; toString returns a fixed label.
 */
package de.renbelio.proxy.rollladen.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class GetConfiguration implements IBusData, Serializable
{

    private static final long serialVersionUID = -4366699270055511911L;

    public static final int CLASS_ID    = 0x12;     // 18

    /**
     * 0x00 opens the range 0x00 to 0x06 used by the roller-shutter commands in this package.
     */
    public static final int FUNCTION_ID = 0x00;     // 0

    // ------------------------------------------------------------------------
    // Constructor -------------------------------------------------------------
    // ------------------------------------------------------------------------
    public GetConfiguration()
    {}

    public GetConfiguration(byte[] dataIn)
    {
        // dataIn is never read, so any array, empty or null, gives the same empty request.
        Offset offset = new Offset();

    }

    // ------------------------------------------------------------------------
    // Methods -----------------------------------------------------------------
    // ------------------------------------------------------------------------
    public String toString()
    {
        StringBuilder buffer = new StringBuilder();

        buffer.append("GetConfiguration");

        return buffer.toString();
    }
}
