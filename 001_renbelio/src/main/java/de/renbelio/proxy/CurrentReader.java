package de.renbelio.proxy;

import de.renbelio.com.ABusFeature;
import de.renbelio.com.BusException;
import de.renbelio.com.RenbeLioCommand;
import de.renbelio.com.RenbeLioUtils;
import de.renbelio.proxy.currentReader.data.Configuration;
import de.renbelio.proxy.currentReader.data.Current;
import de.renbelio.proxy.currentReader.data.Power;
import de.renbelio.proxy.currentReader.data.SignalCount;
import de.renbelio.proxy.currentReader.params.EErrorCode;
import de.renbelio.proxy.currentReader.params.MConfig;

/**
 * Proxy for one current-reader object. Its function codes differ from the other proxies:
 * setConfiguration is 3 and getConfiguration is 4, while 1 and 2 are getCurrent and
 * setSignalCount. Codes therefore cannot be copied across classes.
 */
public class CurrentReader extends ABusFeature {

	private static final long serialVersionUID = -1245638754648835913L;
	/**
	 * This is the class part of the object id built by the two-argument constructor.
	 */
	public static final int CLASS_ID = 90;
	

	/**
	 * constructor
	 * @param objectId object identifier
	 */
	public CurrentReader(int objectId) {
		super(objectId);
	}
	
	/**
	 * constructor
	 * @param deviceId device identifier
	 * @param instance instance number
	 */
	public CurrentReader(int deviceId, int instance) {
		// Device id, class id and instance are combined once into objectId, and all commands
		// address that value.
		super(RenbeLioUtils.getObjectId(deviceId, CLASS_ID, instance));
	}

	/**
	 * Auto Generated Method<br>
	 * Function: CurrentReader<br>
	 * Setzt die Konfiguration.
	 * @param config config
	 * @param impPerKwh number of impulses per kWh
	 * @param startCurrent the start current
	 * @param currentReportInterval the interval for sending periodical current reports
	 *
	 * @throws BusException possible exceptions are BusCommError
	 */
	public void setConfiguration(MConfig config, int impPerKwh, int startCurrent, int currentReportInterval) throws BusException {
		logger.finest("setConfiguration config = " + config + " impPerKwh = " + impPerKwh + " startCurrent = " + startCurrent + " currentReportInterval = " + currentReportInterval);

		RenbeLioCommand hbc = new RenbeLioCommand(objectId, 3, "setConfiguration");
		// The layout is a config byte, an impPerKwh word, a startCurrent double word and a
		// currentReportInterval word. A null config throws NullPointerException here.
		hbc.addByte(config.getValue());
		hbc.addWord(impPerKwh);
		hbc.addDWord(startCurrent);
		hbc.addWord(currentReportInterval);
		// The host address is attached only when the device part of objectId is nonzero. Every
		// command in this class follows the same rule.
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {hbc.setHostAddress(hostAddress);}
		hbc.send();
		logger.finest("returns");
	}

	/**
	 * Auto Generated Method<br>
	 * Function: CurrentReader<br>
	 * Setzt die Konfiguration.
	 *
	 * @param inConf data type Configuration
	 * @throws BusException possible exceptions are BusCommError
	 */
	public void setConfiguration(Configuration inConf) throws BusException {
		// A null inConf throws NullPointerException here, before any command is built.
		MConfig config = inConf.getConfig();
		int impPerKwh = inConf.getImpPerKwh();
		int startCurrent = inConf.getStartCurrent();
		int currentReportInterval = inConf.getCurrentReportInterval();

		logger.finest("setConfiguration config = " + config + " impPerKwh = " + impPerKwh + " startCurrent = " + startCurrent + " currentReportInterval = " + currentReportInterval + " config = " + config + " impPerKwh = " + impPerKwh + " startCurrent = " + startCurrent + " currentReportInterval = " + currentReportInterval);

		RenbeLioCommand hbc = new RenbeLioCommand(objectId, 3, "setConfiguration");
		hbc.addByte(config.getValue());
		hbc.addWord(impPerKwh);
		hbc.addDWord(startCurrent);
		hbc.addWord(currentReportInterval);
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {hbc.setHostAddress(hostAddress);}
		hbc.send();
		logger.finest("returns");
	}

