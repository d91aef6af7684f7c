package de.renbelio.proxy.temperatursensor.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;

import java.io.Serializable;

/**
 * Temperatursensor configuration
*/
public class Configuration implements IBusData, Serializable {

   /**
    * serial version id
    */
    private static final long serialVersionUID = 2543378353944415470L;

    /**
    * class id
    */
    public final static int CLASS_ID = 0x20;
    
    /**
    * function id
    */
    public final static int FUNCTION_ID = 0x80;
    
   // parameters
	
	/**
    * The lower threshold to start value reporting [-55..125]°C
    */
    @DataType(EFirmwareDataType.SBYTE)
    private int lowerThreshold;
	
	/**
    * The fraction of the lower threshold in percent
    */
    @DataType(EFirmwareDataType.SBYTE)
    private int lowerThresholdFraction;
	
	/**
    * The upper threshold to start value reporting [-55..125]°C
    */
    @DataType(EFirmwareDataType.SBYTE)
    private int upperThreshold;
	
	/**
    * The fraction of the upper threshold in percent
    */
    @DataType(EFirmwareDataType.SBYTE)
    private int upperThresholdFraction;
	
	/**
    * The time base * 5 seconds for value reporting
    */
    @DataType(EFirmwareDataType.BYTE)
    private int reportTimeBase;
	
	/**
    * The minimum cycles for value reporting
    */
    @DataType(EFirmwareDataType.BYTE)
    private int minReportTime;
	
	/**
    * The maximum cycles to force value reporting
    */
    @DataType(EFirmwareDataType.BYTE)
    private int maxReportTime;
	
	/**
    * The hysteresis in 1/10 for value reporting
    */
    @DataType(EFirmwareDataType.BYTE)
    private int hysteresis;
	
	/**
    * The calibration value of the sensor [-4..4]°C
    */
    @DataType(EFirmwareDataType.SBYTE)
    private int calibration;
	
	/**
    * Select the delta related sensor(0), no delta. (1) second sensor, (2) third sensor,...
    */
    @DataType(EFirmwareDataType.BYTE)
    private int deltaSensorID;


    

