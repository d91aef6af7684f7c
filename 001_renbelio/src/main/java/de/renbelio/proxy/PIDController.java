package de.renbelio.proxy;

import de.renbelio.com.ABusFeature;
import de.renbelio.com.BusException;
import de.renbelio.com.RenbeLioCommand;
import de.renbelio.com.RenbeLioUtils;
import de.renbelio.proxy.pIDController.data.Configuration;
import de.renbelio.proxy.pIDController.params.EEnable;
import de.renbelio.proxy.pIDController.params.EErrorCode;
import de.renbelio.proxy.pIDController.params.MOptions;

/**
 * Proxy for one PIDController feature with class id 44. Its configuration refers to a sensor and
 * an actor by their full object ids.
 */
public class PIDController extends ABusFeature
{
  private static final long serialVersionUID = 5157008384566049744L;

  public static final int CLASS_ID = 44;

  /**
   * Don't generate PIDController's, generate only proxies with this construktor
   *
   * @param objectId
   *          of an existing PIDController
   */
  public PIDController(int objectId)
  {
    super(objectId);
  }

  /**
   * Proxy for a feature instance of a device
   *
   * @param deviceId
   *          Id of the device
   * @param instance
   *          Instance number of feature
   */
  public PIDController(int deviceId, int instance)
  {
    super(RenbeLioUtils.getObjectId(deviceId, CLASS_ID, instance));
  }