	/**
	 * Auto Generated Method<br>
	 * Function: CurrentReader<br>
	 * Fragt Konfiguration von CurrentReader ab.
	 * @return data type Configuration
	 * @throws BusException possible exceptions are BusCommError
	 */
	public Configuration getConfiguration () throws BusException {
		logger.finest("getConfiguration");

		RenbeLioCommand hbc = new RenbeLioCommand(objectId, 4, "getConfiguration");
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {hbc.setHostAddress(hostAddress);}
		// This blocks until a Configuration reply arrives or the 1500 limit passes. The reply is
		// recorded before it is returned, and the other getters here behave the same way.
		Configuration conf = hbc.sendAndReceive(Configuration.class,1500);
		addToLastReceived(conf);
		logger.finest("returns " + conf);
		return conf;
	}

	/**
	 * Auto Generated Method<br>
	 * Message: CurrentReader<br>
	 * Konfiguration senden.
	 *
	 * @param config config
	 * @param impPerKwh number of impulses per kWh
	 * @param startCurrent the start current
	 * @param currentReportInterval the interval for sending periodical current reports
	 *
	 * @throws BusException possible exceptions are BusCommError
	 */
	public void Configuration(MConfig config, int impPerKwh, int startCurrent, int currentReportInterval) throws BusException {
		logger.finest("Configuration config = " + config + " impPerKwh = " + impPerKwh + " startCurrent = " + startCurrent + " currentReportInterval = " + currentReportInterval);

		// This sends the setConfiguration layout under message code 129. In this class, 128 is
		// Current, 130 is Power and 131 is SignalCount.
		RenbeLioCommand hbc = new RenbeLioCommand(objectId, 129, "Configuration");
		hbc.addByte(config.getValue());
		hbc.addWord(impPerKwh);
		hbc.addDWord(startCurrent);
		hbc.addWord(currentReportInterval);
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {hbc.setHostAddress(hostAddress);}
		hbc.send();
		logger.finest("returns");
	}

	/**
	 * Auto Generated Method<br>
	 * Event: CurrentReader<br>
	 * Signals.
	 *
	 * @param time time
	 * @param signalCount signal count
	 * @param power power
	 * @param signalDuration signalDuration
	 *
	 * @throws BusException possible exceptions are BusCommError
	 */
	public void evSignal(int time, int signalCount, int power, int signalDuration) throws BusException {
		logger.finest("evSignal time = " + time + " signalCount = " + signalCount + " power = " + power + " signalDuration = " + signalDuration);

		RenbeLioCommand hbc = new RenbeLioCommand(objectId, 200, "evSignal");
		// The order is time (double word), signalCount (double word), power (word), then
		// signalDuration (double word). Only power is narrower.
		hbc.addDWord(time);
		hbc.addDWord(signalCount);
		hbc.addWord(power);
		hbc.addDWord(signalDuration);
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {hbc.setHostAddress(hostAddress);}
		hbc.send();
		logger.finest("returns");
	}

	/**
	 * Auto Generated Method<br>
	 * Function: CurrentReader<br>
	 * Fragt aktuellen Stromwert ab.
	 * @return data type Current
	 * @throws BusException possible exceptions are BusCommError
	 */
	public Current getCurrent () throws BusException {
		logger.finest("getCurrent");

		RenbeLioCommand hbc = new RenbeLioCommand(objectId, 1, "getCurrent");
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {hbc.setHostAddress(hostAddress);}
		Current cur = hbc.sendAndReceive(Current.class,1500);
		addToLastReceived(cur);
		logger.finest("returns " + cur);
		return cur;
	}

