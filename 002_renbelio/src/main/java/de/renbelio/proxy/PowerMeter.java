/*
 * Client-side proxy for one power-meter object on the bus. Each method builds a RenbeLioCommand
 * from the inherited objectId, an opcode and a name, appends its arguments as payload and sends
 * it. getConfiguration and getStatus also wait for a reply, decode it into Configuration or
 * Status, pass it to addToLastReceived and return it. The other methods only send.
 * setConfiguration and Configuration write the same ten-field body, and Status and evStatus write
 * the same three-field body. Every method attaches the host address only when the object id yields
 * a non-zero device id.
 */
package de.renbelio.proxy;

import de.renbelio.com.ABusFeature;
import de.renbelio.com.BusException;
import de.renbelio.com.RenbeLioCommand;
import de.renbelio.com.RenbeLioUtils;
import de.renbelio.datatypes.EFirmwareFunctionType;
import de.renbelio.datatypes.FunctionType;
import de.renbelio.proxy.powerMeter.data.Configuration;
import de.renbelio.proxy.powerMeter.data.Status;
import de.renbelio.proxy.powerMeter.params.EErrorCode;
import de.renbelio.proxy.powerMeter.params.ELastEvent;

public class PowerMeter extends ABusFeature {

	private static final long serialVersionUID = -6925439118609662942L;

	/**
	 * Class code that the two-argument constructor combines with a device id and an instance
	 * number to form the object id.
	 */
	public static final int CLASS_ID = 0x29;

	public PowerMeter(int objectId) {
		super(objectId);
	}

	/**
	 * Builds the object id through RenbeLioUtils.getObjectId from deviceId, CLASS_ID and instance,
	 * then defers to the one-argument constructor, which takes an id that is already combined.
	 */
	public PowerMeter(int deviceId, int instance) {
		this(RenbeLioUtils.getObjectId(deviceId, CLASS_ID, instance));
	}

	/**
	 * In this class, EVENT-tagged methods use opcodes 0xC8 to 0xCB plus 0xFF for evError, FUNCTION
	 * methods use 0x00 to 0x02, and RESULT methods use 0x80 and 0x81. This event carries no
	 * payload.
	 */
	@FunctionType(EFirmwareFunctionType.EVENT)
	public void evLowPower() throws BusException {
		logger.finest("evLowPower");
		RenbeLioCommand myCommand = new RenbeLioCommand(objectId, 0xC8, "evLowPower");
		// setHostAddress runs only when getDeviceId(objectId) is non-zero. For device id 0 nothing
		// is set here, and the command goes out with whatever address it already holds.
		if(RenbeLioUtils.getDeviceId(objectId)!=0) myCommand.setHostAddress(hostAddress);
		myCommand.send();
	}

	@FunctionType(EFirmwareFunctionType.EVENT)
	public void evMediumPower() throws BusException {
		logger.finest("evMediumPower");
		RenbeLioCommand myCommand = new RenbeLioCommand(objectId, 0xC9, "evMediumPower");
		if(RenbeLioUtils.getDeviceId(objectId)!=0) myCommand.setHostAddress(hostAddress);
		myCommand.send();
	}

	@FunctionType(EFirmwareFunctionType.EVENT)
	public void evHighPower() throws BusException {
		logger.finest("evHighPower");
		RenbeLioCommand myCommand = new RenbeLioCommand(objectId, 0xCA, "evHighPower");
		if(RenbeLioUtils.getDeviceId(objectId)!=0) myCommand.setHostAddress(hostAddress);
		myCommand.send();
	}

	@FunctionType(EFirmwareFunctionType.EVENT)
	public void evError(EErrorCode errorCode) throws BusException {
		logger.finest("evError errorCode = "+errorCode);
		RenbeLioCommand myCommand = new RenbeLioCommand(objectId, 0xFF, "evError");
		// The error code goes out as the single byte from getValue. A null errorCode throws
		// NullPointerException here, so nothing is sent.
		myCommand.addByte(errorCode.getValue());
		if(RenbeLioUtils.getDeviceId(objectId)!=0) myCommand.setHostAddress(hostAddress);
		myCommand.send();
	}

