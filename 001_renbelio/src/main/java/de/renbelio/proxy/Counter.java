package de.renbelio.proxy;

import de.renbelio.com.ABusFeature;
import de.renbelio.com.BusException;
import de.renbelio.com.RenbeLioCommand;
import de.renbelio.com.RenbeLioUtils;
import de.renbelio.proxy.counter.data.Configuration;
import de.renbelio.proxy.counter.data.Status;
import de.renbelio.proxy.counter.params.EErrorCode;
import de.renbelio.proxy.counter.params.MMode;

/**
 * Proxy for one counter object. Functions use codes 0 to 3, messages use 128 and 129, and events
 * use 200 and 255.
 */
public class Counter extends ABusFeature {

	private static final long serialVersionUID = 7264632901177915318L;
	public static final int CLASS_ID = 35;
	

	/**
	 * constructor
	 * @param objectId object identifier
	 */
	public Counter(int objectId) {
		super(objectId);
	}
	
	/**
	 * constructor
	 * @param deviceId device identifier
	 * @param instance instance number
	 */
	public Counter(int deviceId, int instance) {
		super(RenbeLioUtils.getObjectId(deviceId, CLASS_ID, instance));
	}

	/**
	 * Auto Generated Method<br>
	 * Function: Counter<br>
	 * Fragt Konfiguration ab
	 * @return data type Configuration
	 * @throws BusException possible exceptions are BusCommError
	 */
	public Configuration getConfiguration () throws BusException {
		logger.finest("getConfiguration");

		RenbeLioCommand hbc = new RenbeLioCommand(objectId, 0, "getConfiguration");
		// The host address is attached only when the device part of objectId is nonzero. Every
		// command in this class follows the same rule.
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {hbc.setHostAddress(hostAddress);}
		// This blocks until a Configuration reply arrives or the 1500 limit passes, and records
		// the reply with addToLastReceived.
		Configuration conf = hbc.sendAndReceive(Configuration.class,1500);
		addToLastReceived(conf);
		logger.finest("returns " + conf);
		return conf;
	}

	/**
	 * Auto Generated Method<br>
	 * Function: Counter<br>
	 * Setzt die Konfiguration
	 *
	 * @param mode Mode of Counter
	 * @param debounceTime debounceTime
	 * @param reportTime Time to report counter
	 * @param scaleFaktor scaleFaktor
	 *
	 * @throws BusException possible exceptions are BusCommError
	 */
	public void setConfiguration(MMode mode, int debounceTime, int reportTime, int scaleFaktor) throws BusException {
		logger.finest("setConfiguration mode = " + mode + " debounceTime = " + debounceTime + " reportTime = " + reportTime + " scaleFaktor = " + scaleFaktor);

		RenbeLioCommand hbc = new RenbeLioCommand(objectId, 1, "setConfiguration");
		// The layout is the mode byte, a debounceTime byte, a reportTime word and a scaleFaktor
		// word. A null mode throws NullPointerException here.
		hbc.addByte(mode.getValue());
		hbc.addByte(debounceTime);
		hbc.addWord(reportTime);
		hbc.addWord(scaleFaktor);
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {hbc.setHostAddress(hostAddress);}
		hbc.send();
		logger.finest("returns");
	}

	/**
	 * Auto Generated Method<br>
	 * Function: Counter<br>
	 * Setzt die Konfiguration
	 *
	 * @param inConf data type Configuration
	 * @throws BusException possible exceptions are BusCommError
	 */
	public void setConfiguration(Configuration inConf) throws BusException {
		// A null inConf throws NullPointerException here, before any command is built.
		MMode mode = inConf.getMode();
		int debounceTime = inConf.getDebounceTime();
		int reportTime = inConf.getReportTime();
		int scaleFaktor = inConf.getScaleFaktor();

		logger.finest("setConfiguration mode = " + mode + " debounceTime = " + debounceTime + " reportTime = " + reportTime + " scaleFaktor = " + scaleFaktor + " mode = " + mode + " debounceTime = " + debounceTime + " reportTime = " + reportTime + " scaleFaktor = " + scaleFaktor);

		RenbeLioCommand hbc = new RenbeLioCommand(objectId, 1, "setConfiguration");
		hbc.addByte(mode.getValue());
		hbc.addByte(debounceTime);
		hbc.addWord(reportTime);
		hbc.addWord(scaleFaktor);
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {hbc.setHostAddress(hostAddress);}
		hbc.send();
		logger.finest("returns");
	}

