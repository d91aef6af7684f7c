/*
 * A proxy for a bus object of class 49 that sends low, in-range, high, status and error events. It
 * also reads and writes a configuration of thresholds, report times, hysteresis, calibration and a
 * deltaSensorID. The events use function numbers 200 to 203 and 255. getConfiguration (0) and
 * getStatus (2) wait for a reply, which is decoded, recorded through addToLastReceived and
 * returned. setConfiguration (1) and the results Configuration (128) and Status (129) only send.
 * Each command attaches the inherited hostAddress only when the device id inside objectId is
 * nonzero.
 */
package de.renbelio.proxy;

import de.renbelio.com.ABusFeature;
import de.renbelio.com.BusException;
import de.renbelio.com.RenbeLioCommand;
import de.renbelio.com.RenbeLioUtils;
import de.renbelio.datatypes.EFirmwareFunctionType;
import de.renbelio.datatypes.FunctionType;
import de.renbelio.proxy.pT1000.data.Configuration;
import de.renbelio.proxy.pT1000.data.Status;
import de.renbelio.proxy.pT1000.params.EErrorCode;
import de.renbelio.proxy.pT1000.params.ELastEvent;

public class PT1000 extends ABusFeature
{
  public static final int CLASS_ID = 49;
  private static final long serialVersionUID = 5196216788635563240L;

  public PT1000(int objectId)
  {
    super(objectId);
  }

  /**
   * new PT1000(d, i) addresses RenbeLioUtils.getObjectId(d, 49, i).
   */
  public PT1000(int deviceId, int instance)
  {
    super(RenbeLioUtils.getObjectId(deviceId, CLASS_ID, instance));
  }

  /**
   * evLow, evInRange and evHigh are numbered 200, 201 and 202 in that order and carry no payload.
   */
  @FunctionType(EFirmwareFunctionType.EVENT)
  public void evLow() throws BusException
  {
    logger.finest("evLow");

    RenbeLioCommand hc = new RenbeLioCommand(objectId, 200, "evLow");
    if (RenbeLioUtils.getDeviceId(objectId) != 0)
    {
        hc.setHostAddress(hostAddress);
    }

    hc.send();
  }

  @FunctionType(EFirmwareFunctionType.EVENT)
  public void evInRange() throws BusException
  {
    logger.finest("evInRange");

    RenbeLioCommand hc = new RenbeLioCommand(objectId, 201, "evInRange");
    if (RenbeLioUtils.getDeviceId(objectId) != 0)
    {
        hc.setHostAddress(hostAddress);
    }

    hc.send();
  }

  @FunctionType(EFirmwareFunctionType.EVENT)
  public void evHigh() throws BusException
  {
    logger.finest("evHigh");

    RenbeLioCommand hc = new RenbeLioCommand(objectId, 202, "evHigh");
    if (RenbeLioUtils.getDeviceId(objectId) != 0)
    {
        hc.setHostAddress(hostAddress);
    }

    hc.send();
  }

  /**
   * celsius goes first as an addWord field and lastEvent second as the single byte from
   * getValue(); the Status result sends the same two fields in the same order under 129.
   */
  @FunctionType(EFirmwareFunctionType.EVENT)
  public void evStatus(final int celsius, final ELastEvent lastEvent) throws BusException
  {
    logger.finest("evStatus celsius = " + celsius + " lastEvent = " + lastEvent);

    RenbeLioCommand hc = new RenbeLioCommand(objectId, 203, "evStatus");
    hc.addWord(celsius);
    hc.addByte(lastEvent.getValue());
    if (RenbeLioUtils.getDeviceId(objectId) != 0)
    {
        hc.setHostAddress(hostAddress);
    }

    hc.send();
  }

  /**
   * evError uses function number 255, as the PCA9555 and PIDController evError methods do, and
   * carries the error code's value as one byte.
   */
  @FunctionType(EFirmwareFunctionType.EVENT)
  public void evError(final EErrorCode errorCode) throws BusException
  {
    logger.finest("evError errorCode = " + errorCode);

    RenbeLioCommand hc = new RenbeLioCommand(objectId, 255, "evError");
    hc.addByte(errorCode.getValue());
    if (RenbeLioUtils.getDeviceId(objectId) != 0)
    {
        hc.setHostAddress(hostAddress);
    }

    hc.send();
  }

