package de.renbelio.proxy;

import de.renbelio.com.ABusFeature;
import de.renbelio.com.BusException;
import de.renbelio.com.RenbeLioCommand;
import de.renbelio.com.RenbeLioUtils;
import de.renbelio.proxy.analogEingang.data.Configuration;
import de.renbelio.proxy.analogEingang.data.Status;
import de.renbelio.proxy.analogEingang.params.ELastEvent;

/**
 * Proxy for one analog-input object on the bus. Each method builds one command for objectId,
 * appends its arguments in wire order and sends it. Functions use codes 0 to 2, messages use 128
 * and 129, and events use 200 to 203.
 */
public class AnalogEingang extends ABusFeature {

	private static final long serialVersionUID = 877125341535350970L;
	/**
	 * This is the class part of the object id built by the two-argument constructor, so changing
	 * it addresses a different object class.
	 */
	public static final int CLASS_ID = 36;
	

	/**
	 * constructor
	 * @param objectId object identifier
	 */
	public AnalogEingang(int objectId) {
		super(objectId);
	}
	
	/**
	 * constructor
	 * @param deviceId device identifier
	 * @param instance instance number
	 */
	public AnalogEingang(int deviceId, int instance) {
		// Device id, class id and instance are combined once into objectId. Every later command
		// uses only that combined value.
		super(RenbeLioUtils.getObjectId(deviceId, CLASS_ID, instance));
	}

	/**
	 * Auto Generated Method<br>
	 * Event: AnalogEingang<br>
	 * Send low
	 *
	 * @throws BusException possible exceptions are BusCommError
	 */
	public void evLow() throws BusException {
		logger.finest("evLow");

		RenbeLioCommand hbc = new RenbeLioCommand(objectId, 200, "evLow");
		// The host address is attached only when the device part of objectId is nonzero. Every
		// command in this class follows the same rule.
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {hbc.setHostAddress(hostAddress);}
		hbc.send();
		logger.finest("returns");
	}

	/**
	 * Auto Generated Method<br>
	 * Event: AnalogEingang<br>
	 * Send mid
	 *
	 * @throws BusException possible exceptions are BusCommError
	 */
	public void evInRange() throws BusException {
		logger.finest("evInRange");

		RenbeLioCommand hbc = new RenbeLioCommand(objectId, 201, "evInRange");
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {hbc.setHostAddress(hostAddress);}
		hbc.send();
		logger.finest("returns");
	}

	/**
	 * Auto Generated Method<br>
	 * Event: AnalogEingang<br>
	 * Send high
	 *
	 * @throws BusException possible exceptions are BusCommError
	 */
	public void evHigh() throws BusException {
		logger.finest("evHigh");

		RenbeLioCommand hbc = new RenbeLioCommand(objectId, 202, "evHigh");
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {hbc.setHostAddress(hostAddress);}
		hbc.send();
		logger.finest("returns");
	}

	/**
	 * Auto Generated Method<br>
	 * Event: AnalogEingang<br>
	 * Sendet Status.
	 * @param value Value
	 * @param lastEvent last event
	 *
	 * @throws BusException possible exceptions are BusCommError
	 */
	public void evStatus(int value, ELastEvent lastEvent) throws BusException {
		logger.finest("evStatus value = " + value + " lastEvent = " + lastEvent);

		RenbeLioCommand hbc = new RenbeLioCommand(objectId, 203, "evStatus");
		// The payload is a word for value followed by a byte for lastEvent. A null lastEvent
		// throws NullPointerException before anything is sent.
		hbc.addWord(value);
		hbc.addByte(lastEvent.getValue());
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {hbc.setHostAddress(hostAddress);}
		hbc.send();
		logger.finest("returns");
	}

	/**
	 * Auto Generated Method<br>
	 * Function: AnalogEingang<br>
	 * Fragt Konfiguration ab
	 * @return data type Configuration
	 * @throws BusException possible exceptions are BusCommError
	 */
	public Configuration getConfiguration () throws BusException {
		logger.finest("getConfiguration");

		RenbeLioCommand hbc = new RenbeLioCommand(objectId, 0, "getConfiguration");
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {hbc.setHostAddress(hostAddress);}
		// This blocks until a reply parsed as Configuration arrives or the 1500 limit passes. The
		// reply is recorded with addToLastReceived before it is returned.
		Configuration conf = hbc.sendAndReceive(Configuration.class,1500);
		addToLastReceived(conf);
		logger.finest("returns " + conf);
		return conf;
	}

	/**
	 * Auto Generated Method<br>
	 * Function: AnalogEingang<br>
	 * Setzt die Konfiguration
	 *
	 * @param lowerThreshold lower Threshold
	 * @param upperThreshold upper Threshold
	 * @param reportTimeBase report time base
	 * @param minReportTime minimal Time for Report on change
	 * @param maxReportTime maximal Time for Report on change
	 * @param hysteresis Hysteresis
	 * @param calibration Calibration
	 * @param deltaSensorID Sensor ID
	 *
	 * @throws BusException possible exceptions are BusCommError
	 */
	public void setConfiguration(int lowerThreshold, int upperThreshold, int reportTimeBase, int minReportTime, int maxReportTime, int hysteresis, int calibration, int deltaSensorID) throws BusException {
		logger.finest("setConfiguration lowerThreshold = " + lowerThreshold + " upperThreshold = " + upperThreshold + " reportTimeBase = " + reportTimeBase + " minReportTime = " + minReportTime + " maxReportTime = " + maxReportTime + " hysteresis = " + hysteresis + " calibration = " + calibration + " deltaSensorID = " + deltaSensorID);

		RenbeLioCommand hbc = new RenbeLioCommand(objectId, 1, "setConfiguration");
		// The wire layout is two words, four bytes, one signed byte and one byte. The other
		// setConfiguration and Configuration(...) must keep the same order. Calibration is the
		// only signed field.
		hbc.addWord(lowerThreshold);
		hbc.addWord(upperThreshold);
		hbc.addByte(reportTimeBase);
		hbc.addByte(minReportTime);
		hbc.addByte(maxReportTime);
		hbc.addByte(hysteresis);
		hbc.addSByte(calibration);
		hbc.addByte(deltaSensorID);
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {hbc.setHostAddress(hostAddress);}
		hbc.send();
		logger.finest("returns");
	}