	/**
	 * Auto Generated Method<br>
	 * Event: CurrentReader<br>
	 * Stromstatus.
	 *
	 * @param current current
	 *
	 * @throws BusException possible exceptions are BusCommError
	 */
	public void evCurrent(int current) throws BusException {
		logger.finest("evCurrent current = " + current);

		RenbeLioCommand hbc = new RenbeLioCommand(objectId, 201, "evCurrent");
		// Current goes as a double word, while Power(...) sends its value as a single word.
		hbc.addDWord(current);
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {hbc.setHostAddress(hostAddress);}
		hbc.send();
		logger.finest("returns");
	}

	/**
	 * Auto Generated Method<br>
	 * Message: CurrentReader<br>
	 * Status der Leistung.
	 *
	 * @param power power
	 *
	 * @throws BusException possible exceptions are BusCommError
	 */
	public void Power(int power) throws BusException {
		logger.finest("Power power = " + power);

		RenbeLioCommand hbc = new RenbeLioCommand(objectId, 130, "Power");
		// Power is sent as a word, which is the same width as the power field inside evSignal.
		hbc.addWord(power);
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {hbc.setHostAddress(hostAddress);}
		hbc.send();
		logger.finest("returns");
	}

	/**
	 * Auto Generated Method<br>
	 * Message: CurrentReader<br>
	 * Status des Stroms.
	 *
	 * @param current current
	 *
	 * @throws BusException possible exceptions are BusCommError
	 */
	public void Current(int current) throws BusException {
		logger.finest("Current current = " + current);

		RenbeLioCommand hbc = new RenbeLioCommand(objectId, 128, "Current");
		hbc.addDWord(current);
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {hbc.setHostAddress(hostAddress);}
		hbc.send();
		logger.finest("returns");
	}

	/**
	 * Auto Generated Method<br>
	 * Function: CurrentReader<br>
	 * Fragt generelle Signalzaehler ab.
	 * @return data type SignalCount
	 * @throws BusException possible exceptions are BusCommError
	 */
	public SignalCount getSignalCount () throws BusException {
		logger.finest("getSignalCount");

		RenbeLioCommand hbc = new RenbeLioCommand(objectId, 6, "getSignalCount");
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {hbc.setHostAddress(hostAddress);}
		SignalCount signC = hbc.sendAndReceive(SignalCount.class,1500);
		addToLastReceived(signC);
		logger.finest("returns " + signC);
		return signC;
	}

	/**
	 * Auto Generated Method<br>
	 * Message: CurrentReader<br>
	 * sendet den Signalzähler
	 *
	 * @param signalCount signalCount
	 *
	 * @throws BusException possible exceptions are BusCommError
	 */
	public void SignalCount(int signalCount) throws BusException {
		logger.finest("SignalCount signalCount = " + signalCount);

		RenbeLioCommand hbc = new RenbeLioCommand(objectId, 131, "SignalCount");
		// The signal count is sent as a double word, the same width used by setSignalCount and
		// evSignal.
		hbc.addDWord(signalCount);
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {hbc.setHostAddress(hostAddress);}
		hbc.send();
		logger.finest("returns");
	}

	/**
	 * Auto Generated Method<br>
	 * Function: CurrentReader<br>
	 * Setzt generelle Signalzaehler zurück.
	 *
	 * @throws BusException possible exceptions are BusCommError
	 */
	public void clearSignalCount() throws BusException {
		logger.finest("clearSignalCount");

		// clearSignalCount, incSignalCount and decSignalCount send no payload; only the code
		// distinguishes them.
		RenbeLioCommand hbc = new RenbeLioCommand(objectId, 7, "clearSignalCount");
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {hbc.setHostAddress(hostAddress);}
		hbc.send();
		logger.finest("returns");
	}

	/**
	 * Auto Generated Method<br>
	 * Function: CurrentReader<br>
	 * Setzt generelle Signalzaehler.
	 *
	 * @param signalCount signal count
	 *
	 * @throws BusException possible exceptions are BusCommError
	 */
	public void setSignalCount(int signalCount) throws BusException {
		logger.finest("setSignalCount signalCount = " + signalCount);

		RenbeLioCommand hbc = new RenbeLioCommand(objectId, 2, "setSignalCount");
		hbc.addDWord(signalCount);
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {hbc.setHostAddress(hostAddress);}
		hbc.send();
		logger.finest("returns");
	}

