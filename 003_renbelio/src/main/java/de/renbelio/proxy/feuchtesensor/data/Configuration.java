/*
 * Report message of class 34 and function 128 holding the device's ten configuration values,
 * either given as arguments or parsed from a received payload. The byte constructor walks the
 * payload with one shared Offset in a fixed order, identical to the order SetConfiguration reads,
 * so both classes describe the same layout under different function ids. Every field is a plain
 * int reachable by getter and setter, and toString lists them in payload order.
 */
package de.renbelio.proxy.feuchtesensor.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

/**
 * report complete configuration
 */
public class Configuration implements IBusData, Serializable {


    private static final long serialVersionUID = -1357716293828345827L;

    /**
     * Stores each argument unchanged; no range check is made and no relation between the
     * thresholds or the report times is enforced.
     */
    public Configuration(
            int lowerThreshold,
            int lowerThresholdFraction,
            int upperThreshold,
            int upperThresholdFraction,
            int reportTimeBase,
            int minReportTime,
            int maxReportTime,
            int hysteresis,
            int calibration,
            int deltaSensorID) {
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

    /**
     * A fresh Offset starts each parse and is passed to every read in turn, so each statement
     * consumes the bytes after the previous one; the order below is the payload layout and must
     * not be rearranged.
     */
    public Configuration(byte[] dataIn) {
        Offset theOffset = new Offset();
        this.lowerThreshold = RenbeLioUtils.byteToInt(dataIn, theOffset);
        this.lowerThresholdFraction = RenbeLioUtils.byteToInt(dataIn, theOffset);
        this.upperThreshold = RenbeLioUtils.byteToInt(dataIn, theOffset);
        this.upperThresholdFraction = RenbeLioUtils.byteToInt(dataIn, theOffset);
        this.reportTimeBase = RenbeLioUtils.byteToInt(dataIn, theOffset);
        this.minReportTime = RenbeLioUtils.byteToInt(dataIn, theOffset);
        this.maxReportTime = RenbeLioUtils.byteToInt(dataIn, theOffset);
        this.hysteresis = RenbeLioUtils.byteToInt(dataIn, theOffset);
        // calibration is decoded with bytesToSInt and every other field with byteToInt; changing
        // the helper for a field changes how its bytes are interpreted.
        this.calibration = RenbeLioUtils.bytesToSInt(dataIn, theOffset);
        this.deltaSensorID = RenbeLioUtils.byteToInt(dataIn, theOffset);
    }

    /**
     * Declaration order does not affect parsing; only the byte constructor fixes where each field
     * sits in the payload.
     */
    private int lowerThreshold;
    private int lowerThresholdFraction;
    /**
     * Each threshold is split into a whole part and a separate fraction field; nothing here
     * combines the two, so callers must read both to get a full threshold.
     */
    private int upperThreshold;
    private int upperThresholdFraction;
    private int reportTimeBase;
    private int minReportTime;
    private int maxReportTime;
    private int hysteresis;
    private int calibration;
    private int deltaSensorID;

    /**
     * Static ids shared by every instance; class 34 is common to every data message here, and
     * function 128 separates this report from Status (129) and from SetConfiguration, which uses
     * function 1.
     */
    public static final int CLASS_ID = 34;
    public static final int FUNCTION_ID = 128;

    /**
     * Lists each field as name = value in payload order, for example "Configuration:
     * lowerThreshold = 40, lowerThresholdFraction = 0, ...".
     */
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("Configuration: ");
        result.append("lowerThreshold = " + lowerThreshold);
        result.append(", lowerThresholdFraction = " + lowerThresholdFraction);
        result.append(", upperThreshold = " + upperThreshold);
        result.append(", upperThresholdFraction = " + upperThresholdFraction);
        result.append(", reportTimeBase = " + reportTimeBase);
        result.append(", minReportTime = " + minReportTime);
        result.append(", maxReportTime = " + maxReportTime);
        result.append(", hysteresis = " + hysteresis);
        result.append(", calibration = " + calibration);
        result.append(", deltaSensorID = " + deltaSensorID);
        return result.toString();
    }

    public int getLowerThreshold() {
        return this.lowerThreshold;
    }

    /**
     * Setters replace one field each without validation; the remaining pairs repeat this pattern.
     */
    public void setLowerThreshold(int lowerThreshold) {
        this.lowerThreshold = lowerThreshold;
    }

    public int getLowerThresholdFraction() {
        return this.lowerThresholdFraction;
    }

    public void setLowerThresholdFraction(int lowerThresholdFraction) {
        this.lowerThresholdFraction = lowerThresholdFraction;
    }

    public int getUpperThreshold() {
        return this.upperThreshold;
    }

    public void setUpperThreshold(int upperThreshold) {
        this.upperThreshold = upperThreshold;
    }

    public int getUpperThresholdFraction() {
        return this.upperThresholdFraction;
    }

    public void setUpperThresholdFraction(int upperThresholdFraction) {
        this.upperThresholdFraction = upperThresholdFraction;
    }

    public int getReportTimeBase() {
        return this.reportTimeBase;
    }

    public void setReportTimeBase(int reportTimeBase) {
        this.reportTimeBase = reportTimeBase;
    }

    public int getMinReportTime() {
        return this.minReportTime;
    }

    public void setMinReportTime(int minReportTime) {
        this.minReportTime = minReportTime;
    }

    public int getMaxReportTime() {
        return this.maxReportTime;
    }

    public void setMaxReportTime(int maxReportTime) {
        this.maxReportTime = maxReportTime;
    }

    public int getHysteresis() {
        return this.hysteresis;
    }

    public void setHysteresis(int hysteresis) {
        this.hysteresis = hysteresis;
    }

    /**
     * Returns calibration as given to the constructor or as decoded by bytesToSInt.
     */
    public int getCalibration() {
        return this.calibration;
    }

    public void setCalibration(int calibration) {
        this.calibration = calibration;
    }

    public int getDeltaSensorID() {
        return this.deltaSensorID;
    }

    public void setDeltaSensorID(int deltaSensorID) {
        this.deltaSensorID = deltaSensorID;
    }

}
