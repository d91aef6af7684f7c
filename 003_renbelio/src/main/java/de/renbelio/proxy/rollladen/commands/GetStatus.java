/*
 * Requests the roller shutter's status; it has no payload fields, so on the bus it is identified
 * only by class ID 0x12 and function ID 0x05.
 */
package de.renbelio.proxy.rollladen.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class GetStatus implements IBusData, Serializable
{

    private static final long serialVersionUID = -2054553589320369673L;

    public static final int CLASS_ID    = 0x12;     // 18

    /**
     * 0x05 sits between Stop's 0x04 and SetPosition's 0x06.
     */
    public static final int FUNCTION_ID = 0x05;     // 5

    // ------------------------------------------------------------------------
    // Constructor -------------------------------------------------------------
    // ------------------------------------------------------------------------
    public GetStatus()
    {}

    public GetStatus(byte[] dataIn)
    {
        // Nothing is decoded here; the contents of dataIn, even null, have no effect.
        Offset offset = new Offset();

    }

    // ------------------------------------------------------------------------
    // Methods -----------------------------------------------------------------
    // ------------------------------------------------------------------------
    public String toString()
    {
        StringBuilder buffer = new StringBuilder();

        buffer.append("GetStatus");

        return buffer.toString();
    }
}
