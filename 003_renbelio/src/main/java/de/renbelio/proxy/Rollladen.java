package de.renbelio.proxy;

import de.renbelio.com.ABusFeature;
import de.renbelio.com.BusException;
import de.renbelio.com.RenbeLioCommand;
import de.renbelio.com.RenbeLioUtils;
import de.renbelio.proxy.rollladen.data.Configuration;
import de.renbelio.proxy.rollladen.data.Status;
import de.renbelio.proxy.rollladen.params.EDirection;
import de.renbelio.proxy.rollladen.params.EErrorCode;
import de.renbelio.proxy.rollladen.params.ENewState;
import de.renbelio.proxy.rollladen.params.MOptions;

/**
 * Proxy for the roller-shutter bus feature. Each method builds one RenbeLioCommand with a fixed
 * method id, appends the arguments in wire order, and sends it. Ids 0x80 and up are status and
 * event messages that this side emits rather than requests to the device.
 */
public class Rollladen extends ABusFeature {

	/**
	 * Changing this value makes previously serialized Rollladen instances fail to deserialize.
	 */
	private static final long serialVersionUID = 8713419057362909566L;
	/**
	 * Class id 18 is folded into the object id by the two-argument constructor, so it must match
	 * the shutter class on the bus.
	 */
	public static final int CLASS_ID = 18;

	public Rollladen(int objectId) {
		super(objectId);
	}

	/**
	 * Composes the object id from device, class and instance. Use the one-argument constructor
	 * when a complete object id is already known.
	 */
	public Rollladen(int deviceId, int instance) {
		super(RenbeLioUtils.getObjectId(deviceId, CLASS_ID, instance));
	}

