/*
 * Client-side proxy for one brightness-sensor object on the bus. Each method builds a
 * RenbeLioCommand for the inherited objectId with a fixed numeric code, appends its arguments in a
 * fixed order and sends it. Only getConfiguration and getStatus wait for a reply: they decode it
 * through sendAndReceive into a typed object and pass it to addToLastReceived before returning it,
 * while every other method only sends. Request codes are 0 to 2, the two answer messages use 128
 * and 129, events use 200 to 203 and the error event uses 255.
 */
package de.renbelio.proxy;

import de.renbelio.com.ABusFeature;
import de.renbelio.com.BusException;
import de.renbelio.com.RenbeLioCommand;
import de.renbelio.com.RenbeLioUtils;
import de.renbelio.proxy.helligkeitssensor.data.Configuration;
import de.renbelio.proxy.helligkeitssensor.data.Status;
import de.renbelio.proxy.helligkeitssensor.params.EErrorCode;
import de.renbelio.proxy.helligkeitssensor.params.ELastEvent;

public class Helligkeitssensor extends ABusFeature {

	/**
	 * Passed to RenbeLioUtils.getObjectId by the two-argument constructor, together with the
	 * device id and instance number.
	 */
	public static final int CLASS_ID = 39;
	/**
	 * Keeps the serialized form stable; change it only when the serialized fields change
	 * incompatibly.
	 */
	private static final long serialVersionUID = -4147212851113059459L;

	/**
	 * Wraps an object id that is already composed; the methods below later extract the device part
	 * from it with RenbeLioUtils.getDeviceId.
	 */
	public Helligkeitssensor(int objectId) {
		super(objectId);
	}

	/**
	 * Builds the object id from deviceId, this class's CLASS_ID and the instance number, so
	 * callers need not compose it themselves.
	 */
	public Helligkeitssensor(int deviceId, int classInstanceNumber) {
		this(RenbeLioUtils.getObjectId(deviceId,CLASS_ID,classInstanceNumber));
	}

	/**
	 * evStatus
	 * @param brightness Aktuelle Helligkeit
	 * @param lastEvent Zuletzt gemeldetes Ereignis
	 */
	public void evStatus(int brightness, ELastEvent lastEvent) throws BusException {
		logger.finest("evStatus brightness = " + brightness + " lastEvent = " + lastEvent );
		// Code 203 with brightness added as a word followed by the lastEvent value added as a
		// byte; this order defines the payload layout.
		RenbeLioCommand cmd = new RenbeLioCommand(objectId, 203, "evStatus");
		cmd.addWord(brightness);
		// A null lastEvent throws NullPointerException here, after the log line and before
		// anything is sent.
		cmd.addByte(lastEvent.getValue());
		// The host address is attached only when the device part of objectId is non-zero; with
		// device id 0 the command goes out without one, and every method here follows the same
		// rule.
		if (RenbeLioUtils.getDeviceId(objectId) != 0)
			cmd.setHostAddress(hostAddress);
		cmd.send();
		logger.finest("returns");
	}

	/**
	 * evDark
	 * Wird bei Unterschreiten der Low-Threshold gemeldet
	 * 
	 */
	public void evDark() throws BusException {
		logger.finest("evDark");
		// Event without payload; only the code tells evDark (200), evLight (201) and evBright
		// (202) apart.
		RenbeLioCommand cmd = new RenbeLioCommand(objectId, 200, "evDark");
		if (RenbeLioUtils.getDeviceId(objectId) != 0)
			cmd.setHostAddress(hostAddress);
		cmd.send();
		logger.finest("returns");
	}

	/**
	 * evLight
	 * Wird bei Unterschreiten der High-Threshold gemeldet
	 * 
	 */
	public void evLight() throws BusException {
		logger.finest("evLight");
		RenbeLioCommand cmd = new RenbeLioCommand(objectId, 201, "evLight");
		if (RenbeLioUtils.getDeviceId(objectId) != 0)
			cmd.setHostAddress(hostAddress);
		cmd.send();
		logger.finest("returns");
	}

	/**
	 * evBright
	 * Wird bei Überschreiten der High-Threshold gemeldet
	 * 
	 */
	public void evBright() throws BusException {
		logger.finest("evBright");
		RenbeLioCommand cmd = new RenbeLioCommand(objectId, 202, "evBright");
		if (RenbeLioUtils.getDeviceId(objectId) != 0)
			cmd.setHostAddress(hostAddress);
		cmd.send();
		logger.finest("returns");
	}

