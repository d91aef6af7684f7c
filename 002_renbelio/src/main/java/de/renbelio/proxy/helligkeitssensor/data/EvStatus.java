/*
 * Holds a brightness value and the last event, built from values or decoded from a byte array. Its
 * layout, a WORD followed by an ELastEvent enum, is identical to Status in this package. Only
 * FUNCTION_ID, 203 here against 129, separates the two, so their bytes alone cannot tell them
 * apart.
 */
package de.renbelio.proxy.helligkeitssensor.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;
import de.renbelio.proxy.helligkeitssensor.params.ELastEvent;

import java.io.Serializable;

public class EvStatus implements IBusData, Serializable
{

    /**
     * Fixes the Java serialization identity; changing it breaks reading previously serialized
     * instances.
     */
    private static final long serialVersionUID = -3433963346414583905L;

    /** BusClass identification. */
    public static final int CLASS_ID = 39;

    /** FunctionID of class. */
    public static final int FUNCTION_ID = 203;

    @DataType( value = EFirmwareDataType.WORD )
    private int brightness;

    @DataType( value = EFirmwareDataType.ENUM )
    private ELastEvent lastEvent;

    public EvStatus( int brightness, ELastEvent lastEvent )
    {
        this.brightness = brightness;
        this.lastEvent = lastEvent;
    }

    /**
     * Reads brightness first and lastEvent second through one shared Offset started at the
     * beginning of dataIn, so lastEvent is decoded from the bytes that follow the word.
     */
    public EvStatus( byte[] dataIn )
    {
        Offset offset = new Offset();
        brightness = RenbeLioUtils.bytesToWord( dataIn, offset );
        lastEvent = ELastEvent.fromData( dataIn, offset );
    }

    /**
     * Requires a non-null lastEvent, since name() on null throws NullPointerException. Example:
     * brightness 300 prints as "EvStatus: brightness = 300, lastEvent = " followed by the enum
     * constant's name.
     */
    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append( "EvStatus: " );
        builder.append( "brightness = " + brightness );
        builder.append( ", lastEvent = " + lastEvent.name() );
        return builder.toString();
    }

    public int getBrightness()
    {
        return brightness;
    }

    /**
     * Stores the value unchecked, so it is not limited to the WORD range.
     */
    public void setBrightness( int brightness )
    {
        this.brightness = brightness;
    }

    public ELastEvent getLastEvent()
    {
        return lastEvent;
    }

    public void setLastEvent( ELastEvent lastEvent )
    {
        this.lastEvent = lastEvent;
    }

}
