/*
 * Proxies one RFID reader on the bus. Each method builds a RenbeLioCommand from the reader's
 * object id, a one-byte function code and a label, then appends any arguments. It then either
 * sends the command or sends it and waits for a typed reply. Requests use codes 0x00 to 0x03,
 * results use 0x80 to 0x82, and events use 0xC8, 0xC9 and 0xFF. The three getters pass each reply
 * to addToLastReceived before returning it.
 */
package de.renbelio.proxy;

import de.renbelio.com.ABusFeature;
import de.renbelio.com.BusException;
import de.renbelio.com.RenbeLioCommand;
import de.renbelio.com.RenbeLioUtils;
import de.renbelio.datatypes.EFirmwareFunctionType;
import de.renbelio.datatypes.FunctionType;
import de.renbelio.proxy.rFIDReader.data.Configuration;
import de.renbelio.proxy.rFIDReader.data.LastData;
import de.renbelio.proxy.rFIDReader.data.State;
import de.renbelio.proxy.rFIDReader.params.EErrorCode;
import de.renbelio.proxy.rFIDReader.params.EState;

public class RFIDReader extends ABusFeature {

	private static final long serialVersionUID = -7451909947478753544L;

	/**
	 * Class id combined with a device id and instance number to form the object id in the
	 * two-argument constructor.
	 */
	public static final int CLASS_ID = 0x2B;

	public RFIDReader(int objectId) {
		super(objectId);
	}

	/**
	 * Derives the object id from the device id, this class's id and the instance, then defers to
	 * the single-id constructor.
	 */
	public RFIDReader(int deviceId, int instance) {
		this(RenbeLioUtils.getObjectId(deviceId, CLASS_ID, instance));
	}

	@FunctionType(EFirmwareFunctionType.EVENT)
	public void evConnected() throws BusException {
		logger.finest("evConnected");
		RenbeLioCommand myCommand = new RenbeLioCommand(objectId, 0xC8, "evConnected");
		// The host address is set only when the device-id part of the object id is nonzero; with a
		// zero device id the command goes out without one. Every method repeats this check.
		if(RenbeLioUtils.getDeviceId(objectId)!=0) myCommand.setHostAddress(hostAddress);
		myCommand.send();
	}

	@FunctionType(EFirmwareFunctionType.EVENT)
	public void evError(EErrorCode errorCode) throws BusException {
		logger.finest("evError errorCode = "+errorCode);
		RenbeLioCommand myCommand = new RenbeLioCommand(objectId, 0xFF, "evError");
		// The error code travels as the single byte given by its enum value.
		myCommand.addByte(errorCode.getValue());
		if(RenbeLioUtils.getDeviceId(objectId)!=0) myCommand.setHostAddress(hostAddress);
		myCommand.send();
	}

	@FunctionType(EFirmwareFunctionType.FUNCTION)
	public Configuration getConfiguration() throws BusException {
		logger.finest("getConfiguration");
		RenbeLioCommand myCommand = new RenbeLioCommand(objectId, 0x00, "getConfiguration");
		if(RenbeLioUtils.getDeviceId(objectId)!=0) myCommand.setHostAddress(hostAddress);
		// Blocks until a reply decoded as Configuration arrives, passing 1500 as the timeout.
		Configuration conf = myCommand.sendAndReceive(Configuration.class, 1500);
		// Records the reply in the base class's last-received store before returning it.
		addToLastReceived(conf);
		logger.finest("returns "+ conf);
		return conf;
	}

	@FunctionType(EFirmwareFunctionType.FUNCTION)
	public void setConfiguration() throws BusException {
		logger.finest("setConfiguration");
		RenbeLioCommand myCommand = new RenbeLioCommand(objectId, 0x01, "setConfiguration");
		if(RenbeLioUtils.getDeviceId(objectId)!=0) myCommand.setHostAddress(hostAddress);
		myCommand.send();
	}

