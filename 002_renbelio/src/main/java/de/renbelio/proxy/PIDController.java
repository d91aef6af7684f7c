/*
 * A proxy for a bus object of class 44. It reads and writes a configuration made of P, I, D, a
 * target value, sensor and actor object ids, a timeout, a hysteresis and an MOptions value, and it
 * sends target-value, enable and on/off/error messages. The configuration travels as one fixed
 * field sequence, used by function 1 (both setConfiguration overloads) and by 128 (the
 * Configuration result). getConfiguration (function 0) is the only call that waits; it decodes the
 * reply and records it through addToLastReceived. Every command attaches the inherited hostAddress
 * only when the device id inside objectId is nonzero.
 */
package de.renbelio.proxy;

import de.renbelio.com.ABusFeature;
import de.renbelio.com.BusException;
import de.renbelio.com.RenbeLioCommand;
import de.renbelio.com.RenbeLioUtils;
import de.renbelio.datatypes.EFirmwareFunctionType;
import de.renbelio.datatypes.FunctionType;
import de.renbelio.proxy.pIDController.data.Configuration;
import de.renbelio.proxy.pIDController.params.EEnable;
import de.renbelio.proxy.pIDController.params.EErrorCode;
import de.renbelio.proxy.pIDController.params.MOptions;

public class PIDController extends ABusFeature
{
  public static final int CLASS_ID = 44;
  private static final long serialVersionUID = 5157008384566049744L;

  public PIDController(int objectId)
  {
    super(objectId);
  }

  /**
   * Builds the object id through RenbeLioUtils.getObjectId, with CLASS_ID 44 placed between the
   * device id and the instance.
   */
  public PIDController(int deviceId, int instance)
  {
    super(RenbeLioUtils.getObjectId(deviceId, CLASS_ID, instance));
  }

  @FunctionType(EFirmwareFunctionType.FUNCTION)
  public Configuration getConfiguration() throws BusException
  {
    logger.finest("getConfiguration");

    RenbeLioCommand hc = new RenbeLioCommand(objectId, 0, "getConfiguration");
    if (RenbeLioUtils.getDeviceId(objectId) != 0)
    {
        hc.setHostAddress(hostAddress);
    }

    // Waits in sendAndReceive with the limit 1500; the decoded reply goes to addToLastReceived
    // before it is logged and returned.
    Configuration ret = hc.sendAndReceive(Configuration.class, 1500);
    addToLastReceived(ret);

    logger.finest("returns " + ret);
    return ret;
  }

  /**
   * The wire order is P, I, D and targetValue (addWord each), then sensorObjectId and
   * actorObjectId (addDWord each), then timeout (addWord), then hysteresis and the options value
   * (addByte each). The Configuration overload and the Configuration result repeat this order, so
   * a change to one must be made to all three.
   */
  @FunctionType(EFirmwareFunctionType.FUNCTION)
  public void setConfiguration(final int P, final int I, final int D, final int targetValue, final int sensorObjectId, final int actorObjectId, final int timeout, final int hysteresis, final MOptions options) throws BusException
  {
    logger.finest("setConfiguration " + "P = " + P + " " + "I = " + I + " " + "D = " + D + " " + "targetValue = " + targetValue + " " + "sensorObjectId = " + sensorObjectId + " " + "actorObjectId = " + actorObjectId + " " + "timeout = " + timeout + " " + "hysteresis = " + hysteresis + " " + "options = " + options);

    RenbeLioCommand hc = new RenbeLioCommand(objectId, 1, "setConfiguration");
    hc.addWord(P);
    hc.addWord(I);
    hc.addWord(D);
    hc.addWord(targetValue);
    // The two object ids are the only fields appended with addDWord.
    hc.addDWord(sensorObjectId);
    hc.addDWord(actorObjectId);
    hc.addWord(timeout);
    hc.addByte(hysteresis);
    // options is reduced to its getValue() result and sent as one addByte field; a null options
    // throws NullPointerException here, before send, so nothing is transmitted.
    hc.addByte(options.getValue());
    if (RenbeLioUtils.getDeviceId(objectId) != 0)
    {
        hc.setHostAddress(hostAddress);
    }

    hc.send();
  }

