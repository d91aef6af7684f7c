package de.renbelio.proxy;

import de.renbelio.com.ABusFeature;
import de.renbelio.com.BusException;
import de.renbelio.com.RenbeLioCommand;
import de.renbelio.com.RenbeLioUtils;
import de.renbelio.proxy.taster.data.Configuration;
import de.renbelio.proxy.taster.data.Enabled;
import de.renbelio.proxy.taster.data.Status;
import de.renbelio.proxy.taster.params.EEnable;
import de.renbelio.proxy.taster.params.EErrorCode;
import de.renbelio.proxy.taster.params.EState;
import de.renbelio.proxy.taster.params.MEventMask;
import de.renbelio.proxy.taster.params.MOptionMask;

/**
 * Proxy for one Taster feature object. Every method builds one command for objectId with a fixed
 * function code. In this class, codes below 0x80 are requests, 0x80 to 0x82 are replies, 0xC8 and
 * up are events, and 0xFF is the error event.
 */
public class Taster extends ABusFeature {

	private static final long serialVersionUID = 3671506982149158695L;
	public static final int CLASS_ID = 0x10;

	public Taster(int objectId) {
		super(objectId);
	}

	/**
	 * CLASS_ID is combined with deviceId and instance into the object id, so every proxy built
	 * this way addresses class 0x10.
	 */
	public Taster(int deviceId, int instance) {
		super(RenbeLioUtils.getObjectId(deviceId, CLASS_ID, instance));
	}

