/*
 * Holds the power meter settings message of class 0x29, function 0x80, and moves it between bus
 * bytes and Java fields. Values come either from the field-by-field constructor or from a byte
 * array decoded in a fixed order by the shared readers. After that, each field is read or changed
 * through its own get/set pair, and toString gives a one-line dump of all ten values.
 */
package de.renbelio.proxy.powerMeter.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class Configuration implements IBusData, Serializable {
	private static final long serialVersionUID = -3757358726898896120L;
	
	/**
	 * These identifiers tag this message on the bus. Every power meter message type here uses
	 * class 0x29 and differs only in its function value.
	 */
	public static final int CLASS_ID = 0x29;
	public static final int FUNCTION_ID = 0x80;

	/**
	 * Each threshold is held as two ints, a main part and a fraction part, and both are decoded
	 * with the signed reader.
	 */
	private int lowerThreshold;
	private int lowerThresholdFraction;
	private int upperThreshold;
	private int upperThresholdFraction;
	/**
	 * The report times, hysteresis and deltaSensorID are decoded with byteToInt, unlike the
	 * thresholds and calibration, which use bytesToSInt.
	 */
	private int reportTimeBase;
	private int minReportTime;
	private int maxReportTime;
	private int hysteresis;
	private int calibration;
	private int deltaSensorID;

	/**
	 * Stores the values as given, with no range checks.
	 */
	public Configuration(int lowerThreshold, int lowerThresholdFraction, int upperThreshold, int upperThresholdFraction, int reportTimeBase, int minReportTime, int maxReportTime, int hysteresis, int calibration, int deltaSensorID) {
		super();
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
	 * One Offset is passed to every reader, so each read continues where the previous one stopped.
	 * The statement order must match the field order in the payload: swapping two lines swaps
	 * fields or shifts every later value.
	 */
	public Configuration(byte[] dataIn) {
		Offset theOffset = new Offset();

		lowerThreshold = RenbeLioUtils.bytesToSInt(dataIn, theOffset);
		lowerThresholdFraction = RenbeLioUtils.bytesToSInt(dataIn, theOffset);
		upperThreshold = RenbeLioUtils.bytesToSInt(dataIn, theOffset);
		upperThresholdFraction = RenbeLioUtils.bytesToSInt(dataIn, theOffset);
		reportTimeBase = RenbeLioUtils.byteToInt(dataIn, theOffset);
		minReportTime = RenbeLioUtils.byteToInt(dataIn, theOffset);
		maxReportTime = RenbeLioUtils.byteToInt(dataIn, theOffset);
		hysteresis = RenbeLioUtils.byteToInt(dataIn, theOffset);
		// Calibration is the only field after the single-value block that uses the signed reader,
		// so it can decode to a negative value.
		calibration = RenbeLioUtils.bytesToSInt(dataIn, theOffset);
		deltaSensorID = RenbeLioUtils.byteToInt(dataIn, theOffset);
	}

	@Override
	public String toString() {
		// Lists the fields in the same order as the byte layout, which makes it easy to compare a
		// log line with a raw payload.
		StringBuilder builder = new StringBuilder();
		builder.append("Configuration: ");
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
	 * The accessors below are plain get/set pairs with no validation.
	 */
	public int getLowerThreshold() {
		return lowerThreshold;
	}

	public void setLowerThreshold(int lowerThreshold) {
		this.lowerThreshold = lowerThreshold;
	}

	public int getLowerThresholdFraction() {
		return lowerThresholdFraction;
	}

	public void setLowerThresholdFraction(int lowerThresholdFraction) {
		this.lowerThresholdFraction = lowerThresholdFraction;
	}

	public int getUpperThreshold() {
		return upperThreshold;
	}

	public void setUpperThreshold(int upperThreshold) {
		this.upperThreshold = upperThreshold;
	}

	public int getUpperThresholdFraction() {
		return upperThresholdFraction;
	}

	public void setUpperThresholdFraction(int upperThresholdFraction) {
		this.upperThresholdFraction = upperThresholdFraction;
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