	/**
	 * Auto Generated Method<br>
	 * Function: AnalogEingang<br>
	 * Setzt die Konfiguration
	 *
	 * @param inConf data type Configuration
	 * @throws BusException possible exceptions are BusCommError
	 */
	public void setConfiguration(Configuration inConf) throws BusException {
		// A null inConf throws NullPointerException here, before any command is built.
		int lowerThreshold = inConf.getLowerThreshold();
		int upperThreshold = inConf.getUpperThreshold();
		int reportTimeBase = inConf.getReportTimeBase();
		int minReportTime = inConf.getMinReportTime();
		int maxReportTime = inConf.getMaxReportTime();
		int hysteresis = inConf.getHysteresis();
		int calibration = inConf.getCalibration();
		int deltaSensorID = inConf.getDeltaSensorID();

		logger.finest("setConfiguration lowerThreshold = " + lowerThreshold + " upperThreshold = " + upperThreshold + " reportTimeBase = " + reportTimeBase + " minReportTime = " + minReportTime + " maxReportTime = " + maxReportTime + " hysteresis = " + hysteresis + " calibration = " + calibration + " deltaSensorID = " + deltaSensorID + " lowerThreshold = " + lowerThreshold + " upperThreshold = " + upperThreshold + " reportTimeBase = " + reportTimeBase + " minReportTime = " + minReportTime + " maxReportTime = " + maxReportTime + " hysteresis = " + hysteresis + " calibration = " + calibration + " deltaSensorID = " + deltaSensorID);

		RenbeLioCommand hbc = new RenbeLioCommand(objectId, 1, "setConfiguration");
		hbc.addWord(lowerThreshold);
		hbc.addWord(upperThreshold);
		hbc.addByte(reportTimeBase);
		hbc.addByte(minReportTime);
		hbc.addByte(maxReportTime);
		hbc.addByte(hysteresis);
		hbc.addSByte(calibration);
		hbc.addByte(deltaSensorID);
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {hbc.setHostAddress(hostAddress);}
		hbc.send();
		logger.finest("returns");
	}

	/**
	 * Auto Generated Method<br>
	 * Function: AnalogEingang<br>
	 * Fragt Wert ab
	 * @return data type Status
	 * @throws BusException possible exceptions are BusCommError
	 */
	public Status getStatus () throws BusException {
		logger.finest("getStatus");

		RenbeLioCommand hbc = new RenbeLioCommand(objectId, 2, "getStatus");
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {hbc.setHostAddress(hostAddress);}
		Status stat = hbc.sendAndReceive(Status.class,1500);
		addToLastReceived(stat);
		logger.finest("returns " + stat);
		return stat;
	}

	/**
	 * Auto Generated Method<br>
	 * Message: AnalogEingang<br>
	 * Konfiguration senden.
	 *
	 * @param lowerThreshold lower Threshold
	 * @param upperThreshold upper Threshold
	 * @param reportTimeBase report time base
	 * @param minReportTime minimal Time for Report on change
	 * @param maxReportTime maximal Time for Report on change
	 * @param hysteresis Hysteresis
	 * @param calibration Calibration
	 * @param deltaSensorID Sensor ID
	 *
	 * @throws BusException possible exceptions are BusCommError
	 */
	public void Configuration(int lowerThreshold, int upperThreshold, int reportTimeBase, int minReportTime, int maxReportTime, int hysteresis, int calibration, int deltaSensorID) throws BusException {
		logger.finest("Configuration lowerThreshold = " + lowerThreshold + " upperThreshold = " + upperThreshold + " reportTimeBase = " + reportTimeBase + " minReportTime = " + minReportTime + " maxReportTime = " + maxReportTime + " hysteresis = " + hysteresis + " calibration = " + calibration + " deltaSensorID = " + deltaSensorID);

		// This sends the same payload as setConfiguration, but under message code 128 instead of
		// function code 1.
		RenbeLioCommand hbc = new RenbeLioCommand(objectId, 128, "Configuration");
		hbc.addWord(lowerThreshold);
		hbc.addWord(upperThreshold);
		hbc.addByte(reportTimeBase);
		hbc.addByte(minReportTime);
		hbc.addByte(maxReportTime);
		hbc.addByte(hysteresis);
		hbc.addSByte(calibration);
		hbc.addByte(deltaSensorID);
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {hbc.setHostAddress(hostAddress);}
		hbc.send();
		logger.finest("returns");
	}

	/**
	 * Auto Generated Method<br>
	 * Message: AnalogEingang<br>
	 * Sendet Status
	 * @param value Value
	 * @throws BusException possible exceptions are BusCommError
	 */
	public void Status(int value) throws BusException {
		logger.finest("Status value = " + value);

		RenbeLioCommand hbc = new RenbeLioCommand(objectId, 129, "Status");
		// This message carries only the value word, whereas evStatus also appends the lastEvent
		// byte.
		hbc.addWord(value);
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {hbc.setHostAddress(hostAddress);}
		hbc.send();
		logger.finest("returns");
	}

}