    /**
    * constructor
    * @param lowerThreshold The lower threshold to start value reporting [-55..125]°C
    * @param lowerThresholdFraction The fraction of the lower threshold in percent
    * @param upperThreshold The upper threshold to start value reporting [-55..125]°C
    * @param upperThresholdFraction The fraction of the upper threshold in percent
    * @param reportTimeBase The time base * 5 seconds for value reporting
    * @param minReportTime The minimum cycles for value reporting
    * @param maxReportTime The maximum cycles to force value reporting
    * @param hysteresis The hysteresis in 1/10 for value reporting
    * @param calibration The calibration value of the sensor [-4..4]°C
    * @param deltaSensorID Select the delta related sensor(0), no delta. (1) second sensor, (2) third sensor,...
    */
    public Configuration(int lowerThreshold, int lowerThresholdFraction, int upperThreshold, int upperThresholdFraction, int reportTimeBase, int minReportTime, int maxReportTime, int hysteresis, int calibration, int deltaSensorID) {
        // This is the data counterpart of SetConfiguration, with the same field list and order.
        // None of the values is checked against its stated range, e.g. a calibration of 10 is
        // stored unchanged.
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
    * constructor
    * @param dataIn data
    */
    public Configuration(byte[] dataIn) {
        // One Offset carries the position through all ten reads. The order must match
        // SetConfiguration, or the two would decode the same bytes differently: thresholds and
        // fractions (SBYTE), report time base, min and max report time, hysteresis (BYTE),
        // calibration (SBYTE), delta sensor id (BYTE).
        Offset offset = new Offset();
        // Signed reads for the SBYTE threshold values, so temperatures below zero down to -55 °C
        // can be carried.
        this.lowerThreshold = RenbeLioUtils.bytesToSInt(dataIn, offset); 
        this.lowerThresholdFraction = RenbeLioUtils.bytesToSInt(dataIn, offset); 
        this.upperThreshold = RenbeLioUtils.bytesToSInt(dataIn, offset); 
        this.upperThresholdFraction = RenbeLioUtils.bytesToSInt(dataIn, offset); 
        // Timing fields count in units of reportTimeBase * 5 seconds: a time base of 4 makes one
        // cycle 20 s, so maxReportTime 6 means 120 s.
        this.reportTimeBase = RenbeLioUtils.byteToInt(dataIn, offset); 
        this.minReportTime = RenbeLioUtils.byteToInt(dataIn, offset); 
        this.maxReportTime = RenbeLioUtils.byteToInt(dataIn, offset); 
        // Hysteresis is in tenths: 3 means 3/10.
        this.hysteresis = RenbeLioUtils.byteToInt(dataIn, offset); 
        // Calibration is an SBYTE field with range [-4..4], so it goes back to the signed reader.
        this.calibration = RenbeLioUtils.bytesToSInt(dataIn, offset); 
        // 0 here means no delta sensor. Otherwise 1 selects the second sensor, 2 the third, and so
        // on.
        this.deltaSensorID = RenbeLioUtils.byteToInt(dataIn, offset);         
    }

    /**
     * Output lists fields in wire order as raw numbers; the fractions are not merged into their
     * thresholds.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Configuration: ");
        builder.append("lowerThreshold = " + lowerThreshold);
        builder.append(", lowerThresholdFraction = " + lowerThresholdFraction);
        builder.append(", upperThreshold = " + upperThreshold);
        builder.append(", upperThresholdFraction = " + upperThresholdFraction);
        builder.append(", reportTimeBase = " + reportTimeBase);
        builder.append(", minReportTime = " + minReportTime);
        builder.append(", maxReportTime = " + maxReportTime);
        builder.append(", hysteresis = " + hysteresis);
        builder.append(", calibration = " + calibration);
        builder.append(", deltaSensorID = " + deltaSensorID);        
        return builder.toString();
    }
    
    // getters and setters
    
    /**
    * get The lower threshold to start value reporting [-55..125]°C
    * @return lowerThreshold
    */
    public int getLowerThreshold() {
        return lowerThreshold;
    }

    /**
    * set The lower threshold to start value reporting [-55..125]°C
    * @param lowerThreshold
    */
    public void setLowerThreshold(int lowerThreshold) {
        // Setters store the value unchecked, like the constructor.
        this.lowerThreshold = lowerThreshold;
    }
    
    /**
    * get The fraction of the lower threshold in percent
    * @return lowerThresholdFraction
    */
    public int getLowerThresholdFraction() {
        return lowerThresholdFraction;
    }

    /**
    * set The fraction of the lower threshold in percent
    * @param lowerThresholdFraction
    */
    public void setLowerThresholdFraction(int lowerThresholdFraction) {
        this.lowerThresholdFraction = lowerThresholdFraction;
    }
    
    /**
    * get The upper threshold to start value reporting [-55..125]°C
    * @return upperThreshold
    */
    public int getUpperThreshold() {
        return upperThreshold;
    }

    /**
    * set The upper threshold to start value reporting [-55..125]°C
    * @param upperThreshold
    */
    public void setUpperThreshold(int upperThreshold) {
        this.upperThreshold = upperThreshold;
    }
    
    /**
    * get The fraction of the upper threshold in percent
    * @return upperThresholdFraction
    */
    public int getUpperThresholdFraction() {
        return upperThresholdFraction;
    }

    /**
    * set The fraction of the upper threshold in percent
    * @param upperThresholdFraction
    */
    public void setUpperThresholdFraction(int upperThresholdFraction) {
        this.upperThresholdFraction = upperThresholdFraction;
    }
    
    /**
    * get The time base * 5 seconds for value reporting
    * @return reportTimeBase
    */
    public int getReportTimeBase() {
        return reportTimeBase;
    }

    /**
    * set The time base * 5 seconds for value reporting
    * @param reportTimeBase
    */
    public void setReportTimeBase(int reportTimeBase) {
        this.reportTimeBase = reportTimeBase;
    }
    
    /**
    * get The minimum cycles for value reporting
    * @return minReportTime
    */
    public int getMinReportTime() {
        return minReportTime;
    }

    /**
    * set The minimum cycles for value reporting
    * @param minReportTime
    */
    public void setMinReportTime(int minReportTime) {
        this.minReportTime = minReportTime;
    }
    
    /**
    * get The maximum cycles to force value reporting
    * @return maxReportTime
    */
    public int getMaxReportTime() {
        return maxReportTime;
    }

    /**
    * set The maximum cycles to force value reporting
    * @param maxReportTime
    */
    public void setMaxReportTime(int maxReportTime) {
        this.maxReportTime = maxReportTime;
    }
    
    /**
    * get The hysteresis in 1/10 for value reporting
    * @return hysteresis
    */
    public int getHysteresis() {
        return hysteresis;
    }

    /**
    * set The hysteresis in 1/10 for value reporting
    * @param hysteresis
    */
    public void setHysteresis(int hysteresis) {
        this.hysteresis = hysteresis;
    }
    
    /**
    * get The calibration value of the sensor [-4..4]°C
    * @return calibration
    */
    public int getCalibration() {
        return calibration;
    }

    /**
    * set The calibration value of the sensor [-4..4]°C
    * @param calibration
    */
    public void setCalibration(int calibration) {
        this.calibration = calibration;
    }
    
    /**
    * get Select the delta related sensor(0), no delta. (1) second sensor, (2) third sensor,...
    * @return deltaSensorID
    */
    public int getDeltaSensorID() {
        return deltaSensorID;
    }

    /**
    * set Select the delta related sensor(0), no delta. (1) second sensor, (2) third sensor,...
    * @param deltaSensorID
    */
    public void setDeltaSensorID(int deltaSensorID) {
        this.deltaSensorID = deltaSensorID;
    }
    
}
