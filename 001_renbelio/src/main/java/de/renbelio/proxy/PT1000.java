/*
 * Client-side proxy for one bus object of class 0x31. Each public method builds a RenbeLioCommand
 * addressed to objectId with a fixed command code and appends its arguments in wire order. It then
 * either sends the command or sends it and waits for a typed reply. Every method runs the same
 * addressing step first, which attaches the inherited hostAddress only when the device id inside
 * objectId is nonzero. The get methods record their reply through addToLastReceived before
 * returning it. setConfiguration and Configuration share one payload layout and differ only in
 * code, as do evStatus and Status.
 */
package de.renbelio.proxy;

import de.renbelio.com.ABusFeature;
import de.renbelio.com.BusException;
import de.renbelio.com.RenbeLioCommand;
import de.renbelio.com.RenbeLioUtils;
import de.renbelio.proxy.pT1000.data.Configuration;
import de.renbelio.proxy.pT1000.data.Status;
import de.renbelio.proxy.pT1000.params.EErrorCode;
import de.renbelio.proxy.pT1000.params.ELastEvent;

/**
 * Keeps no state of its own; objectId, hostAddress and logger used below come from ABusFeature.
 */
public class PT1000 extends ABusFeature {
	
	/**
	 * Serialization version id; changing it makes previously serialized instances incompatible.
	 */
	private static final long serialVersionUID = 5196216788635563240L;
	/**
	 * Folded into the object id by the two-argument constructor; after construction the methods
	 * address the object only through objectId.
	 */
	public static final int CLASS_ID = 0x31;
	
	public PT1000(int objectId) {
		super(objectId);
	}
	
	/**
	 * Composes the object id from deviceId, CLASS_ID and instance via RenbeLioUtils.getObjectId,
	 * and getDeviceId later reads the device part back out of that id for the addressing check.
	 */
	public PT1000(int deviceId, int instance) {
		super(RenbeLioUtils.getObjectId(deviceId, CLASS_ID, instance));
	}
	
	/**
	 * Sends code 0xc8 with an empty payload and waits for no reply; evInRange (0xc9) and evHigh
	 * (0xca) have the same shape.
	 */
	public void evLow() throws BusException {
		logger.finest("evLow");
		
		RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0xc8, "evLow");
		
		// When the device id in objectId is 0, the command is sent without setHostAddress being
		// called; any other device id attaches the inherited hostAddress. Every method below
		// repeats this check before sending.
		if(RenbeLioUtils.getDeviceId(objectId) != 0)
			cmd.setHostAddress(hostAddress);
		
		cmd.send();
		
