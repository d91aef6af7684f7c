/*
 * Carries ten settings for a command: two thresholds, each with a fraction, three report-time
 * values, a hysteresis, a calibration and a sensor id. An instance is built either from plain
 * values or by decoding a byte array, and the decoder reads the fields in declaration order
 * through one shared Offset. The @DataType annotations mark every field as BYTE except
 * calibration, which is SBYTE. toString joins all fields into one line. The getters and setters
 * only read and write the fields, with no checks or conversion.
 */
package de.renbelio.proxy.feuchtesensor.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;

import java.io.Serializable;

public class SetConfiguration implements IBusData, Serializable{

    /**
     * A fixed serialVersionUID lets Java serialization read stored instances as long as the field
     * layout stays compatible.
     */
    private static final long serialVersionUID = -5519995716051193540L;
    public static final int CLASS_ID = 0x22;
    /**
     * Both ids are static, so Java serialization leaves them out, and the byte decoder never reads
     * them.
     */
    public static final int FUNCTION_ID = 0x01;

    /**
     * Lower Threshold
     */
    @DataType(
            EFirmwareDataType.BYTE
    )
    private int lowerThreshold;

    /**
     * Lower Threshold Fraction
     */
    @DataType(
            EFirmwareDataType.BYTE
    )
    private int lowerThresholdFraction;

    /**
     * Upper Threshold
     */
    @DataType(
            EFirmwareDataType.BYTE
    )
    private int upperThreshold;

    /**
     * Upper Threshold Fraction
     */
    @DataType(
            EFirmwareDataType.BYTE
    )
    private int upperThresholdFraction;

    /**
     * ReportTime Base
     */
    @DataType(
            EFirmwareDataType.BYTE
    )
    private int reportTimeBase;

    /**
     * Min ReportTime
     */
    @DataType(
            EFirmwareDataType.BYTE
    )
    private int minReportTime;

    /**
     * Max ReportTime
     */
    @DataType(
            EFirmwareDataType.BYTE
    )
    private int maxReportTime;

    /**
     * Hysterese
     */
    @DataType(
            EFirmwareDataType.BYTE
    )
    private int hysteresis;

    /**
     * Calibration
     */
    @DataType(
            EFirmwareDataType.SBYTE
    )
    private int calibration;

    /**
     * DeltaSensorID
     */
    @DataType(
            EFirmwareDataType.BYTE
    )
    private int deltaSensorID;

    /**
     * The values are stored as given, with no range check, so an int outside what a BYTE or SBYTE
     * can hold is kept unchanged in the field.
     */
    public SetConfiguration(int lowerThreshold,int lowerThresholdFraction,int upperThreshold,int upperThresholdFraction,int reportTimeBase,int minReportTime,int maxReportTime,int hysteresis,int calibration,int deltaSensorID){
        this.lowerThreshold = lowerThreshold;
        this.lowerThresholdFraction = lowerThresholdFraction;
        this.upperThreshold = upperThreshold;
        this.upperThresholdFraction = upperThresholdFraction;
        this.reportTimeBase = reportTimeBase;
        this.minReportTime = minReportTime;
        this.maxReportTime = maxReportTime;
        this.hysteresis = hysteresis;
        this.calibration = calibration;
        this.deltaSensorID = deltaSensorID;
    }

    public SetConfiguration(byte[] dataIn) {
        // One Offset is shared by all ten reads, and each read advances it. The reads must
        // therefore follow the wire order exactly, because swapping two of them shifts every field
        // after them.
        Offset offset = new Offset();
        lowerThreshold = RenbeLioUtils.byteToInt(dataIn, offset);
        lowerThresholdFraction = RenbeLioUtils.byteToInt(dataIn, offset);
        upperThreshold = RenbeLioUtils.byteToInt(dataIn, offset);
        upperThresholdFraction = RenbeLioUtils.byteToInt(dataIn, offset);
        reportTimeBase = RenbeLioUtils.byteToInt(dataIn, offset);
        minReportTime = RenbeLioUtils.byteToInt(dataIn, offset);
        maxReportTime = RenbeLioUtils.byteToInt(dataIn, offset);
        hysteresis = RenbeLioUtils.byteToInt(dataIn, offset);
        // Calibration is the only field read with the signed helper, which matches its SBYTE
        // annotation, so its decoded value can be negative while the other fields go through
        // byteToInt.
        calibration = RenbeLioUtils.bytesToSInt(dataIn, offset);
        // deltaSensorID is read last, so where it lands depends on how far bytesToSInt advanced
        // the shared Offset.
        deltaSensorID = RenbeLioUtils.byteToInt(dataIn, offset);
    }