	/**
	 * getConfiguration
	 * Abfrage der Konfiguration 
	 */
	public Configuration getConfiguration() throws BusException {
		logger.finest("getConfiguration");
		// Request code 0 carries no arguments; sendAndReceive decodes the reply into a
		// Configuration, and getStatus passes the same value 1500.
		RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0, "getConfiguration");
		if (RenbeLioUtils.getDeviceId(objectId) != 0)
			cmd.setHostAddress(hostAddress);
		Configuration messageToReturn = cmd.sendAndReceive(Configuration.class,1500);
		// The reply is handed to the inherited addToLastReceived before it is returned;
		// getConfigurationFromCacheOrCall passes the same Configuration class to an inherited
		// helper.
		addToLastReceived(messageToReturn);
		logger.finest("returns " + messageToReturn );
		return messageToReturn;
	}

	/**
	 * setConfiguration
	 * @param lowerThreshold Untere Grenze der Hell/Dunkel-Erkennung
	 * @param upperThreshold Obere Grenze der Hell/Dunkel-Erkennung
	 * @param reportTimeBase Zeitbasis fuer die Reporttimes
	 * @param minReportTime Minimaldauer bis zum ersten Report
	 * @param maxReportTime Maximaldauer bis zum nächsten Report
	 * @param hysteresis Toleranz um die Schaltschwelle
	 * @param calibration Offset
	 * @param deltaSensorID Sensor-ID
	 */
	public void setConfiguration(int lowerThreshold, int upperThreshold, int reportTimeBase, int minReportTime, int maxReportTime, int hysteresis, int calibration, int deltaSensorID) throws BusException {
		logger.finest("setConfiguration lowerThreshold = " + lowerThreshold + " upperThreshold = " + upperThreshold + " reportTimeBase = " + reportTimeBase + " minReportTime = " + minReportTime + " maxReportTime = " + maxReportTime + " hysteresis = " + hysteresis + " calibration = " + calibration + " deltaSensorID = " + deltaSensorID );
		// Code 1 with eight fields in a fixed order: both thresholds as words, then
		// reportTimeBase, minReportTime, maxReportTime and hysteresis as bytes, calibration via
		// addSByte and deltaSensorID as a byte. The Configuration-object overload and the
		// Configuration message method append the same sequence, so a layout change must be made
		// in all three places.
		RenbeLioCommand cmd = new RenbeLioCommand(objectId, 1, "setConfiguration");
		cmd.addWord(lowerThreshold);
		cmd.addWord(upperThreshold);
		cmd.addByte(reportTimeBase);
		cmd.addByte(minReportTime);
		cmd.addByte(maxReportTime);
		cmd.addByte(hysteresis);
		// calibration is the only field added with addSByte instead of addByte.
		cmd.addSByte(calibration);
		cmd.addByte(deltaSensorID);
		if (RenbeLioUtils.getDeviceId(objectId) != 0)
			cmd.setHostAddress(hostAddress);
		// Send only; no reply is awaited, so this method does not confirm that the device applied
		// the values. Call getConfiguration to read them back.
		cmd.send();
		logger.finest("returns");
	}

	/**
	 * setConfiguration
	 * @param inConf zu setzende Konfiguration
	 */
	public void setConfiguration(Configuration inConf) throws BusException {
		// Unpacks every field of inConf; a null inConf fails here with NullPointerException before
		// any command is built.
		int lowerThreshold  = inConf.getLowerThreshold();
		int upperThreshold  = inConf.getUpperThreshold();
		int reportTimeBase  = inConf.getReportTimeBase();
		int minReportTime   = inConf.getMinReportTime();
		int maxReportTime   = inConf.getMaxReportTime();
		int hysteresis      = inConf.getHysteresis();
		int calibration     = inConf.getCalibration();
		int deltaSensorID   = inConf.getDeltaSensorID();
		logger.finest("setConfiguration lowerThreshold = " + lowerThreshold + " upperThreshold = " + upperThreshold + " reportTimeBase = " + reportTimeBase + " minReportTime = " + minReportTime + " maxReportTime = " + maxReportTime + " hysteresis = " + hysteresis + " calibration = " + calibration + " deltaSensorID = " + deltaSensorID
				+ " lowerThreshold = " + lowerThreshold + " upperThreshold = " + upperThreshold + " reportTimeBase = " + reportTimeBase + " minReportTime = " + minReportTime + " maxReportTime = " + maxReportTime + " hysteresis = " + hysteresis + " calibration = " + calibration + " deltaSensorID = " + deltaSensorID );
		// From here on the body matches the eight-argument overload, with the same code 1 and the
		// same field order.
		RenbeLioCommand cmd = new RenbeLioCommand(objectId, 1, "setConfiguration");
		cmd.addWord(lowerThreshold);
		cmd.addWord(upperThreshold);
		cmd.addByte(reportTimeBase);
		cmd.addByte(minReportTime);
		cmd.addByte(maxReportTime);
		cmd.addByte(hysteresis);
		cmd.addSByte(calibration);
		cmd.addByte(deltaSensorID);
		if (RenbeLioUtils.getDeviceId(objectId) != 0)
			cmd.setHostAddress(hostAddress);
		cmd.send();
		logger.finest("returns");
	}

	/**
	 * Passes Configuration.class to the inherited generic helper; unlike getConfiguration, it
	 * declares no BusException.
	 */
	public Configuration getConfigurationFromCacheOrCall() {
		return getConfigurationFromCacheOrCall(Configuration.class);
	}

	/**
	 * getStatus
	 * Abfrage des Status
	 * 
	 */
	public Status getStatus() throws BusException {
		logger.finest("getStatus");
		// Request code 2 without arguments; the reply is decoded into Status and recorded with
		// addToLastReceived, as in getConfiguration.
		RenbeLioCommand cmd = new RenbeLioCommand(objectId, 2, "getStatus");
		if (RenbeLioUtils.getDeviceId(objectId) != 0)
			cmd.setHostAddress(hostAddress);
		Status messageToReturn = cmd.sendAndReceive(Status.class,1500);
		addToLastReceived(messageToReturn);
		logger.finest("returns " + messageToReturn );
		return messageToReturn;
	}

	/**
	 * Configuration
	 * antwort auf getConfiguration.
	 * @param lowerThreshold Untere Grenze der Hell/Dunkel-Erkennung
	 * @param upperThreshold Obere Grenze der Hell/Dunkel-Erkennung
	 * @param reportTimeBase Zeitbasis fuer die Reporttimes
	 * @param minReportTime Minimaldauer bis zum ersten Report
	 * @param maxReportTime Maximaldauer bis zum nächsten Report
	 * @param hysteresis Toleranz um die Schaltschwelle
	 * @param calibration Offset
	 * @param deltaSensorID Sensor-ID
	 */
	public void Configuration(int lowerThreshold, int upperThreshold, int reportTimeBase, int minReportTime, int maxReportTime, int hysteresis, int calibration, int deltaSensorID) throws BusException {
		logger.finest("Configuration lowerThreshold = " + lowerThreshold + " upperThreshold = " + upperThreshold + " reportTimeBase = " + reportTimeBase + " minReportTime = " + minReportTime + " maxReportTime = " + maxReportTime + " hysteresis = " + hysteresis + " calibration = " + calibration + " deltaSensorID = " + deltaSensorID );
		// Code 128 with exactly the field order of setConfiguration; it only sends and waits for
		// nothing.
		RenbeLioCommand cmd = new RenbeLioCommand(objectId, 128, "Configuration");
		cmd.addWord(lowerThreshold);
		cmd.addWord(upperThreshold);
		cmd.addByte(reportTimeBase);
		cmd.addByte(minReportTime);
		cmd.addByte(maxReportTime);
		cmd.addByte(hysteresis);
		cmd.addSByte(calibration);
		cmd.addByte(deltaSensorID);
		if (RenbeLioUtils.getDeviceId(objectId) != 0)
			cmd.setHostAddress(hostAddress);
		cmd.send();
		logger.finest("returns");
	}

	/**
	 * evError
	 * Wird im Fehlerfall gesendet
	 * @param errorCode Error Code
	 */
	public void evError(EErrorCode errorCode) throws BusException {
		logger.finest("evError errorCode = " + errorCode );
		// Code 255 carries the error code's value as a single byte; a null errorCode throws
		// NullPointerException at getValue after logging, and nothing is sent.
		RenbeLioCommand cmd = new RenbeLioCommand(objectId, 255, "evError");
		cmd.addByte(errorCode.getValue());
		if (RenbeLioUtils.getDeviceId(objectId) != 0)
			cmd.setHostAddress(hostAddress);
		cmd.send();
		logger.finest("returns");
	}

	/**
	 * Status
	 * Antwort auf getStatus
	 * @param brightness Aktuelle Helligkeit
	 * @param lastEvent Zuletzt gemeldetes Ereignis
	 */
	public void Status(int brightness, ELastEvent lastEvent) throws BusException {
		logger.finest("Status brightness = " + brightness + " lastEvent = " + lastEvent );
		// Code 129 with the same brightness word and lastEvent byte as evStatus; only the command
		// code differs.
		RenbeLioCommand cmd = new RenbeLioCommand(objectId, 129, "Status");
		cmd.addWord(brightness);
		cmd.addByte(lastEvent.getValue());
		if (RenbeLioUtils.getDeviceId(objectId) != 0)
			cmd.setHostAddress(hostAddress);
		cmd.send();
		logger.finest("returns");
	}

}
