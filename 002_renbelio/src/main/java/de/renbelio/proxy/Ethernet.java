/*
 * Acts as a proxy for one Ethernet feature object on the bus. Each public method builds a
 * RenbeLioCommand for the inherited objectId with a fixed command code. It appends its arguments
 * in a set order, then either sends the command or sends it and waits for a typed reply. A command
 * gets the inherited hostAddress only when the device id taken from objectId is nonzero. Replies
 * from getConfiguration and getCurrentIp pass through addToLastReceived before they are returned,
 * and getConfigurationFromCacheOrCall hands the Configuration type to the inherited generic
 * overload.
 */
package de.renbelio.proxy;

import de.renbelio.com.ABusFeature;
import de.renbelio.com.BusException;
import de.renbelio.com.RenbeLioCommand;
import de.renbelio.com.RenbeLioUtils;
import de.renbelio.datatypes.EFirmwareFunctionType;
import de.renbelio.datatypes.FunctionType;
import de.renbelio.proxy.ethernet.data.Configuration;
import de.renbelio.proxy.ethernet.data.CurrentIp;
import de.renbelio.proxy.ethernet.params.EErrorCode;
import de.renbelio.proxy.ethernet.params.MOptions;

public class Ethernet extends ABusFeature
{
	private static final long serialVersionUID = 1042507864107000165L;
	/**
	 * Class code that the two-argument constructor feeds into RenbeLioUtils.getObjectId, so
	 * objects built that way carry this feature class.
	 */
	public static final int CLASS_ID = 0xA2;

	/**
	 * Takes an already combined object id as given; nothing here checks that it belongs to this
	 * class.
	 */
	public Ethernet(int objectId) 
	{
		super(objectId);
	}

	/**
	 * Builds the object id from deviceId, this class's CLASS_ID and instance, so callers only
	 * choose the device and the instance number.
	 */
	public Ethernet(int deviceId, int instance)
	{
		super(RenbeLioUtils.getObjectId(deviceId, CLASS_ID, instance));
	}

	//=== Function Calls =========================================================================

	@FunctionType(EFirmwareFunctionType.ACTION)
	public void wakeUpDevice(int mac5, int mac4, int mac3, int mac2, int mac1, int mac0)
			throws BusException
	{
		logger.finest("wakeUpDevice mac5 = " + mac5 + " mac4 = " + mac4 + " mac3 = " + mac3 + " mac2 = " + mac2 + " mac1 = " + mac1 + " mac0 = " + mac0);

		// Each method keeps its command code in a local constant; the codes used here are 0x00,
		// 0x01, 0x02, 0x03, 0x80, 0x81 and 0xFF, and both setConfiguration overloads share 0x01.
		final int CMD = 0x02;
		RenbeLioCommand command = new RenbeLioCommand(objectId, CMD, "wakeUpDevice");
		// The MAC parts go out from mac5 down to mac0, so the first argument becomes the first
		// payload byte; no range check is made and each int is handed to addByte as given.
		command.addByte(mac5);
		command.addByte(mac4);
		command.addByte(mac3);
		command.addByte(mac2);
		command.addByte(mac1);
		command.addByte(mac0);

		// With a device id of zero no host address is set and the command keeps RenbeLioCommand's
		// default; any other device id routes it to the inherited hostAddress. The same check
		// comes before every send in this class.
		if (RenbeLioUtils.getDeviceId(objectId) != 0)
		{
			command.setHostAddress(hostAddress);
		}
		command.send();
	}

