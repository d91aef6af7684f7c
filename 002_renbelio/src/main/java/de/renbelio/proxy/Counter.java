/*
 * Sends commands to one counter object on the RenbeLio bus, following the same pattern as
 * AnalogEingang. Each method builds a RenbeLioCommand from objectId, a function code and an
 * ordered payload, attaches hostAddress only when the device part of objectId is nonzero, then
 * sends it. getConfiguration and getStatus wait for a typed reply and record it with
 * addToLastReceived; the other methods only send. The count travels as a DWord plus a word
 * fraction in setCount, Status and evStatus alike.
 */
package de.renbelio.proxy;

import de.renbelio.com.ABusFeature;
import de.renbelio.com.BusException;
import de.renbelio.com.RenbeLioCommand;
import de.renbelio.com.RenbeLioUtils;
import de.renbelio.datatypes.EFirmwareFunctionType;
import de.renbelio.datatypes.FunctionType;
import de.renbelio.proxy.counter.data.Configuration;
import de.renbelio.proxy.counter.data.Status;
import de.renbelio.proxy.counter.params.EErrorCode;
import de.renbelio.proxy.counter.params.MMode;

public class Counter extends ABusFeature
{
	/**
	 * Class part passed to RenbeLioUtils.getObjectId by the two-argument constructor.
	 */
	public static final int CLASS_ID = 0x23;

	private static final long serialVersionUID = 7264632901177915318L;

	public Counter(final int oid)
	{
		super(oid);
	}

	/**
	 * Composes the object id from device id, CLASS_ID and instance.
	 */
	public Counter(int id, int instance)
	{
		super(RenbeLioUtils.getObjectId(id, CLASS_ID, instance));
	}

	/**
	 * Request code 0; the reply is decoded as Configuration with 1500 as the wait argument and
	 * recorded via addToLastReceived before returning.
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
	 * Request code 1: a mode byte from mode.getValue(), a debounceTime byte, then reportTime and
	 * scaleFaktor as words; a null mode throws NullPointerException before sending. The
	 * Configuration overload and result 128 write the same order.
	 */
	@FunctionType(EFirmwareFunctionType.FUNCTION)
	public void setConfiguration(MMode mode, int debounceTime, int reportTime, int scaleFaktor) throws BusException
	{
		logger.finest("setConfiguration mode = " + mode + " debounceTime = " + debounceTime + " reportTime = " + reportTime + " scaleFaktor = " + scaleFaktor);
		RenbeLioCommand command = new RenbeLioCommand(objectId, 1, "setConfiguration");
		command.addByte(mode.getValue());
		command.addByte(debounceTime);
		command.addWord(reportTime);
		command.addWord(scaleFaktor);
		if(RenbeLioUtils.getDeviceId(objectId)!=0)
			command.setHostAddress(hostAddress);
		command.send();
	}

	/**
	 * Builds the same code-1 command from a Configuration's getters, so a value read with
	 * getConfiguration can be sent back after changes.
	 */
	@FunctionType(EFirmwareFunctionType.FUNCTION)
	public void setConfiguration(final Configuration inConf) throws BusException
	{
		MMode mode = inConf.getMode();
		int debounceTime = inConf.getDebounceTime(); // byte
		int reportTime = inConf.getReportTime(); // word
		int scaleFaktor = inConf.getScaleFaktor(); // word
		logger.finest("setConfiguration" + " mode = " + mode + " debounceTime = " + debounceTime + " reportTime = " + reportTime + " scaleFaktor = " + scaleFaktor + " mode = " + mode + " debounceTime = " + debounceTime + " reportTime = " + reportTime + " scaleFaktor = " + scaleFaktor );
		RenbeLioCommand command = new RenbeLioCommand(objectId, 1, "setConfiguration");
		command.addByte(mode.getValue());
		command.addByte(debounceTime);
		command.addWord(reportTime);
		command.addWord(scaleFaktor);
		if(RenbeLioUtils.getDeviceId(objectId)!=0)
			command.setHostAddress(hostAddress);
		command.send();
	}

	/**
	 * Inherited lookup with Configuration.class, cast back; not annotated as a bus function.
	 */
	public Configuration getConfigurationFromCacheOrCall() throws BusException
	{
		return (Configuration)getConfigurationFromCacheOrCall(Configuration.class);
	}

	/**
	 * Request code 2, decoding a Status reply through the same receive-and-record path.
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
	 * Request code 3: counter as a DWord followed by fraction as a word, the same pair reported by
	 * Status (129) and evStatus (200).
	 */
	@FunctionType(EFirmwareFunctionType.FUNCTION)
	public void setCount(int counter, int fraction) throws BusException
	{
		logger.finest("setCount counter = " + counter + " fraction = " + fraction);
		RenbeLioCommand command = new RenbeLioCommand(objectId, 3, "setCount");
		command.addDWord(counter);
		command.addWord(fraction);
		if(RenbeLioUtils.getDeviceId(objectId)!=0)
			command.setHostAddress(hostAddress);
		command.send();
	}

	/**
	 * Result code 128, mirroring the setConfiguration payload order.
	 */
	@FunctionType(EFirmwareFunctionType.RESULT)
	public void Configuration(MMode mode, int debounceTime, int reportTime, int scaleFaktor) throws BusException
	{
		logger.finest("Configuration mode = " + mode + " debounceTime = " + debounceTime + " reportTime = " + reportTime + " scaleFaktor = " + scaleFaktor);
		RenbeLioCommand command = new RenbeLioCommand(objectId, 128, "Configuration");
		command.addByte(mode.getValue());
		command.addByte(debounceTime);
		command.addWord(reportTime);
		command.addWord(scaleFaktor);
		if(RenbeLioUtils.getDeviceId(objectId)!=0)
			command.setHostAddress(hostAddress);
		command.send();
	}

	/**
	 * Event code 255 carrying one byte from errorCode.getValue(); a null errorCode fails before
	 * sending.
	 */
	@FunctionType(EFirmwareFunctionType.EVENT)
	public void evError(EErrorCode errorCode) throws BusException
	{
		logger.finest("evError errorCode = " + errorCode);
		RenbeLioCommand command = new RenbeLioCommand(objectId, 255, "evError");
		command.addByte(errorCode.getValue());
		if(RenbeLioUtils.getDeviceId(objectId)!=0)
			command.setHostAddress(hostAddress);
		command.send();
	}

	/**
	 * Result code 129 with the counter and fraction pair.
	 */
	@FunctionType(EFirmwareFunctionType.RESULT)
	public void Status(int counter, int fraction) throws BusException
	{
		logger.finest("Status counter = " + counter + " fraction = " + fraction);
		RenbeLioCommand command = new RenbeLioCommand(objectId, 129, "Status");
		command.addDWord(counter);
		command.addWord(fraction);
		if(RenbeLioUtils.getDeviceId(objectId)!=0)
			command.setHostAddress(hostAddress);
		command.send();
	}

	/**
	 * Event code 200 with the same payload as Status; only the code differs.
	 */
	@FunctionType(EFirmwareFunctionType.EVENT)
	public void evStatus(int counter, int fraction) throws BusException
	{
		logger.finest("evStatus counter = " + counter + " fraction = " + fraction);
		RenbeLioCommand command = new RenbeLioCommand(objectId, 200, "evStatus");
		command.addDWord(counter);
		command.addWord(fraction);
		if(RenbeLioUtils.getDeviceId(objectId)!=0)
			command.setHostAddress(hostAddress);
		command.send();
	}
}
