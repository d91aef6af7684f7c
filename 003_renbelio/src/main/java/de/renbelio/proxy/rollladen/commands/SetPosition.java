/*
 * Carries a single position value under function ID 0x06, built directly or decoded from a payload
 * with one byteToInt read. Its layout matches MoveToPosition, so only the function ID separates
 * the two messages.
 */
package de.renbelio.proxy.rollladen.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class SetPosition implements IBusData, Serializable
{

    private static final long serialVersionUID = -1322261632692897142L;

    public static final int CLASS_ID    = 0x12;     // 18

    /**
     * 0x06 is the highest function ID among the roller-shutter commands here.
     */
    public static final int FUNCTION_ID = 0x06;     // 6

    // ------------------------------------------------------------------------
    // Variables ---------------------------------------------------------------
    // ------------------------------------------------------------------------
    private int position;

    // ------------------------------------------------------------------------
    // Constructor -------------------------------------------------------------
    // ------------------------------------------------------------------------
    public SetPosition(int position)
    {
        this.position = position;
    }

    public SetPosition(byte[] dataIn)
    {
        // Each instance uses its own Offset; the position is the first and only field taken from
        // dataIn.
        Offset offset = new Offset();

        this.position = RenbeLioUtils.byteToInt(dataIn, offset);
    }

    // ------------------------------------------------------------------------
    // Methods -----------------------------------------------------------------
    // ------------------------------------------------------------------------
    public String toString()
    {
        StringBuilder buffer = new StringBuilder();

        buffer.append("SetPosition: ");
        buffer.append("position = " + this.position);

        return buffer.toString();
    }

    // ------------------------------------------------------------------------
    // Getters and Setters -----------------------------------------------------
    // ------------------------------------------------------------------------
    public int getPosition()
    {
        return this.position;
    }

    /**
     * Stores any int unchanged; for example, setPosition(75) makes toString return "SetPosition:
     * position = 75".
     */
    public void setPosition(int position)
    {
        this.position = position;
    }
}