    @Override
    public String toString() {
        // The fields are printed in the same order the decoder reads them, which makes a decoded
        // payload easy to check against its bytes.
        StringBuilder builder = new StringBuilder();
        builder.append("SetConfiguration: ");
        builder.append("lowerThreshold = " + this.lowerThreshold);
        builder.append(", lowerThresholdFraction = " + this.lowerThresholdFraction);
        builder.append(", upperThreshold = " + this.upperThreshold);
        builder.append(", upperThresholdFraction = " + this.upperThresholdFraction);
        builder.append(", reportTimeBase = " + this.reportTimeBase);
        builder.append(", minReportTime = " + this.minReportTime);
        builder.append(", maxReportTime = " + this.maxReportTime);
        builder.append(", hysteresis = " + this.hysteresis);
        builder.append(", calibration = " + this.calibration);
        builder.append(", deltaSensorID = " + this.deltaSensorID);
        return builder.toString();
    }

    /**
     * Lower Threshold
     */
    public int getLowerThreshold(){
        // Returns whatever the constructor or the setter stored, with no scaling and no combining
        // with the fraction field.
        return this.lowerThreshold;
    }

    /**
     * Lower Threshold
     */
    public void setLowerThreshold(int value){
        this.lowerThreshold = value;
    }

    /**
     * Lower Threshold Fraction
     */
    public int getLowerThresholdFraction(){
        return this.lowerThresholdFraction;
    }

    /**
     * Lower Threshold Fraction
     */
    public void setLowerThresholdFraction(int value){
        this.lowerThresholdFraction = value;
    }

    /**
     * Upper Threshold
     */
    public int getUpperThreshold(){
        return this.upperThreshold;
    }

    /**
     * Upper Threshold
     */
    public void setUpperThreshold(int value){
        this.upperThreshold = value;
    }

    /**
     * Upper Threshold Fraction
     */
    public int getUpperThresholdFraction(){
        return this.upperThresholdFraction;
    }

    /**
     * Upper Threshold Fraction
     */
    public void setUpperThresholdFraction(int value){
        this.upperThresholdFraction = value;
    }

    /**
     * ReportTime Base
     */
    public int getReportTimeBase(){
        return this.reportTimeBase;
    }

    /**
     * ReportTime Base
     */
    public void setReportTimeBase(int value){
        this.reportTimeBase = value;
    }

    /**
     * Min ReportTime
     */
    public int getMinReportTime(){
        return this.minReportTime;
    }

    /**
     * Min ReportTime
     */
    public void setMinReportTime(int value){
        this.minReportTime = value;
    }

    /**
     * Max ReportTime
     */
    public int getMaxReportTime(){
        return this.maxReportTime;
    }

    /**
     * Max ReportTime
     */
    public void setMaxReportTime(int value){
        this.maxReportTime = value;
    }

    /**
     * Hysterese
     */
    public int getHysteresis(){
        return this.hysteresis;
    }

    /**
     * Hysterese
     */
    public void setHysteresis(int value){
        // Stores the value with no range check, the same as every other setter here.
        this.hysteresis = value;
    }

    /**
     * Calibration
     */
    public int getCalibration(){
        return this.calibration;
    }

    /**
     * Calibration
     */
    public void setCalibration(int value){
        // A negative value is accepted here, as the SBYTE annotation allows. Nothing limits the
        // value to the signed byte range, though.
        this.calibration = value;
    }

    /**
     * DeltaSensorID
     */
    public int getDeltaSensorID(){
        return this.deltaSensorID;
    }

    /**
     * DeltaSensorID
     */
    public void setDeltaSensorID(int value){
        // Setting this field has no effect on the others, because nothing here checks that the
        // fields agree with each other.
        this.deltaSensorID = value;
    }

}
