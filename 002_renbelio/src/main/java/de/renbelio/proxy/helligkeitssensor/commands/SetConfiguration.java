/*
 * Holds a sensor configuration command: two thresholds, report timing values, hysteresis, a signed
 * calibration value and a sensor id. It is built from eight arguments or decoded from a byte
 * array, where one Offset is passed through eight reads so that each field starts where the
 * previous one ended. Only calibration is read with a signed decoder; the rest use word or byte
 * readers. The accessors and toString simply expose the stored ints.
 */
package de.renbelio.proxy.helligkeitssensor.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;

import java.io.Serializable;

public class SetConfiguration implements IBusData, Serializable {

    private static final long serialVersionUID = -1229937852548498241L;

    /**
     * CLASS_ID 39 with FUNCTION_ID 1 identifies this command, apart from the gateway classes under
     * 176.
     */
    public static final int CLASS_ID = 39;
    public static final int FUNCTION_ID = 1;

    /**
     * Both thresholds are word-sized on the wire; nothing here checks that lowerThreshold is not
     * above upperThreshold.
     */
    @DataType(EFirmwareDataType.WORD)
    private int lowerThreshold;

    @DataType(EFirmwareDataType.WORD)
    private int upperThreshold;

    @DataType(EFirmwareDataType.BYTE)
    private int reportTimeBase;

    @DataType(EFirmwareDataType.BYTE)
    private int minReportTime;

    @DataType(EFirmwareDataType.BYTE)
    private int maxReportTime;

    @DataType(EFirmwareDataType.BYTE)
    private int hysteresis;

    /**
     * The only signed field: it is SBYTE on the wire and is paired with the signed reader
     * bytesToSInt rather than byteToInt, unlike the BYTE fields around it.
     */
    @DataType(EFirmwareDataType.SBYTE)
    private int calibration;

    @DataType(EFirmwareDataType.BYTE)
    private int deltaSensorID;

    /**
     * Arguments are stored as given with no range checks, so a value too large for its annotated
     * type is kept in full here.
     */
    public SetConfiguration(int lowerThreshold, int upperThreshold, int reportTimeBase, int minReportTime,
            int maxReportTime, int hysteresis, int calibration, int deltaSensorID) {
        this.lowerThreshold = lowerThreshold;
        this.upperThreshold = upperThreshold;
        this.reportTimeBase = reportTimeBase;
        this.minReportTime = minReportTime;
        this.maxReportTime = maxReportTime;
        this.hysteresis = hysteresis;
        this.calibration = calibration;
        this.deltaSensorID = deltaSensorID;
    }

    public SetConfiguration(byte[] dataIn) {
        // The read order must match the layout: two words, four bytes, the signed byte, then the
        // last byte. Moving a line shifts every field after it, because all reads share os.
        Offset os = new Offset();
        this.lowerThreshold = RenbeLioUtils.bytesToWord(dataIn, os);
        this.upperThreshold = RenbeLioUtils.bytesToWord(dataIn, os);
        this.reportTimeBase = RenbeLioUtils.byteToInt(dataIn, os);
        this.minReportTime = RenbeLioUtils.byteToInt(dataIn, os);
        this.maxReportTime = RenbeLioUtils.byteToInt(dataIn, os);
        this.hysteresis = RenbeLioUtils.byteToInt(dataIn, os);
        this.calibration = RenbeLioUtils.bytesToSInt(dataIn, os);
        // This is the last read; any bytes beyond this field are left unread.
        this.deltaSensorID = RenbeLioUtils.byteToInt(dataIn, os);
    }

    @Override
    public String toString() {
        StringBuilder buf = new StringBuilder();
        buf.append("SetConfiguration: ");
        buf.append("lowerThreshold = " + lowerThreshold);
        buf.append(", upperThreshold = " + upperThreshold);
        buf.append(", reportTimeBase = " + reportTimeBase);
        buf.append(", minReportTime = " + minReportTime);
        buf.append(", maxReportTime = " + maxReportTime);
        buf.append(", hysteresis = " + hysteresis);
        buf.append(", calibration = " + calibration);
        buf.append(", deltaSensorID = " + deltaSensorID);
        return buf.toString();
    }

    public int getLowerThreshold() {
        return lowerThreshold;
    }

    public void setLowerThreshold(int lowerThreshold) {
        this.lowerThreshold = lowerThreshold;
    }

    public int getUpperThreshold() {
        return upperThreshold;
    }

    public void setUpperThreshold(int upperThreshold) {
        this.upperThreshold = upperThreshold;
    }

    public int getReportTimeBase() {
        return reportTimeBase;
    }

    public void setReportTimeBase(int reportTimeBase) {
        this.reportTimeBase = reportTimeBase;
    }

    public int getMinReportTime() {
        return minReportTime;
    }

    public void setMinReportTime(int minReportTime) {
        this.minReportTime = minReportTime;
    }

    public int getMaxReportTime() {
        return maxReportTime;
    }

    public void setMaxReportTime(int maxReportTime) {
        this.maxReportTime = maxReportTime;
    }

    public int getHysteresis() {
        return hysteresis;
    }

    public void setHysteresis(int hysteresis) {
        this.hysteresis = hysteresis;
    }

    public int getCalibration() {
        return calibration;
    }

    public void setCalibration(int calibration) {
        this.calibration = calibration;
    }

    public int getDeltaSensorID() {
        return deltaSensorID;
    }

    public void setDeltaSensorID(int deltaSensorID) {
        this.deltaSensorID = deltaSensorID;
    }

}