  /**
   * getConfiguration (RenbeLioCC::getConfiguration)
   *
   * @return configuration (PIDController::getConfiguration:getConfiguration)
   * @throws BusException
   *           if communication failed
   */
  @SuppressWarnings("unchecked")
  public Configuration getConfiguration() throws BusException
  {
    logger.finest("getConfiguration");
    Configuration configuration;
    // Function id 0 has no payload. The reply is parsed into Configuration with 1500 passed as the
    // limit, and it is recorded only if no BusException is thrown.
    RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0, "getConfiguration");
    if (RenbeLioUtils.getDeviceId(objectId) != 0)
    {
      cmd.setHostAddress(hostAddress);
    }
    configuration = cmd.sendAndReceive(Configuration.class, 1500);
    addToLastReceived(configuration);
    logger.finest("returns " + configuration);
    return configuration;
  }

  /**
   * setConfiguration (RenbeLioCC::setConfiguration)
   *
   * @param P
   *          control constant(p) (PIDController::setConfiguration:P)
   * @param I
   *          control constant(i) (PIDController::setConfiguration:I)
   * @param D
   *          control constant(d) (PIDController::setConfiguration:D)
   * @param targetValue
   *          value to reach (PIDController::setConfiguration:targetValue)
   * @param sensorObjectId
   *          input sensor object id (PIDController::setConfiguration:sensorObjectId)
   * @param actorObjectId
   *          output actor object id (PIDController::setConfiguration:actorObjectId)
   * @param timeout
   *          time between adjustments (PIDController::setConfiguration:timeout)
   * @param hysteresis
   *          hysteresis (PIDController::setConfiguration:hysteresis)
   * @param options
   *          configuration flags (PIDController::setConfiguration:options)
   * @throws BusException
   *           if communication failed
   */
  public void setConfiguration(int P, int I, int D, int targetValue, int sensorObjectId, int actorObjectId, int timeout, int hysteresis, MOptions options)
      throws BusException
  {
    logger.finest("setConfiguration P = " + P + " I = " + I + " D = " + D + " targetValue = " + targetValue + " sensorObjectId = " + sensorObjectId
        + " actorObjectId = " + actorObjectId + " timeout = " + timeout + " hysteresis = " + hysteresis + " options = " + options);
    // The layout is P, I, D and targetValue as words, sensorObjectId and actorObjectId as dwords,
    // a timeout word, a hysteresis byte and an options byte. With two-byte words and four-byte
    // dwords that is 4*2 + 2*4 + 2 + 1 + 1 = 20 bytes.
    RenbeLioCommand cmd = new RenbeLioCommand(objectId, 1, "setConfiguration");
    cmd.addWord(P);
    cmd.addWord(I);
    cmd.addWord(D);
    cmd.addWord(targetValue);
    // Object ids are written as dwords, giving them four bytes like the int objectId this proxy
    // holds. The words used for the other values would not hold them.
    cmd.addDWord(sensorObjectId);
    cmd.addDWord(actorObjectId);
    cmd.addWord(timeout);
    cmd.addByte(hysteresis);
    cmd.addByte(options.getValue());
    if (RenbeLioUtils.getDeviceId(objectId) != 0)
    {
      cmd.setHostAddress(hostAddress);
    }
    cmd.send();
    logger.finest("returns");
  }

  /**
   * setConfiguration (RenbeLioCC::setConfiguration) using datatype
   *
   * @param inConf
   *          Configuration::setConfiguration
   * @throws BusException
   *           if results cannot be sent
   */
  public void setConfiguration(Configuration inConf) throws BusException
  {
    // A null inConf throws here, and a null options throws at getValue. In both cases this happens
    // before anything is sent.
    int P = inConf.getP();
    int I = inConf.getI();
    int D = inConf.getD();
    int targetValue = inConf.getTargetValue();
    int sensorObjectId = inConf.getSensorObjectId();
    int actorObjectId = inConf.getActorObjectId();
    int timeout = inConf.getTimeout();
    int hysteresis = inConf.getHysteresis();
    MOptions options = inConf.getOptions();
    logger.finest("setConfiguration P = " + P + " I = " + I + " D = " + D + " targetValue = " + targetValue + " sensorObjectId = " + sensorObjectId
        + " actorObjectId = " + actorObjectId + " timeout = " + timeout + " hysteresis = " + hysteresis + " options = " + options + " P = " + P + " I = " + I
        + " D = " + D + " targetValue = " + targetValue + " sensorObjectId = " + sensorObjectId + " actorObjectId = " + actorObjectId + " timeout = " + timeout
        + " hysteresis = " + hysteresis + " options = " + options);
    // This uses the same function id 1 and the same 20-byte layout as the nine-argument
    // setConfiguration. Both must change together.
    RenbeLioCommand cmd = new RenbeLioCommand(objectId, 1, "setConfiguration");
    cmd.addWord(P);
    cmd.addWord(I);
    cmd.addWord(D);
    cmd.addWord(targetValue);
    cmd.addDWord(sensorObjectId);
    cmd.addDWord(actorObjectId);
    cmd.addWord(timeout);
    cmd.addByte(hysteresis);
    cmd.addByte(options.getValue());
    if (RenbeLioUtils.getDeviceId(objectId) != 0)
    {
      cmd.setHostAddress(hostAddress);
    }
    cmd.send();
    logger.finest("returns");
  }

  /**
   * Configuration (RenbeLioCC::Configuration)
   *
   * @param P
   *          control constant(p) (PIDController::Configuration:P)
   * @param I
   *          control constant(i) (PIDController::Configuration:I)
   * @param D
   *          control constant(d) (PIDController::Configuration:D)
   * @param targetValue
   *          value to reach (PIDController::Configuration:targetValue)
   * @param sensorObjectId
   *          input sensor object id (PIDController::Configuration:sensorObjectId)
   * @param actorObjectId
   *          output actor object id (PIDController::Configuration:actorObjectId)
   * @param timeout
   *          time between adjustments (PIDController::Configuration:timeout)
   * @param hysteresis
   *          hysteresis (PIDController::Configuration:hysteresis)
   * @param options
   *          configuration flags (PIDController::Configuration:options)
   * @throws BusException
   *           if communication failed
   */
  public void Configuration(int P, int I, int D, int targetValue, int sensorObjectId, int actorObjectId, int timeout, int hysteresis, MOptions options)
      throws BusException
  {
    logger.finest("Configuration P = " + P + " I = " + I + " D = " + D + " targetValue = " + targetValue + " sensorObjectId = " + sensorObjectId
        + " actorObjectId = " + actorObjectId + " timeout = " + timeout + " hysteresis = " + hysteresis + " options = " + options);
    // Function id 128 carries a payload identical to setConfiguration but is a distinct command.
    RenbeLioCommand cmd = new RenbeLioCommand(objectId, 128, "Configuration");
    cmd.addWord(P);
    cmd.addWord(I);
    cmd.addWord(D);
    cmd.addWord(targetValue);
    cmd.addDWord(sensorObjectId);
    cmd.addDWord(actorObjectId);
    cmd.addWord(timeout);
    cmd.addByte(hysteresis);
    cmd.addByte(options.getValue());
    if (RenbeLioUtils.getDeviceId(objectId) != 0)
    {
      cmd.setHostAddress(hostAddress);
    }
    cmd.send();
    logger.finest("returns");
  }

  /**
   * setTargetValue (RenbeLioCC::setTargetValue)
   *
   * @param targetValue
   *          value to reach (PIDController::setTargetValue:targetValue)
   * @throws BusException
   *           if communication failed
   */
  public void setTargetValue(int targetValue) throws BusException
  {
    logger.finest("setTargetValue targetValue = " + targetValue);
    // targetValue is sent as a word, the same width it has in the configuration payload.
    RenbeLioCommand cmd = new RenbeLioCommand(objectId, 2, "setTargetValue");
    cmd.addWord(targetValue);
    if (RenbeLioUtils.getDeviceId(objectId) != 0)
    {
      cmd.setHostAddress(hostAddress);
    }
    cmd.send();
    logger.finest("returns");
  }

  /**
   * enable (RenbeLioCC::enable)
   *
   * @param enable
   *          control loop active (PIDController::enable:enable)
   * @throws BusException
   *           if communication failed
   */
  public void enable(EEnable enable) throws BusException
  {
    logger.finest("enable enable = " + enable);
    // One byte from enable. A null enable throws before anything is sent.
    RenbeLioCommand cmd = new RenbeLioCommand(objectId, 3, "enable");
    cmd.addByte(enable.getValue());
    if (RenbeLioUtils.getDeviceId(objectId) != 0)
    {
      cmd.setHostAddress(hostAddress);
    }
    cmd.send();
    logger.finest("returns");
  }

  /**
   * evOn (RenbeLioCC::evOn)
   *
   * @throws BusException
   *           if communication failed
   */
  public void evOn() throws BusException
  {
    logger.finest("evOn");
    // Here evOn is 200 and evOff is 201, the reverse of LogicalButton, because function ids are
    // defined per class.
    RenbeLioCommand cmd = new RenbeLioCommand(objectId, 200, "evOn");
    if (RenbeLioUtils.getDeviceId(objectId) != 0)
    {
      cmd.setHostAddress(hostAddress);
    }
    cmd.send();
    logger.finest("returns");
  }

  /**
   * evError (RenbeLioCC::evError)
   *
   * @param errorCode
   *          additional error information (PIDController::evError:errorCode)
   * @throws BusException
   *           if communication failed
   */
  public void evError(EErrorCode errorCode) throws BusException
  {
    logger.finest("evError errorCode = " + errorCode);
    // Function id 255, the same as LogicalButton's evError, but the byte comes from this package's
    // own EErrorCode.
    RenbeLioCommand cmd = new RenbeLioCommand(objectId, 255, "evError");
    cmd.addByte(errorCode.getValue());
    if (RenbeLioUtils.getDeviceId(objectId) != 0)
    {
      cmd.setHostAddress(hostAddress);
    }
    cmd.send();
    logger.finest("returns");
  }

  /**
   * evOff (RenbeLioCC::evOff)
   *
   * @throws BusException
   *           if communication failed
   */
  public void evOff() throws BusException
  {
    logger.finest("evOff");
    RenbeLioCommand cmd = new RenbeLioCommand(objectId, 201, "evOff");
    if (RenbeLioUtils.getDeviceId(objectId) != 0)
    {
      cmd.setHostAddress(hostAddress);
    }
    cmd.send();
    logger.finest("returns");
  }

}
