/*
 * Holds eight integer settings: two thresholds, three report times, hysteresis, calibration and a
 * sensor id. They can be given as plain values or decoded from a byte array, then read and changed
 * through getters and setters, and toString renders them as one line. The byte constructor reads
 * the fields in a fixed order from one Offset. SetConfiguration in the commands package decodes
 * the very same order, so a layout change must be made in both. No method checks ranges or
 * relations between values, such as lower against upper threshold.
 */
package de.renbelio.proxy.drucksensor.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class Configuration implements IBusData, Serializable {

	private static final long serialVersionUID = 7660394271253540996L;
	public static final int CLASS_ID = 0x30;
	public static final int FUNCTION_ID = 128;
	
	/**
	 * Every field is a plain int, whatever width it takes in the byte array. The constructors and
	 * setters store values exactly as given.
	 */
	private int lowerThreshold;
	private int upperThreshold;
	private int reportTimeBase;
	private int minReportTime;
	private int maxReportTime;
	private int hysteresis;
	private int calibration;
	private int deltaSensorID;

	public Configuration(int lowerThreshold, int upperThreshold,
			int reportTimeBase, int minReportTime, int maxReportTime,
			int hysteresis, int calibration, int deltaSensorID) {
		super();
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
	 * Decodes the fields in declaration order, passing one new Offset to each read. The two
	 * thresholds use bytesToWord, calibration uses bytesToSInt and the other five use byteToInt,
	 * so moving or removing a line shifts the bytes that every later field receives.
	 */
	public Configuration(byte[] dataIn) {

		Offset offset = new Offset();
		
		this.lowerThreshold = RenbeLioUtils.bytesToWord(dataIn ,offset);
		this.upperThreshold = RenbeLioUtils.bytesToWord(dataIn ,offset);
		this.reportTimeBase = RenbeLioUtils.byteToInt(dataIn ,offset);
		this.minReportTime = RenbeLioUtils.byteToInt(dataIn ,offset);
		this.maxReportTime = RenbeLioUtils.byteToInt(dataIn ,offset);
		this.hysteresis = RenbeLioUtils.byteToInt(dataIn ,offset);
		this.calibration = RenbeLioUtils.bytesToSInt(dataIn ,offset);
		this.deltaSensorID = RenbeLioUtils.byteToInt(dataIn ,offset);
	}		

	/**
	 * Lists every field as name = value, comma separated, after the Configuration: prefix. A new
	 * field needs its own line here to show up.
	 */
	@Override
	public String toString() {

		StringBuilder sb = new StringBuilder();

		sb.append("Configuration: ");
		sb.append("lowerThreshold = " + this.lowerThreshold);
		sb.append(", upperThreshold = " + this.upperThreshold);
		sb.append(", reportTimeBase = " + this.reportTimeBase);
		sb.append(", minReportTime = " + this.minReportTime);
		sb.append(", maxReportTime = " + this.maxReportTime);
		sb.append(", hysteresis = " + this.hysteresis);
		sb.append(", calibration = " + this.calibration);
		sb.append(", deltaSensorID = " + this.deltaSensorID);

		return sb.toString();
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
