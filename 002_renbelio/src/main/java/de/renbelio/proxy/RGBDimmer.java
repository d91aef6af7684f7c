/*
 * Client-side proxy for one RGB dimmer on the bus. Each method sends a RenbeLioCommand built from
 * this object's id, an opcode and a name, and attaches the host address only for a non-zero device
 * id. getConfiguration and getStatus also wait for a reply, decode it, pass it to
 * addToLastReceived and return it. setColor, evOn and Status share one colour layout: red, green
 * and blue as bytes, followed by a duration word. The configuration commands carry only fadingTime
 * as one byte.
 */
package de.renbelio.proxy;

import de.renbelio.com.ABusFeature;
import de.renbelio.com.BusException;
import de.renbelio.com.RenbeLioCommand;
import de.renbelio.com.RenbeLioUtils;
import de.renbelio.datatypes.EFirmwareFunctionType;
import de.renbelio.datatypes.FunctionType;
import de.renbelio.proxy.rGBDimmer.data.Configuration;
import de.renbelio.proxy.rGBDimmer.data.Status;

public class RGBDimmer extends ABusFeature {

	private static final long serialVersionUID = -5636476271086717787L;

	/**
	 * Class code that the two-argument constructor combines with device id and instance into the
	 * object id.
	 */
	public static final int CLASS_ID = 0x16;

	public RGBDimmer(int objectId) {
		super(objectId);
	}

	/**
	 * Builds the object id via RenbeLioUtils.getObjectId and then delegates to the one-argument
	 * constructor.
	 */
	public RGBDimmer(int deviceId, int instance) {
		this(RenbeLioUtils.getObjectId(deviceId, CLASS_ID, instance));
	}

	@FunctionType(EFirmwareFunctionType.EVENT)
	public void evOff() throws BusException {
		logger.finest("evOff");
		// Event with no payload under opcode 0xC8; evOn uses the next code, 0xC9.
		RenbeLioCommand myCommand = new RenbeLioCommand(objectId, 0xC8, "evOff");
		if(RenbeLioUtils.getDeviceId(objectId)!=0) myCommand.setHostAddress(hostAddress);
		myCommand.send();
	}

	@FunctionType(EFirmwareFunctionType.EVENT)
	public void evOn(int brightnessRed, int brightnessGreen, int brightnessBlue, int duration) throws BusException {
		logger.finest("evOn brightnessRed = "+brightnessRed+" brightnessGreen = "+brightnessGreen+" brightnessBlue = "+brightnessBlue+" duration = "+duration);
		RenbeLioCommand myCommand = new RenbeLioCommand(objectId, 0xC9, "evOn");
		// Writes red, green and blue with addByte, then duration with addWord. setColor and Status
		// write the same order, so a layout change here must be repeated in both.
		myCommand.addByte(brightnessRed);
		myCommand.addByte(brightnessGreen);
		myCommand.addByte(brightnessBlue);
		myCommand.addWord(duration);
		if(RenbeLioUtils.getDeviceId(objectId)!=0) myCommand.setHostAddress(hostAddress);
		myCommand.send();
	}

	@FunctionType(EFirmwareFunctionType.ACTION)
	public void setColor(int brightnessRed, int brightnessGreen, int brightnessBlue, int duration) throws BusException {
		logger.finest("setColor brightnessRed = "+brightnessRed+" brightnessGreen = "+brightnessGreen+" brightnessBlue = "+brightnessBlue+" duration = "+duration);
		RenbeLioCommand myCommand = new RenbeLioCommand(objectId, 0x02, "setColor");
		myCommand.addByte(brightnessRed);
		myCommand.addByte(brightnessGreen);
		myCommand.addByte(brightnessBlue);
		myCommand.addWord(duration);
		if(RenbeLioUtils.getDeviceId(objectId)!=0) myCommand.setHostAddress(hostAddress);
		myCommand.send();
	}