	@FunctionType(EFirmwareFunctionType.RESULT)
	public void Configuration(int IP0, int IP1, int IP2, int IP3, MOptions options, int Server_Port, int Server_IP0, int Server_IP1, int Server_IP2, int Server_IP3)
			throws BusException
	{
		logger.finest("Configuration IP0 = " + IP0 + " IP1 = " + IP1 + " IP2 = " + IP2 + " IP3 = " + IP3 + " options = " + options + " Server_Port = " + Server_Port + " Server_IP0 = " + Server_IP0 + " Server_IP1 = " + Server_IP1 + " Server_IP2 = " + Server_IP2 + " Server_IP3 = " + Server_IP3);

		// Same payload as both setConfiguration overloads but under code 0x80: four IP bytes, the
		// options byte, the port as a word, then four server IP bytes. Keep all three methods in
		// step when a field changes.
		final int CMD = 0x80;
		RenbeLioCommand command = new RenbeLioCommand(objectId, CMD, "Configuration");
		command.addByte(IP0);
		command.addByte(IP1);
		command.addByte(IP2);
		command.addByte(IP3);
		// options is dereferenced here, so a null options throws NullPointerException before
		// anything is sent.
		command.addByte(options.getValue());
		command.addWord(Server_Port);
		command.addByte(Server_IP0);
		command.addByte(Server_IP1);
		command.addByte(Server_IP2);
		command.addByte(Server_IP3);

		if (RenbeLioUtils.getDeviceId(objectId) != 0)
		{
			command.setHostAddress(hostAddress);
		}
		command.send();
	}

	@FunctionType(EFirmwareFunctionType.FUNCTION)
	public void setConfiguration(int IP0, int IP1, int IP2, int IP3, MOptions options, int Server_Port, int Server_IP0, int Server_IP1, int Server_IP2, int Server_IP3)
			throws BusException
	{
		logger.finest("setConfiguration IP0 = " + IP0 + " IP1 = " + IP1 + " IP2 = " + IP2 + " IP3 = " + IP3 + " options = " + options + " Server_Port = " + Server_Port + " Server_IP0 = " + Server_IP0 + " Server_IP1 = " + Server_IP1 + " Server_IP2 = " + Server_IP2 + " Server_IP3 = " + Server_IP3);

		final int CMD = 0x01;
		RenbeLioCommand command = new RenbeLioCommand(objectId, CMD, "setConfiguration");
		command.addByte(IP0);
		command.addByte(IP1);
		command.addByte(IP2);
		command.addByte(IP3);
		command.addByte(options.getValue());
		command.addWord(Server_Port);
		command.addByte(Server_IP0);
		command.addByte(Server_IP1);
		command.addByte(Server_IP2);
		command.addByte(Server_IP3);

		if (RenbeLioUtils.getDeviceId(objectId) != 0)
		{
			command.setHostAddress(hostAddress);
		}
		command.send();
	}

	/**
	 * Unpacks inConf into locals, then writes exactly the layout and code 0x01 of the ten-argument
	 * overload; a null inConf fails on the first getter before any command is built.
	 */
	@FunctionType(EFirmwareFunctionType.FUNCTION)
	public void setConfiguration(Configuration inConf)
			throws BusException
	{
		final int CMD = 0x01;
		final int IP0 = inConf.getIP0();
		final int IP1 = inConf.getIP1();
		final int IP2 = inConf.getIP2();
		final int IP3 = inConf.getIP3();
		final MOptions options = inConf.getOptions();
		final int Server_Port = inConf.getServer_Port();
		final int Server_IP0 = inConf.getServer_IP0();
		final int Server_IP1 = inConf.getServer_IP1();
		final int Server_IP2 = inConf.getServer_IP2();
		final int Server_IP3 = inConf.getServer_IP3();
		logger.finest("setConfiguration IP0 = " + IP0 + " IP1 = " + IP1 + " IP2 = " + IP2 + " IP3 = " + IP3 + " options = " + options + " Server_Port = " + Server_Port + " Server_IP0 = " + Server_IP0 + " Server_IP1 = " + Server_IP1 + " Server_IP2 = " + Server_IP2 + " Server_IP3 = " + Server_IP3 + " IP0 = " + IP0 + " IP1 = " + IP1 + " IP2 = " + IP2 + " IP3 = " + IP3 + " options = " + options + " Server_Port = " + Server_Port + " Server_IP0 = " + Server_IP0 + " Server_IP1 = " + Server_IP1 + " Server_IP2 = " + Server_IP2 + " Server_IP3 = " + Server_IP3);

		RenbeLioCommand command = new RenbeLioCommand(objectId, CMD, "setConfiguration");
		command.addByte(IP0);
		command.addByte(IP1);
		command.addByte(IP2);
		command.addByte(IP3);
		command.addByte(options.getValue());
		command.addWord(Server_Port);
		command.addByte(Server_IP0);
		command.addByte(Server_IP1);
		command.addByte(Server_IP2);
		command.addByte(Server_IP3);

		if (RenbeLioUtils.getDeviceId(objectId) != 0)
		{
			command.setHostAddress(hostAddress);
		}
		command.send();
	}

