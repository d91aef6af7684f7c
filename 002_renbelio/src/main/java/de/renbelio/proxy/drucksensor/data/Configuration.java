/*
 * Holds the configured values a device reports, with the same eight fields and field order as the
 * set-configuration command. One constructor takes the values directly. The other decodes them
 * from a byte array by passing one shared Offset through the RenbeLioUtils readers in declaration
 * order. The field layout matches the command. The calibration value is declared BYTE here, and it
 * is made signed by a cast in the decoder rather than by a signed reader.
 */
package de.renbelio.proxy.drucksensor.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;

import java.io.Serializable;

// Configured values
public class Configuration implements IBusData, Serializable {

	private static final long serialVersionUID = 7660394271253540996L;
	public static final int CLASS_ID = 0x30;
	/**
	 * FUNCTION_ID 0x80 under CLASS_ID 0x30 separates this message from SetConfiguration (0x01),
	 * Status (0x81) and EvStatus (0xCB).
	 */
	public static final int FUNCTION_ID = 0x80;

	// low threshold
	@DataType(EFirmwareDataType.WORD)
	private int lowerThreshold;

	// high threshold
	@DataType(EFirmwareDataType.WORD)
	private int upperThreshold;

	// time base for reporting values
	@DataType(EFirmwareDataType.BYTE)
	private int reportTimeBase;

	// minimum report time
	@DataType(EFirmwareDataType.BYTE)
	private int minReportTime;

	// maximum report time
	@DataType(EFirmwareDataType.BYTE)
	private int maxReportTime;

	// hysteresis
	@DataType(EFirmwareDataType.BYTE)
	private int hysteresis;

	// calibration value
	@DataType(EFirmwareDataType.BYTE)
	private int calibration;

	// delta sensor id
	@DataType(EFirmwareDataType.BYTE)
	private int deltaSensorID;

	/**
	 * Stores the arguments unchanged and applies no narrowing cast, so a calibration of 254 passed
	 * here stays 254, while the same byte decoded by the array constructor becomes -2.
	 */
	public Configuration(int lowerThreshold, int upperThreshold, int reportTimeBase, int minReportTime, int maxReportTime, int hysteresis, int calibration, int deltaSensorID) {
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
	 * Each read advances from where the previous one left the shared Offset, so the lines must
	 * keep the declared field order: two WORD thresholds, then six byte-sized fields.
	 */
	public Configuration(byte[] dataIn) {
		Offset offset = new Offset();
		this.lowerThreshold = RenbeLioUtils.bytesToWord(dataIn, offset);
		this.upperThreshold = RenbeLioUtils.bytesToWord(dataIn, offset);
		this.reportTimeBase = RenbeLioUtils.byteToInt(dataIn, offset);
		this.minReportTime = RenbeLioUtils.byteToInt(dataIn, offset);
		this.maxReportTime = RenbeLioUtils.byteToInt(dataIn, offset);
		this.hysteresis = RenbeLioUtils.byteToInt(dataIn, offset);
		// The (byte) cast narrows the read value to the signed range -128..127. If the reader
		// returns 254, the field holds -2, while 127 stays 127. The field's annotation says BYTE,
		// so the cast alone makes the value signed.
		this.calibration = (byte) RenbeLioUtils.byteToInt(dataIn, offset);
		this.deltaSensorID = RenbeLioUtils.byteToInt(dataIn, offset);
	}

	@Override
	public String toString() {
		// Lists every field as name = value in declaration order, and prints calibration as the
		// signed int it holds.
		StringBuilder buff = new StringBuilder();

		buff.append("Configuration: ");
		buff.append("lowerThreshold = " + this.lowerThreshold);
		buff.append(", upperThreshold = " + this.upperThreshold);
		buff.append(", reportTimeBase = " + this.reportTimeBase);
		buff.append(", minReportTime = " + this.minReportTime);
		buff.append(", maxReportTime = " + this.maxReportTime);
		buff.append(", hysteresis = " + this.hysteresis);
		buff.append(", calibration = " + this.calibration);
		buff.append(", deltaSensorID = " + this.deltaSensorID);

		return buff.toString();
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
