package de.renbelio.proxy;

import de.renbelio.com.ABusFeature;
import de.renbelio.com.BusException;
import de.renbelio.com.RenbeLioCommand;
import de.renbelio.com.RenbeLioUtils;
import de.renbelio.proxy.schalter.data.Configuration;
import de.renbelio.proxy.schalter.data.Status;
import de.renbelio.proxy.schalter.params.EErrorCode;
import de.renbelio.proxy.schalter.params.EState;
import de.renbelio.proxy.schalter.params.MOptions;

/**
 * Proxy for the switch feature, class id 19. Unlike the shutter, several arguments here are
 * written as words via addWord instead of single bytes.
 */
public class Schalter extends ABusFeature {

	/**
	 * Changing this value makes previously serialized Schalter instances fail to deserialize.
	 */
	private static final long serialVersionUID = -1353241881968759430L;
	public static final int CLASS_ID = 19;

	public Schalter(int objectId) {
		super(objectId);
	}

	/**
	 * Composes the object id from device id, CLASS_ID and instance.
	 */
	public Schalter(int deviceId, int instance) {
		super(RenbeLioUtils.getObjectId(deviceId, CLASS_ID, instance));
	}

	/**
	 * on(int, int) methodId = 3
	 * 
	 * Setzen des Ausgangs (Licht), siehe auch "toggle"
	 * 
	 * @param duration
	 *            duration
	 * @param onDelay
	 *            onDelay
	 * @see #off(int)
	 * @see #toggle(int, int, int)
	 */
	public void on(int duration, int onDelay) throws BusException {
		logger.finest("on duration = " + duration + " onDelay = " + onDelay);
		// Payload is duration followed by onDelay, both as words. Swapping the two calls changes
		// which value the device treats as the delay.
		RenbeLioCommand command = new RenbeLioCommand(objectId, 0x03, "on");
		command.addWord(duration);
		command.addWord(onDelay);
		// The host address is set only for a nonzero device id, as in every method of this class.
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			command.setHostAddress(hostAddress);
		}
		command.send();
		logger.finest("returns");
	}

	/**
	 * off(int) methodId = 2
	 * 
	 * Rücksetzen des Ausgangs (Licht), siehe auch "toggle" und "on"
	 * 
	 * @param offDelay
	 *            offDelay
	 * @see #on(int, int)
	 * @see #toggle(int, int, int)
	 */
	public void off(int offDelay) throws BusException {
		logger.finest("off offDelay = " + offDelay);
		RenbeLioCommand command = new RenbeLioCommand(objectId, 0x02, "off");
		// offDelay is a word, matching the width of onDelay in on.
		command.addWord(offDelay);
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			command.setHostAddress(hostAddress);
		}
		command.send();
		logger.finest("returns");
	}

	/**
	 * toggleByDuty(int, int) methodId = 6
	 * 
	 * Setzen des Ausgangs in Abhängigkeit der Pulsdauer
	 * 
	 * @param duty
	 *            duty [Percent]
	 * @param quantity
	 *            quantity [Pulses] = number of pulses
	 * @see #evToggleByDuty(int, int)
	 */
	public void toggleByDuty(int duty, int quantity) throws BusException {
		logger.finest("toggleByDuty duty = " + duty + " quantity = " + quantity);
		// duty (percent) and quantity (pulse count) are single bytes. The related event
		// evToggleByDuty instead sends a word for its second value.
		RenbeLioCommand command = new RenbeLioCommand(objectId, 0x06,
				"toggleByDuty");
		command.addByte(duty);
		command.addByte(quantity);
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			command.setHostAddress(hostAddress);
		}
		command.send();
		logger.finest("returns");
	}

	/**
	 * Configuration(int, int, int, MOptions, int) methodId = 128
	 * 
	 * Konfigurationsfunktion des Schalters
	 * 
	 * @param maxOnTime
	 *            maxOnTime
	 * @param offDelayTime
	 *            offDelayTime
	 * @param timeBase
	 *            timeBase
	 * @param options
	 *            options
	 * @param disableBitIndex
	 *            disableBitIndex
	 * @see #getConfiguration()
	 * @see #setConfiguration(int, int, int, MOptions, int)
	 */
	public void Configuration(int maxOnTime, int offDelayTime, int timeBase,
			MOptions options, int disableBitIndex) throws BusException {
		logger.finest("Configuration maxOnTime = " + maxOnTime
				+ " offDelayTime = " + offDelayTime + " timeBase = " + timeBase
				+ " options = " + options + " disableBitIndex = "
				+ disableBitIndex);
		RenbeLioCommand command = new RenbeLioCommand(objectId, 0x80,
				"Configuration");
		// Layout is maxOnTime byte, offDelayTime byte, timeBase word, options byte,
		// disableBitIndex byte. Both setConfiguration overloads use the same layout, and the
		// device decodes by position.
		command.addByte(maxOnTime);
		command.addByte(offDelayTime);
		command.addWord(timeBase);
		command.addByte(options.getValue());
		command.addByte(disableBitIndex);
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			command.setHostAddress(hostAddress);
		}
		command.send();
		logger.finest("returns");
	}

	/**
	 * toggle(int, int, int) methodId = 4
	 * 
	 * Wechselndes Setzen und Rücksetzen des Ausgangs
	 * 
	 * @param offTime
	 *            offTime
	 * @param onTime
	 *            onTime
	 * @param quantity
	 *            quantity [Pulses] = number of pulses
	 * @see #evToggle(int, int, int)
	 * @see #on(int, int)
	 * @see #off(int)
	 */
	public void toggle(int offTime, int onTime, int quantity)
			throws BusException {
		logger.finest("toggle offTime = " + offTime + " onTime = " + onTime
				+ " quantity = " + quantity);
		// offTime is written before onTime, then quantity, each one byte. evToggle uses the same
		// layout under 0xCA.
		RenbeLioCommand command = new RenbeLioCommand(objectId, 0x04, "toggle");
		command.addByte(offTime);
		command.addByte(onTime);
		command.addByte(quantity);
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			command.setHostAddress(hostAddress);
		}
		command.send();
		logger.finest("returns");
	}

	/**
	 * Status(EState, int, int, int) methodId = 129
	 * 
	 * Status Funktion des Schalters (siehe auch getStatus)
	 * 
	 * @param state
	 *            state
	 * @param duration
	 *            duration
	 * @param offTime
	 *            offTime
	 * @param onTime
	 *            onTime
	 * @see #evOff()
	 * @see #getStatus()
	 * @see #evError(EErrorCode)
	 */
	public void Status(EState state, int duration, int offTime, int onTime)
			throws BusException {
		logger.finest("Status state = " + state + " duration = " + duration
				+ " offTime = " + offTime + " onTime = " + onTime);
		// Layout is state byte, duration word, then offTime and onTime bytes. duration is the only
		// wide field, matching the word used by on and evOn.
		RenbeLioCommand command = new RenbeLioCommand(objectId, 0x81, "Status");
		command.addByte(state.getValue());
		command.addWord(duration);
		command.addByte(offTime);
		command.addByte(onTime);
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			command.setHostAddress(hostAddress);
		}
		command.send();
		logger.finest("returns");
	}

	/**
	 * setConfiguration(int, int, int, MOptions, int) methodId = 1
	 * 
	 * Setzen der Konfiguration des Schalters
	 * 
	 * @param maxOnTime
	 *            maxOnTime
	 * @param offDelayTime
	 *            offDelayTime
	 * @param timeBase
	 *            timeBase
	 * @param options
	 *            options
	 * @param disableBitIndex
	 *            disableBitIndex
	 * @see #getConfiguration()
	 * @see #Configuration(int, int, int, MOptions, int)
	 */
	public void setConfiguration(int maxOnTime, int offDelayTime, int timeBase,
			MOptions options, int disableBitIndex) throws BusException {
		logger.finest("setConfiguration maxOnTime = " + maxOnTime
				+ " offDelayTime = " + offDelayTime + " timeBase = " + timeBase
				+ " options = " + options + " disableBitIndex = "
				+ disableBitIndex);
		// Same byte layout as Configuration (0x80). The two differ only in method id.
		RenbeLioCommand command = new RenbeLioCommand(objectId, 0x01,
				"setConfiguration");
		command.addByte(maxOnTime);
		command.addByte(offDelayTime);
		command.addWord(timeBase);
		command.addByte(options.getValue());
		command.addByte(disableBitIndex);
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			command.setHostAddress(hostAddress);
		}
		command.send();
		logger.finest("returns");
	}

	/**
	 * setConfiguration(Configuration) methodId = 1
	 * 
	 * Setzen der Konfiguration des Schalters aus den Werten von inConf
	 * 
	 * @param inConf
	 *            Konfiguration, die gesetzt werden soll
	 * @see #getConfiguration()
	 * @see #Configuration(int, int, int, MOptions, int)
	 */
	public void setConfiguration(Configuration inConf) throws BusException {
		// All five fields are read from inConf first; inConf and its options must be non-null. The
		// resulting bytes equal those of the five-argument overload.
		int maxOnTime = inConf.getMaxOnTime();
		int offDelayTime = inConf.getOffDelayTime();
		int timeBase = inConf.getTimeBase();
		MOptions options = inConf.getOptions();
		int disableBitIndex = inConf.getDisableBitIndex();
		logger.finest("setConfiguration maxOnTime = " + maxOnTime
				+ " offDelayTime = " + offDelayTime + " timeBase = " + timeBase
				+ " options = " + options + " disableBitIndex = "
				+ disableBitIndex + " maxOnTime = " + maxOnTime
				+ " offDelayTime = " + offDelayTime + " timeBase = " + timeBase
				+ " options = " + options + " disableBitIndex = "
				+ disableBitIndex);
		RenbeLioCommand command = new RenbeLioCommand(objectId, 0x01,
				"setConfiguration");
		command.addByte(maxOnTime);
		command.addByte(offDelayTime);
		command.addWord(timeBase);
		command.addByte(options.getValue());
		command.addByte(disableBitIndex);
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			command.setHostAddress(hostAddress);
		}
		command.send();
		logger.finest("returns");
	}

	/**
	 * getConfiguration() methodId = 0
	 * 
	 * Abfragen der Konfiguration des Schalters
	 * 
	 * @see #setConfiguration(int, int, int, MOptions, int)
	 * @see #Configuration(int, int, int, MOptions, int)
	 */
	public Configuration getConfiguration() throws BusException {
		logger.finest("getConfiguration");
		RenbeLioCommand command = new RenbeLioCommand(objectId, 0x00,
				"getConfiguration");
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			command.setHostAddress(hostAddress);
		}
		// Waits for the reply with the 1500 timeout and records it before returning.
		Configuration response = command.sendAndReceive(
				Configuration.class, 1500);
		addToLastReceived(response);
		logger.finest("returns " + response);
		return response;
	}

	/**
	 * evToggle(int, int, int) methodId = 202
	 * 
	 * Event Funktion des Schalters, siehe auch toggle
	 * 
	 * @param offTime
	 *            offTime
	 * @param onTime
	 *            onTime
	 * @param quantity
	 *            quantity
	 * @see #toggle(int, int, int)
	 * @see #off(int)
	 * @see #on(int, int)
	 */
	public void evToggle(int offTime, int onTime, int quantity)
			throws BusException {
		logger.finest("evToggle offTime = " + offTime + " onTime = " + onTime
				+ " quantity = " + quantity);
		// Event 0xCA (202) mirrors toggle's three-byte payload.
		RenbeLioCommand command = new RenbeLioCommand(objectId, 0xCA, "evToggle");
		command.addByte(offTime);
		command.addByte(onTime);
		command.addByte(quantity);
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			command.setHostAddress(hostAddress);
		}
		command.send();
		logger.finest("returns");
	}

	/**
	 * evOn(int) methodId = 201
	 * 
	 * Event Funktion des Schalters
	 * 
	 * @param duration
	 *            duration
	 * @see #evToggle(int, int, int)
	 */
	public void evOn(int duration) throws BusException {
		logger.finest("evOn duration = " + duration);
		RenbeLioCommand command = new RenbeLioCommand(objectId, 0xC9, "evOn");
		// duration is a word here, matching on, while evToggle sends its times as bytes.
		command.addWord(duration);
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			command.setHostAddress(hostAddress);
		}
		command.send();
		logger.finest("returns");
	}

	/**
	 * evOff() methodId = 200
	 * 
	 * Event Funktion des Schalters
	 * 
	 * @see #evToggle(int, int, int)
	 */
	public void evOff() throws BusException {
		logger.finest("evOff");
		// evOff sends no payload.
		RenbeLioCommand command = new RenbeLioCommand(objectId, 0xC8, "evOff");
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			command.setHostAddress(hostAddress);
		}
		command.send();
		logger.finest("returns");
	}

	/**
	 * evCmdDelay(int) methodId = 203
	 * 
	 * Event Funktion des Schalters
	 * 
	 * @param cmdDelay
	 *            cmdDelay
	 * @see #toggle(int, int, int)
	 * @see #off(int)
	 * @see #on(int, int)
	 */
	public void evCmdDelay(int cmdDelay) throws BusException {
		logger.finest("evCmdDelay cmdDelay = " + cmdDelay);
		RenbeLioCommand command = new RenbeLioCommand(objectId, 0xCB,
				"evCmdDelay");
		// cmdDelay is written as a word.
		command.addWord(cmdDelay);
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			command.setHostAddress(hostAddress);
		}
		command.send();
		logger.finest("returns");
	}

	/**
	 * evToggleByDuty(int, int) methodId = 205
	 * 
	 * Powerreduzierung gemeldet
	 * 
	 * @param duty
	 *            duty [Percent]
	 * @param durationSeconds
	 *            duration [s]
	 * @see #toggleByDuty(int, int)
	 */
	public void evToggleByDuty(int duty, int durationSeconds)
			throws BusException {
		logger.finest("evToggleByDuty duty = " + duty
				+ " durationSeconds = " + durationSeconds);
		// Method id 0xCD (205). duty is a byte, and durationSeconds is a word in seconds.
		RenbeLioCommand command = new RenbeLioCommand(objectId, 0xCD,
				"evToggleByDuty");
		command.addByte(duty);
		command.addWord(durationSeconds);
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			command.setHostAddress(hostAddress);
		}
		command.send();
		logger.finest("returns");
	}

	/**
	 * evDisabled() methodId = 204
	 * 
	 * Deaktivierung gemeldet
	 */
	public void evDisabled() throws BusException {
		logger.finest("evDisabled");
		// evDisabled sends no payload.
		RenbeLioCommand command = new RenbeLioCommand(objectId, 0xCC,
				"evDisabled");
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			command.setHostAddress(hostAddress);
		}
		command.send();
		logger.finest("returns");
	}

	/**
	 * getStatus() methodId = 5
	 * 
	 * Abfragen des Status des Schalters (siehe auch Status)
	 * 
	 * @see #Status(EState, int, int, int)
	 */
	public Status getStatus() throws BusException {
		logger.finest("getStatus");
		RenbeLioCommand command = new RenbeLioCommand(objectId, 0x05, "getStatus");
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			command.setHostAddress(hostAddress);
		}
		// The Status reply is recorded via addToLastReceived before it is returned.
		Status response = command.sendAndReceive(Status.class, 1500);
		addToLastReceived(response);
		logger.finest("returns " + response);
		return response;
	}

	/**
	 * getConfigurationFromCacheOrCall get the last known information of this
	 * feature class from the cache or request it from RenbeLio if no one is in
	 * the cache
	 * 
	 * @return de.renbelio.proxy.schalter.data.Configuration containing details
	 *         to the Configuration
	 * 
	 * @see #Configuration(int, int, int, MOptions, int)
	 * @see #getConfiguration()
	 */
	public Configuration getConfigurationFromCacheOrCall() {
		// The class token selects the switch Configuration type from the shared lookup.
		return getConfigurationFromCacheOrCall(Configuration.class);
	}

	/**
	 * evError(EErrorCode) methodId = 255
	 * 
	 * Fehler gemeldet
	 * 
	 * @param errorCode
	 *            errorCode
	 */
	public void evError(EErrorCode errorCode)
			throws BusException {
		logger.finest("evError errorCode = " + errorCode);
		// The error code goes out as one byte under method id 0xFF.
		RenbeLioCommand command = new RenbeLioCommand(objectId, 0xFF, "evError");
		command.addByte(errorCode.getValue());
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			command.setHostAddress(hostAddress);
		}
		command.send();
		logger.finest("returns");
	}
}