	@FunctionType(EFirmwareFunctionType.FUNCTION)
	public void setConfiguration(Configuration inConf) throws BusException {
		logger.finest("setConfiguration");
		RenbeLioCommand myCommand = new RenbeLioCommand(objectId, 0x01, "setConfiguration");
		// The reader id is the only field of the configuration that is sent, written as a word;
		// inConf must not be null.
		myCommand.addWord(inConf.getReaderId());
		if(RenbeLioUtils.getDeviceId(objectId)!=0) myCommand.setHostAddress(hostAddress);
		myCommand.send();
	}

	/**
	 * Delegates to the base-class helper, telling it which reply type to look for or request.
	 */
	public Configuration getConfigurationFromCacheOrCall() throws BusException {
		return getConfigurationFromCacheOrCall(Configuration.class);
	}

	@FunctionType(EFirmwareFunctionType.RESULT)
	public void State(EState state) throws BusException {
		logger.finest("State state = "+state);
		RenbeLioCommand myCommand = new RenbeLioCommand(objectId, 0x81, "State");
		// The state is encoded as one byte from its enum value under result code 0x81.
		myCommand.addByte(state.getValue());
		if(RenbeLioUtils.getDeviceId(objectId)!=0) myCommand.setHostAddress(hostAddress);
		myCommand.send();
	}

	@FunctionType(EFirmwareFunctionType.EVENT)
	public void evData(int tagID) throws BusException {
		logger.finest("evData tagID = "+tagID);
		RenbeLioCommand myCommand = new RenbeLioCommand(objectId, 0xC9, "evData");
		// The tag id is written as a double word, unlike the word used for the reader id.
		myCommand.addDWord(tagID);
		if(RenbeLioUtils.getDeviceId(objectId)!=0) myCommand.setHostAddress(hostAddress);
		myCommand.send();
	}

	@FunctionType(EFirmwareFunctionType.FUNCTION)
	public LastData getLastData() throws BusException {
		logger.finest("getLastData");
		RenbeLioCommand myCommand = new RenbeLioCommand(objectId, 0x03, "getLastData");
		if(RenbeLioUtils.getDeviceId(objectId)!=0) myCommand.setHostAddress(hostAddress);
		LastData lastDa = myCommand.sendAndReceive(LastData.class, 1500);
		addToLastReceived(lastDa);
		logger.finest("returns "+ lastDa);
		return lastDa;
	}

	@FunctionType(EFirmwareFunctionType.RESULT)
	public void LastData(int tagID) throws BusException {
		logger.finest("LastData tagID = "+tagID);
		RenbeLioCommand myCommand = new RenbeLioCommand(objectId, 0x82, "LastData");
		// Carries the same double-word tag payload as evData, but under result code 0x82.
		myCommand.addDWord(tagID);
		if(RenbeLioUtils.getDeviceId(objectId)!=0) myCommand.setHostAddress(hostAddress);
		myCommand.send();
	}

	@FunctionType(EFirmwareFunctionType.RESULT)
	public void Configuration() throws BusException {
		logger.finest("Configuration");
		RenbeLioCommand myCommand = new RenbeLioCommand(objectId, 0x80, "Configuration");
		if(RenbeLioUtils.getDeviceId(objectId)!=0) myCommand.setHostAddress(hostAddress);
		myCommand.send();
	}

	@FunctionType(EFirmwareFunctionType.FUNCTION)
	public State getState() throws BusException {
		logger.finest("getState");
		RenbeLioCommand myCommand = new RenbeLioCommand(objectId, 0x02, "getState");
		if(RenbeLioUtils.getDeviceId(objectId)!=0) myCommand.setHostAddress(hostAddress);
		// Waits up to the same 1500 timeout as the other getters, and the reply is recorded below.
		State state = myCommand.sendAndReceive(State.class, 1500);
		addToLastReceived(state);
		logger.finest("returns "+ state);
		return state;
	}
}
