/*
 * Acts as a proxy for one sensor feature object on the bus whose status carries relative humidity.
 * Each public method builds a RenbeLioCommand for the inherited objectId with a fixed command code
 * and appends its arguments in a fixed order. It then either sends the command or sends it and
 * waits for a typed reply. Four argument-free or status events use codes 0xC8 to 0xCB, errors use
 * 0xFF, getters and the setter use 0x00 to 0x02, and the result forms use 0x80 and 0x81. A command
 * gets the inherited hostAddress only when the device id inside objectId is nonzero, and replies
 * from getConfiguration and getStatus go through addToLastReceived before they are returned.
 */
package de.renbelio.proxy;

import de.renbelio.com.ABusFeature;
import de.renbelio.com.BusException;
import de.renbelio.com.RenbeLioCommand;
import de.renbelio.com.RenbeLioUtils;
import de.renbelio.datatypes.EFirmwareFunctionType;
import de.renbelio.datatypes.FunctionType;
import de.renbelio.proxy.feuchtesensor.data.Configuration;
import de.renbelio.proxy.feuchtesensor.data.Status;
import de.renbelio.proxy.feuchtesensor.params.EErrorCode;
import de.renbelio.proxy.feuchtesensor.params.ELastEvent;

public class Feuchtesensor extends ABusFeature
{
	private static final long serialVersionUID = 2438954665107128103L;
	/**
	 * Class code the two-argument constructor uses when it builds the object id.
	 */
	public static final int CLASS_ID = 0x22;

	public Feuchtesensor(int objectId) 
	{
		super(objectId);
	}

	/**
	 * Combines deviceId, CLASS_ID and instance through RenbeLioUtils.getObjectId, so objects built
	 * this way always carry this class's code.
	 */
	public Feuchtesensor(int deviceId, int instance)
	{
		super(RenbeLioUtils.getObjectId(deviceId, CLASS_ID, instance));
	}

	//=== Function Calls =========================================================================

	@FunctionType(EFirmwareFunctionType.EVENT)
	public void evDry()
			throws BusException
	{
		logger.finest("evDry");

		// evDry, evConfortable and evWet send no payload; only the command code, 0xC8, 0xC9 or
		// 0xCA, tells them apart.
		final int CMD = 0xC8;
		RenbeLioCommand command = new RenbeLioCommand(objectId, CMD, "evDry");

		// With device id zero no host address is set and the command keeps RenbeLioCommand's
		// default; otherwise the inherited hostAddress is used. The same check comes before every
		// send in this class.
		if (RenbeLioUtils.getDeviceId(objectId) != 0)
		{
			command.setHostAddress(hostAddress);
		}
		command.send();
	}

	@FunctionType(EFirmwareFunctionType.EVENT)
	public void evConfortable()
			throws BusException
	{
		logger.finest("evConfortable");

		final int CMD = 0xC9;
		RenbeLioCommand command = new RenbeLioCommand(objectId, CMD, "evConfortable");

		if (RenbeLioUtils.getDeviceId(objectId) != 0)
		{
			command.setHostAddress(hostAddress);
		}
		command.send();
	}

	@FunctionType(EFirmwareFunctionType.EVENT)
	public void evWet()
			throws BusException
	{
		logger.finest("evWet");

		final int CMD = 0xCA;
		RenbeLioCommand command = new RenbeLioCommand(objectId, CMD, "evWet");

		if (RenbeLioUtils.getDeviceId(objectId) != 0)
		{
			command.setHostAddress(hostAddress);
		}
		command.send();
	}

	@FunctionType(EFirmwareFunctionType.EVENT)
	public void evError(EErrorCode errorCode)
			throws BusException
	{
		logger.finest("evError errorCode = " + errorCode);

		final int CMD = 0xFF;
		RenbeLioCommand command = new RenbeLioCommand(objectId, CMD, "evError");
		// A null errorCode throws NullPointerException here, before the command is sent.
		command.addByte(errorCode.getValue());

		if (RenbeLioUtils.getDeviceId(objectId) != 0)
		{
			command.setHostAddress(hostAddress);
		}
		command.send();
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
		// Waits for a reply decoded as Configuration, passing 1500 as the wait value, records it
		// through addToLastReceived, then returns it.
		Configuration retVal = command.sendAndReceive(Configuration.class, 1500);
		addToLastReceived(retVal);
		logger.finest("returns " + retVal);
		return retVal;
	}

