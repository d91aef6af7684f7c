/*
 * Holds the roller shutter's configuration, a close time, an open time and an MOptions block, to
 * send as a set request or to decode from a payload. The byte constructor reads closeTime and
 * openTime with byteToInt and then hands the same Offset to the MOptions constructor, so the
 * options follow the two times in the payload. toString includes the options' own text form.
 */
package de.renbelio.proxy.rollladen.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.proxy.rollladen.params.MOptions;

import java.io.Serializable;

public class SetConfiguration implements IBusData, Serializable
{

    private static final long serialVersionUID = -1379515618373779964L;

    public static final int CLASS_ID    = 0x12;     // 18

    /**
     * 0x01 follows GetConfiguration's 0x00, pairing the read and the write of the configuration.
     */
    public static final int FUNCTION_ID = 0x01;     // 1

    // ------------------------------------------------------------------------
    // Variables ---------------------------------------------------------------
    // ------------------------------------------------------------------------
    private int closeTime;

    private int openTime;

    private MOptions options;

    // ------------------------------------------------------------------------
    // Constructor -------------------------------------------------------------
    // ------------------------------------------------------------------------
    public SetConfiguration(int closeTime, int openTime, MOptions options)
    {
        this.closeTime = closeTime;
        this.openTime = openTime;
        this.options = options;
    }

    public SetConfiguration(byte[] dataIn)
    {
        // Order matters: closeTime, then openTime, then options all draw from this one Offset, so
        // swapping the statements would assign parts of the payload to the wrong fields.
        Offset offset = new Offset();

        this.closeTime = RenbeLioUtils.byteToInt(dataIn, offset);
        this.openTime = RenbeLioUtils.byteToInt(dataIn, offset);
        // MOptions goes on decoding from the shared Offset, so it must be built after both times
        // are read.
        this.options = new MOptions(dataIn, offset);
    }

    // ------------------------------------------------------------------------
    // Methods -----------------------------------------------------------------
    // ------------------------------------------------------------------------
    public String toString()
    {
        StringBuilder buffer = new StringBuilder();

        buffer.append("SetConfiguration: ");
        buffer.append("closeTime = " + this.closeTime);
        buffer.append(", openTime = " + this.openTime);
        // options must be non-null here because toString is called on it; an instance built with a
        // null MOptions, or after setOptions(null), throws NullPointerException at this point.
        buffer.append(", options = " + this.options.toString());

        return buffer.toString();
    }

    // ------------------------------------------------------------------------
    // Getters and Setters -----------------------------------------------------
    // ------------------------------------------------------------------------
    public int getCloseTime()
    {
        return this.closeTime;
    }

    public void setCloseTime(int closeTime)
    {
        this.closeTime = closeTime;
    }

    public int getOpenTime()
    {
        return this.openTime;
    }

    public void setOpenTime(int openTime)
    {
        this.openTime = openTime;
    }

    public MOptions getOptions()
    {
        return this.options;
    }

    public void setOptions(MOptions options)
    {
        this.options = options;
    }
}
