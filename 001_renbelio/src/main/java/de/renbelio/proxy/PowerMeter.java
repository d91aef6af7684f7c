/*
 * Client-side proxy for one bus object of class 0x29, following the same pattern as the other
 * proxies. Each method builds a RenbeLioCommand for objectId with a fixed code, appends its
 * arguments in wire order, and sends it, or for the get methods sends and waits for a typed reply.
 * Unlike the temperature proxy, every threshold and power value travels as a pair of signed bytes,
 * a main field followed by a fraction field. setConfiguration and Configuration share one
 * ten-field layout, and Status and evStatus share one three-field layout; within each pair only
 * the code differs.
 */
package de.renbelio.proxy;

import de.renbelio.com.ABusFeature;
import de.renbelio.com.BusException;
import de.renbelio.com.RenbeLioCommand;
import de.renbelio.com.RenbeLioUtils;
import de.renbelio.proxy.powerMeter.data.Configuration;
import de.renbelio.proxy.powerMeter.data.Status;
import de.renbelio.proxy.powerMeter.params.EErrorCode;
import de.renbelio.proxy.powerMeter.params.ELastEvent;

/**
 * Keeps no state of its own; objectId, hostAddress and logger come from ABusFeature.
 */
public class PowerMeter extends ABusFeature {
	
	/**
	 * Serialization version id; changing it breaks compatibility with previously serialized
	 * instances.
	 */
	private static final long serialVersionUID = -6925439118609662942L;
	public static final int CLASS_ID = 0x29;
	
	public PowerMeter(int objectId) {
		super(objectId);
	}
	
	/**
	 * Builds the object id from deviceId, CLASS_ID and instance with RenbeLioUtils.getObjectId;
	 * the single-argument constructor takes an already composed id instead.
	 */
	public PowerMeter(int deviceId, int instance) {
		super(RenbeLioUtils.getObjectId(deviceId, CLASS_ID, instance));
	}
	
	/**
	 * Sends code 0xc8 with an empty payload and no reply; evMediumPower (0xc9) and evHighPower
	 * (0xca) differ only in code.
	 */
	public void evLowPower() throws BusException {
		logger.finest("evLowPower");
		
		RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0xc8, "evLowPower");
		
		// A device id of 0 inside objectId skips setHostAddress; any nonzero device id attaches
		// the inherited hostAddress. Each method repeats this check just before sending.
		if(RenbeLioUtils.getDeviceId(objectId) != 0)
			cmd.setHostAddress(hostAddress);
		
		cmd.send();
		
