/*
 * Holds the single fading-time setting of an RGB dimmer as bus data, built either from a value or
 * by decoding a received byte payload. The byte constructor reads the value through RenbeLioUtils
 * with its own Offset, and toString gives a one-line text form for logging.
 */
package de.renbelio.proxy.rGBDimmer.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class Configuration implements IBusData, Serializable
{

    /**
     * Fixed serial version: changing it makes instances serialized earlier unreadable by Java
     * serialization.
     */
    private static final long serialVersionUID = -2457999161691392863L;

    /**
     * The class ID 0x16 is shared with the other dimmer data classes here, so FUNCTION_ID 0x80 is
     * what sets this message apart.
     */
    public static final int CLASS_ID    = 0x16;     // 22

    public static final int FUNCTION_ID = 0x80;     // 128

    // ------------------------------------------------------------------------
    // Variables ---------------------------------------------------------------
    // ------------------------------------------------------------------------
    private int fadingTime;

    // ------------------------------------------------------------------------
    // Constructor -------------------------------------------------------------
    // ------------------------------------------------------------------------
    public Configuration(int fadingTime)
    {
        this.fadingTime = fadingTime;
    }

    public Configuration(byte[] dataIn)
    {
        // Each call creates its own Offset, so no read position is shared between instances.
        Offset offset = new Offset();

        this.fadingTime = RenbeLioUtils.byteToInt(dataIn, offset);
    }

    // ------------------------------------------------------------------------
    // Methods -----------------------------------------------------------------
    // ------------------------------------------------------------------------
    public String toString()
    {
        StringBuilder buffer = new StringBuilder();

        buffer.append("Configuration: ");
        buffer.append("fadingTime = " + this.fadingTime);

        return buffer.toString();
    }

    // ------------------------------------------------------------------------
    // Getters and Setters -----------------------------------------------------
    // ------------------------------------------------------------------------
    public int getFadingTime()
    {
        return this.fadingTime;
    }

    public void setFadingTime(int fadingTime)
    {
        this.fadingTime = fadingTime;
    }
}