	@FunctionType(EFirmwareFunctionType.FUNCTION)
	public Configuration getConfiguration() throws BusException {
		logger.finest("getConfiguration");
		RenbeLioCommand myCommand = new RenbeLioCommand(objectId, 0x00, "getConfiguration");
		if(RenbeLioUtils.getDeviceId(objectId)!=0) myCommand.setHostAddress(hostAddress);
		// Sends the request and waits for a reply decoded as Configuration, with 1500 as the
		// timeout argument. If a BusException is thrown, the reply is neither recorded nor
		// returned.
		Configuration conf = myCommand.sendAndReceive(Configuration.class, 1500);
		// Stores the decoded reply through the inherited addToLastReceived before it is logged and
		// returned.
		addToLastReceived(conf);
		logger.finest("returns "+ conf);
		return conf;
	}

	@FunctionType(EFirmwareFunctionType.FUNCTION)
	public void setConfiguration(int lowerThreshold, int lowerThresholdFraction, int upperThreshold, int upperThresholdFraction, int reportTimeBase, int minReportTime, int maxReportTime, int hysteresis, int calibration, int deltaSensorID) throws BusException {
		logger.finest("setConfiguration lowerThreshold = "+lowerThreshold+" lowerThresholdFraction = "+lowerThresholdFraction+" upperThreshold = "+upperThreshold+" upperThresholdFraction = "+upperThresholdFraction+" reportTimeBase = "+reportTimeBase+" minReportTime = "+minReportTime+" maxReportTime = "+maxReportTime+" hysteresis = "+hysteresis+" calibration = "+calibration+" deltaSensorID = "+deltaSensorID);
		RenbeLioCommand myCommand = new RenbeLioCommand(objectId, 0x01, "setConfiguration");
		myCommand.addSByte(lowerThreshold);
		myCommand.addSByte(lowerThresholdFraction);
		myCommand.addSByte(upperThreshold);
		myCommand.addSByte(upperThresholdFraction);
		myCommand.addByte(reportTimeBase);
		myCommand.addByte(minReportTime);
		myCommand.addByte(maxReportTime);
		myCommand.addByte(hysteresis);
		myCommand.addSByte(calibration);
		myCommand.addByte(deltaSensorID);
		if(RenbeLioUtils.getDeviceId(objectId)!=0) myCommand.setHostAddress(hostAddress);
		myCommand.send();
	}

