/*
 * Commands the roller shutter to move to a target position, held as one int that is either set
 * directly or decoded from the payload. Decoding is a single byteToInt read. The shape matches
 * SetPosition, and only the function ID, 0x02 against 0x06, tells the two apart.
 */
package de.renbelio.proxy.rollladen.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class MoveToPosition implements IBusData, Serializable
{

    private static final long serialVersionUID = 6322462215231517719L;

    public static final int CLASS_ID    = 0x12;     // 18

    public static final int FUNCTION_ID = 0x02;     // 2

    // ------------------------------------------------------------------------
    // Variables ---------------------------------------------------------------
    // ------------------------------------------------------------------------
    private int position;

    // ------------------------------------------------------------------------
    // Constructor -------------------------------------------------------------
    // ------------------------------------------------------------------------
    public MoveToPosition(int position)
    {
        this.position = position;
    }

    public MoveToPosition(byte[] dataIn)
    {
        Offset offset = new Offset();

        // The position is the only payload field, read with byteToInt using this constructor's own
        // Offset.
        this.position = RenbeLioUtils.byteToInt(dataIn, offset);
    }

    // ------------------------------------------------------------------------
    // Methods -----------------------------------------------------------------
    // ------------------------------------------------------------------------
    public String toString()
    {
        StringBuilder buffer = new StringBuilder();

        buffer.append("MoveToPosition: ");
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
     * No range check: any int is kept and later printed by toString as given, so 40 gives
     * "MoveToPosition: position = 40".
     */
    public void setPosition(int position)
    {
        this.position = position;
    }
}