	/**
	 * getConfiguration
	 * 
	 * methodId = 0
	 * 
	 * Liefert diverse Konfigurationsdaten
	 * 
	 * @return de.renbelio.proxy.rollladen.data.Configuration containing
	 *         details to the Configuration
	 * @see #Configuration(int, int, MOptions)
	 */
	public Configuration getConfiguration() throws BusException {
		logger.finest("getConfiguration");
		RenbeLioCommand command = new RenbeLioCommand(objectId, 0x00,
				"getConfiguration");
		// A host address is attached only when the object id carries a nonzero device id. Commands
		// for device id 0 are sent without one. Every method in this class repeats this check.
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			command.setHostAddress(hostAddress);
		}
		// Blocks until a Configuration reply arrives or the 1500 timeout passed to sendAndReceive
		// runs out.
		Configuration response = command.sendAndReceive(
				Configuration.class, 1500);
		// The reply is recorded before it is returned, so a later getConfigurationFromCacheOrCall
		// can find it.
		addToLastReceived(response);
		logger.finest("returns " + response);
		return response;
	}

	/**
	 * Konfigurationsfunktion für den Rollladen setzen
	 * 
	 * methodId = 1
	 * 
	 * Setzt die Konfiguration des Rollladens.
	 * 
	 * @param closeTime
	 *            closeTime [100ms]
	 * @param openTime
	 *            openTime [100ms]
	 * @param options
	 *            options
	 * 
	 * @see #getConfiguration()
	 * @see #Configuration(int, int, MOptions)
	 */
	public void setConfiguration(int closeTime, int openTime, MOptions options)
			throws BusException {
		logger.finest("setConfiguration closeTime = " + closeTime
				+ " openTime = " + openTime + " options = " + options);
		RenbeLioCommand command = new RenbeLioCommand(objectId, 0x01,
				"setConfiguration");
		// Payload is closeTime, openTime, options, one byte each and in this order. The device
		// decodes by position, so the order must not change. Times are in 100 ms steps, e.g. 25
		// means 2.5 s.
		command.addByte(closeTime);
		command.addByte(openTime);
		command.addByte(options.getValue());
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			command.setHostAddress(hostAddress);
		}
		command.send();
		logger.finest("returns");
	}

	/**
	 * Konfigurationsfunktion für den Rollladen setzen
	 * 
	 * methodId = 1
	 * 
	 * Setzt die Konfiguration des Rollladens aus den Werten von inConf.
	 * 
	 * @param inConf
	 *            Konfiguration, die gesetzt werden soll
	 * 
	 * @see #getConfiguration()
	 * @see #Configuration(int, int, MOptions)
	 */
	public void setConfiguration(Configuration inConf) throws BusException {
		// inConf and its options must be non-null, otherwise a NullPointerException is thrown
		// before anything is sent. The bytes sent are identical to those of the three-argument
		// overload.
		int closeTime = inConf.getCloseTime();
		int openTime = inConf.getOpenTime();
		MOptions options = inConf.getOptions();
		logger.finest("setConfiguration closeTime = " + closeTime + " openTime = "
				+ openTime + " options = " + options + " closeTime = " + closeTime
				+ " openTime = " + openTime + " options = " + options);
		RenbeLioCommand command = new RenbeLioCommand(objectId, 0x01,
				"setConfiguration");
		command.addByte(closeTime);
		command.addByte(openTime);
		command.addByte(options.getValue());
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			command.setHostAddress(hostAddress);
		}
		command.send();
		logger.finest("returns");
	}

	/**
	 * Konfigurationsfunktion für den Rollladen
	 * 
	 * methodId = 128
	 * 
	 * Die Konfigurationsfunktion ist für den Rollladen.
	 * 
	 * @param closeTime
	 *            closeTime [100ms]
	 * @param openTime
	 *            openTime [100ms]
	 * @param options
	 *            options
	 * 
	 * @see #getConfiguration()
	 * @see #setConfiguration(int, int, MOptions)
	 */
	public void Configuration(int closeTime, int openTime, MOptions options)
			throws BusException {
		logger.finest("Configuration closeTime = " + closeTime + " openTime = "
				+ openTime + " options = " + options);
		// Same three-byte payload as setConfiguration, but under method id 0x80 (128) instead of
		// 0x01.
		RenbeLioCommand command = new RenbeLioCommand(objectId, 0x80,
				"Configuration");
		command.addByte(closeTime);
		command.addByte(openTime);
		command.addByte(options.getValue());
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			command.setHostAddress(hostAddress);
		}
		command.send();
		logger.finest("returns");
	}

	/**
	 * evClosed
	 * 
	 * methodId = 200
	 * 
	 * Es wird gemeldet, dass der Rollladen geschlossen ist
	 * 
	 * @param position
	 *            position
	 * 
	 * @see #evOpen()
	 */
	public void evClosed(int position) throws BusException {
		logger.finest("evClosed position = " + position);
		// Event id 0xC8 (200) carries the final position as a single byte.
		RenbeLioCommand command = new RenbeLioCommand(objectId, 0xC8, "evClosed");
		command.addByte(position);
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			command.setHostAddress(hostAddress);
		}
		command.send();
		logger.finest("returns");
	}

	/**
	 * evStart
	 * 
	 * methodId = 201
	 * 
	 * Der Rollladen wird gestartet
	 * 
	 * @param direction
	 *            direction
	 * 
	 * @see #start(EDirection)
	 */
	public void evStart(EDirection direction) throws BusException {
		logger.finest("evStart direction = " + direction);
		RenbeLioCommand command = new RenbeLioCommand(objectId, 0xC9, "evStart");
		// Only the enum's numeric value goes on the wire. direction must be non-null.
		command.addByte(direction.getValue());
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			command.setHostAddress(hostAddress);
		}
		command.send();
		logger.finest("returns");
	}

	/**
	 * getStatus
	 * 
	 * methodId = 5
	 * 
	 * Liefert die Rollladenposition und den Status (siehe Status Event)
	 * innerhalb des Rollladens
	 * 
	 * @return de.renbelio.proxy.rollladen.data.Status containing details of the
	 *         current state of the blind
	 * @see #Status(int)
	 */
	public Status getStatus() throws BusException {
		logger.finest("getStatus");
		RenbeLioCommand command = new RenbeLioCommand(objectId, 0x05, "getStatus");
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			command.setHostAddress(hostAddress);
		}
		// The reply is recorded via addToLastReceived, like the configuration reply.
		Status response = command.sendAndReceive(Status.class, 1500);
		addToLastReceived(response);
		logger.finest("returns " + response);
		return response;
	}

	/**
	 * Statusfunktion des Rollladens
	 * 
	 * methodId = 129
	 * 
	 * Die Statusfunktion des Rollladens
	 * 
	 * @param position
	 *            position
	 * 
	 * @see #getStatus()
	 */
	public void Status(int position) throws BusException {
		logger.finest("Status position = " + position);
		// Status message 0x81 (129) carries only the position byte.
		RenbeLioCommand command = new RenbeLioCommand(objectId, 0x81, "Status");
		command.addByte(position);
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			command.setHostAddress(hostAddress);
		}
		command.send();
		logger.finest("returns");
	}

	/**
	 * setPosition
	 * 
	 * methodId = 6
	 * 
	 * Das Rollo wird in die Position gefahren
	 * 
	 * @param position
	 *            Position, die angefahren werden soll
	 */
	public void setPosition(int position) throws BusException {
		logger.finest("setPosition position = " + position);
		// Method id 0x06. Its payload is identical to moveToPosition, which uses 0x02; only the id
		// tells the device which operation to run.
		RenbeLioCommand command = new RenbeLioCommand(objectId, 0x06,
				"setPosition");
		command.addByte(position);
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			command.setHostAddress(hostAddress);
		}
		command.send();
		logger.finest("returns");
	}

	/**
	 * moveToPosition
	 * 
	 * methodId = 2
	 * 
	 * Es wird eine Positionsänderung für den Rollladen durchgeführt.
	 * 
	 * @param position
	 *            position
	 * 
	 * @see #start(EDirection)
	 * @see #stop()
	 */
	public void moveToPosition(int position) throws BusException {
		logger.finest("moveToPosition position = " + position);
		// Method id 0x02 with one position byte; compare setPosition (0x06).
		RenbeLioCommand command = new RenbeLioCommand(objectId, 0x02,
				"moveToPosition");
		command.addByte(position);
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			command.setHostAddress(hostAddress);
		}
		command.send();
		logger.finest("returns");
	}

	/**
	 * start
	 * 
	 * methodId = 3
	 * 
	 * Der Rollladen wird gestartet
	 * 
	 * @param direction
	 *            direction
	 * 
	 * @see #moveToPosition(int)
	 * @see #evStart(EDirection)
	 * @see #stop()
	 */
	public void start(EDirection direction) throws BusException {
		logger.finest("start direction = " + direction);
		// The direction byte is the same encoding that evStart sends under 0xC9.
		RenbeLioCommand command = new RenbeLioCommand(objectId, 0x03, "start");
		command.addByte(direction.getValue());
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			command.setHostAddress(hostAddress);
		}
		command.send();
		logger.finest("returns");
	}

	/**
	 * stop
	 * 
	 * methodId = 4
	 * 
	 * Der Rollladen wird gestoppt
	 * 
	 * @see #moveToPosition(int)
	 * 
	 */
	public void stop() throws BusException {
		logger.finest("stop");
		// Stop sends no payload bytes.
		RenbeLioCommand command = new RenbeLioCommand(objectId, 0x04, "stop");
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			command.setHostAddress(hostAddress);
		}
		command.send();
		logger.finest("returns");
	}

	/**
	 * evOpen
	 * 
	 * methodId = 202
	 * 
	 * Es wird gemeldet, dass der Rollladen offen ist
	 * 
	 * @see #evClosed(int)
	 * 
	 */
	public void evOpen() throws BusException {
		logger.finest("evOpen");
		// evOpen has no payload, unlike evClosed, which carries a position.
		RenbeLioCommand command = new RenbeLioCommand(objectId, 0xCA, "evOpen");
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			command.setHostAddress(hostAddress);
		}
		command.send();
		logger.finest("returns");
	}

	/**
	 * evNewMainState
	 * 
	 * methodId = 251
	 * 
	 * Diese Methode meldet einen neuen Hauptzustand für den Rollladen. Der alte
	 * und neue Hauptzustand des Rollladens werden übermittelt.
	 * 
	 * @param newState
	 *            newState
	 * @param preState
	 *            preState
	 * 
	 * @see #evNewSubState(ENewState, ENewState)
	 */
	public void evNewMainState(ENewState newState, ENewState preState)
			throws BusException {
		logger.finest("evNewMainState newState = " + newState + " preState = "
				+ preState);
		RenbeLioCommand command = new RenbeLioCommand(objectId, 0xFB,
				"evNewMainState");
		// New state is written before previous state. Swapping the two would invert the reported
		// transition. Both arguments must be non-null.
		command.addByte(newState.getValue());
		command.addByte(preState.getValue());
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			command.setHostAddress(hostAddress);
		}
		command.send();
		logger.finest("returns");
	}

	/**
	 * evNewSubState
	 * 
	 * methodId = 252
	 * 
	 * Diese Methode meldet einen neuen Unterzustand für den Rollladen. Der alte
	 * und neue Unterzustand des Rollladens werden übermittelt.
	 * 
	 * @param newState
	 *            newState
	 * @param preState
	 *            preState
	 * 
	 * @see #evNewMainState(ENewState, ENewState)
	 */
	public void evNewSubState(ENewState newState, ENewState preState)
			throws BusException {
		logger.finest("evNewSubState newState = " + newState + " preState = "
				+ preState);
		// Same two-byte layout as evNewMainState, under method id 0xFC (252).
		RenbeLioCommand command = new RenbeLioCommand(objectId, 0xFC,
				"evNewSubState");
		command.addByte(newState.getValue());
		command.addByte(preState.getValue());
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			command.setHostAddress(hostAddress);
		}
		command.send();
		logger.finest("returns");
	}

	/**
	 * getConfigurationFromCacheOrCall get the last known information of this
	 * feature class from the cache or request it from RenbeLio if no one is in
	 * the cache
	 * 
	 * @return de.renbelio.proxy.rollladen.data.Configuration containing details
	 *         to the Configuration
	 * 
	 * @see #Configuration(int, int, MOptions)
	 * @see #getConfiguration()
	 */
	public Configuration getConfigurationFromCacheOrCall() {
		// The class token makes the shared lookup return the shutter Configuration type rather
		// than the switch one.
		return getConfigurationFromCacheOrCall(Configuration.class);
	}

	/**
	 * evError
	 * 
	 * methodId = 255
	 * 
	 * Es wird ein Fehler gemeldet
	 * 
	 * @param errorCode
	 *            errorCode
	 * 
	 */
	public void evError(EErrorCode errorCode)
			throws BusException {
		logger.finest("evError errorCode = " + errorCode);
		// Method id 0xFF (255); the error code is sent as its numeric value in one byte.
		RenbeLioCommand command = new RenbeLioCommand(objectId, 0xFF, "evError");
		command.addByte(errorCode.getValue());
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			command.setHostAddress(hostAddress);
		}
		command.send();
		logger.finest("returns");
	}
}
