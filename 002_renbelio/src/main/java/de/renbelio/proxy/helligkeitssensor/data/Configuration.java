/*
 * Holds a set of threshold, report-timing, hysteresis and calibration settings, either built from
 * eight given values or decoded from a received byte array. The byte-array constructor reads every
 * field in a fixed sequence through one shared Offset, so that sequence is the wire layout and
 * must match the field annotations. toString renders all eight values for logging. Getters and
 * setters expose each field without any checking.
 */
package de.renbelio.proxy.helligkeitssensor.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;

import java.io.Serializable;

public class Configuration implements IBusData, Serializable
{

    /**
     * Fixes the Java serialization identity; changing it makes previously serialized Configuration
     * objects fail to deserialize.
     */
    private static final long serialVersionUID = -3270552917356522547L;

    /** BusClass identification. */
    public static final int CLASS_ID = 39;

    /** FunctionID of class. */
    public static final int FUNCTION_ID = 128;

    /**
     * Annotated WORD, as is upperThreshold; the byte constructor reads these two before the six
     * single-byte fields.
     */
    @DataType( value = EFirmwareDataType.WORD )
    private int lowerThreshold;

    @DataType( value = EFirmwareDataType.WORD )
    private int upperThreshold;

    @DataType( value = EFirmwareDataType.BYTE )
    private int reportTimeBase;

    @DataType( value = EFirmwareDataType.BYTE )
    private int minReportTime;

    @DataType( value = EFirmwareDataType.BYTE )
    private int maxReportTime;

    @DataType( value = EFirmwareDataType.BYTE )
    private int hysteresis;

    /**
     * The only field annotated SBYTE and the only one decoded with the signed helper bytesToSInt,
     * so it can hold a negative correction.
     */
    @DataType( value = EFirmwareDataType.SBYTE )
    private int calibration;

    /**
     * Last value in the layout, read right after calibration.
     */
    @DataType( value = EFirmwareDataType.BYTE )
    private int deltaSensorID;

    /**
     * Stores the values as given; nothing is checked against the WORD, BYTE or SBYTE sizes the
     * fields are annotated with.
     */
    public Configuration( int lowerThreshold, int upperThreshold, int reportTimeBase, int minReportTime,
            int maxReportTime, int hysteresis, int calibration, int deltaSensorID )
    {
        this.lowerThreshold = lowerThreshold;
        this.upperThreshold = upperThreshold;
        this.reportTimeBase = reportTimeBase;
        this.minReportTime = minReportTime;
        this.maxReportTime = maxReportTime;
        this.hysteresis = hysteresis;
        this.calibration = calibration;
        this.deltaSensorID = deltaSensorID;
    }

    /**
     * Decodes from the start of dataIn: a fresh Offset is passed to every read, so each helper
     * call continues where the previous one stopped. Reordering these lines changes which bytes
     * land in which field, and dataIn must hold all eight fields.
     */
    public Configuration( byte[] dataIn )
    {
        Offset offset = new Offset();
        lowerThreshold = RenbeLioUtils.bytesToWord( dataIn, offset );
        upperThreshold = RenbeLioUtils.bytesToWord( dataIn, offset );
        reportTimeBase = RenbeLioUtils.byteToInt( dataIn, offset );
        minReportTime = RenbeLioUtils.byteToInt( dataIn, offset );
        maxReportTime = RenbeLioUtils.byteToInt( dataIn, offset );
        hysteresis = RenbeLioUtils.byteToInt( dataIn, offset );
        // Uses bytesToSInt rather than byteToInt, matching the SBYTE annotation on calibration.
        calibration = RenbeLioUtils.bytesToSInt( dataIn, offset );
        deltaSensorID = RenbeLioUtils.byteToInt( dataIn, offset );
    }

    /**
     * Example: with lowerThreshold 100 and upperThreshold 500 the text begins "Configuration:
     * lowerThreshold = 100, upperThreshold = 500" and goes on with the other six fields in
     * declaration order.
     */
    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append( "Configuration: " );
        builder.append( "lowerThreshold = " + lowerThreshold );
        builder.append( ", upperThreshold = " + upperThreshold );
        builder.append( ", reportTimeBase = " + reportTimeBase );
        builder.append( ", minReportTime = " + minReportTime );
        builder.append( ", maxReportTime = " + maxReportTime );
        builder.append( ", hysteresis = " + hysteresis );
        builder.append( ", calibration = " + calibration );
        builder.append( ", deltaSensorID = " + deltaSensorID );
        return builder.toString();
    }

    public int getLowerThreshold()
    {
        return lowerThreshold;
    }

    /**
     * Like every setter here, stores the value without range checking, so a value outside the
     * field's annotated firmware type is kept as given.
     */
    public void setLowerThreshold( int lowerThreshold )
    {
        this.lowerThreshold = lowerThreshold;
    }

    public int getUpperThreshold()
    {
        return upperThreshold;
    }

    public void setUpperThreshold( int upperThreshold )
    {
        this.upperThreshold = upperThreshold;
    }

    public int getReportTimeBase()
    {
        return reportTimeBase;
    }

    public void setReportTimeBase( int reportTimeBase )
    {
        this.reportTimeBase = reportTimeBase;
    }

    public int getMinReportTime()
    {
        return minReportTime;
    }

    public void setMinReportTime( int minReportTime )
    {
        this.minReportTime = minReportTime;
    }

    public int getMaxReportTime()
    {
        return maxReportTime;
    }

    public void setMaxReportTime( int maxReportTime )
    {
        this.maxReportTime = maxReportTime;
    }

    public int getHysteresis()
    {
        return hysteresis;
    }

    public void setHysteresis( int hysteresis )
    {
        this.hysteresis = hysteresis;
    }

    public int getCalibration()
    {
        return calibration;
    }

    /**
     * Accepts negative values, which the SBYTE field type allows.
     */
    public void setCalibration( int calibration )
    {
        this.calibration = calibration;
    }

    public int getDeltaSensorID()
    {
        return deltaSensorID;
    }

    public void setDeltaSensorID( int deltaSensorID )
    {
        this.deltaSensorID = deltaSensorID;
    }

}