	/**
	 * The client has detected a single click event
	 * 
	 * @param state
	 * @throws BusException
	 */
	public void evClicked(EState state) throws BusException {
		logger.finest("evClicked" + " state = " + state);
		// The EState value travels as a single byte. A null state throws NullPointerException
		// before anything is sent.
		RenbeLioCommand command = new RenbeLioCommand(objectId, 0xC9,
				"evClicked");
		command.addByte(state.getValue());
		// The host address is set only when the device part of objectId is not 0, so a command for
		// device 0 goes out without one. Every method in this class repeats this check and must
		// keep it.
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			command.setHostAddress(hostAddress);
		}
		command.send();
		logger.finest("returns");
	}

	/**
	 * The client has detected a double click event
	 * 
	 * @param state
	 * @throws BusException
	 */
	public void evDoubleClick(EState state) throws BusException {
		logger.finest("evDoubleClick" + " state = " + state);
		RenbeLioCommand command = new RenbeLioCommand(objectId, 0xCA,
				"evDoubleClick");
		command.addByte(state.getValue());
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			command.setHostAddress(hostAddress);
		}
		command.send();
		logger.finest("returns");
	}

	/**
	 * Event sent when hold starts
	 * 
	 * @param state
	 * @throws BusException
	 */
	public void evHoldStart(EState state) throws BusException {
		logger.finest("evHoldStart" + " state = " + state);
		RenbeLioCommand command = new RenbeLioCommand(objectId, 0xCB,
				"evHoldStart");
		command.addByte(state.getValue());
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			command.setHostAddress(hostAddress);
		}
		command.send();
		logger.finest("returns");

	}

	/**
	 * Event sent when hold ends
	 * 
	 * @param state
	 * @throws BusException
	 */
	public void evHoldEnd(EState state) throws BusException {
		logger.finest("evHoldEnd" + " state = " + state);
		RenbeLioCommand command = new RenbeLioCommand(objectId, 0xCC,
				"evHoldEnd");
		command.addByte(state.getValue());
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
		// Blocks in sendAndReceive with a limit of 1500. If it throws BusException, nothing is
		// recorded and nothing is returned.
		Configuration data = command.sendAndReceive(
				Configuration.class, 1500);
		// The reply is recorded in the base class before it is returned.
		this.addToLastReceived(data);
		logger.finest("returns " + data);
		return data;
	}

	/**
	 * initialize the configuration
	 * 
	 * @param holdTimeout
	 *            Time to wait until to hand over hold events
	 * @param waitForDoubleClickTimeout
	 *            Time to wait for the second click at double click detection
	 * @param eventMask
	 * @param optionMask
	 *            A bitfield that enables/disables different options
	 * @param debounceTime
	 *            Time of which a contact change has to be steady until a change
	 *            is assumed to be valid
	 * @throws BusException
	 */
	public void setConfiguration(int holdTimeout,
			int waitForDoubleClickTimeout, MEventMask eventMask,
			MOptionMask optionMask, int debounceTime) throws BusException {
		logger.finest("setConfiguration" + " holdTimeout = " + holdTimeout
				+ " waitForDoubleClickTimeout = " + waitForDoubleClickTimeout
				+ " eventMask = " + eventMask + " optionMask = " + optionMask
				+ " debounceTime = " + debounceTime);
		// Five single bytes go out in this order: hold timeout, double click wait, event mask,
		// option mask, debounce time. The Configuration reply (0x80) writes the same order, so
		// change the two together.
		RenbeLioCommand command = new RenbeLioCommand(objectId, 0x01,
				"setConfiguration");
		// addByte takes an int, so the caller has to keep each timing value within one byte.
		command.addByte(holdTimeout);
		command.addByte(waitForDoubleClickTimeout);
		command.addByte(eventMask.getValue());
		command.addByte(optionMask.getValue());
		command.addByte(debounceTime);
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
		// is identical to the five-argument overload.
		int holdTimeout = inConf.getHoldTimeout();
		int waitForDoubleClickTimeout = inConf.getWaitForDoubleClickTimeout();
		MEventMask eventMask = inConf.getEventMask();
		MOptionMask optionMask = inConf.getOptionMask();
		int debounceTime = inConf.getDebounceTime();
		logger.finest("setConfiguration" + " holdTimeout = " + holdTimeout
				+ " waitForDoubleClickTimeout = " + waitForDoubleClickTimeout
				+ " eventMask = " + eventMask + " optionMask = " + optionMask
				+ " debounceTime = " + debounceTime + " holdTimeout = "
				+ holdTimeout + " waitForDoubleClickTimeout = "
				+ waitForDoubleClickTimeout + " eventMask = " + eventMask
				+ " optionMask = " + optionMask + " debounceTime = "
				+ debounceTime);
		RenbeLioCommand command = new RenbeLioCommand(objectId, 0x01,
				"setConfiguration");
		command.addByte(holdTimeout);
		command.addByte(waitForDoubleClickTimeout);
		command.addByte(eventMask.getValue());
		command.addByte(optionMask.getValue());
		command.addByte(debounceTime);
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
	 * current configuration
	 * 
	 * @param holdTimeout
	 *            Time to wait until to hand over hold events
	 * @param waitForDoubleClickTimeout
	 *            Time to wait for the second click at double click detection
	 * @param eventMask
	 * @param optionMask
	 * @param debounceTime
	 *            Time of which a contact change has to be steady until a change
	 *            is assumed to be valid
	 * @throws BusException
	 */
	public void Configuration(int holdTimeout, int waitForDoubleClickTimeout,
			MEventMask eventMask, MOptionMask optionMask, int debounceTime)
			throws BusException {
		logger.finest("Configuration" + " holdTimeout = " + holdTimeout
				+ " waitForDoubleClickTimeout = " + waitForDoubleClickTimeout
				+ " eventMask = " + eventMask + " optionMask = " + optionMask
				+ " debounceTime = " + debounceTime);
		// This is a method, not a constructor: it returns void and shares its name with the
		// imported Configuration type. It sends the reply form of the configuration, code 0x80,
		// with the same byte order as setConfiguration.
		RenbeLioCommand command = new RenbeLioCommand(objectId, 0x80,
				"Configuration");
		command.addByte(holdTimeout);
		command.addByte(waitForDoubleClickTimeout);
		command.addByte(eventMask.getValue());
		command.addByte(optionMask.getValue());
		command.addByte(debounceTime);
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			command.setHostAddress(hostAddress);
		}
		command.send();
		logger.finest("returns");
	}

	/**
	 * Event sent when covered
	 * 
	 * @param state
	 * @throws BusException
	 */
	public void evCovered(EState state) throws BusException {
		logger.finest("evCovered" + " state = " + state);
		RenbeLioCommand command = new RenbeLioCommand(objectId, 0xC8,
				"evCovered");
		command.addByte(state.getValue());
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			command.setHostAddress(hostAddress);
		}
		command.send();
		logger.finest("returns");
	}

	/**
	 * Event sent when free
	 * 
	 * @param state
	 * @throws BusException
	 */
	public void evFree(EState state) throws BusException {
		logger.finest("evFree" + " state = " + state);
		RenbeLioCommand command = new RenbeLioCommand(objectId, 0xCD, "evFree");
		command.addByte(state.getValue());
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
	 * Enable or disable Events of the feature
	 * 
	 * @param enable
	 *            enable or disable events
	 * @param disabledDuration
	 *            Time to disable the events for
	 * @throws BusException
	 */
	public void enableEvents(EEnable enable, int disabledDuration)
			throws BusException {
		logger.finest("enableEvents" + " enable = " + enable
				+ " disabledDuration = " + disabledDuration);
		RenbeLioCommand command = new RenbeLioCommand(objectId, 0x02,
				"enableEvents");
		command.addByte(enable.getValue());
		// The duration is sent as one byte right after the enable flag.
		command.addByte(disabledDuration);
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			command.setHostAddress(hostAddress);
		}
		command.send();
		logger.finest("returns");
	}

	/**
	 * current status when request happened
	 * 
	 * @return Status
	 * @throws BusException
	 */
	public Status getStatus() throws BusException {
		logger.finest("getStatus");
		RenbeLioCommand command = new RenbeLioCommand(objectId, 0x03, "getStatus");
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			command.setHostAddress(hostAddress);
		}
		// Waits with a limit of 1500 and records the reply before returning it. Nothing is
		// recorded if BusException is thrown.
		Status data = command.sendAndReceive(Status.class, 1500);
		this.addToLastReceived(data);
		logger.finest("returns " + data);
		return data;
	}

	/**
	 * current status is following
	 * 
	 * @param state
	 * @throws BusException
	 */
	public void Status(EState state) throws BusException {
		logger.finest("Status" + " state = " + state);
		// Reply form of the status, code 0x81. It carries the same single state byte as the
		// events.
		RenbeLioCommand command = new RenbeLioCommand(objectId, 0x81, "Status");
		command.addByte(state.getValue());
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			command.setHostAddress(hostAddress);
		}
		command.send();
		logger.finest("returns");
	}

	/**
	 * The client informs that it is enabled
	 * 
	 * @param enabled
	 *            how long the feature will still be enabled
	 * @throws BusException
	 */
	public void evEnabled(int enabled) throws BusException {
		logger.finest("evEnabled" + " enabled = " + enabled);
		RenbeLioCommand command = new RenbeLioCommand(objectId, 0xCE,
				"evEnabled");
		command.addByte(enabled);
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			command.setHostAddress(hostAddress);
		}
		command.send();
		logger.finest("returns");

	}

	/**
	 * Reply form of the enabled time, code 0x82. Its payload is the same single byte as evEnabled
	 * (0xCE).
	 */
	public void Enabled(int enabled) throws BusException {
		logger.finest("Enabled" + " enabled = " + enabled);
		RenbeLioCommand myCommand = new RenbeLioCommand(objectId, 0x82, "Enabled");
		myCommand.addByte(enabled);
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			myCommand.setHostAddress(hostAddress);
		}
		myCommand.send();
		logger.finest("returns");
	}

	public Enabled getEnabled() throws BusException {
		logger.finest("getEnabled");
		RenbeLioCommand command = new RenbeLioCommand(objectId, 0x04, "getEnabled");
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			command.setHostAddress(hostAddress);
		}
		// Like getStatus, this waits with a limit of 1500 and records the reply before returning.
		Enabled enabled = command.sendAndReceive(Enabled.class, 1500);
		this.addToLastReceived(enabled);
		logger.finest("returns " + enabled);
		return enabled;
	}

	/**
	 * triggers a sending of a status event and can be used for
	 * synchronizations
	 * 
	 * @throws BusException
	 * */
	public void triggerStatusEvent() throws BusException {
		logger.finest("triggerStatusEvent");
		// Only sends the request and does not wait. The status event it triggers is not read by
		// this method.
		RenbeLioCommand com = new RenbeLioCommand(objectId, 0x05,
				"triggerStatusEvent");
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			com.setHostAddress(hostAddress);
		}
		com.send();
		logger.finest("returns");
	}

}
