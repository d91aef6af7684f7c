/*
 * Proxy for one IR-sensor object on the bus. on and off are sent as commands 1 and 0, while evOff,
 * evOn, evClicked, evHoldStart and evHoldEnd send events with codes 200 to 204. Each method builds
 * a RenbeLioCommand for the inherited objectId, appends its words, attaches hostAddress when the
 * device part of objectId is non-zero, and sends without waiting for a reply.
 */
package de.renbelio.proxy;

import de.renbelio.com.ABusFeature;
import de.renbelio.com.BusException;
import de.renbelio.com.RenbeLioCommand;
import de.renbelio.com.RenbeLioUtils;

public class IRSensor extends ABusFeature {

	/**
	 * Combined with a device id and instance number by the two-argument constructor to form the
	 * object id.
	 */
	public static final int CLASS_ID = 33;
	private static final long serialVersionUID = 1586063060048951600L;

	public IRSensor(int objectId) {
		super(objectId);
	}

	public IRSensor(int deviceId, int classInstanceNumber) {
		this(RenbeLioUtils.getObjectId(deviceId,CLASS_ID,classInstanceNumber));
	}

	/**
	 * off
	 * Ausschalten der IRSensores
	 */
	public void off() throws BusException {
		logger.finest("off");
		// Commands 0 and 1 carry no payload; only the code tells off from on.
		RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0, "off");
		if (RenbeLioUtils.getDeviceId(objectId) != 0)
			cmd.setHostAddress(hostAddress);
		cmd.send();
		logger.finest("returns");
	}

	/**
	 * on
	 * Einschalten der IRSensores
	 */
	public void on() throws BusException {
		logger.finest("on");
		RenbeLioCommand cmd = new RenbeLioCommand(objectId, 1, "on");
		if (RenbeLioUtils.getDeviceId(objectId) != 0)
			cmd.setHostAddress(hostAddress);
		cmd.send();
		logger.finest("returns");
	}

	/**
	 * evClicked
	 * @param address IR-Adresse
	 * @param command IR-Kommando
	 */
	public void evClicked(int address, int command) throws BusException {
		logger.finest("evClicked address = " + address + " command = " + command );
		// Address then command, each added as a word; evHoldStart and evHoldEnd use the same
		// two-word layout with codes 203 and 204.
		RenbeLioCommand cmd = new RenbeLioCommand(objectId, 202, "evClicked");
		cmd.addWord(address);
		cmd.addWord(command);
		if (RenbeLioUtils.getDeviceId(objectId) != 0)
			cmd.setHostAddress(hostAddress);
		cmd.send();
		logger.finest("returns");
	}

	/**
	 * evOff
	 * IR-Sensor ist aus
	 */
	public void evOff() throws BusException {
		logger.finest("evOff");
		// Event codes 200 and 201 pair with the command codes 0 and 1 for off and on.
		RenbeLioCommand cmd = new RenbeLioCommand(objectId, 200, "evOff");
		if (RenbeLioUtils.getDeviceId(objectId) != 0)
			cmd.setHostAddress(hostAddress);
		cmd.send();
		logger.finest("returns");
	}

	/**
	 * evOn
	 * IR-Sensor ist an
	 */
	public void evOn() throws BusException {
		logger.finest("evOn");
		RenbeLioCommand cmd = new RenbeLioCommand(objectId, 201, "evOn");
		if (RenbeLioUtils.getDeviceId(objectId) != 0)
			cmd.setHostAddress(hostAddress);
		cmd.send();
		logger.finest("returns");
	}

	/**
	 * evHoldStart
	 * @param address IR-Adresse beim Halten
	 * @param command IR-Kommando beim Halten
	 */
	public void evHoldStart(int address, int command) throws BusException {
		logger.finest("evHoldStart address = " + address + " command = " + command );
		RenbeLioCommand cmd = new RenbeLioCommand(objectId, 203, "evHoldStart");
		cmd.addWord(address);
		cmd.addWord(command);
		if (RenbeLioUtils.getDeviceId(objectId) != 0)
			cmd.setHostAddress(hostAddress);
		cmd.send();
		logger.finest("returns");
	}

	/**
	 * evHoldEnd
	 * @param address IR-Adresse beim Loslassen
	 * @param command IR-Kommando beim Loslassen
	 */
	public void evHoldEnd(int address, int command) throws BusException {
		logger.finest("evHoldEnd address = " + address + " command = " + command );
		// Same payload as evHoldStart; only the code differs.
		RenbeLioCommand cmd = new RenbeLioCommand(objectId, 204, "evHoldEnd");
		cmd.addWord(address);
		cmd.addWord(command);
		if (RenbeLioUtils.getDeviceId(objectId) != 0)
			cmd.setHostAddress(hostAddress);
		cmd.send();
		logger.finest("returns");
	}

}
