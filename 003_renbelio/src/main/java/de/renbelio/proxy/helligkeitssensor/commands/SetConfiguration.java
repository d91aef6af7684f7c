/*
 * Carries eight integer configuration settings under class 39, function 1. Values come either from
 * the field-by-field constructor or from a byte array decoded in a fixed order, and are then read
 * or changed through plain getters and setters. Its fields and decoding order match Configuration
 * in the data package.
 */
package de.renbelio.proxy.helligkeitssensor.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class SetConfiguration implements IBusData, Serializable
{
   private static final long serialVersionUID = -1229937852548498241L;
   public static final int CLASS_ID = 39;
   public static final int FUNCTION_ID = 1;
   /**
    * Every setting is a plain int; no constructor or setter checks ranges, so for example an upper
    * threshold below the lower one is kept as given.
    */
   private int lowerThreshold;
   private int upperThreshold;
   private int reportTimeBase;
   private int minReportTime;
   private int maxReportTime;
   private int hysteresis;
   private int calibration;
   private int deltaSensorID;

   /**
    * Stores the arguments as given, in the same order the byte constructor reads them.
    */
   public SetConfiguration(int lowerThreshold, int upperThreshold, int reportTimeBase, int minReportTime, int maxReportTime, int hysteresis, int calibration, int deltaSensorID)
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
    * Decodes from the start of dataIn with a fresh Offset shared by every read, so the call order
    * here defines the payload layout: thresholds via bytesToWord, then four byteToInt values, then
    * calibration, then deltaSensorID. Reordering these lines changes how every later field is
    * read.
    */
   public SetConfiguration(byte[] dataIn)
   {
      Offset theOffset = new Offset();
      lowerThreshold = RenbeLioUtils.bytesToWord(dataIn, theOffset);
      upperThreshold = RenbeLioUtils.bytesToWord(dataIn, theOffset);
      reportTimeBase = RenbeLioUtils.byteToInt(dataIn, theOffset);
      minReportTime = RenbeLioUtils.byteToInt(dataIn, theOffset);
      maxReportTime = RenbeLioUtils.byteToInt(dataIn, theOffset);
      hysteresis = RenbeLioUtils.byteToInt(dataIn, theOffset);
      // calibration is the only setting read with bytesToSInt, making it the one value decoded as
      // signed.
      calibration = RenbeLioUtils.bytesToSInt(dataIn, theOffset);
      deltaSensorID = RenbeLioUtils.byteToInt(dataIn, theOffset);
   }

   /**
    * Prints the fields in decoding order, each as name = value.
    */
   @Override
   public String toString()
   {
      StringBuilder builder = new StringBuilder();
      builder.append("SetConfiguration: ");
      builder.append("lowerThreshold = " + lowerThreshold );
      builder.append(", upperThreshold = " + upperThreshold );
      builder.append(", reportTimeBase = " + reportTimeBase );
      builder.append(", minReportTime = " + minReportTime );
      builder.append(", maxReportTime = " + maxReportTime );
      builder.append(", hysteresis = " + hysteresis );
      builder.append(", calibration = " + calibration );
      builder.append(", deltaSensorID = " + deltaSensorID );
      return builder.toString();
   }
   public int getLowerThreshold()
   {
      return lowerThreshold;
   }
   public void setLowerThreshold(int lowerThreshold)
   {
      this.lowerThreshold = lowerThreshold;
   }
   public int getUpperThreshold()
   {
      return upperThreshold;
   }
   public void setUpperThreshold(int upperThreshold)
   {
      this.upperThreshold = upperThreshold;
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
