/*
 * Carries the dimmer's status: red, green and blue brightness and a duration, built either from
 * values or by decoding a received byte payload. Its fields and decoding order match EvOn exactly;
 * only the function ID and the toString label differ, so the two must be told apart by
 * FUNCTION_ID, not by content. Getters and setters store and return values unchanged.
 */
package de.renbelio.proxy.rGBDimmer.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class Status implements IBusData, Serializable
{

    private static final long serialVersionUID = -2565417578295905597L;

    public static final int CLASS_ID    = 0x16;     // 22

    /**
     * 0x81 follows Configuration's 0x80 under the same class ID 0x16.
     */
    public static final int FUNCTION_ID = 0x81;     // 129

    // ------------------------------------------------------------------------
    // Variables ---------------------------------------------------------------
    // ------------------------------------------------------------------------
    private int brightnessRed;

    private int brightnessGreen;

    private int brightnessBlue;

    private int duration;

    // ------------------------------------------------------------------------
    // Constructor -------------------------------------------------------------
    // ------------------------------------------------------------------------
    public Status(int brightnessRed, int brightnessGreen, int brightnessBlue, int duration)
    {
        this.brightnessRed = brightnessRed;
        this.brightnessGreen = brightnessGreen;
        this.brightnessBlue = brightnessBlue;
        this.duration = duration;
    }

    public Status(byte[] dataIn)
    {
        // All reads share this Offset, so the statement order defines the payload order: red,
        // green, blue, then duration.
        Offset offset = new Offset();

        this.brightnessRed = RenbeLioUtils.byteToInt(dataIn, offset);
        this.brightnessGreen = RenbeLioUtils.byteToInt(dataIn, offset);
        this.brightnessBlue = RenbeLioUtils.byteToInt(dataIn, offset);
        // Duration uses bytesToWord while the colours use byteToInt, so it is the one field here
        // decoded by a different routine.
        this.duration = RenbeLioUtils.bytesToWord(dataIn, offset);
    }

    // ------------------------------------------------------------------------
    // Methods -----------------------------------------------------------------
    // ------------------------------------------------------------------------
    public String toString()
    {
        // For red 0, green 128, blue 64 and duration 0 this builds "Status: brightnessRed = 0,
        // brightnessGreen = 128, brightnessBlue = 64, duration = 0".
        StringBuilder buffer = new StringBuilder();

        buffer.append("Status: ");
        buffer.append("brightnessRed = " + this.brightnessRed);
        buffer.append(", brightnessGreen = " + this.brightnessGreen);
        buffer.append(", brightnessBlue = " + this.brightnessBlue);
        buffer.append(", duration = " + this.duration);

        return buffer.toString();
    }

    // ------------------------------------------------------------------------
    // Getters and Setters -----------------------------------------------------
    // ------------------------------------------------------------------------
    public int getBrightnessRed()
    {
        return this.brightnessRed;
    }

    /**
     * Like the other setters here, stores the value without any range check.
     */
    public void setBrightnessRed(int brightnessRed)
    {
        this.brightnessRed = brightnessRed;
    }

    public int getBrightnessGreen()
    {
        return this.brightnessGreen;
    }

    public void setBrightnessGreen(int brightnessGreen)
    {
        this.brightnessGreen = brightnessGreen;
    }

    public int getBrightnessBlue()
    {
        return this.brightnessBlue;
    }

    public void setBrightnessBlue(int brightnessBlue)
    {
        this.brightnessBlue = brightnessBlue;
    }

    public int getDuration()
    {
        return this.duration;
    }

    public void setDuration(int duration)
    {
        this.duration = duration;
    }
}
