/*
 * Holds the ten settings sent in the bus message with CLASS_ID 42 and FUNCTION_ID 1, and converts
 * between that message and Java fields. Values come in as plain ints through the first
 * constructor, or as a raw payload through the second. The second constructor walks the payload
 * with one shared Offset, reading the fields in the order they are declared. The @DataType
 * annotations record each field's firmware type, and the getters, setters and toString expose the
 * stored ints unchanged.
 */
package de.renbelio.proxy.taupunkt.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;

import java.io.Serializable;

public class SetConfiguration implements IBusData, Serializable
{
  /**
   * Fixed serialization id; changing it stops instances serialized under the old value from being
   * read back.
   */
  private static final long serialVersionUID = -6872108632366891895L;
  /**
   * CLASS_ID and FUNCTION_ID together identify this message. Every other type in this document
   * also uses class 42 and differs only by function number.
   */
  public static final int CLASS_ID = 42;
  public static final int FUNCTION_ID = 1;

  /**
   * The byte constructor reads each SBYTE field with bytesToSInt and each BYTE field with
   * byteToInt. Changing an annotation here needs the matching change to the read call there.
   */
  @DataType(EFirmwareDataType.SBYTE)
  private int lowerThreshold;

  @DataType(EFirmwareDataType.SBYTE)
  private int lowerThresholdFraction;

  @DataType(EFirmwareDataType.SBYTE)
  private int upperThreshold;

  @DataType(EFirmwareDataType.SBYTE)
  private int upperThresholdFraction;

  @DataType(EFirmwareDataType.BYTE)
  private int reportTimeBase;

  @DataType(EFirmwareDataType.BYTE)
  private int minReportTime;

  @DataType(EFirmwareDataType.BYTE)
  private int maxReportTime;

  @DataType(EFirmwareDataType.BYTE)
  private int hysteresis;

  /**
   * calibration is the only signed field after the four unsigned timing fields, so its read in the
   * byte constructor switches back to bytesToSInt.
   */
  @DataType(EFirmwareDataType.SBYTE)
  private int calibration;

  @DataType(EFirmwareDataType.BYTE)
  private int deltaSensorID;

  /**
   * Stores each argument as given, with no range check, so an int outside the annotated byte type
   * is kept unchanged.
   */
  public SetConfiguration(int lowerThreshold, int lowerThresholdFraction, int upperThreshold, int upperThresholdFraction, int reportTimeBase, int minReportTime, int maxReportTime, int hysteresis, int calibration, int deltaSensorID)
  {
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
   * Passes one Offset to every read, so each call picks up the position left by the call before
   * it. The sequence must therefore stay in field declaration order; swapping two lines would put
   * each value into the other field.
   */
  public SetConfiguration(byte[] dataIn)
  {
    Offset offset = new Offset();
    this.lowerThreshold = RenbeLioUtils.bytesToSInt(dataIn, offset);
    this.lowerThresholdFraction = RenbeLioUtils.bytesToSInt(dataIn, offset);
    this.upperThreshold = RenbeLioUtils.bytesToSInt(dataIn, offset);
    this.upperThresholdFraction = RenbeLioUtils.bytesToSInt(dataIn, offset);
    this.reportTimeBase = RenbeLioUtils.byteToInt(dataIn, offset);
    this.minReportTime = RenbeLioUtils.byteToInt(dataIn, offset);
    this.maxReportTime = RenbeLioUtils.byteToInt(dataIn, offset);
    this.hysteresis = RenbeLioUtils.byteToInt(dataIn, offset);
    this.calibration = RenbeLioUtils.bytesToSInt(dataIn, offset);
    this.deltaSensorID = RenbeLioUtils.byteToInt(dataIn, offset);
  }

  @Override
  public String toString()
  {
    // Produces a single line such as "SetConfiguration: lowerThreshold = -3,
    // lowerThresholdFraction = 5, ..., deltaSensorID = 2", listing the fields in payload order.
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

  public int getLowerThreshold()
  {
    return lowerThreshold;
  }

  /**
   * Like the constructor, the setters store any int without checking it against the annotated
   * firmware type.
   */
  public void setLowerThreshold(int lowerThreshold)
  {
    this.lowerThreshold = lowerThreshold;
  }

  public int getLowerThresholdFraction()
  {
    return lowerThresholdFraction;
  }

  public void setLowerThresholdFraction(int lowerThresholdFraction)
  {
    this.lowerThresholdFraction = lowerThresholdFraction;
  }

  public int getUpperThreshold()
  {
    return upperThreshold;
  }

  public void setUpperThreshold(int upperThreshold)
  {
    this.upperThreshold = upperThreshold;
  }

  public int getUpperThresholdFraction()
  {
    return upperThresholdFraction;
  }

  public void setUpperThresholdFraction(int upperThresholdFraction)
  {
    this.upperThresholdFraction = upperThresholdFraction;
  }

  public int getReportTimeBase()
  {
    return reportTimeBase;
  }

  public void setReportTimeBase(int reportTimeBase)
  {
    this.reportTimeBase = reportTimeBase;
  }

  public int getMinReportTime()
  {
    return minReportTime;
  }

  public void setMinReportTime(int minReportTime)
  {
    this.minReportTime = minReportTime;
  }

  public int getMaxReportTime()
  {
    return maxReportTime;
  }

  public void setMaxReportTime(int maxReportTime)
  {
    this.maxReportTime = maxReportTime;
  }

  public int getHysteresis()
  {
    return hysteresis;
  }

  public void setHysteresis(int hysteresis)
  {
    this.hysteresis = hysteresis;
  }

  public int getCalibration()
  {
    return calibration;
  }

  public void setCalibration(int calibration)
  {
    this.calibration = calibration;
  }

  public int getDeltaSensorID()
  {
    return deltaSensorID;
  }

  public void setDeltaSensorID(int deltaSensorID)
  {
    this.deltaSensorID = deltaSensorID;
  }
}