	@FunctionType(EFirmwareFunctionType.FUNCTION)
	public void setConfiguration(int lowerThreshold, int lowerThresholdFraction, int upperThreshold, int upperThresholdFraction, int reportTimeBase, int minReportTime, int maxReportTime, int hysteresis, int calibration, int deltaSensorID)
			throws BusException
	{
		logger.finest("setConfiguration lowerThreshold = " + lowerThreshold + " lowerThresholdFraction = " + lowerThresholdFraction + " upperThreshold = " + upperThreshold + " upperThresholdFraction = " + upperThresholdFraction + " reportTimeBase = " + reportTimeBase + " minReportTime = " + minReportTime + " maxReportTime = " + maxReportTime + " hysteresis = " + hysteresis + " calibration = " + calibration + " deltaSensorID = " + deltaSensorID);

		// The payload goes out in this order: lowerThreshold, its fraction, upperThreshold, its
		// fraction, reportTimeBase, minReportTime, maxReportTime, hysteresis, calibration,
		// deltaSensorID. The Configuration overload and the Configuration result method write the
		// same order, so keep all three in step.
		final int CMD = 0x01;
		RenbeLioCommand command = new RenbeLioCommand(objectId, CMD, "setConfiguration");
		// Values are not range-checked here; each int goes to addByte as given.
		command.addByte(lowerThreshold);
		command.addByte(lowerThresholdFraction);
		command.addByte(upperThreshold);
		command.addByte(upperThresholdFraction);
		command.addByte(reportTimeBase);
		command.addByte(minReportTime);
		command.addByte(maxReportTime);
		command.addByte(hysteresis);
		// calibration is the only field written with addSByte instead of addByte, and this holds
		// in all three methods that build this layout.
		command.addSByte(calibration);
		command.addByte(deltaSensorID);

		if (RenbeLioUtils.getDeviceId(objectId) != 0)
		{
			command.setHostAddress(hostAddress);
		}
		command.send();
	}

	/**
	 * Reads each field from inConf, then writes the same layout under the same code 0x01 as the
	 * ten-argument overload; a null inConf fails on the first getter before a command exists.
	 */
	@FunctionType(EFirmwareFunctionType.FUNCTION)
	public void setConfiguration(Configuration inConf)
			throws BusException
	{
		final int CMD = 0x01;
		final int lowerThreshold = inConf.getLowerThreshold();
		final int lowerThresholdFraction = inConf.getLowerThresholdFraction();
		final int upperThreshold = inConf.getUpperThreshold();
		final int upperThresholdFraction = inConf.getUpperThresholdFraction();
		final int reportTimeBase = inConf.getReportTimeBase();
		final int minReportTime = inConf.getMinReportTime();
		final int maxReportTime = inConf.getMaxReportTime();
		final int hysteresis = inConf.getHysteresis();
		final int calibration = inConf.getCalibration();
		final int deltaSensorID = inConf.getDeltaSensorID();
		logger.finest("setConfiguration lowerThreshold = " + lowerThreshold + " lowerThresholdFraction = " + lowerThresholdFraction + " upperThreshold = " + upperThreshold + " upperThresholdFraction = " + upperThresholdFraction + " reportTimeBase = " + reportTimeBase + " minReportTime = " + minReportTime + " maxReportTime = " + maxReportTime + " hysteresis = " + hysteresis + " calibration = " + calibration + " deltaSensorID = " + deltaSensorID + " lowerThreshold = " + lowerThreshold + " lowerThresholdFraction = " + lowerThresholdFraction + " upperThreshold = " + upperThreshold + " upperThresholdFraction = " + upperThresholdFraction + " reportTimeBase = " + reportTimeBase + " minReportTime = " + minReportTime + " maxReportTime = " + maxReportTime + " hysteresis = " + hysteresis + " calibration = " + calibration + " deltaSensorID = " + deltaSensorID);

		RenbeLioCommand command = new RenbeLioCommand(objectId, CMD, "setConfiguration");
		command.addByte(lowerThreshold);
		command.addByte(lowerThresholdFraction);
		command.addByte(upperThreshold);
		command.addByte(upperThresholdFraction);
		command.addByte(reportTimeBase);
		command.addByte(minReportTime);
		command.addByte(maxReportTime);
		command.addByte(hysteresis);
		command.addSByte(calibration);
		command.addByte(deltaSensorID);

		if (RenbeLioUtils.getDeviceId(objectId) != 0)
		{
			command.setHostAddress(hostAddress);
		}
		command.send();
	}