	@FunctionType(EFirmwareFunctionType.FUNCTION)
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
		logger.finest("setConfiguration lowerThreshold = "+lowerThreshold+" lowerThresholdFraction = "+lowerThresholdFraction+" upperThreshold = "+upperThreshold+" upperThresholdFraction = "+upperThresholdFraction+" reportTimeBase = "+reportTimeBase+" minReportTime = "+minReportTime+" maxReportTime = "+maxReportTime+" hysteresis = "+hysteresis+" calibration = "+calibration+" deltaSensorID = "+deltaSensorID+" lowerThreshold = "+lowerThreshold+" lowerThresholdFraction = "+lowerThresholdFraction+" upperThreshold = "+upperThreshold+" upperThresholdFraction = "+upperThresholdFraction+" reportTimeBase = "+reportTimeBase+" minReportTime = "+minReportTime+" maxReportTime = "+maxReportTime+" hysteresis = "+hysteresis+" calibration = "+calibration+" deltaSensorID = "+deltaSensorID);
		RenbeLioCommand myCommand = new RenbeLioCommand(objectId, 0x01, "setConfiguration");
		myCommand.addSByte(lowerThreshold);
		myCommand.addSByte(lowerThresholdFraction);
		myCommand.addSByte(upperThreshold);
		myCommand.addSByte(upperThresholdFraction);
		myCommand.addByte(reportTimeBase);
		myCommand.addByte(minReportTime);
		myCommand.addByte(maxReportTime);
		myCommand.addByte(hysteresis);
		myCommand.addSByte(calibration);
		myCommand.addByte(deltaSensorID);
		if(RenbeLioUtils.getDeviceId(objectId)!=0) myCommand.setHostAddress(hostAddress);
		myCommand.send();
	}

	/**
	 * Delegates to the inherited generic getConfigurationFromCacheOrCall, passing
	 * Configuration.class so the result comes back typed for this feature.
	 */
	public Configuration getConfigurationFromCacheOrCall() throws BusException {
		return getConfigurationFromCacheOrCall(Configuration.class);
	}

	@FunctionType(EFirmwareFunctionType.FUNCTION)
	public Status getStatus() throws BusException {
		logger.finest("getStatus");
		RenbeLioCommand myCommand = new RenbeLioCommand(objectId, 0x02, "getStatus");
		if(RenbeLioUtils.getDeviceId(objectId)!=0) myCommand.setHostAddress(hostAddress);
		// Same request and reply pattern as getConfiguration, but with opcode 0x02 and the reply
		// decoded as Status.
		Status stat = myCommand.sendAndReceive(Status.class, 1500);
		addToLastReceived(stat);
		logger.finest("returns "+ stat);
		return stat;
	}

	@FunctionType(EFirmwareFunctionType.RESULT)
	public void Configuration(int lowerThreshold, int lowerThresholdFraction, int upperThreshold, int upperThresholdFraction, int reportTimeBase, int minReportTime, int maxReportTime, int hysteresis, int calibration, int deltaSensorID) throws BusException {
		logger.finest("Configuration lowerThreshold = "+lowerThreshold+" lowerThresholdFraction = "+lowerThresholdFraction+" upperThreshold = "+upperThreshold+" upperThresholdFraction = "+upperThresholdFraction+" reportTimeBase = "+reportTimeBase+" minReportTime = "+minReportTime+" maxReportTime = "+maxReportTime+" hysteresis = "+hysteresis+" calibration = "+calibration+" deltaSensorID = "+deltaSensorID);
		RenbeLioCommand myCommand = new RenbeLioCommand(objectId, 0x80, "Configuration");
		myCommand.addSByte(lowerThreshold);
		myCommand.addSByte(lowerThresholdFraction);
		myCommand.addSByte(upperThreshold);
		myCommand.addSByte(upperThresholdFraction);
		myCommand.addByte(reportTimeBase);
		myCommand.addByte(minReportTime);
		myCommand.addByte(maxReportTime);
		myCommand.addByte(hysteresis);
		myCommand.addSByte(calibration);
		myCommand.addByte(deltaSensorID);
		if(RenbeLioUtils.getDeviceId(objectId)!=0) myCommand.setHostAddress(hostAddress);
		myCommand.send();
	}

	@FunctionType(EFirmwareFunctionType.RESULT)
	public void Status(int power, int centiPower, ELastEvent lastEvent) throws BusException {
		logger.finest("Status power = "+power+" centiPower = "+centiPower+" lastEvent = "+lastEvent);
		RenbeLioCommand myCommand = new RenbeLioCommand(objectId, 0x81, "Status");
		myCommand.addSByte(power);
		myCommand.addSByte(centiPower);
		myCommand.addByte(lastEvent.getValue());
		if(RenbeLioUtils.getDeviceId(objectId)!=0) myCommand.setHostAddress(hostAddress);
		myCommand.send();
	}

	@FunctionType(EFirmwareFunctionType.EVENT)
	public void evStatus(int power, int centiPower, ELastEvent lastEvent) throws BusException {
		logger.finest("evStatus power = "+power+" centiPower = "+centiPower+" lastEvent = "+lastEvent);
		RenbeLioCommand myCommand = new RenbeLioCommand(objectId, 0xCB, "evStatus");
		myCommand.addSByte(power);
		myCommand.addSByte(centiPower);
		myCommand.addByte(lastEvent.getValue());
		if(RenbeLioUtils.getDeviceId(objectId)!=0) myCommand.setHostAddress(hostAddress);
		myCommand.send();
	}
}
