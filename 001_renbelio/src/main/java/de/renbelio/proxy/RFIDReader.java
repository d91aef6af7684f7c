/*
 * Wraps one RFID reader object on the bus. Each non-constructor method builds a RenbeLioCommand
 * for objectId with a fixed function code, appends any argument as a byte, word or double word,
 * and sends it. The three getters instead wait for a typed reply, pass it to addToLastReceived and
 * return it. The only state used is the inherited objectId, hostAddress and logger.
 */
package de.renbelio.proxy;

import de.renbelio.com.ABusFeature;
import de.renbelio.com.BusException;
import de.renbelio.com.RenbeLioCommand;
import de.renbelio.com.RenbeLioUtils;
import de.renbelio.proxy.rFIDReader.data.Configuration;
import de.renbelio.proxy.rFIDReader.data.LastData;
import de.renbelio.proxy.rFIDReader.data.State;
import de.renbelio.proxy.rFIDReader.params.EErrorCode;
import de.renbelio.proxy.rFIDReader.params.EState;

public class RFIDReader extends ABusFeature {
	
	private static final long serialVersionUID = -7451909947478753544L;
	/**
	 * Combined with a device id and instance by the second constructor to form the object id.
	 */
	public static final int CLASS_ID = 0x2b;
	
	public RFIDReader(int objectId) {
		super(objectId);
	}
	
	/**
	 * Builds the object id from deviceId, this class's CLASS_ID and instance.
	 */
	public RFIDReader(int deviceId, int instance) {
		super(RenbeLioUtils.getObjectId(deviceId, CLASS_ID, instance));
	}
	
	public void evConnected() throws BusException {
		logger.finest("evConnected");
		
		RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0xc8, "evConnected");
		
		// The host address is attached only when the object id's device part is nonzero; with
		// device id 0 the command goes out without it.
		if(RenbeLioUtils.getDeviceId(objectId) != 0)
			cmd.setHostAddress(hostAddress);
		
		cmd.send();
		
		logger.finest("returns");
	}
			
	
	public void evError(EErrorCode errorCode) throws BusException {
		logger.finest("evError errorCode = " + errorCode);
		
		RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0xff, "evError");
		// The error code travels as its single byte value; a null errorCode throws before anything
		// is sent.
		cmd.addByte(errorCode.getValue());
		
		if(RenbeLioUtils.getDeviceId(objectId) != 0)
			cmd.setHostAddress(hostAddress);
		
		cmd.send();
		
		logger.finest("returns");
	}
			
	
	public Configuration getConfiguration() throws BusException {
		logger.finest("getConfiguration");
		
		RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0x00, "getConfiguration");
		
		if(RenbeLioUtils.getDeviceId(objectId) != 0)
			cmd.setHostAddress(hostAddress);
		
		// Blocks for a Configuration reply with a limit of 1500. The result is recorded through
		// addToLastReceived before it is returned.
		final Configuration result = cmd.sendAndReceive(Configuration.class, 1500);
		addToLastReceived(result);
		
		logger.finest("returns " + result);
		
		return result;
	}
			
	
	/**
	 * Sends code 0x01 with an empty payload, unlike the overload below, which appends the reader
	 * id.
	 */
	public void setConfiguration() throws BusException {
		logger.finest("setConfiguration");
		
		RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0x01, "setConfiguration");
		
		if(RenbeLioUtils.getDeviceId(objectId) != 0)
			cmd.setHostAddress(hostAddress);
		
		cmd.send();
		
		logger.finest("returns");
	}
			
	
	public void setConfiguration(Configuration inConf) throws BusException {
		logger.finest("setConfiguration");
		
		RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0x01, "setConfiguration");
		// The reader id is the only field taken from inConf, written as a word.
		cmd.addWord(inConf.getReaderId());
		
		if(RenbeLioUtils.getDeviceId(objectId) != 0)
			cmd.setHostAddress(hostAddress);
		
		cmd.send();
		
		logger.finest("returns");
	}
			
	
	public void State(EState state) throws BusException {
		logger.finest("State state = " + state);
		
		RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0x81, "State");
		// Code 0x81 carries the state as one byte.
		cmd.addByte(state.getValue());
		
		if(RenbeLioUtils.getDeviceId(objectId) != 0)
			cmd.setHostAddress(hostAddress);
		
		cmd.send();
		
		logger.finest("returns");
	}
			
	
	public void evData(int tagID) throws BusException {
		logger.finest("evData tagID = " + tagID);
		
		RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0xc9, "evData");
		// All 32 bits of tagID go out as a double word.
		cmd.addDWord(tagID);
		
		if(RenbeLioUtils.getDeviceId(objectId) != 0)
			cmd.setHostAddress(hostAddress);
		
		cmd.send();
		
		logger.finest("returns");
	}
			
	
	public LastData getLastData() throws BusException {
		logger.finest("getLastData");
		
		RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0x03, "getLastData");
		
		if(RenbeLioUtils.getDeviceId(objectId) != 0)
			cmd.setHostAddress(hostAddress);
		
		final LastData result = cmd.sendAndReceive(LastData.class, 1500);
		addToLastReceived(result);
		
		logger.finest("returns " + result);
		
		return result;
	}
			
	
	/**
	 * Same payload layout as evData, but sent under code 0x82.
	 */
	public void LastData(int tagID) throws BusException {
		logger.finest("LastData tagID = " + tagID);
		
		RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0x82, "LastData");
		cmd.addDWord(tagID);
		
		if(RenbeLioUtils.getDeviceId(objectId) != 0)
			cmd.setHostAddress(hostAddress);
		
		cmd.send();
		
		logger.finest("returns");
	}
			
	
	/**
	 * Code 0x80 with no payload.
	 */
	public void Configuration() throws BusException {
		logger.finest("Configuration");
		
		RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0x80, "Configuration");
		
		if(RenbeLioUtils.getDeviceId(objectId) != 0)
			cmd.setHostAddress(hostAddress);
		
		cmd.send();
		
		logger.finest("returns");
	}
			
	
	public State getState() throws BusException {
		logger.finest("getState");
		
		RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0x02, "getState");
		
		if(RenbeLioUtils.getDeviceId(objectId) != 0)
			cmd.setHostAddress(hostAddress);
		
		// Same receive-and-record flow as getConfiguration, for code 0x02.
		final State result = cmd.sendAndReceive(State.class, 1500);
		addToLastReceived(result);
		
		logger.finest("returns " + result);
		
		return result;
	}
			
	
}