  /**
   * Waits in sendAndReceive with the limit 1500 for a reply decoded into the pT1000 Configuration
   * type, then records it through addToLastReceived before returning it.
   */
  @FunctionType(EFirmwareFunctionType.FUNCTION)
  public Configuration getConfiguration() throws BusException
  {
    logger.finest("getConfiguration");

    RenbeLioCommand hc = new RenbeLioCommand(objectId, 0, "getConfiguration");
    if (RenbeLioUtils.getDeviceId(objectId) != 0)
    {
        hc.setHostAddress(hostAddress);
    }

    Configuration ret = hc.sendAndReceive(Configuration.class, 1500);
    addToLastReceived(ret);

    logger.finest("returns " + ret);
    return ret;
  }

  /**
   * The payload order is lowerThreshold and upperThreshold (addWord each), then reportTimeBase,
   * minReportTime, maxReportTime, hysteresis, calibration and deltaSensorID as single-value
   * fields. The Configuration overload and the Configuration result use this same order, so all
   * three must change together.
   */
  @FunctionType(EFirmwareFunctionType.FUNCTION)
  public void setConfiguration(final int lowerThreshold, final int upperThreshold, final int reportTimeBase, final int minReportTime, final int maxReportTime, final int hysteresis, final int calibration, final int deltaSensorID) throws BusException
  {
    logger.finest("setConfiguration " + "lowerThreshold = " + lowerThreshold + " " + "upperThreshold = " + upperThreshold + " " + "reportTimeBase = " + reportTimeBase + " " + "minReportTime = " + minReportTime + " " + "maxReportTime = " + maxReportTime + " " + "hysteresis = " + hysteresis + " " + "calibration = " + calibration + " " + "deltaSensorID = " + deltaSensorID);

    RenbeLioCommand hc = new RenbeLioCommand(objectId, 1, "setConfiguration");
    hc.addWord(lowerThreshold);
    hc.addWord(upperThreshold);
    hc.addByte(reportTimeBase);
    hc.addByte(minReportTime);
    hc.addByte(maxReportTime);
    hc.addByte(hysteresis);
    // calibration is the only field appended with addSByte instead of addByte, and the other two
    // methods that send this payload keep that distinction.
    hc.addSByte(calibration);
    hc.addByte(deltaSensorID);
    if (RenbeLioUtils.getDeviceId(objectId) != 0)
    {
        hc.setHostAddress(hostAddress);
    }

    hc.send();
  }

  /**
   * Reads the eight fields out of inConf and sends them exactly as the int overload does; a null
   * inConf throws NullPointerException before any command is built.
   */
  @FunctionType(EFirmwareFunctionType.FUNCTION)
  public void setConfiguration(final Configuration inConf) throws BusException
  {
    final int lowerThreshold = inConf.getLowerThreshold();
    final int upperThreshold = inConf.getUpperThreshold();
    final int reportTimeBase = inConf.getReportTimeBase();
    final int minReportTime = inConf.getMinReportTime();
    final int maxReportTime = inConf.getMaxReportTime();
    final int hysteresis = inConf.getHysteresis();
    final int calibration = inConf.getCalibration();
    final int deltaSensorID = inConf.getDeltaSensorID();
    logger.finest("setConfiguration " + "lowerThreshold = " + lowerThreshold + " " + "upperThreshold = " + upperThreshold + " " + "reportTimeBase = " + reportTimeBase + " " + "minReportTime = " + minReportTime + " " + "maxReportTime = " + maxReportTime + " " + "hysteresis = " + hysteresis + " " + "calibration = " + calibration + " " + "deltaSensorID = " + deltaSensorID + " " + "lowerThreshold = " + lowerThreshold + " " + "upperThreshold = " + upperThreshold + " " + "reportTimeBase = " + reportTimeBase + " " + "minReportTime = " + minReportTime + " " + "maxReportTime = " + maxReportTime + " " + "hysteresis = " + hysteresis + " " + "calibration = " + calibration + " " + "deltaSensorID = " + deltaSensorID);

    RenbeLioCommand hc = new RenbeLioCommand(objectId, 1, "setConfiguration");
    hc.addWord(lowerThreshold);
    hc.addWord(upperThreshold);
    hc.addByte(reportTimeBase);
    hc.addByte(minReportTime);
    hc.addByte(maxReportTime);
    hc.addByte(hysteresis);
    hc.addSByte(calibration);
    hc.addByte(deltaSensorID);
    if (RenbeLioUtils.getDeviceId(objectId) != 0)
    {
        hc.setHostAddress(hostAddress);
    }

    hc.send();
  }

