/*
 * Exposes one bus object of class CLASS_ID as typed methods: three events without arguments that
 * differ only in their function code, a status event carrying brightness and the last event, an
 * error event, configuration get and set, and a status query. Each method builds a RenbeLioCommand
 * with a fixed code and name, appends its arguments, and adds the inherited hostAddress unless the
 * device id part of objectId is 0. It then sends the command. getConfiguration and getStatus wait
 * for a reply through sendAndReceive, then pass the decoded object to addToLastReceived. The
 * configuration payload layout is written out in three methods, and those copies must stay
 * identical.
 */
package de.renbelio.proxy;

import de.renbelio.com.ABusFeature;
import de.renbelio.com.BusException;
import de.renbelio.com.RenbeLioCommand;
import de.renbelio.com.RenbeLioUtils;
import de.renbelio.datatypes.EFirmwareFunctionType;
import de.renbelio.datatypes.FunctionType;
import de.renbelio.proxy.helligkeitssensor.data.Configuration;
import de.renbelio.proxy.helligkeitssensor.data.Status;
import de.renbelio.proxy.helligkeitssensor.params.EErrorCode;
import de.renbelio.proxy.helligkeitssensor.params.ELastEvent;

public class Helligkeitssensor extends ABusFeature {

  private static final long serialVersionUID = -4147212851113059459L;

  /**
   * Used only by the two-argument constructor to compose the objectId.
   */
  public static final int CLASS_ID = 0x27;

  /**
   * Takes objectId as is, with no check against CLASS_ID.
   */
  public Helligkeitssensor(int objectId) {
    super(objectId);
  }

  /**
   * Packs deviceId, CLASS_ID and deviceInstance into the objectId through RenbeLioUtils.
   */
  public Helligkeitssensor(int deviceId, int deviceInstance) {
    super(RenbeLioUtils.getObjectId(deviceId, CLASS_ID, deviceInstance));
  }

