package de.renbelio.proxy;

import de.renbelio.com.ABusFeature;
import de.renbelio.com.BusException;
import de.renbelio.com.RenbeLioCommand;
import de.renbelio.com.RenbeLioUtils;
import de.renbelio.proxy.drucksensor.data.Configuration;
import de.renbelio.proxy.drucksensor.data.Status;
import de.renbelio.proxy.drucksensor.params.ELastEvent;

/**

Drucksensor

**/

public class Drucksensor extends ABusFeature {

	/**
	 * Class identifier that the two-argument constructor combines with a device ID and an instance
	 * number to form the object ID.
	 */
	public static final int CLASS_ID = 0x30;
	private static final long serialVersionUID = 3601509922982867610L;

	public Drucksensor(int objectId) {
		super(objectId);
	}

	public Drucksensor(int deviceID, int instance) {
		super(RenbeLioUtils.getObjectId(deviceID, CLASS_ID, instance));
	}

	/**

	evLow Event, wenn der Messwert unter Low Threshold fällt

	 */
	public void evLow() throws BusException {
		logger.finest("evLow");
		// The threshold events evLow, evInRange and evHigh use 0xC8, 0xC9 and 0xCA and carry no
		// payload. evStatus at 0xCB is the only event that carries data.
		RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0xC8, "evLow");
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			cmd.setHostAddress(hostAddress);
		}
		cmd.send();
		logger.finest("returns");
	}

	/**

	evInRange Event, wenn der Messwert wieder über Low Threshold steigt

	 */
	public void evInRange() throws BusException {
		logger.finest("evInRange");
		RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0xC9, "evInRange");
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			cmd.setHostAddress(hostAddress);
		}
		cmd.send();
		logger.finest("returns");
	}

	/**

	evHigh Event, wenn der Messwert High Threshold überschreitet

	 */
	public void evHigh() throws BusException {
		logger.finest("evHigh");
		RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0xCA, "evHigh");
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			cmd.setHostAddress(hostAddress);
		}
		cmd.send();
		logger.finest("returns");
	}

	/**

	evStatus Statusevent

	 * @param Value  
	        Aktueller Messwert
	 * @param LastEvent  
	        Letztes Event
	 */
	public void evStatus(int Value, ELastEvent LastEvent) throws BusException {
		logger.finest("evStatus value = " + Value + " lastEvent = " + LastEvent);
		RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0xCB, "evStatus");
		// Value goes out as a word and LastEvent as one byte, in that order. Status sends the same
		// payload under opcode 0x81.
		cmd.addWord(Value);
		cmd.addByte(LastEvent.getValue());
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			cmd.setHostAddress(hostAddress);
		}
		cmd.send();
		logger.finest("returns");
	}

	/**

	Request getConfiguration Konfiguration auslesen

	 * @return 
	        Configuration	Response getConfiguration
	 */
	public Configuration getConfiguration() throws BusException {
		logger.finest("getConfiguration");
		RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0x00, "getConfiguration");
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			cmd.setHostAddress(hostAddress);
		}
		Configuration result = cmd.sendAndReceive(Configuration.class, 1500);
		addToLastReceived(result);
		logger.finest("returns " + result);
		return result;
	}

	/**

	Konfigurationsparameter setzen

	 * @param LowerThreshold  
	        Einschaltschwelle niedrig
	 * @param UpperThreshold  
	        Einschaltschwelle hoch
	 * @param ReportTimeBase  
	        Basis für die Zeit, nach der eine Statusmeldung versendet wird
	 * @param MinReportTime  
	        Mindestzeit für Statusmeldungen
	 * @param MaxReportTime  
	        Höchstzeit für Statusmeldungen
	 * @param Hysteresis  
	        Hysterese für in-range -> low bzw. in-range -> high Meldungen
	 * @param Calibration  
	        Der eingestellte Kalibrierungswert. Addiert sich zum Messwert.
	 * @param DeltaSensorID  
	        Sensor ID
	 */
	public void setConfiguration(int LowerThreshold, int UpperThreshold, int ReportTimeBase, int MinReportTime, int MaxReportTime, int Hysteresis, int Calibration, int DeltaSensorID) throws BusException {
		logger.finest("setConfiguration lowerThreshold = " + LowerThreshold + " upperThreshold = " + UpperThreshold + " reportTimeBase = " + ReportTimeBase + " minReportTime = " + MinReportTime + " maxReportTime = " + MaxReportTime + " hysteresis = " + Hysteresis + " calibration = " + Calibration + " deltaSensorID = " + DeltaSensorID);
		RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0x01, "setConfiguration");
		// The two thresholds are words and are sent first. All remaining fields are single bytes,
		// so reordering these calls shifts every later byte.
		cmd.addWord(LowerThreshold);
		cmd.addWord(UpperThreshold);
		cmd.addByte(ReportTimeBase);
		cmd.addByte(MinReportTime);
		cmd.addByte(MaxReportTime);
		cmd.addByte(Hysteresis);
		// Calibration is added to the measured value and may be negative, so it goes out as a
		// signed byte. For example, -3 is a valid calibration.
		cmd.addSByte(Calibration);
		cmd.addByte(DeltaSensorID);
		// The host address is set only when the object ID carries a nonzero device ID.
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			cmd.setHostAddress(hostAddress);
		}
		cmd.send();
		logger.finest("returns");
	}

	/**

	Konfigurationsparameter setzen

	 * @param inConf object with params
	 */
	public void setConfiguration(Configuration inConf) throws BusException {
		// inConf must be non-null. All eight fields are read before the log line and the send.
		int LowerThreshold = inConf.getLowerThreshold();
		int UpperThreshold = inConf.getUpperThreshold();
		int ReportTimeBase = inConf.getReportTimeBase();
		int MinReportTime = inConf.getMinReportTime();
		int MaxReportTime = inConf.getMaxReportTime();
		int Hysteresis = inConf.getHysteresis();
		int Calibration = inConf.getCalibration();
		int DeltaSensorID = inConf.getDeltaSensorID();
		// Each value appears twice in this log line.
		logger.finest("setConfiguration lowerThreshold = " + LowerThreshold + " upperThreshold = " + UpperThreshold + " reportTimeBase = " + ReportTimeBase + " minReportTime = " + MinReportTime + " maxReportTime = " + MaxReportTime + " hysteresis = " + Hysteresis + " calibration = " + Calibration + " deltaSensorID = " + DeltaSensorID + " lowerThreshold = " + LowerThreshold + " upperThreshold = " + UpperThreshold + " reportTimeBase = " + ReportTimeBase + " minReportTime = " + MinReportTime + " maxReportTime = " + MaxReportTime + " hysteresis = " + Hysteresis + " calibration = " + Calibration + " deltaSensorID = " + DeltaSensorID);
		RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0x01, "setConfiguration");
		cmd.addWord(LowerThreshold);
		cmd.addWord(UpperThreshold);
		cmd.addByte(ReportTimeBase);
		cmd.addByte(MinReportTime);
		cmd.addByte(MaxReportTime);
		cmd.addByte(Hysteresis);
		cmd.addSByte(Calibration);
		cmd.addByte(DeltaSensorID);
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			cmd.setHostAddress(hostAddress);
		}
		cmd.send();
		logger.finest("returns");
	}

	public Configuration getConfigurationFromCacheOrCall() {
		return this.getConfigurationFromCacheOrCall(Configuration.class);
	}

	/**

	Request getStatus Aktuellen Status und den Messwert auslesen

	 * @return 
	        Status	Response getStatus
	 */
	public Status getStatus() throws BusException {
		logger.finest("getStatus");
		// In this class opcode 0x02 is getStatus, while Dimmer uses 0x02 for setBrightness.
		// Opcodes are only meaningful together with the class ID.
		RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0x02, "getStatus");
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			cmd.setHostAddress(hostAddress);
		}
		// Waits for the Status reply with 1500 as the limit, then records it with
		// addToLastReceived before returning it.
		Status result = cmd.sendAndReceive(Status.class, 1500);
		addToLastReceived(result);
		logger.finest("returns " + result);
		return result;
	}

	/**
	Configuration<br>
	Response getConfiguration<br>
	 * @param LowerThreshold  
	        Einschaltschwelle niedrig
	 * @param UpperThreshold  
	        Einschaltschwelle hoch
	 * @param ReportTimeBase  
	        Basis für die Zeit, nach der eine Statusmeldung versendet wird
	 * @param MinReportTime  
	        Mindestzeit für Statusmeldungen
	 * @param MaxReportTime  
	        Höchstzeit für Statusmeldungen
	 * @param Hysteresis  
	        Hysterese für in-range -> low bzw. in-range -> high Meldungen
	 * @param Calibration  
	        Der eingestellte Kalibrierungswert. Addiert sich zum Messwert.
	 * @param DeltaSensorID  
	        Sensor ID
	 */
	public void Configuration(int LowerThreshold, int UpperThreshold, int ReportTimeBase, int MinReportTime, int MaxReportTime, int Hysteresis, int Calibration, int DeltaSensorID) throws BusException {
		logger.finest("Configuration lowerThreshold = " + LowerThreshold + " upperThreshold = " + UpperThreshold + " reportTimeBase = " + ReportTimeBase + " minReportTime = " + MinReportTime + " maxReportTime = " + MaxReportTime + " hysteresis = " + Hysteresis + " calibration = " + Calibration + " deltaSensorID = " + DeltaSensorID);
		// This is the response frame for getConfiguration: opcode 0x80, with the fields in the
		// same order as setConfiguration.
		RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0x80, "Configuration");
		cmd.addWord(LowerThreshold);
		cmd.addWord(UpperThreshold);
		cmd.addByte(ReportTimeBase);
		cmd.addByte(MinReportTime);
		cmd.addByte(MaxReportTime);
		cmd.addByte(Hysteresis);
		cmd.addByte(Calibration);
		cmd.addByte(DeltaSensorID);
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			cmd.setHostAddress(hostAddress);
		}
		cmd.send();
		logger.finest("returns");
	}

	/**
	Status<br>
	Response getStatus<br>
	 * @param Value  
	        Aktueller Messwert
	 * @param LastEvent  
	        Letztes Event
	 */
	public void Status(int Value, ELastEvent LastEvent) throws BusException {
		logger.finest("Status value = " + Value + " lastEvent = " + LastEvent);
		RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0x81, "Status");
		cmd.addWord(Value);
		cmd.addByte(LastEvent.getValue());
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			cmd.setHostAddress(hostAddress);
		}
		cmd.send();
		logger.finest("returns");
	}

}
