package de.renbelio.proxy;

import de.renbelio.com.ABusFeature;
import de.renbelio.com.BusException;
import de.renbelio.com.RenbeLioCommand;
import de.renbelio.com.RenbeLioUtils;
import de.renbelio.proxy.taupunkt.data.Configuration;
import de.renbelio.proxy.taupunkt.data.Status;
import de.renbelio.proxy.taupunkt.params.EErrorCode;
import de.renbelio.proxy.taupunkt.params.ELastEvent;

/**
 * Proxy for one Taupunkt feature object, class 0x2a. Function codes split the same way as in the
 * other features: requests 0x00 to 0x02, replies 0x80 and 0x81, events from 0xC8, error 0xFF.
 * getStatus is 0x02 here, not 0x03 as in Taster.
 */
public class Taupunkt extends ABusFeature {

	private static final long serialVersionUID = -2225225751720792617L;
	public static final int CLASS_ID = 0x2a;

	public Taupunkt(int objectId) {
		super(objectId);
	}

	public Taupunkt(int deviceId, int instance) {
		super(RenbeLioUtils.getObjectId(deviceId, CLASS_ID, instance));
	}

	/**
	 * If dew temperature lower range
	 * 
	 * @throws BusException
	 */
	public void evLow() throws BusException {
		logger.finest("evLow");
		// evLow, evInRange and evAbove carry no payload, so the band is told solely by which code
		// is sent.
		RenbeLioCommand command = new RenbeLioCommand(objectId, 0xC8, "evLow");
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			command.setHostAddress(hostAddress);
		}
		command.send();
		logger.finest("returns");
	}

	/**
	 * If dew temperature in range
	 * 
	 * @throws BusException
	 */
	public void evInRange() throws BusException {
		logger.finest("evInRange");
		RenbeLioCommand command = new RenbeLioCommand(objectId, 0xC9, "evInRange");
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			command.setHostAddress(hostAddress);
		}
		command.send();
		logger.finest("returns");
	}

	/**
	 * If dew temperature higher range
	 * 
	 * @throws BusException
	 */
	public void evAbove() throws BusException {
		logger.finest("evAbove");
		RenbeLioCommand command = new RenbeLioCommand(objectId, 0xCA, "evAbove");
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			command.setHostAddress(hostAddress);
		}
		command.send();
		logger.finest("returns");
	}

	/**
	 * Event sent on an error
	 * 
	 * @param errorCode
	 * @throws BusException
	 */
	public void evError(EErrorCode errorCode) throws BusException {
		logger.finest("evError" + " errorCode = " + errorCode);
		RenbeLioCommand command = new RenbeLioCommand(objectId, 0xFF, "evError");
		command.addByte(errorCode.getValue());
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			command.setHostAddress(hostAddress);
		}
		command.send();
		logger.finest("returns");
	}

	/**
	 * get configuration data
	 * 
	 * @return Configuration
	 * @throws BusException
	 */
	public Configuration getConfiguration() throws BusException {
		logger.finest("getConfiguration");
		RenbeLioCommand command = new RenbeLioCommand(objectId, 0x00,
				"getConfiguration");
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			command.setHostAddress(hostAddress);
		}
		Configuration data = command.sendAndReceive(
				Configuration.class, 1500);
		this.addToLastReceived(data);
		logger.finest("returns " + data);
		return data;
	}

	/**
	 * initialize the configuration
	 * 
	 * @param lowerThreshold
	 *            Threshold of the lower target dew temperature
	 * @param lowerThresholdFraction
	 *            Fraction of the lower target dew temperature
	 * @param upperThreshold
	 *            Threshold of the upper target dew temperature
	 * @param upperThresholdFraction
	 *            Fraction of the upper target dew temperature
	 * @param reportTimeBase
	 *            Time base for the tx intervals
	 * @param minReportTime
	 *            The minimum time for regular status events if nothing happens
	 * @param maxReportTime
	 *            The maximum time for regular status events if nothing happens
	 * @param hysteresis
	 *            Hysteresis to apply to the dew point
	 * @param calibration
	 *            Internal temperature calibration value
	 * @param deltaSensorID
	 *            ID of the Temperature Sensor for Taupunkt calculation
	 * @throws BusException
	 */
	public void setConfiguration(int lowerThreshold,
			int lowerThresholdFraction, int upperThreshold,
			int upperThresholdFraction, int reportTimeBase, int minReportTime,
			int maxReportTime, int hysteresis, int calibration,
			int deltaSensorID) throws BusException {
		
		logger.finest("setConfiguration" + " lowerThreshold = " + lowerThreshold
				+ " lowerThresholdFraction = " + lowerThresholdFraction
				+ " upperThreshold = " + upperThreshold
				+ " upperThresholdFraction = " + upperThresholdFraction
				+ " reportTimeBase = " + reportTimeBase + " minReportTime = "
				+ minReportTime + " maxReportTime = " + maxReportTime
				+ " hysteresis = " + hysteresis + " calibration = "
				+ calibration + " deltaSensorID = " + deltaSensorID);
		
		// Ten single bytes go out. The four threshold bytes and calibration are signed (addSByte)
		// so they may be negative. Time base, report times, hysteresis and sensor id are unsigned.
		// Configuration (0x80) writes the identical order and signedness, so keep the two in step.
		RenbeLioCommand command = new RenbeLioCommand(objectId, 0x01,
				"setConfiguration");
		// Each threshold is split into a whole part followed directly by its fraction byte.
		command.addSByte(lowerThreshold);
		command.addSByte(lowerThresholdFraction);
		command.addSByte(upperThreshold);
		command.addSByte(upperThresholdFraction);
		command.addByte(reportTimeBase);
		command.addByte(minReportTime);
		command.addByte(maxReportTime);
		command.addByte(hysteresis);
		command.addSByte(calibration);
		command.addByte(deltaSensorID);
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			command.setHostAddress(hostAddress);
		}
		command.send();
		logger.finest("returns");
	}

	/**
	 * initialize the configuration
	 * 
	 * @param inConf
	 *            configuration whose values are sent
	 * @throws BusException
	 */
	public void setConfiguration(Configuration inConf) throws BusException {
		// A null inConf throws NullPointerException here, before any command is built. The payload
		// then matches the ten-argument overload.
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
		logger.finest("setConfiguration" + " lowerThreshold = " + lowerThreshold
				+ " lowerThresholdFraction = " + lowerThresholdFraction
				+ " upperThreshold = " + upperThreshold
				+ " upperThresholdFraction = " + upperThresholdFraction
				+ " reportTimeBase = " + reportTimeBase + " minReportTime = "
				+ minReportTime + " maxReportTime = " + maxReportTime
				+ " hysteresis = " + hysteresis + " calibration = "
				+ calibration + " deltaSensorID = " + deltaSensorID
				+ " lowerThreshold = " + lowerThreshold
				+ " lowerThresholdFraction = " + lowerThresholdFraction
				+ " upperThreshold = " + upperThreshold
				+ " upperThresholdFraction = " + upperThresholdFraction
				+ " reportTimeBase = " + reportTimeBase + " minReportTime = "
				+ minReportTime + " maxReportTime = " + maxReportTime
				+ " hysteresis = " + hysteresis + " calibration = "
				+ calibration + " deltaSensorID = " + deltaSensorID);
		
		RenbeLioCommand command = new RenbeLioCommand(objectId, 0x01,
				"setConfiguration");
		command.addSByte(lowerThreshold);
		command.addSByte(lowerThresholdFraction);
		command.addSByte(upperThreshold);
		command.addSByte(upperThresholdFraction);
		command.addByte(reportTimeBase);
		command.addByte(minReportTime);
		command.addByte(maxReportTime);
		command.addByte(hysteresis);
		command.addSByte(calibration);
		command.addByte(deltaSensorID);
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			command.setHostAddress(hostAddress);
		}
		command.send();
		logger.finest("returns");
	}

	/**
	 * get Configuration from cache if possible otherwise call update aka
	 * getConfiguration
	 * 
	 * @return Configuration
	 */
	public Configuration getConfigurationFromCacheOrCall() {
		// Unlike getConfiguration, this declares no BusException.
		return this.getConfigurationFromCacheOrCall(Configuration.class);
	}

	/**
	 * current status
	 * 
	 * @return Status
	 * @throws BusException
	 */
	public Status getStatus() throws BusException {
		logger.finest("getStatus");
		RenbeLioCommand command = new RenbeLioCommand(objectId, 0x02, "getStatus");
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			command.setHostAddress(hostAddress);
		}
		// Waits with a limit of 1500 and records the reply in the base class before returning it.
		Status data = command.sendAndReceive(Status.class, 1500);
		this.addToLastReceived(data);
		logger.finest("returns " + data);
		return data;
	}

	/**
	 * the current configuration
	 * 
	 * @param lowerThreshold
	 *            Threshold of the lower target dew temperature
	 * @param lowerThresholdFraction
	 *            Fraction of the lower target dew temperature
	 * @param upperThreshold
	 *            Threshold of the upper target dew temperature
	 * @param upperThresholdFraction
	 *            Fraction of the upper target dew temperature
	 * @param reportTimeBase
	 *            Time base for the tx intervals
	 * @param minReportTime
	 *            The minimum time for regular status events if nothing happens
	 * @param maxReportTime
	 *            The maximum time for regular status events if nothing happens
	 * @param hysteresis
	 *            Hysteresis to apply to the dew point
	 * @param calibration
	 *            Internal temperature calibration value
	 * @param deltaSensorID
	 *            ID of the Temperature Sensor for Taupunkt calculation
	 * @throws BusException
	 */
	public void Configuration(int lowerThreshold, int lowerThresholdFraction,
			int upperThreshold, int upperThresholdFraction, int reportTimeBase,
			int minReportTime, int maxReportTime, int hysteresis,
			int calibration, int deltaSensorID) throws BusException {
		logger.finest("Configuration" + " lowerThreshold = " + lowerThreshold
				+ " lowerThresholdFraction = " + lowerThresholdFraction
				+ " upperThreshold = " + upperThreshold
				+ " upperThresholdFraction = " + upperThresholdFraction
				+ " reportTimeBase = " + reportTimeBase + " minReportTime = "
				+ minReportTime + " maxReportTime = " + maxReportTime
				+ " hysteresis = " + hysteresis + " calibration = "
				+ calibration + " deltaSensorID = " + deltaSensorID);
		// This is a method, not a constructor: it returns void and shares its name with the
		// imported Configuration type. It sends the reply form, code 0x80.
		RenbeLioCommand command = new RenbeLioCommand(objectId, 0x80,
				"Configuration");
		command.addSByte(lowerThreshold);
		command.addSByte(lowerThresholdFraction);
		command.addSByte(upperThreshold);
		command.addSByte(upperThresholdFraction);
		command.addByte(reportTimeBase);
		command.addByte(minReportTime);
		command.addByte(maxReportTime);
		command.addByte(hysteresis);
		command.addSByte(calibration);
		command.addByte(deltaSensorID);
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			command.setHostAddress(hostAddress);
		}
		command.send();
		logger.finest("returns");
	}

	/**
	 * dew temperature in Celsius and last event
	 * 
	 * @param celsius
	 *            dew temperature in Celsius
	 * @param centiCelsius
	 *            dew temperature fraction in centi-Celsius
	 * @param lastEvent
	 * @throws BusException
	 */
	public void evStatus(int celsius, int centiCelsius, ELastEvent lastEvent)
			throws BusException {
		
		logger.finest("evStatus" + " celsius = " + celsius
				+ " centiCelsius = " + centiCelsius + " lastEvent = "
				+ lastEvent);
		// The temperature is split in two. celsius is the whole part and centiCelsius the
		// fraction, both as signed bytes; for example, 12.50 °C is sent as 12 then 50. Status
		// (0x81) uses the same three-byte layout.
		RenbeLioCommand command = new RenbeLioCommand(objectId, 0xCB, "evStatus");
		command.addSByte(celsius);
		command.addSByte(centiCelsius);
		// lastEvent is one unsigned byte. A null lastEvent throws NullPointerException before
		// sending.
		command.addByte(lastEvent.getValue());
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			command.setHostAddress(hostAddress);
		}
		command.send();
		logger.finest("returns");
	}

	/**
	 * current status
	 * 
	 * @param celsius
	 *            dew temperature in Celsius
	 * @param centiCelsius
	 *            dew temperature fraction in centi-Celsius
	 * @param lastEvent
	 * @throws BusException
	 */
	public void Status(int celsius, int centiCelsius, ELastEvent lastEvent)
			throws BusException {
		logger.finest("Status" + " celsius = " + celsius
				+ " centiCelsius = " + centiCelsius + " lastEvent = "
				+ lastEvent);
		RenbeLioCommand command = new RenbeLioCommand(objectId, 0x81, "Status");
		command.addSByte(celsius);
		command.addSByte(centiCelsius);
		command.addByte(lastEvent.getValue());
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			command.setHostAddress(hostAddress);
		}
		command.send();
		logger.finest("returns");
	}
}