  /**
   * Unpacks every field of inConf and sends them under the same function number 1 in the same
   * order as the int overload, so a Configuration read with getConfiguration can be edited and
   * passed back here.
   */
  @FunctionType(EFirmwareFunctionType.FUNCTION)
  public void setConfiguration(final Configuration inConf) throws BusException
  {
    final int p = inConf.getP();
    final int i = inConf.getI();
    final int d = inConf.getD();
    final int targetValue = inConf.getTargetValue();
    final int sensorObjectId = inConf.getSensorObjectId();
    final int actorObjectId = inConf.getActorObjectId();
    final int timeout = inConf.getTimeout();
    final int hysteresis = inConf.getHysteresis();
    final MOptions options = inConf.getOptions();
    logger.finest("setConfiguration " + "P = " + p + " " + "I = " + i + " " + "D = " + d + " " + "targetValue = " + targetValue + " " + "sensorObjectId = " + sensorObjectId + " " + "actorObjectId = " + actorObjectId + " " + "timeout = " + timeout + " " + "hysteresis = " + hysteresis + " " + "options = " + options + " " + "P = " + p + " " + "I = " + i + " " + "D = " + d + " " + "targetValue = " + targetValue + " " + "sensorObjectId = " + sensorObjectId + " " + "actorObjectId = " + actorObjectId + " " + "timeout = " + timeout + " " + "hysteresis = " + hysteresis + " " + "options = " + options);

    RenbeLioCommand hc = new RenbeLioCommand(objectId, 1, "setConfiguration");
    hc.addWord(p);
    hc.addWord(i);
    hc.addWord(d);
    hc.addWord(targetValue);
    hc.addDWord(sensorObjectId);
    hc.addDWord(actorObjectId);
    hc.addWord(timeout);
    hc.addByte(hysteresis);
    hc.addByte(options.getValue());
    if (RenbeLioUtils.getDeviceId(objectId) != 0)
    {
        hc.setHostAddress(hostAddress);
    }

    hc.send();
  }

  /**
   * Delegates to the inherited generic method with this package's Configuration class, which is
   * the pIDController data type and not the ModbusSlave or PT1000 one of the same simple name.
   */
  public Configuration getConfigurationFromCacheOrCall() throws BusException
  {
    return getConfigurationFromCacheOrCall(Configuration.class);
  }

  /**
   * Sends the Configuration result under function number 128 with the same payload as
   * setConfiguration; it only sends and waits for nothing.
   */
  @FunctionType(EFirmwareFunctionType.RESULT)
  public void Configuration(final int P, final int I, final int D, final int targetValue, final int sensorObjectId, final int actorObjectId, final int timeout, final int hysteresis, final MOptions options) throws BusException
  {
    logger.finest("Configuration " + "P = " + P + " " + "I = " + I + " " + "D = " + D + " " + "targetValue = " + targetValue + " " + "sensorObjectId = " + sensorObjectId + " " + "actorObjectId = " + actorObjectId + " " + "timeout = " + timeout + " " + "hysteresis = " + hysteresis + " " + "options = " + options);

    RenbeLioCommand hc = new RenbeLioCommand(objectId, 128, "Configuration");
    hc.addWord(P);
    hc.addWord(I);
    hc.addWord(D);
    hc.addWord(targetValue);
    hc.addDWord(sensorObjectId);
    hc.addDWord(actorObjectId);
    hc.addWord(timeout);
    hc.addByte(hysteresis);
    hc.addByte(options.getValue());
    if (RenbeLioUtils.getDeviceId(objectId) != 0)
    {
        hc.setHostAddress(hostAddress);
    }

    hc.send();
  }

  @FunctionType(EFirmwareFunctionType.ACTION)
  public void setTargetValue(final int targetValue) throws BusException
  {
    logger.finest("setTargetValue targetValue = " + targetValue);

    RenbeLioCommand hc = new RenbeLioCommand(objectId, 2, "setTargetValue");
    hc.addWord(targetValue);
    if (RenbeLioUtils.getDeviceId(objectId) != 0)
    {
        hc.setHostAddress(hostAddress);
    }

    hc.send();
  }

  /**
   * enable is reduced to enable.getValue() and sent as a single addByte field under function
   * number 3.
   */
  @FunctionType(EFirmwareFunctionType.ACTION)
  public void enable(final EEnable enable) throws BusException
  {
    logger.finest("enable enable = " + enable);

    RenbeLioCommand hc = new RenbeLioCommand(objectId, 3, "enable");
    hc.addByte(enable.getValue());
    if (RenbeLioUtils.getDeviceId(objectId) != 0)
    {
        hc.setHostAddress(hostAddress);
    }

    hc.send();
  }

  /**
   * evOn (200) and evOff (201) carry no payload, while evError (255) carries the error code's
   * value as one byte.
   */
  @FunctionType(EFirmwareFunctionType.EVENT)
  public void evOn() throws BusException
  {
    logger.finest("evOn");

    RenbeLioCommand hc = new RenbeLioCommand(objectId, 200, "evOn");
    if (RenbeLioUtils.getDeviceId(objectId) != 0)
    {
        hc.setHostAddress(hostAddress);
    }

    hc.send();
  }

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

  @FunctionType(EFirmwareFunctionType.EVENT)
  public void evOff() throws BusException
  {
    logger.finest("evOff");

    RenbeLioCommand hc = new RenbeLioCommand(objectId, 201, "evOff");
    if (RenbeLioUtils.getDeviceId(objectId) != 0)
    {
        hc.setHostAddress(hostAddress);
    }

    hc.send();
  }
}