	/**
	 * Delegates to the inherited generic overload, passing Configuration.class so the result comes
	 * back typed as this package's Configuration.
	 */
	public Configuration getConfigurationFromCacheOrCall()
			throws BusException
	{
		return getConfigurationFromCacheOrCall(Configuration.class);
	}

	@FunctionType(EFirmwareFunctionType.FUNCTION)
	public Configuration getConfiguration()
			throws BusException
	{
		logger.finest("getConfiguration");

		final int CMD = 0x00;
		RenbeLioCommand command = new RenbeLioCommand(objectId, CMD, "getConfiguration");

		if (RenbeLioUtils.getDeviceId(objectId) != 0)
		{
			command.setHostAddress(hostAddress);
		}
		// Blocks in sendAndReceive for a reply decoded as Configuration, passing 1500 as the wait
		// value; the reply is recorded with addToLastReceived before it is returned.
		Configuration retVal = command.sendAndReceive(Configuration.class, 1500);
		addToLastReceived(retVal);
		logger.finest("returns " + retVal);
		return retVal;
	}

	@FunctionType(EFirmwareFunctionType.EVENT)
	public void evError(EErrorCode errorCode)
			throws BusException
	{
		logger.finest("evError errorCode = " + errorCode);

		final int CMD = 0xFF;
		RenbeLioCommand command = new RenbeLioCommand(objectId, CMD, "evError");
		// Only the byte from errorCode.getValue() is sent; a null errorCode throws before the
		// command goes out.
		command.addByte(errorCode.getValue());

		if (RenbeLioUtils.getDeviceId(objectId) != 0)
		{
			command.setHostAddress(hostAddress);
		}
		command.send();
	}

	@FunctionType(EFirmwareFunctionType.RESULT)
	public void CurrentIp(int IP0, int IP1, int IP2, int IP3)
			throws BusException
	{
		logger.finest("CurrentIp IP0 = " + IP0 + " IP1 = " + IP1 + " IP2 = " + IP2 + " IP3 = " + IP3);

		// Sends the four address bytes, IP0 first, under code 0x81, while the matching getter
		// getCurrentIp uses 0x03.
		final int CMD = 0x81;
		RenbeLioCommand command = new RenbeLioCommand(objectId, CMD, "CurrentIp");
		command.addByte(IP0);
		command.addByte(IP1);
		command.addByte(IP2);
		command.addByte(IP3);

		if (RenbeLioUtils.getDeviceId(objectId) != 0)
		{
			command.setHostAddress(hostAddress);
		}
		command.send();
	}

	@FunctionType(EFirmwareFunctionType.FUNCTION)
	public CurrentIp getCurrentIp()
			throws BusException
	{
		logger.finest("getCurrentIp");

		final int CMD = 0x03;
		RenbeLioCommand command = new RenbeLioCommand(objectId, CMD, "getCurrentIp");

		if (RenbeLioUtils.getDeviceId(objectId) != 0)
		{
			command.setHostAddress(hostAddress);
		}
		// Same send-wait-record flow as getConfiguration, but the reply is decoded as CurrentIp.
		CurrentIp retVal = command.sendAndReceive(CurrentIp.class, 1500);
		addToLastReceived(retVal);
		logger.finest("returns " + retVal);
		return retVal;
	}
}
