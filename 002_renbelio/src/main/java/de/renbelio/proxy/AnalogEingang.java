/*
 * Sends commands to one analog input object on the RenbeLio bus. Every public call packs its
 * arguments into a RenbeLioCommand addressed by objectId and a numeric function code. It then
 * either fires the command with send(), or, for getConfiguration and getStatus, waits through
 * sendAndReceive for a typed reply that is also recorded with addToLastReceived. Requests, results
 * (codes 128 and 129) and events (200 to 203) share this one path and differ only in code and
 * payload, so the add order in each method is the wire layout.
 */
package de.renbelio.proxy;

import de.renbelio.com.ABusFeature;
import de.renbelio.com.BusException;
import de.renbelio.com.RenbeLioCommand;
import de.renbelio.com.RenbeLioUtils;
import de.renbelio.datatypes.EFirmwareFunctionType;
import de.renbelio.datatypes.FunctionType;
import de.renbelio.proxy.analogEingang.data.Configuration;
import de.renbelio.proxy.analogEingang.data.Status;
import de.renbelio.proxy.analogEingang.params.ELastEvent;

public class AnalogEingang extends ABusFeature
{
	/**
	 * Class part passed to RenbeLioUtils.getObjectId by the two-argument constructor; Counter uses
	 * a different value.
	 */
	public static final int CLASS_ID = 0x24;

	private static final long serialVersionUID = 877125341535350970L;

	/**
	 * Takes an already composed object id unchanged.
	 */
	public AnalogEingang(final int oid)
	{
		super(oid);
	}

	/**
	 * Composes the object id from device id, this class's CLASS_ID and instance number; the device
	 * part later decides whether commands get hostAddress.
	 */
	public AnalogEingang(int id, int instance)
	{
		super(RenbeLioUtils.getObjectId(id, CLASS_ID, instance));
	}

	/**
	 * Event code 200 with no payload; evInRange (201) and evHigh (202) have the same shape and
	 * differ only in code and log text.
	 */
	@FunctionType(EFirmwareFunctionType.EVENT)
	public void evLow() throws BusException
	{
		logger.finest("evLow");
		RenbeLioCommand command = new RenbeLioCommand(objectId, 200, "evLow");
		// A zero device id leaves the command without a host address; any other id attaches this
		// feature's hostAddress, a check repeated before every send in the class.
		if(RenbeLioUtils.getDeviceId(objectId)!=0)
			command.setHostAddress(hostAddress);
		command.send();
	}

	@FunctionType(EFirmwareFunctionType.EVENT)
	public void evInRange() throws BusException
	{
		logger.finest("evInRange");
		RenbeLioCommand command = new RenbeLioCommand(objectId, 201, "evInRange");
		if(RenbeLioUtils.getDeviceId(objectId)!=0)
			command.setHostAddress(hostAddress);
		command.send();
	}

	@FunctionType(EFirmwareFunctionType.EVENT)
	public void evHigh() throws BusException
	{
		logger.finest("evHigh");
		RenbeLioCommand command = new RenbeLioCommand(objectId, 202, "evHigh");
		if(RenbeLioUtils.getDeviceId(objectId)!=0)
			command.setHostAddress(hostAddress);
		command.send();
	}

	/**
	 * Event 203 carries value as a word followed by one byte from lastEvent.getValue(); a null
	 * lastEvent throws NullPointerException before anything is sent.
	 */
	@FunctionType(EFirmwareFunctionType.EVENT)
	public void evStatus(int value, ELastEvent lastEvent) throws BusException
	{
		logger.finest("evStatus value = " + value + " lastEvent = " + lastEvent);
		RenbeLioCommand command = new RenbeLioCommand(objectId, 203, "evStatus");
		command.addWord(value);
		command.addByte(lastEvent.getValue());
		if(RenbeLioUtils.getDeviceId(objectId)!=0)
			command.setHostAddress(hostAddress);
		command.send();
	}

	/**
	 * Request code 0 with no payload; sendAndReceive decodes the reply as a Configuration, given
	 * 1500 as its wait argument, and the result is recorded through addToLastReceived before it is
	 * returned.
	 */
	@FunctionType(EFirmwareFunctionType.FUNCTION)
	public Configuration getConfiguration() throws BusException
	{
		logger.finest("getConfiguration");
		RenbeLioCommand command = new RenbeLioCommand(objectId, 0, "getConfiguration");
		if(RenbeLioUtils.getDeviceId(objectId)!=0)
			command.setHostAddress(hostAddress);
		Configuration ret = (Configuration)command.sendAndReceive(Configuration.class, 1500);
		addToLastReceived(ret);
		logger.finest("returns " + ret);
		return ret;
	}

	/**
	 * Request code 1, send only: lowerThreshold and upperThreshold as words, then reportTimeBase,
	 * minReportTime, maxReportTime, hysteresis as bytes, calibration as a signed byte and
	 * deltaSensorID as a byte. The Configuration overload and the Configuration result write the
	 * same sequence, so all three must change together.
	 */
	@FunctionType(EFirmwareFunctionType.FUNCTION)
	public void setConfiguration(int lowerThreshold, int upperThreshold, int reportTimeBase, int minReportTime, int maxReportTime, int hysteresis, int calibration, int deltaSensorID) throws BusException
	{
		logger.finest("setConfiguration lowerThreshold = " + lowerThreshold + " upperThreshold = " + upperThreshold + " reportTimeBase = " + reportTimeBase + " minReportTime = " + minReportTime + " maxReportTime = " + maxReportTime + " hysteresis = " + hysteresis + " calibration = " + calibration + " deltaSensorID = " + deltaSensorID);
		RenbeLioCommand command = new RenbeLioCommand(objectId, 1, "setConfiguration");
		command.addWord(lowerThreshold);
		command.addWord(upperThreshold);
		command.addByte(reportTimeBase);
		command.addByte(minReportTime);
		command.addByte(maxReportTime);
		command.addByte(hysteresis);
		// calibration is the only field written with addSByte, so a negative value such as -3 goes
		// out as a signed byte.
		command.addSByte(calibration);
		command.addByte(deltaSensorID);
		if(RenbeLioUtils.getDeviceId(objectId)!=0)
			command.setHostAddress(hostAddress);
		command.send();
	}

