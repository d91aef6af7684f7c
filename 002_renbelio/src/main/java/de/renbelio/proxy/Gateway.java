/*
 * Wraps one bus object, addressed by objectId, in typed methods that each build a RenbeLioCommand
 * with a fixed function code and name, append their arguments and send it. The get methods call
 * sendAndReceive to decode a reply into a data class, pass it to the inherited addToLastReceived
 * and return it; the other methods only send. Every method attaches the inherited hostAddress only
 * when the device id part of objectId is nonzero. Methods keep no state of their own beyond the
 * inherited fields, so they can be called in any order.
 */
package de.renbelio.proxy;

import de.renbelio.com.ABusFeature;
import de.renbelio.com.BusException;
import de.renbelio.com.RenbeLioCommand;
import de.renbelio.com.RenbeLioUtils;
import de.renbelio.datatypes.EFirmwareFunctionType;
import de.renbelio.datatypes.FunctionType;
import de.renbelio.proxy.gateway.data.Configuration;
import de.renbelio.proxy.gateway.data.ConnectedDevices;
import de.renbelio.proxy.gateway.data.MinIdleTime;
import de.renbelio.proxy.gateway.params.EErrorCode;
import de.renbelio.proxy.gateway.params.EValue;
import de.renbelio.proxy.gateway.params.MOptions;

import java.util.Map;

public class Gateway extends ABusFeature {

  /**
   * Kept fixed so serialized instances stay compatible while the fields are unchanged.
   */
  private static final long serialVersionUID = 5300417912935536971L;

  /**
   * Class id that the two-argument constructor passes to RenbeLioUtils.getObjectId; an instance
   * built from a raw objectId never checks it.
   */
  public static final int CLASS_ID = 0xB0;

  /**
   * Uses objectId as given, without checking that its class part equals CLASS_ID.
   */
  public Gateway(int objectId) {
    super(objectId);
  }

  /**
   * Composes the objectId from deviceId, CLASS_ID and deviceInstance, so callers need not know the
   * packing.
   */
  public Gateway(int deviceId, int deviceInstance) {
    super(RenbeLioUtils.getObjectId(deviceId, CLASS_ID, deviceInstance));
  }

