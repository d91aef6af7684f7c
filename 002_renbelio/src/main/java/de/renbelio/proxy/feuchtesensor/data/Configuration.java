/*
 * Holds ten configuration values as a bus data object, built either from individual ints or by
 * decoding a received byte array. The byte-array constructor reads the values through one shared
 * Offset in declaration order, so the field order, the DataType annotations and the read order all
 * describe the same layout. Getters and setters expose each value without range checks, and
 * toString renders all ten as text. Class ID 34 is shared with the other data classes in this
 * package; function ID 128 is what tells this message apart from them.
 */
package de.renbelio.proxy.feuchtesensor.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.EFirmwareDataType;

public class Configuration implements IBusData, java.io.Serializable {

	/**
	 * Java serialization compares this value when reading a stored object, so a changed value
	 * makes earlier serialized Configuration objects unreadable.
	 */
	private static final long serialVersionUID = -1357716293828345827L;
	
	/**
	 * The class ID
	 */
	public static final int CLASS_ID = 34;
	
	/**
	 * The function ID
	 */
	public static final int FUNCTION_ID = 128;

	
	/**
	 * Every field here is annotated BYTE except calibration, which is SBYTE; keep each annotation
	 * in step with the matching read in the byte-array constructor.
	 */
	@de.renbelio.datatypes.DataType(value=EFirmwareDataType.BYTE)
	private int lowerThreshold;

	
	@de.renbelio.datatypes.DataType(value=EFirmwareDataType.BYTE)
	private int lowerThresholdFraction;

	
	@de.renbelio.datatypes.DataType(value=EFirmwareDataType.BYTE)
	private int upperThreshold;

	
	@de.renbelio.datatypes.DataType(value=EFirmwareDataType.BYTE)
	private int upperThresholdFraction;

	
	@de.renbelio.datatypes.DataType(value=EFirmwareDataType.BYTE)
	private int reportTimeBase;

	
	@de.renbelio.datatypes.DataType(value=EFirmwareDataType.BYTE)
	private int minReportTime;

	
	@de.renbelio.datatypes.DataType(value=EFirmwareDataType.BYTE)
	private int maxReportTime;

	
	@de.renbelio.datatypes.DataType(value=EFirmwareDataType.BYTE)
	private int hysteresis;

	
	/**
	 * The only signed field, and the only one read with bytesToSInt instead of byteToInt.
	 */
	@de.renbelio.datatypes.DataType(value=EFirmwareDataType.SBYTE)
	private int calibration;

	
	@de.renbelio.datatypes.DataType(value=EFirmwareDataType.BYTE)
	private int deltaSensorID;

	
	/**
	 * Constructor
	 */
	public Configuration(int lowerThreshold, int lowerThresholdFraction, int upperThreshold, int upperThresholdFraction, int reportTimeBase, int minReportTime, int maxReportTime, int hysteresis, int calibration, int deltaSensorID) {
		// Arguments are stored as given; nothing checks that they fit the byte types named in the
		// annotations, so an int such as 300 stays 300 in the field.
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
	 * Constructor
	 */
	public Configuration(byte[] dataIn)
	{
		// The same Offset instance is handed to every read below, which is how successive reads
		// move through dataIn instead of rereading one position.
		Offset offset = new Offset();
		// Read order must match field order: swapping two of these lines would silently place one
		// setting's byte in another field.
		this.lowerThreshold = RenbeLioUtils.byteToInt(dataIn, offset);
		this.lowerThresholdFraction = RenbeLioUtils.byteToInt(dataIn, offset);
		this.upperThreshold = RenbeLioUtils.byteToInt(dataIn, offset);
		this.upperThresholdFraction = RenbeLioUtils.byteToInt(dataIn, offset);
		this.reportTimeBase = RenbeLioUtils.byteToInt(dataIn, offset);
		this.minReportTime = RenbeLioUtils.byteToInt(dataIn, offset);
		this.maxReportTime = RenbeLioUtils.byteToInt(dataIn, offset);
		this.hysteresis = RenbeLioUtils.byteToInt(dataIn, offset);
		// calibration is the ninth value, read after eight BYTE fields, and uses the signed reader
		// to match its SBYTE annotation.
		this.calibration = RenbeLioUtils.bytesToSInt(dataIn, offset);
		// deltaSensorID is read last, so whatever dataIn holds after this read is left unused.
		this.deltaSensorID = RenbeLioUtils.byteToInt(dataIn, offset);
	}


	/**
	 * generates a string out of the internal data
	 */
	@Override
	public String toString() {
		// Fields are appended in declaration order as name = value pairs separated by commas, with
		// the class name in front.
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

	public int getLowerThreshold()
	{
		return this.lowerThreshold;
	}
	
	/**
	 * Setters replace a value in place with no validation, so a Configuration can be changed after
	 * decoding and before it is used again.
	 */
	public void setLowerThreshold(int lowerThreshold)
	{
		this.lowerThreshold = lowerThreshold;
	}
	
	public int getLowerThresholdFraction()
	{
		return this.lowerThresholdFraction;
	}
	
	public void setLowerThresholdFraction(int lowerThresholdFraction)
	{
		this.lowerThresholdFraction = lowerThresholdFraction;
	}
	
	public int getUpperThreshold()
	{
		return this.upperThreshold;
	}
	
	public void setUpperThreshold(int upperThreshold)
	{
		this.upperThreshold = upperThreshold;
	}
	
	public int getUpperThresholdFraction()
	{
		return this.upperThresholdFraction;
	}
	
	public void setUpperThresholdFraction(int upperThresholdFraction)
	{
		this.upperThresholdFraction = upperThresholdFraction;
	}
	
	public int getReportTimeBase()
	{
		return this.reportTimeBase;
	}
	
	public void setReportTimeBase(int reportTimeBase)
	{
		this.reportTimeBase = reportTimeBase;
	}
	
	public int getMinReportTime()
	{
		return this.minReportTime;
	}
	
	public void setMinReportTime(int minReportTime)
	{
		this.minReportTime = minReportTime;
	}
	
	public int getMaxReportTime()
	{
		return this.maxReportTime;
	}
	
	public void setMaxReportTime(int maxReportTime)
	{
		this.maxReportTime = maxReportTime;
	}
	
	public int getHysteresis()
	{
		return this.hysteresis;
	}
	
	public void setHysteresis(int hysteresis)
	{
		this.hysteresis = hysteresis;
	}
	
	public int getCalibration()
	{
		return this.calibration;
	}
	
	public void setCalibration(int calibration)
	{
		this.calibration = calibration;
	}
	
	public int getDeltaSensorID()
	{
		return this.deltaSensorID;
	}
	
	public void setDeltaSensorID(int deltaSensorID)
	{
		this.deltaSensorID = deltaSensorID;
	}
	
}