	/**
	 * Sends the same code-1 command as the eight-argument overload from a Configuration's getters,
	 * e.g. one read with getConfiguration and edited; a null inConf throws NullPointerException at
	 * the first getter.
	 */
	@FunctionType(EFirmwareFunctionType.FUNCTION)
	public void setConfiguration(final Configuration inConf) throws BusException
	{
		int lowerThreshold = inConf.getLowerThreshold(); // word
		int upperThreshold = inConf.getUpperThreshold(); // word
		int reportTimeBase = inConf.getReportTimeBase(); // byte
		int minReportTime = inConf.getMinReportTime(); // byte
		int maxReportTime = inConf.getMaxReportTime(); // byte
		int hysteresis = inConf.getHysteresis(); // byte
		int calibration = inConf.getCalibration(); // sbyte
		int deltaSensorID = inConf.getDeltaSensorID(); // byte
		logger.finest("setConfiguration" + " lowerThreshold = " + lowerThreshold + " upperThreshold = " + upperThreshold + " reportTimeBase = " + reportTimeBase + " minReportTime = " + minReportTime + " maxReportTime = " + maxReportTime + " hysteresis = " + hysteresis + " calibration = " + calibration + " deltaSensorID = " + deltaSensorID + " lowerThreshold = " + lowerThreshold + " upperThreshold = " + upperThreshold + " reportTimeBase = " + reportTimeBase + " minReportTime = " + minReportTime + " maxReportTime = " + maxReportTime + " hysteresis = " + hysteresis + " calibration = " + calibration + " deltaSensorID = " + deltaSensorID );
		RenbeLioCommand command = new RenbeLioCommand(objectId, 1, "setConfiguration");
		command.addWord(lowerThreshold);
		command.addWord(upperThreshold);
		command.addByte(reportTimeBase);
		command.addByte(minReportTime);
		command.addByte(maxReportTime);
		command.addByte(hysteresis);
		command.addSByte(calibration);
		command.addByte(deltaSensorID);
		if(RenbeLioUtils.getDeviceId(objectId)!=0)
			command.setHostAddress(hostAddress);
		command.send();
	}

	/**
	 * Delegates to the inherited lookup with Configuration.class and casts the result; unlike the
	 * bus methods it has no FunctionType annotation.
	 */
	public Configuration getConfigurationFromCacheOrCall() throws BusException
	{
		return (Configuration)getConfigurationFromCacheOrCall(Configuration.class);
	}

	/**
	 * Request code 2, same receive-and-record path as getConfiguration but decoding a Status.
	 */
	@FunctionType(EFirmwareFunctionType.FUNCTION)
	public Status getStatus() throws BusException
	{
		logger.finest("getStatus");
		RenbeLioCommand command = new RenbeLioCommand(objectId, 2, "getStatus");
		if(RenbeLioUtils.getDeviceId(objectId)!=0)
			command.setHostAddress(hostAddress);
		Status ret = (Status)command.sendAndReceive(Status.class, 1500);
		addToLastReceived(ret);
		logger.finest("returns " + ret);
		return ret;
	}

	/**
	 * Result code 128 with the same eight-field layout as setConfiguration, sent without waiting
	 * for a reply.
	 */
	@FunctionType(EFirmwareFunctionType.RESULT)
	public void Configuration(int lowerThreshold, int upperThreshold, int reportTimeBase, int minReportTime, int maxReportTime, int hysteresis, int calibration, int deltaSensorID) throws BusException
	{
		logger.finest("Configuration lowerThreshold = " + lowerThreshold + " upperThreshold = " + upperThreshold + " reportTimeBase = " + reportTimeBase + " minReportTime = " + minReportTime + " maxReportTime = " + maxReportTime + " hysteresis = " + hysteresis + " calibration = " + calibration + " deltaSensorID = " + deltaSensorID);
		RenbeLioCommand command = new RenbeLioCommand(objectId, 128, "Configuration");
		command.addWord(lowerThreshold);
		command.addWord(upperThreshold);
		command.addByte(reportTimeBase);
		command.addByte(minReportTime);
		command.addByte(maxReportTime);
		command.addByte(hysteresis);
		command.addSByte(calibration);
		command.addByte(deltaSensorID);
		if(RenbeLioUtils.getDeviceId(objectId)!=0)
			command.setHostAddress(hostAddress);
		command.send();
	}

	/**
	 * Result code 129 carrying a single word, value.
	 */
	@FunctionType(EFirmwareFunctionType.RESULT)
	public void Status(int value) throws BusException
	{
		logger.finest("Status value = " + value);
		RenbeLioCommand command = new RenbeLioCommand(objectId, 129, "Status");
		command.addWord(value);
		if(RenbeLioUtils.getDeviceId(objectId)!=0)
			command.setHostAddress(hostAddress);
		command.send();
	}
}