  /**
   * Delegates to the inherited getConfigurationFromCacheOrCall with the pT1000 Configuration
   * class, so the returned type matches that of getConfiguration.
   */
  public Configuration getConfigurationFromCacheOrCall() throws BusException
  {
    return getConfigurationFromCacheOrCall(Configuration.class);
  }

  /**
   * Uses function number 2 and decodes the reply into Status with the same 1500 limit; as in
   * getConfiguration, the result goes through addToLastReceived before it is returned.
   */
  @FunctionType(EFirmwareFunctionType.FUNCTION)
  public Status getStatus() throws BusException
  {
    logger.finest("getStatus");

    RenbeLioCommand hc = new RenbeLioCommand(objectId, 2, "getStatus");
    if (RenbeLioUtils.getDeviceId(objectId) != 0)
    {
        hc.setHostAddress(hostAddress);
    }

    Status ret = hc.sendAndReceive(Status.class, 1500);

    addToLastReceived(ret);

    logger.finest("returns " + ret);
    return ret;
  }

  /**
   * Sends the Configuration result under function number 128 with the fields in setConfiguration
   * order, and returns without waiting.
   */
  @FunctionType(EFirmwareFunctionType.RESULT)
  public void Configuration(final int lowerThreshold, final int upperThreshold, final int reportTimeBase, final int minReportTime, final int maxReportTime, final int hysteresis, final int calibration, final int deltaSensorID) throws BusException
  {
    logger.finest("Configuration " + "lowerThreshold = " + lowerThreshold + " " + "upperThreshold = " + upperThreshold + " " + "reportTimeBase = " + reportTimeBase + " " + "minReportTime = " + minReportTime + " " + "maxReportTime = " + maxReportTime + " " + "hysteresis = " + hysteresis + " " + "calibration = " + calibration + " " + "deltaSensorID = " + deltaSensorID);

    RenbeLioCommand hc = new RenbeLioCommand(objectId, 128, "Configuration");
    hc.addWord(lowerThreshold);
    hc.addWord(upperThreshold);
    hc.addByte(reportTimeBase);
    hc.addByte(minReportTime);
    hc.addByte(maxReportTime);
    hc.addByte(hysteresis);
    hc.addSByte(calibration);
    hc.addByte(deltaSensorID);
    if (RenbeLioUtils.getDeviceId(objectId) != 0)
    {
        hc.setHostAddress(hostAddress);
    }

    hc.send();
  }

  /**
   * Sends the Status result under function number 129 with celsius as a word and lastEvent as one
   * byte, the same payload that evStatus sends under 203.
   */
  @FunctionType(EFirmwareFunctionType.RESULT)
  public void Status(final int celsius, final ELastEvent lastEvent) throws BusException
  {
    logger.finest("Status celsius = " + celsius + " lastEvent = " + lastEvent);

    RenbeLioCommand hc = new RenbeLioCommand(objectId, 129, "Status");
    hc.addWord(celsius);
    hc.addByte(lastEvent.getValue());
    if (RenbeLioUtils.getDeviceId(objectId) != 0)
    {
        hc.setHostAddress(hostAddress);
    }

    hc.send();
  }
}