		logger.finest("returns");
	}
			
	
	public void evMediumPower() throws BusException {
		logger.finest("evMediumPower");
		
		RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0xc9, "evMediumPower");
		
		if(RenbeLioUtils.getDeviceId(objectId) != 0)
			cmd.setHostAddress(hostAddress);
		
		cmd.send();
		
		logger.finest("returns");
	}
			
	
	public void evHighPower() throws BusException {
		logger.finest("evHighPower");
		
		RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0xca, "evHighPower");
		
		if(RenbeLioUtils.getDeviceId(objectId) != 0)
			cmd.setHostAddress(hostAddress);
		
		cmd.send();
		
		logger.finest("returns");
	}
			
	
	/**
	 * Sends code 0xff with the error code value as one byte; a null errorCode throws
	 * NullPointerException before sending.
	 */
	public void evError(EErrorCode errorCode) throws BusException {
		logger.finest("evError errorCode = " + errorCode);
		
		RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0xff, "evError");
		cmd.addByte(errorCode.getValue());
		
		if(RenbeLioUtils.getDeviceId(objectId) != 0)
			cmd.setHostAddress(hostAddress);
		
		cmd.send();
		
		logger.finest("returns");
	}
			
	
	public Configuration getConfiguration() throws BusException {
		logger.finest("getConfiguration");
		
		RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0x00, "getConfiguration");
		
		if(RenbeLioUtils.getDeviceId(objectId) != 0)
			cmd.setHostAddress(hostAddress);
		
		final Configuration result = cmd.sendAndReceive(Configuration.class, 1500);
		// Reached only if sendAndReceive returned a decoded Configuration; a BusException skips
		// recording and propagates.
		addToLastReceived(result);
		
		logger.finest("returns " + result);
		
		return result;
	}
			
	
	/**
	 * Ten fields in fixed order: lower threshold and its fraction, upper threshold and its
	 * fraction, all as signed bytes; then four bytes for reportTimeBase, minReportTime,
	 * maxReportTime and hysteresis; calibration as a signed byte; deltaSensorID as a byte.
	 * Reordering any call changes the layout the device decodes.
	 */
	public void setConfiguration(int lowerThreshold, int lowerThresholdFraction, int upperThreshold, int upperThresholdFraction, int reportTimeBase, int minReportTime, int maxReportTime, int hysteresis, int calibration, int deltaSensorID) throws BusException {
		logger.finest("setConfiguration lowerThreshold = " + lowerThreshold + " lowerThresholdFraction = " + lowerThresholdFraction + " upperThreshold = " + upperThreshold + " upperThresholdFraction = " + upperThresholdFraction + " reportTimeBase = " + reportTimeBase + " minReportTime = " + minReportTime + " maxReportTime = " + maxReportTime + " hysteresis = " + hysteresis + " calibration = " + calibration + " deltaSensorID = " + deltaSensorID);
		
		RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0x01, "setConfiguration");
		// The fraction field goes directly after its threshold, so each threshold is sent as two
		// adjacent signed bytes rather than as one word.
		cmd.addSByte(lowerThreshold);
		cmd.addSByte(lowerThresholdFraction);
		cmd.addSByte(upperThreshold);
		cmd.addSByte(upperThresholdFraction);
		cmd.addByte(reportTimeBase);
		cmd.addByte(minReportTime);
		cmd.addByte(maxReportTime);
		cmd.addByte(hysteresis);
		// calibration uses addSByte like the thresholds, while the four timing and hysteresis
		// fields before it use addByte.
		cmd.addSByte(calibration);
		cmd.addByte(deltaSensorID);
		
		if(RenbeLioUtils.getDeviceId(objectId) != 0)
			cmd.setHostAddress(hostAddress);
		
		cmd.send();
		
		logger.finest("returns");
	}
			
	
	/**
	 * Reads all ten values from inConf and sends the same code 0x01 and layout as the int
	 * overload. A null inConf throws NullPointerException at the first getter, before any command
	 * is built.
	 */
	public void setConfiguration(Configuration inConf) throws BusException {
		
		int lowerThreshold = inConf.getLowerThreshold();
		int lowerThresholdFraction = inConf.getLowerThresholdFraction();
		int upperThreshold = inConf.getUpperThreshold();
		int upperThresholdFraction = inConf.getUpperThresholdFraction();
		int reportTimeBase = inConf.getReportTimeBase();
		int minReportTime = inConf.getMinReportTime();
		int maxReportTime = inConf.getMaxReportTime();
		int hysteresis = inConf.getHysteresis();
		int calibration = inConf.getCalibration();
		int deltaSensorID = inConf.getDeltaSensorID();
		
		logger.finest("setConfiguration lowerThreshold = " + lowerThreshold + " lowerThresholdFraction = " + lowerThresholdFraction + " upperThreshold = " + upperThreshold + " upperThresholdFraction = " + upperThresholdFraction + " reportTimeBase = " + reportTimeBase + " minReportTime = " + minReportTime + " maxReportTime = " + maxReportTime + " hysteresis = " + hysteresis + " calibration = " + calibration + " deltaSensorID = " + deltaSensorID + " lowerThreshold = " + lowerThreshold + " lowerThresholdFraction = " + lowerThresholdFraction + " upperThreshold = " + upperThreshold + " upperThresholdFraction = " + upperThresholdFraction + " reportTimeBase = " + reportTimeBase + " minReportTime = " + minReportTime + " maxReportTime = " + maxReportTime + " hysteresis = " + hysteresis + " calibration = " + calibration + " deltaSensorID = " + deltaSensorID);
		
		RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0x01, "setConfiguration");
		cmd.addSByte(lowerThreshold);
		cmd.addSByte(lowerThresholdFraction);
		cmd.addSByte(upperThreshold);
		cmd.addSByte(upperThresholdFraction);
		cmd.addByte(reportTimeBase);
		cmd.addByte(minReportTime);
		cmd.addByte(maxReportTime);
		cmd.addByte(hysteresis);
		cmd.addSByte(calibration);
		cmd.addByte(deltaSensorID);
		
		if(RenbeLioUtils.getDeviceId(objectId) != 0)
			cmd.setHostAddress(hostAddress);
		
		cmd.send();
		
		logger.finest("returns");
	}
			
	
	/**
	 * Same path as getConfiguration, but uses code 0x02 and decodes the reply into Status before
	 * recording and returning it.
	 */
	public Status getStatus() throws BusException {
		logger.finest("getStatus");
		
		RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0x02, "getStatus");
		
		if(RenbeLioUtils.getDeviceId(objectId) != 0)
			cmd.setHostAddress(hostAddress);
		
		final Status result = cmd.sendAndReceive(Status.class, 1500);
		addToLastReceived(result);
		
		logger.finest("returns " + result);
		
		return result;
	}
			
	
	/**
	 * Same ten-field layout as setConfiguration, sent under code 0x80 with no reply awaited.
	 */
	public void Configuration(int lowerThreshold, int lowerThresholdFraction, int upperThreshold, int upperThresholdFraction, int reportTimeBase, int minReportTime, int maxReportTime, int hysteresis, int calibration, int deltaSensorID) throws BusException {
		logger.finest("Configuration lowerThreshold = " + lowerThreshold + " lowerThresholdFraction = " + lowerThresholdFraction + " upperThreshold = " + upperThreshold + " upperThresholdFraction = " + upperThresholdFraction + " reportTimeBase = " + reportTimeBase + " minReportTime = " + minReportTime + " maxReportTime = " + maxReportTime + " hysteresis = " + hysteresis + " calibration = " + calibration + " deltaSensorID = " + deltaSensorID);
		
		RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0x80, "Configuration");
		cmd.addSByte(lowerThreshold);
		cmd.addSByte(lowerThresholdFraction);
		cmd.addSByte(upperThreshold);
		cmd.addSByte(upperThresholdFraction);
		cmd.addByte(reportTimeBase);
		cmd.addByte(minReportTime);
		cmd.addByte(maxReportTime);
		cmd.addByte(hysteresis);
		cmd.addSByte(calibration);
		cmd.addByte(deltaSensorID);
		
		if(RenbeLioUtils.getDeviceId(objectId) != 0)
			cmd.setHostAddress(hostAddress);
		
		cmd.send();
		
		logger.finest("returns");
	}
			
	
	/**
	 * Payload is power and centiPower as signed bytes, then the lastEvent value as a byte, under
	 * code 0x81. A null lastEvent fails before sending.
	 */
	public void Status(int power, int centiPower, ELastEvent lastEvent) throws BusException {
		logger.finest("Status power = " + power + " centiPower = " + centiPower + " lastEvent = " + lastEvent);
		
		RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0x81, "Status");
		cmd.addSByte(power);
		cmd.addSByte(centiPower);
		cmd.addByte(lastEvent.getValue());
		
		if(RenbeLioUtils.getDeviceId(objectId) != 0)
			cmd.setHostAddress(hostAddress);
		
		cmd.send();
		
		logger.finest("returns");
	}
			
	
	/**
	 * Identical payload to Status, sent under code 0xcb instead of 0x81.
	 */
	public void evStatus(int power, int centiPower, ELastEvent lastEvent) throws BusException {
		logger.finest("evStatus power = " + power + " centiPower = " + centiPower + " lastEvent = " + lastEvent);
		
		RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0xcb, "evStatus");
		cmd.addSByte(power);
		cmd.addSByte(centiPower);
		cmd.addByte(lastEvent.getValue());
		
		if(RenbeLioUtils.getDeviceId(objectId) != 0)
			cmd.setHostAddress(hostAddress);
		
		cmd.send();
		
		logger.finest("returns");
	}
			
	
}