	/**
	 * Auto Generated Method<br>
	 * Function: Counter<br>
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
	 * Function: Counter<br>
	 * Setzt Zaehler auf angegebenen Wert
	 *
	 * @param counter counter
	 * @param fraction fraction
	 *
	 * @throws BusException possible exceptions are BusCommError
	 */
	public void setCount(int counter, int fraction) throws BusException {
		logger.finest("setCount counter = " + counter + " fraction = " + fraction);

		RenbeLioCommand hbc = new RenbeLioCommand(objectId, 3, "setCount");
		// The counter is sent as a double word and fraction as a word. Status and evStatus use the
		// same layout under codes 129 and 200.
		hbc.addDWord(counter);
		hbc.addWord(fraction);
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {hbc.setHostAddress(hostAddress);}
		hbc.send();
		logger.finest("returns");
	}

	/**
	 * Auto Generated Method<br>
	 * Message: Counter<br>
	 * Konfiguration senden.
	 *
	 * @param mode Mode of Counter
	 * @param debounceTime debounceTime
	 * @param reportTime Time to report counter
	 * @param scaleFaktor scaleFaktor
	 *
	 * @throws BusException possible exceptions are BusCommError
	 */
	public void Configuration(MMode mode, int debounceTime, int reportTime, int scaleFaktor) throws BusException {
		logger.finest("Configuration mode = " + mode + " debounceTime = " + debounceTime + " reportTime = " + reportTime + " scaleFaktor = " + scaleFaktor);

		RenbeLioCommand hbc = new RenbeLioCommand(objectId, 128, "Configuration");
		// This uses the same layout as setConfiguration, but under message code 128.
		hbc.addByte(mode.getValue());
		hbc.addByte(debounceTime);
		hbc.addWord(reportTime);
		hbc.addWord(scaleFaktor);
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {hbc.setHostAddress(hostAddress);}
		hbc.send();
		logger.finest("returns");
	}

	/**
	 * Auto Generated Method<br>
	 * Event: Counter<br>
	 * Error
	 * @param errorCode error code
	 *
	 * @throws BusException possible exceptions are BusCommError
	 */
	public void evError(EErrorCode errorCode) throws BusException {
		logger.finest("evError errorCode = " + errorCode);

		// The error event uses code 255, apart from evStatus at 200. A null errorCode throws
		// NullPointerException before sending.
		RenbeLioCommand hbc = new RenbeLioCommand(objectId, 255, "evError");
		hbc.addByte(errorCode.getValue());
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {hbc.setHostAddress(hostAddress);}
		hbc.send();
		logger.finest("returns");
	}

	/**
	 * Auto Generated Method<br>
	 * Message: Counter<br>
	 * Sendet Status
	 *
	 * @param counter counter
	 * @param fraction fraction
	 *
	 * @throws BusException possible exceptions are BusCommError
	 */
	public void Status(int counter, int fraction) throws BusException {
		logger.finest("Status counter = " + counter + " fraction = " + fraction);

		RenbeLioCommand hbc = new RenbeLioCommand(objectId, 129, "Status");
		hbc.addDWord(counter);
		hbc.addWord(fraction);
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {hbc.setHostAddress(hostAddress);}
		hbc.send();
		logger.finest("returns");
	}

	/**
	 * Auto Generated Method<br>
	 * Event: Counter<br>
	 * sendet Status
	 *
	 * @param counter counter
	 * @param fraction fraction
	 *
	 * @throws BusException possible exceptions are BusCommError
	 */
	public void evStatus(int counter, int fraction) throws BusException {
		logger.finest("evStatus counter = " + counter + " fraction = " + fraction);

		RenbeLioCommand hbc = new RenbeLioCommand(objectId, 200, "evStatus");
		hbc.addDWord(counter);
		hbc.addWord(fraction);
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {hbc.setHostAddress(hostAddress);}
		hbc.send();
		logger.finest("returns");
	}

}