	/**
	 * Passes Configuration.class to the inherited generic overload so the value comes back typed
	 * as this package's Configuration.
	 */
	public Configuration getConfigurationFromCacheOrCall()
			throws BusException
	{
		return getConfigurationFromCacheOrCall(Configuration.class);
	}

	@FunctionType(EFirmwareFunctionType.FUNCTION)
	public Status getStatus()
			throws BusException
	{
		logger.finest("getStatus");

		// getStatus uses 0x02, while the Status result method sends its fields under 0x81.
		final int CMD = 0x02;
		RenbeLioCommand command = new RenbeLioCommand(objectId, CMD, "getStatus");

		if (RenbeLioUtils.getDeviceId(objectId) != 0)
		{
			command.setHostAddress(hostAddress);
		}
		// Same wait-and-record flow as getConfiguration, but the reply is decoded as Status.
		Status retVal = command.sendAndReceive(Status.class, 1500);
		addToLastReceived(retVal);
		logger.finest("returns " + retVal);
		return retVal;
	}

	@FunctionType(EFirmwareFunctionType.RESULT)
	public void Configuration(int lowerThreshold, int lowerThresholdFraction, int upperThreshold, int upperThresholdFraction, int reportTimeBase, int minReportTime, int maxReportTime, int hysteresis, int calibration, int deltaSensorID)
			throws BusException
	{
		logger.finest("Configuration lowerThreshold = " + lowerThreshold + " lowerThresholdFraction = " + lowerThresholdFraction + " upperThreshold = " + upperThreshold + " upperThresholdFraction = " + upperThresholdFraction + " reportTimeBase = " + reportTimeBase + " minReportTime = " + minReportTime + " maxReportTime = " + maxReportTime + " hysteresis = " + hysteresis + " calibration = " + calibration + " deltaSensorID = " + deltaSensorID);

		// Result form of the configuration: the payload is identical to setConfiguration, but it
		// goes out under code 0x80 instead of 0x01.
		final int CMD = 0x80;
		RenbeLioCommand command = new RenbeLioCommand(objectId, CMD, "Configuration");
		command.addByte(lowerThreshold);
		command.addByte(lowerThresholdFraction);
		command.addByte(upperThreshold);
		command.addByte(upperThresholdFraction);
		command.addByte(reportTimeBase);
		command.addByte(minReportTime);
		command.addByte(maxReportTime);
		command.addByte(hysteresis);
		command.addSByte(calibration);
		command.addByte(deltaSensorID);

		if (RenbeLioUtils.getDeviceId(objectId) != 0)
		{
			command.setHostAddress(hostAddress);
		}
		command.send();
	}

	@FunctionType(EFirmwareFunctionType.EVENT)
	public void evStatus(int relativeHumidity, int centiHumidity, ELastEvent lastEvent)
			throws BusException
	{
		logger.finest("evStatus relativeHumidity = " + relativeHumidity + " centiHumidity = " + centiHumidity + " lastEvent = " + lastEvent);

		// evStatus and Status send the same three fields in the same order and differ only in
		// code, 0xCB against 0x81.
		final int CMD = 0xCB;
		RenbeLioCommand command = new RenbeLioCommand(objectId, CMD, "evStatus");
		command.addByte(relativeHumidity);
		command.addByte(centiHumidity);
		// lastEvent is reduced to its getValue() byte; a null lastEvent throws before anything is
		// sent.
		command.addByte(lastEvent.getValue());

		if (RenbeLioUtils.getDeviceId(objectId) != 0)
		{
			command.setHostAddress(hostAddress);
		}
		command.send();
	}

	@FunctionType(EFirmwareFunctionType.RESULT)
	public void Status(int relativeHumidity, int centiHumidity, ELastEvent lastEvent)
			throws BusException
	{
		logger.finest("Status relativeHumidity = " + relativeHumidity + " centiHumidity = " + centiHumidity + " lastEvent = " + lastEvent);

		final int CMD = 0x81;
		RenbeLioCommand command = new RenbeLioCommand(objectId, CMD, "Status");
		command.addByte(relativeHumidity);
		command.addByte(centiHumidity);
		command.addByte(lastEvent.getValue());

		if (RenbeLioUtils.getDeviceId(objectId) != 0)
		{
			command.setHostAddress(hostAddress);
		}
		command.send();
	}
}
