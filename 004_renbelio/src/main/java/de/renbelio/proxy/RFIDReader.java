/*
 * Proxy for one RFID reader object on the bus, identified by objectId. Each method builds a
 * RenbeLioCommand from objectId, a function code and a name, appends its arguments with addByte,
 * addWord or addDWord in a fixed order, and sets the host address only when the device part of
 * objectId is non-zero. Query methods then call sendAndReceive with the expected data class and
 * 1500, pass the reply to addToLastReceived and return it. All other methods call send and return
 * nothing. The FunctionType annotation marks each method as FUNCTION, EVENT or RESULT.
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
import de.renbelio.proxy.rFIDReader.data.TagMapping;
import de.renbelio.proxy.rFIDReader.params.EErrorCode;
import de.renbelio.proxy.rFIDReader.params.EState;

public class RFIDReader extends ABusFeature {

	private static final long serialVersionUID = -7451909947478753544L;

	/**
	 * Class id used by the two-int constructor to compose an object id from device and instance.
	 */
	public static final int CLASS_ID = 0x002B;

	public RFIDReader(int objectId) {
		super(objectId);
	}

	public RFIDReader(int deviceId, int instanceId) {
		// The object id is built by RenbeLioUtils from deviceId, CLASS_ID and instanceId, so it
		// always carries this class id.
		super(RenbeLioUtils.getObjectId(deviceId, CLASS_ID, instanceId));
	}

	@FunctionType(EFirmwareFunctionType.EVENT)
	public void evConnected() throws BusException {
		logger.finest("evConnected");
		RenbeLioCommand command = new RenbeLioCommand(objectId, 0xC8, "evConnected");
		// With a device id of 0 in objectId, no host address is set and the command goes out
		// without one; every method here repeats this check.
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			command.setHostAddress(hostAddress);
		}
		command.send();
	}

	@FunctionType(EFirmwareFunctionType.EVENT)
	public void evError(EErrorCode errorCode) throws BusException {
		logger.finest("evError errorCode = " + errorCode);
		RenbeLioCommand command = new RenbeLioCommand(objectId, 0xFF, "evError");
		// The error code is sent as one byte from getValue; a null errorCode throws
		// NullPointerException before anything is sent.
		command.addByte(errorCode.getValue());
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			command.setHostAddress(hostAddress);
		}
		command.send();
	}

	@FunctionType(EFirmwareFunctionType.FUNCTION)
	public Configuration getConfiguration() throws BusException {
		logger.finest("getConfiguration");
		RenbeLioCommand command = new RenbeLioCommand(objectId, 0x00, "getConfiguration");
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			command.setHostAddress(hostAddress);
		}
		// Blocks in sendAndReceive for a Configuration reply, passing 1500 as the limit argument;
		// the result is stored through addToLastReceived before it is returned.
		Configuration last = command.sendAndReceive(Configuration.class, 1500);
		addToLastReceived(last);
		logger.finest("returns " + last);
		return last;
	}

	@FunctionType(EFirmwareFunctionType.FUNCTION)
	public void setConfiguration(int readerId) throws BusException {
		logger.finest("setConfiguration readerId = " + readerId);
		RenbeLioCommand command = new RenbeLioCommand(objectId, 0x01, "setConfiguration");
		command.addWord(readerId);
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			command.setHostAddress(hostAddress);
		}
		command.send();
	}

	@FunctionType(EFirmwareFunctionType.FUNCTION)
	public void setConfiguration(Configuration config) throws BusException {
		// Sends the same code 0x01 with the same single-field payload as the int overload, taking
		// only the reader id from config; a null config throws NullPointerException first.
		int readerId = config.getReaderId();
		logger.finest("setConfiguration " + "readerId = " + readerId + " readerId = " + readerId);
		RenbeLioCommand command = new RenbeLioCommand(objectId, 0x01, "setConfiguration");
		command.addWord(readerId);
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			command.setHostAddress(hostAddress);
		}
		command.send();
	}

	public Configuration getConfigurationFromCacheOrCall() throws BusException {
		// Delegates to the inherited helper with Configuration.class so it knows which data type
		// to look for.
		return getConfigurationFromCacheOrCall(Configuration.class);
	}

	@FunctionType(EFirmwareFunctionType.RESULT)
	public void State(EState state) throws BusException {
		logger.finest("State state = " + state);
		// ORing 0x0080 into 0x81 leaves 0x81, since that bit is already set; the result codes 0x80
		// to 0x83 keep the low bits of the matching query codes 0x00, 0x02, 0x03 and 0x05 only
		// loosely, so match them by the literal values shown.
		RenbeLioCommand command = new RenbeLioCommand(objectId, 0x81 | 0x0080, "State");
		command.addByte(state.getValue());
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			command.setHostAddress(hostAddress);
		}
		command.send();
	}

	@FunctionType(EFirmwareFunctionType.EVENT)
	public void evData(int physicalTagId) throws BusException {
		logger.finest("evData tagID = " + physicalTagId);
		RenbeLioCommand command = new RenbeLioCommand(objectId, 0xC9, "evData");
		// The physical tag id is appended with addDWord, the wider field, while logical ids
		// elsewhere use addWord.
		command.addDWord(physicalTagId);
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			command.setHostAddress(hostAddress);
		}
		command.send();
	}

	@FunctionType(EFirmwareFunctionType.FUNCTION)
	public LastData getLastData() throws BusException {
		logger.finest("getLastData");
		RenbeLioCommand command = new RenbeLioCommand(objectId, 0x03, "getLastData");
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			command.setHostAddress(hostAddress);
		}
		LastData last = command.sendAndReceive(LastData.class, 1500);
		addToLastReceived(last);
		logger.finest("returns " + last);
		return last;
	}

	@FunctionType(EFirmwareFunctionType.RESULT)
	public void LastData(int physicalTagId, int logicalTagId) throws BusException {
		logger.finest("LastData tagID = " + physicalTagId + " logicalTagId = " + logicalTagId);
		RenbeLioCommand command = new RenbeLioCommand(objectId, 0x82 | 0x0080, "LastData");
		// The payload order, physical id then logical id, is the same as in setTagMapping and
		// TagMapping after their mapping index.
		command.addDWord(physicalTagId);
		command.addWord(logicalTagId);
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			command.setHostAddress(hostAddress);
		}
		command.send();
	}

	@FunctionType(EFirmwareFunctionType.RESULT)
	public void Configuration(int readerId) throws BusException {
		logger.finest("Configuration readerId = " + readerId);
		RenbeLioCommand command = new RenbeLioCommand(objectId, 0x80 | 0x0080, "Configuration");
		command.addWord(readerId);
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			command.setHostAddress(hostAddress);
		}
		command.send();
	}

	@FunctionType(EFirmwareFunctionType.FUNCTION)
	public State getState() throws BusException {
		logger.finest("getState");
		RenbeLioCommand command = new RenbeLioCommand(objectId, 0x02, "getState");
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			command.setHostAddress(hostAddress);
		}
		State last = command.sendAndReceive(State.class, 1500);
		addToLastReceived(last);
		logger.finest("returns " + last);
		return last;
	}

	@FunctionType(EFirmwareFunctionType.FUNCTION)
	public void setTagMapping(int mappingId, int physicalTagId, int logicalTagId) throws BusException {
		logger.finest("setTagMapping idx = " + mappingId + " physicalTagId = " + physicalTagId + " logicalTagId = "
				+ logicalTagId);
		RenbeLioCommand command = new RenbeLioCommand(objectId, 0x04, "setTagMapping");
		// Layout is mapping index byte, physical tag dword, logical tag word; TagMapping below
		// sends the same three fields in the same order under code 0x83.
		command.addByte(mappingId);
		command.addDWord(physicalTagId);
		command.addWord(logicalTagId);
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			command.setHostAddress(hostAddress);
		}
		command.send();
	}

	@FunctionType(EFirmwareFunctionType.FUNCTION)
	public TagMapping getTagMapping(int mappingId) throws BusException {
		logger.finest("getTagMapping idx = " + mappingId);
		RenbeLioCommand command = new RenbeLioCommand(objectId, 0x05, "getTagMapping");
		// Only the mapping index is sent; the reply is read as a TagMapping object.
		command.addByte(mappingId);
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			command.setHostAddress(hostAddress);
		}
		TagMapping last = command.sendAndReceive(TagMapping.class, 1500);
		addToLastReceived(last);
		logger.finest("returns " + last);
		return last;
	}

	@FunctionType(EFirmwareFunctionType.RESULT)
	public void TagMapping(int mappingId, int physicalTagId, int logicalTagId) throws BusException {
		logger.finest("TagMapping idx = " + mappingId + " physicalTagId = " + physicalTagId + " logicalTagId = "
				+ logicalTagId);
		RenbeLioCommand command = new RenbeLioCommand(objectId, 0x83 | 0x0080, "TagMapping");
		command.addByte(mappingId);
		command.addDWord(physicalTagId);
		command.addWord(logicalTagId);
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			command.setHostAddress(hostAddress);
		}
		command.send();
	}

	@FunctionType(EFirmwareFunctionType.EVENT)
	public void evMappedData(int logicalTagId) throws BusException {
		logger.finest("evMappedData logicalTagId = " + logicalTagId);
		RenbeLioCommand command = new RenbeLioCommand(objectId, 0xCA, "evMappedData");
		// Only the logical tag id is sent, as a word, unlike evData, which carries the physical id
		// as a dword.
		command.addWord(logicalTagId);
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			command.setHostAddress(hostAddress);
		}
		command.send();
	}
}