	@FunctionType(EFirmwareFunctionType.FUNCTION)
	public Configuration getConfiguration() throws BusException {
		logger.finest("getConfiguration");
		RenbeLioCommand myCommand = new RenbeLioCommand(objectId, 0x00, "getConfiguration");
		if(RenbeLioUtils.getDeviceId(objectId)!=0) myCommand.setHostAddress(hostAddress);
		Configuration conf = myCommand.sendAndReceive(Configuration.class, 1500);
		addToLastReceived(conf);
		logger.finest("returns "+ conf);
		return conf;
	}

	@FunctionType(EFirmwareFunctionType.FUNCTION)
	public void setConfiguration(int fadingTime) throws BusException {
		logger.finest("setConfiguration fadingTime = "+fadingTime);
		RenbeLioCommand myCommand = new RenbeLioCommand(objectId, 0x01, "setConfiguration");
		myCommand.addByte(fadingTime);
		if(RenbeLioUtils.getDeviceId(objectId)!=0) myCommand.setHostAddress(hostAddress);
		myCommand.send();
	}

	@FunctionType(EFirmwareFunctionType.FUNCTION)
	public void setConfiguration(Configuration inConf) throws BusException {
		int fadingTime = inConf.getFadingTime();
		logger.finest("setConfiguration fadingTime = "+fadingTime+" fadingTime = "+fadingTime);
		RenbeLioCommand myCommand = new RenbeLioCommand(objectId, 0x01, "setConfiguration");
		myCommand.addByte(fadingTime);
		if(RenbeLioUtils.getDeviceId(objectId)!=0) myCommand.setHostAddress(hostAddress);
		myCommand.send();
	}

	public Configuration getConfigurationFromCacheOrCall() throws BusException {
		// Delegates to the inherited generic lookup, passing Configuration.class so the result is
		// typed for this dimmer.
		return getConfigurationFromCacheOrCall(Configuration.class);
	}

	@FunctionType(EFirmwareFunctionType.FUNCTION)
	public Status getStatus() throws BusException {
		logger.finest("getStatus");
		// Here the status request uses opcode 0x05, whereas PowerMeter.getStatus uses 0x02. The
		// reply decodes as Status with timeout argument 1500 and is recorded before being
		// returned.
		RenbeLioCommand myCommand = new RenbeLioCommand(objectId, 0x05, "getStatus");
		if(RenbeLioUtils.getDeviceId(objectId)!=0) myCommand.setHostAddress(hostAddress);
		Status stat = myCommand.sendAndReceive(Status.class, 1500);
		addToLastReceived(stat);
		logger.finest("returns "+ stat);
		return stat;
	}

	@FunctionType(EFirmwareFunctionType.RESULT)
	public void Configuration(int fadingTime) throws BusException {
		logger.finest("Configuration fadingTime = "+fadingTime);
		RenbeLioCommand myCommand = new RenbeLioCommand(objectId, 0x80, "Configuration");
		myCommand.addByte(fadingTime);
		if(RenbeLioUtils.getDeviceId(objectId)!=0) myCommand.setHostAddress(hostAddress);
		myCommand.send();
	}

	@FunctionType(EFirmwareFunctionType.RESULT)
	public void Status(int brightnessRed, int brightnessGreen, int brightnessBlue, int duration) throws BusException {
		logger.finest("Status brightnessRed = "+brightnessRed+" brightnessGreen = "+brightnessGreen+" brightnessBlue = "+brightnessBlue+" duration = "+duration);
		RenbeLioCommand myCommand = new RenbeLioCommand(objectId, 0x81, "Status");
		myCommand.addByte(brightnessRed);
		myCommand.addByte(brightnessGreen);
		myCommand.addByte(brightnessBlue);
		myCommand.addWord(duration);
		if(RenbeLioUtils.getDeviceId(objectId)!=0) myCommand.setHostAddress(hostAddress);
		myCommand.send();
	}
}
