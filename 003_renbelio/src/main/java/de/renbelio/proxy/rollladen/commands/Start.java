/*
 * Starts roller-shutter movement in a given EDirection, which is the only field. The byte
 * constructor leaves decoding to EDirection.fromData with its own Offset, and toString prints the
 * name of the enum constant.
 */
package de.renbelio.proxy.rollladen.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.proxy.rollladen.params.EDirection;

import java.io.Serializable;

public class Start implements IBusData, Serializable
{

    private static final long serialVersionUID = 5698172961876818045L;

    public static final int CLASS_ID    = 0x12;     // 18

    /**
     * 0x03 lies between MoveToPosition's 0x02 and Stop's 0x04.
     */
    public static final int FUNCTION_ID = 0x03;     // 3

    // ------------------------------------------------------------------------
    // Variables ---------------------------------------------------------------
    // ------------------------------------------------------------------------
    private EDirection direction;

    // ------------------------------------------------------------------------
    // Constructor -------------------------------------------------------------
    // ------------------------------------------------------------------------
    public Start(EDirection direction)
    {
        this.direction = direction;
    }

    public Start(byte[] dataIn)
    {
        Offset offset = new Offset();

        // The direction is decoded by EDirection itself from the Offset, not by RenbeLioUtils.
        this.direction = EDirection.fromData(dataIn, offset);
    }

    // ------------------------------------------------------------------------
    // Methods -----------------------------------------------------------------
    // ------------------------------------------------------------------------
    public String toString()
    {
        StringBuilder buffer = new StringBuilder();

        buffer.append("Start: ");
        // direction must be non-null here because name() is called on it; a Start built with null,
        // or after setDirection(null), throws NullPointerException when printed.
        buffer.append("direction = " + this.direction.name());

        return buffer.toString();
    }

    // ------------------------------------------------------------------------
    // Getters and Setters -----------------------------------------------------
    // ------------------------------------------------------------------------
    public EDirection getDirection()
    {
        return this.direction;
    }

    public void setDirection(EDirection direction)
    {
        this.direction = direction;
    }
}