  @FunctionType(EFirmwareFunctionType.EVENT)
  public void evError(EErrorCode errorCode) throws BusException {
    logger.finest("evError errorCode = " + errorCode);
    RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0xFF, "evError");
    cmd.addByte(errorCode.getValue());
    // With a device id part of 0 the command gets no host address; any other value targets the
    // inherited hostAddress. Every method below repeats this same check.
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
    // The reply is decoded into Configuration, with 1500 as the second argument. If sendAndReceive
    // throws a BusException, addToLastReceived never runs and nothing is recorded.
    Configuration data = cmd.sendAndReceive(Configuration.class, 1500);
    addToLastReceived(data);
    logger.finest("returns " + data);
    return data;
  }

  @FunctionType(EFirmwareFunctionType.FUNCTION)
  public void setConfiguration(MOptions options) throws BusException {
    logger.finest("setConfiguration options = " + options);
    RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0x01, "setConfiguration");
    cmd.addByte(options.getValue());
    if (RenbeLioUtils.getDeviceId(objectId) != 0) {
      cmd.setHostAddress(hostAddress);
    }
    cmd.send();
  }

  @FunctionType(EFirmwareFunctionType.FUNCTION)
  public void setConfiguration(Configuration data) throws BusException {
    // Only the options field of data is used, so this overload sends exactly the command built by
    // the MOptions overload; a null data throws before any command is built.
    MOptions options = data.getOptions();
    logger.finest("setConfiguration options = " + options + " options = " + options);
    RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0x01, "setConfiguration");
    cmd.addByte(options.getValue());
    if (RenbeLioUtils.getDeviceId(objectId) != 0) {
      cmd.setHostAddress(hostAddress);
    }
    cmd.send();
  }

  /**
   * Delegates to the inherited class-based lookup, which decides whether getConfiguration is
   * actually called.
   */
  public Configuration getConfigurationFromCacheOrCall() throws BusException {
    return getConfigurationFromCacheOrCall(Configuration.class);
  }

  @FunctionType(EFirmwareFunctionType.FUNCTION)
  public MinIdleTime getMinIdleTime() throws BusException {
    logger.finest("getMinIdleTime");
    RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0x03, "getMinIdleTime");
    if (RenbeLioUtils.getDeviceId(objectId) != 0) {
      cmd.setHostAddress(hostAddress);
    }
    MinIdleTime data = cmd.sendAndReceive(MinIdleTime.class, 1500);
    addToLastReceived(data);
    logger.finest("returns " + data);
    return data;
  }

  @FunctionType(EFirmwareFunctionType.RESULT)
  public void MinIdleTime(int time_ms) throws BusException {
    logger.finest("MinIdleTime time_ms = " + time_ms);
    RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0x81, "MinIdleTime");
    cmd.addByte(time_ms);
    if (RenbeLioUtils.getDeviceId(objectId) != 0) {
      cmd.setHostAddress(hostAddress);
    }
    cmd.send();
  }

  @FunctionType(EFirmwareFunctionType.RESULT)
  public void Configuration(MOptions options) throws BusException {
    logger.finest("Configuration options = " + options);
    RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0x80, "Configuration");
    cmd.addByte(options.getValue());
    if (RenbeLioUtils.getDeviceId(objectId) != 0) {
      cmd.setHostAddress(hostAddress);
    }
    cmd.send();
  }

  @FunctionType(EFirmwareFunctionType.ACTION)
  public void setMinIdleTime(int time_ms) throws BusException {
    logger.finest("setMinIdleTime time_ms = " + time_ms);
    RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0x04, "setMinIdleTime");
    cmd.addByte(time_ms);
    if (RenbeLioUtils.getDeviceId(objectId) != 0) {
      cmd.setHostAddress(hostAddress);
    }
    cmd.send();
  }

  @FunctionType(EFirmwareFunctionType.ACTION)
  public ConnectedDevices getConnectedDevices() throws BusException {
    logger.finest("getConnectedDevices");
    RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0x05, "getConnectedDevices");
    if (RenbeLioUtils.getDeviceId(objectId) != 0) {
      cmd.setHostAddress(hostAddress);
    }
    // Same receive path as getConfiguration, decoding into ConnectedDevices instead.
    ConnectedDevices data = cmd.sendAndReceive(ConnectedDevices.class, 1500);
    addToLastReceived(data);
    logger.finest("returns " + data);
    return data;
  }

  @FunctionType(EFirmwareFunctionType.RESULT)
  public void ConnectedDevices(Map<Integer, Integer> deviceIds) throws BusException {
    logger.finest("ConnectedDevices deviceIds = " + deviceIds);
    RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0x82, "ConnectedDevices");
    // The whole map is written by the single addMap call, so its encoding is decided there and not
    // here.
    cmd.addMap(deviceIds);
    if (RenbeLioUtils.getDeviceId(objectId) != 0) {
      cmd.setHostAddress(hostAddress);
    }
    cmd.send();
  }

  @FunctionType(EFirmwareFunctionType.EVENT)
  public void evGatewayLoad(int inMessagesPerMinute, int outMessagesPerMinute,
      int inBytesPerMinute, int outBytesPerMinute, int messageQueueHighWater) throws BusException {
    logger.finest(
        "evGatewayLoad inMessagesPerMinute = " + inMessagesPerMinute + " outMessagesPerMinute = "
            + outMessagesPerMinute + " inBytesPerMinute = " + inBytesPerMinute
            + " outBytesPerMinute = " + outBytesPerMinute + " messageQueueHighWater = "
            + messageQueueHighWater);
    // The payload order is two message counts as words, two byte counts as dwords, then the queue
    // high-water value as one byte. Reordering these add calls changes what the receiver reads in
    // each position.
    RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0xC8, "evGatewayLoad");
    cmd.addWord(inMessagesPerMinute);
    cmd.addWord(outMessagesPerMinute);
    cmd.addDWord(inBytesPerMinute);
    cmd.addDWord(outBytesPerMinute);
    cmd.addByte(messageQueueHighWater);
    if (RenbeLioUtils.getDeviceId(objectId) != 0) {
      cmd.setHostAddress(hostAddress);
    }
    cmd.send();
  }

  @FunctionType(EFirmwareFunctionType.FUNCTION)
  public void setPreferLoxone(EValue value) throws BusException {
    logger.finest("setPreferLoxone value = " + value);
    RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0x02, "setPreferLoxone");
    // The enum's getValue() is sent as one byte; a null value throws NullPointerException after
    // the command is built but before send.
    cmd.addByte(value.getValue());
    if (RenbeLioUtils.getDeviceId(objectId) != 0) {
      cmd.setHostAddress(hostAddress);
    }
    cmd.send();
  }
}