  @FunctionType(EFirmwareFunctionType.EVENT)
  public void evStatus(int brightness, ELastEvent lastEvent) throws BusException {
    logger.finest("evStatus brightness = " + brightness + " lastEvent = " + lastEvent);
    // Brightness is written as a word, then lastEvent's value as a byte. Status writes the same
    // two fields in the same order under a different code, so any change to one should be mirrored
    // in the other.
    RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0xCB, "evStatus");
    cmd.addWord(brightness);
    cmd.addByte(lastEvent.getValue());
    if (RenbeLioUtils.getDeviceId(objectId) != 0) {
      cmd.setHostAddress(hostAddress);
    }
    cmd.send();
  }

  @FunctionType(EFirmwareFunctionType.EVENT)
  public void evDark() throws BusException {
    logger.finest("evDark");
    RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0xC8, "evDark");
    if (RenbeLioUtils.getDeviceId(objectId) != 0) {
      cmd.setHostAddress(hostAddress);
    }
    cmd.send();
  }

  @FunctionType(EFirmwareFunctionType.EVENT)
  public void evLight() throws BusException {
    logger.finest("evLight");
    RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0xC9, "evLight");
    if (RenbeLioUtils.getDeviceId(objectId) != 0) {
      cmd.setHostAddress(hostAddress);
    }
    cmd.send();
  }

  @FunctionType(EFirmwareFunctionType.EVENT)
  public void evBright() throws BusException {
    logger.finest("evBright");
    RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0xCA, "evBright");
    if (RenbeLioUtils.getDeviceId(objectId) != 0) {
      cmd.setHostAddress(hostAddress);
    }
    cmd.send();
  }

  @FunctionType(EFirmwareFunctionType.FUNCTION)
  public Configuration getConfiguration() throws BusException {
    logger.finest("getConfiguration");
    RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0x00, "getConfiguration");
    if (RenbeLioUtils.getDeviceId(objectId) != 0) {
      cmd.setHostAddress(hostAddress);
    }
    // Decodes the reply into Configuration with 1500 as the second argument. A BusException here
    // skips addToLastReceived, so nothing is recorded for a failed call.
    Configuration data = cmd.sendAndReceive(Configuration.class, 1500);
    addToLastReceived(data);
    logger.finest("returns " + data);
    return data;
  }

  @FunctionType(EFirmwareFunctionType.FUNCTION)
  public void setConfiguration(int lowerThreshold, int upperThreshold, int reportTimeBase,
      int minReportTime, int maxReportTime, int hysteresis, int calibration, int deltaSensorID)
      throws BusException {
    // Layout shared with the Configuration overload and the Configuration result: two thresholds
    // as words, then reportTimeBase, minReportTime, maxReportTime and hysteresis as bytes,
    // calibration as a signed byte, and deltaSensorID as a byte.
    logger.finest("setConfiguration lowerThreshold = " + lowerThreshold + " upperThreshold = "
        + upperThreshold + " reportTimeBase = " + reportTimeBase + " minReportTime = "
        + minReportTime + " maxReportTime = " + maxReportTime + " hysteresis = " + hysteresis
        + " calibration = " + calibration + " deltaSensorID = " + deltaSensorID);
    RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0x01, "setConfiguration");
    cmd.addWord(lowerThreshold);
    cmd.addWord(upperThreshold);
    cmd.addByte(reportTimeBase);
    cmd.addByte(minReportTime);
    cmd.addByte(maxReportTime);
    cmd.addByte(hysteresis);
    // Calibration alone goes through addSByte; keep that in all three copies of this layout.
    cmd.addSByte(calibration);
    cmd.addByte(deltaSensorID);
    if (RenbeLioUtils.getDeviceId(objectId) != 0) {
      cmd.setHostAddress(hostAddress);
    }
    cmd.send();
  }

  @FunctionType(EFirmwareFunctionType.FUNCTION)
  public void setConfiguration(Configuration data) throws BusException {
    // Reads every field of data up front and then writes the same sequence as the eight-argument
    // overload; a null data throws NullPointerException before any command exists.
    int lowerThreshold = data.getLowerThreshold();
    int upperThreshold = data.getUpperThreshold();
    int reportTimeBase = data.getReportTimeBase();
    int minReportTime = data.getMinReportTime();
    int maxReportTime = data.getMaxReportTime();
    int hysteresis = data.getHysteresis();
    int calibration = data.getCalibration();
    int deltaSensorID = data.getDeltaSensorID();
    logger.finest("setConfiguration lowerThreshold = " + lowerThreshold + " upperThreshold = "
        + upperThreshold + " reportTimeBase = " + reportTimeBase + " minReportTime = "
        + minReportTime + " maxReportTime = " + maxReportTime + " hysteresis = " + hysteresis
        + " calibration = " + calibration + " deltaSensorID = " + deltaSensorID
        + " lowerThreshold = " + lowerThreshold + " upperThreshold = " + upperThreshold
        + " reportTimeBase = " + reportTimeBase + " minReportTime = " + minReportTime
        + " maxReportTime = " + maxReportTime + " hysteresis = " + hysteresis + " calibration = "
        + calibration + " deltaSensorID = " + deltaSensorID);
    RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0x01, "setConfiguration");
    cmd.addWord(lowerThreshold);
    cmd.addWord(upperThreshold);
    cmd.addByte(reportTimeBase);
    cmd.addByte(minReportTime);
    cmd.addByte(maxReportTime);
    cmd.addByte(hysteresis);
    cmd.addSByte(calibration);
    cmd.addByte(deltaSensorID);
    if (RenbeLioUtils.getDeviceId(objectId) != 0) {
      cmd.setHostAddress(hostAddress);
    }
    cmd.send();
  }

  /**
   * Defers to the inherited lookup keyed by Configuration.class, which decides whether
   * getConfiguration is sent.
   */
  public Configuration getConfigurationFromCacheOrCall() throws BusException {
    return getConfigurationFromCacheOrCall(Configuration.class);
  }

  @FunctionType(EFirmwareFunctionType.FUNCTION)
  public Status getStatus() throws BusException {
    logger.finest("getStatus");
    RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0x02, "getStatus");
    if (RenbeLioUtils.getDeviceId(objectId) != 0) {
      cmd.setHostAddress(hostAddress);
    }
    // Same receive path as getConfiguration, decoding into Status.
    Status data = cmd.sendAndReceive(Status.class, 1500);
    addToLastReceived(data);
    logger.finest("returns " + data);
    return data;
  }

  @FunctionType(EFirmwareFunctionType.RESULT)
  public void Configuration(int lowerThreshold, int upperThreshold, int reportTimeBase,
      int minReportTime, int maxReportTime, int hysteresis, int calibration, int deltaSensorID)
      throws BusException {
    logger.finest("Configuration lowerThreshold = " + lowerThreshold + " upperThreshold = "
        + upperThreshold + " reportTimeBase = " + reportTimeBase + " minReportTime = "
        + minReportTime + " maxReportTime = " + maxReportTime + " hysteresis = " + hysteresis
        + " calibration = " + calibration + " deltaSensorID = " + deltaSensorID);
    // Same payload as both setConfiguration methods, but sent under its own code and name, so this
    // method changes together with them.
    RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0x80, "Configuration");
    cmd.addWord(lowerThreshold);
    cmd.addWord(upperThreshold);
    cmd.addByte(reportTimeBase);
    cmd.addByte(minReportTime);
    cmd.addByte(maxReportTime);
    cmd.addByte(hysteresis);
    cmd.addSByte(calibration);
    cmd.addByte(deltaSensorID);
    if (RenbeLioUtils.getDeviceId(objectId) != 0) {
      cmd.setHostAddress(hostAddress);
    }
    cmd.send();
  }

  @FunctionType(EFirmwareFunctionType.EVENT)
  public void evError(EErrorCode errorCode) throws BusException {
    logger.finest("evError errorCode = " + errorCode);
    // Sends the error code's value as one byte; a null errorCode throws before send.
    RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0xFF, "evError");
    cmd.addByte(errorCode.getValue());
    if (RenbeLioUtils.getDeviceId(objectId) != 0) {
      cmd.setHostAddress(hostAddress);
    }
    cmd.send();
  }

  @FunctionType(EFirmwareFunctionType.RESULT)
  public void Status(int brightness, ELastEvent lastEvent) throws BusException {
    logger.finest("Status brightness = " + brightness + " lastEvent = " + lastEvent);
    // Mirrors evStatus field for field under another code.
    RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0x81, "Status");
    cmd.addWord(brightness);
    cmd.addByte(lastEvent.getValue());
    if (RenbeLioUtils.getDeviceId(objectId) != 0) {
      cmd.setHostAddress(hostAddress);
    }
    cmd.send();
  }
}