		logger.finest("returns");
	}
			
	
	public void evInRange() throws BusException {
		logger.finest("evInRange");
		
		RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0xc9, "evInRange");
		
		if(RenbeLioUtils.getDeviceId(objectId) != 0)
			cmd.setHostAddress(hostAddress);
		
		cmd.send();
		
		logger.finest("returns");
	}
			
	
	public void evHigh() throws BusException {
		logger.finest("evHigh");
		
		RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0xca, "evHigh");
		
		if(RenbeLioUtils.getDeviceId(objectId) != 0)
			cmd.setHostAddress(hostAddress);
		
		cmd.send();
		
		logger.finest("returns");
	}
			
	
	/**
	 * Payload is celsius as a word, then the lastEvent value as a byte. A null lastEvent throws
	 * NullPointerException before anything is sent.
	 */
	public void evStatus(int celsius, ELastEvent lastEvent) throws BusException {
		logger.finest("evStatus celsius = " + celsius + " lastEvent = " + lastEvent);
		
		RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0xcb, "evStatus");
		cmd.addWord(celsius);
		cmd.addByte(lastEvent.getValue());
		
		if(RenbeLioUtils.getDeviceId(objectId) != 0)
			cmd.setHostAddress(hostAddress);
		
		cmd.send();
		
		logger.finest("returns");
	}
			
	
	/**
	 * Sends code 0xff carrying the error code value as a single byte; a null errorCode fails
	 * before sending.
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
		// Runs only after sendAndReceive returns. If it throws BusException, nothing is recorded
		// and the exception reaches the caller.
		addToLastReceived(result);
		
		logger.finest("returns " + result);
		
		return result;
	}
			
	
	/**
	 * Eight fields in fixed wire order: two thresholds as words, then reportTimeBase,
	 * minReportTime, maxReportTime and hysteresis as bytes, calibration as a signed byte, and
	 * deltaSensorID as a byte. Reordering these calls changes the message the device receives.
	 */
	public void setConfiguration(int lowerThreshold, int upperThreshold, int reportTimeBase, int minReportTime, int maxReportTime, int hysteresis, int calibration, int deltaSensorID) throws BusException {
		logger.finest("setConfiguration lowerThreshold = " + lowerThreshold + " upperThreshold = " + upperThreshold + " reportTimeBase = " + reportTimeBase + " minReportTime = " + minReportTime + " maxReportTime = " + maxReportTime + " hysteresis = " + hysteresis + " calibration = " + calibration + " deltaSensorID = " + deltaSensorID);
		
		RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0x01, "setConfiguration");
		cmd.addWord(lowerThreshold);
		cmd.addWord(upperThreshold);
		cmd.addByte(reportTimeBase);
		cmd.addByte(minReportTime);
		cmd.addByte(maxReportTime);
		cmd.addByte(hysteresis);
		// calibration is the only field here that uses addSByte; the neighbouring byte fields use
		// addByte.
		cmd.addSByte(calibration);
		cmd.addByte(deltaSensorID);
		
		if(RenbeLioUtils.getDeviceId(objectId) != 0)
			cmd.setHostAddress(hostAddress);
		
		cmd.send();
		
		logger.finest("returns");
	}
			
	
	/**
	 * Unpacks inConf through its getters and sends the same code 0x01 and field layout as the int
	 * overload. A null inConf throws NullPointerException at the first getter.
	 */
	public void setConfiguration(Configuration inConf) throws BusException {
		
		int lowerThreshold = inConf.getLowerThreshold();
		int upperThreshold = inConf.getUpperThreshold();
		int reportTimeBase = inConf.getReportTimeBase();
		int minReportTime = inConf.getMinReportTime();
		int maxReportTime = inConf.getMaxReportTime();
		int hysteresis = inConf.getHysteresis();
		int calibration = inConf.getCalibration();
		int deltaSensorID = inConf.getDeltaSensorID();
		
		logger.finest("setConfiguration lowerThreshold = " + lowerThreshold + " upperThreshold = " + upperThreshold + " reportTimeBase = " + reportTimeBase + " minReportTime = " + minReportTime + " maxReportTime = " + maxReportTime + " hysteresis = " + hysteresis + " calibration = " + calibration + " deltaSensorID = " + deltaSensorID + " lowerThreshold = " + lowerThreshold + " upperThreshold = " + upperThreshold + " reportTimeBase = " + reportTimeBase + " minReportTime = " + minReportTime + " maxReportTime = " + maxReportTime + " hysteresis = " + hysteresis + " calibration = " + calibration + " deltaSensorID = " + deltaSensorID);
		
		RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0x01, "setConfiguration");
		cmd.addWord(lowerThreshold);
		cmd.addWord(upperThreshold);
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
	 * Follows the same request, record and return path as getConfiguration, but uses code 0x02 and
	 * decodes the reply into Status.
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
	 * Same eight-field layout as setConfiguration, sent under code 0x80 without awaiting a reply.
	 */
	public void Configuration(int lowerThreshold, int upperThreshold, int reportTimeBase, int minReportTime, int maxReportTime, int hysteresis, int calibration, int deltaSensorID) throws BusException {
		logger.finest("Configuration lowerThreshold = " + lowerThreshold + " upperThreshold = " + upperThreshold + " reportTimeBase = " + reportTimeBase + " minReportTime = " + minReportTime + " maxReportTime = " + maxReportTime + " hysteresis = " + hysteresis + " calibration = " + calibration + " deltaSensorID = " + deltaSensorID);
		
		RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0x80, "Configuration");
		cmd.addWord(lowerThreshold);
		cmd.addWord(upperThreshold);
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
	 * Same payload as evStatus (celsius word, lastEvent byte), sent under code 0x81.
	 */
	public void Status(int celsius, ELastEvent lastEvent) throws BusException {
		logger.finest("Status celsius = " + celsius + " lastEvent = " + lastEvent);
		
		RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0x81, "Status");
		cmd.addWord(celsius);
		cmd.addByte(lastEvent.getValue());
		
		if(RenbeLioUtils.getDeviceId(objectId) != 0)
			cmd.setHostAddress(hostAddress);
		
		cmd.send();
		
		logger.finest("returns");
	}
			
	
}