	/**
	 * Auto Generated Method<br>
	 * Function: CurrentReader<br>
	 * Fragt den Status der Leistungsmessung ab.
	 * @return data type Power
	 * @throws BusException possible exceptions are BusCommError
	 */
	public Power getPower () throws BusException {
		logger.finest("getPower");

		RenbeLioCommand hbc = new RenbeLioCommand(objectId, 5, "getPower");
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {hbc.setHostAddress(hostAddress);}
		Power pow = hbc.sendAndReceive(Power.class,1500);
		addToLastReceived(pow);
		logger.finest("returns " + pow);
		return pow;
	}

	/**
	 * Auto Generated Method<br>
	 * Function: CurrentReader<br>
	 * Erhoeht den generellen Signalzaehler um 1.
	 *
	 * @throws BusException possible exceptions are BusCommError
	 */
	public void incSignalCount() throws BusException {
		logger.finest("incSignalCount");

		RenbeLioCommand hbc = new RenbeLioCommand(objectId, 9, "incSignalCount");
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {hbc.setHostAddress(hostAddress);}
		hbc.send();
		logger.finest("returns");
	}

	/**
	 * Auto Generated Method<br>
	 * Function: CurrentReader<br>
	 * Verringert den generellen Signalzaehler um 1.
	 *
	 * @throws BusException possible exceptions are BusCommError
	 */
	public void decSignalCount() throws BusException {
		logger.finest("decSignalCount");

		RenbeLioCommand hbc = new RenbeLioCommand(objectId, 10, "decSignalCount");
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {hbc.setHostAddress(hostAddress);}
		hbc.send();
		logger.finest("returns");
	}

	/**
	 * Auto Generated Method<br>
	 * Event: CurrentReader<br>
	 * gibt Debug-Informationen aus.
	 *
	 * @param data data
	 * @param type Type
	 *
	 * @throws BusException possible exceptions are BusCommError
	 */
	public void evDebug(int data, MConfig type) throws BusException {
		logger.finest("evDebug data = " + data + " type = " + type);

		RenbeLioCommand hbc = new RenbeLioCommand(objectId, 210, "evDebug");
		// The debug event reuses MConfig for its type byte, which follows the data double word. A
		// null type throws NullPointerException.
		hbc.addDWord(data);
		hbc.addByte(type.getValue());
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {hbc.setHostAddress(hostAddress);}
		hbc.send();
		logger.finest("returns");
	}

	/**
	 * Auto Generated Method<br>
	 * Event: CurrentReader<br>
	 * sendet Current Reader interrupts
	 *
	 * @param value Value
	 * @param stamp Stamp
	 *
	 * @throws BusException possible exceptions are BusCommError
	 */
	public void evInterrupt(int value, int stamp) throws BusException {
		logger.finest("evInterrupt value = " + value + " stamp = " + stamp);

		RenbeLioCommand hbc = new RenbeLioCommand(objectId, 211, "evInterrupt");
		// Value goes as a single byte, followed by stamp as a double word.
		hbc.addByte(value);
		hbc.addDWord(stamp);
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {hbc.setHostAddress(hostAddress);}
		hbc.send();
		logger.finest("returns");
	}

	/**
	 * Auto Generated Method<br>
	 * Event: CurrentReader<br>
	 * Error
	 * @param errorCode error code
	 *
	 * @throws BusException possible exceptions are BusCommError
	 */
	public void evError(EErrorCode errorCode) throws BusException {
		logger.finest("evError errorCode = " + errorCode);

		RenbeLioCommand hbc = new RenbeLioCommand(objectId, 255, "evError");
		// A null errorCode throws NullPointerException before anything is sent.
		hbc.addByte(errorCode.getValue());
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {hbc.setHostAddress(hostAddress);}
		hbc.send();
		logger.finest("returns");
	}

}
