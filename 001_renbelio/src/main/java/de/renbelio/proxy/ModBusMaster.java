package de.renbelio.proxy;

import de.renbelio.com.ABusFeature;
import de.renbelio.com.BusException;
import de.renbelio.com.RenbeLioCommand;
import de.renbelio.com.RenbeLioUtils;
import de.renbelio.proxy.modBusMaster.data.Configuration;
import de.renbelio.proxy.modBusMaster.params.ESensorType;

/**
 * Proxy for one ModBusMaster feature with class id 45. Configuration is kept per channel, and idx
 * selects the channel.
 */
public class ModBusMaster extends ABusFeature
{
  private static final long serialVersionUID = 4554162786871818452L;

  public static final int CLASS_ID = 45;

  /**
   * Don't generate ModBusMaster's, generate only proxies with this construktor
   *
   * @param objectId
   *          of an existing ModBusMaster
   */
  public ModBusMaster(int objectId)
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
  public ModBusMaster(int deviceId, int instance)
  {
    // The object id is derived from device id, CLASS_ID and instance, so CLASS_ID must match the
    // device's class id for this feature.
    super(RenbeLioUtils.getObjectId(deviceId, CLASS_ID, instance));
  }

  /**
   * getConfiguration (RenbeLioCC::getConfiguration)
   *
   * @param idx
   *          channel index (ModBusMaster::getConfiguration:idx)
   * @return configuration (ModBusMaster::getConfiguration:getConfiguration)
   * @throws BusException
   *           if communication failed
   */
  @SuppressWarnings("unchecked")
  public Configuration getConfiguration(int idx) throws BusException
  {
    logger.finest("getConfiguration idx = " + idx);
    Configuration configuration;
    RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0, "getConfiguration");
    // idx is the only payload byte, and it selects which channel's Configuration the reply
    // describes.
    cmd.addByte(idx);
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
   * @param idx
   *          channel index (ModBusMaster::setConfiguration:idx)
   * @param node
   *          ModBus node address (ModBusMaster::setConfiguration:node)
   * @param sensorType
   *          sensory channel type (ModBusMaster::setConfiguration:sensorType)
   * @throws BusException
   *           if communication failed
   */
  public void setConfiguration(int idx, int node, ESensorType sensorType) throws BusException
  {
    logger.finest("setConfiguration idx = " + idx + " node = " + node + " sensorType = " + sensorType);
    // Three bytes in this order: idx, node, sensorType value. A null sensorType throws before
    // anything is sent.
    RenbeLioCommand cmd = new RenbeLioCommand(objectId, 1, "setConfiguration");
    cmd.addByte(idx);
    cmd.addByte(node);
    cmd.addByte(sensorType.getValue());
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
    // A null inConf, or a null sensor type inside it, throws NullPointerException before anything
    // is sent.
    int idx = inConf.getIdx();
    int node = inConf.getNode();
    ESensorType sensorType = inConf.getSensorType();
    logger.finest("setConfiguration idx = " + idx + " node = " + node + " sensorType = " + sensorType + " idx = " + idx + " node = " + node
        + " sensorType = " + sensorType);
    // This uses the same function id 1 and the same three-byte layout as the three-argument
    // setConfiguration. Both must change together.
    RenbeLioCommand cmd = new RenbeLioCommand(objectId, 1, "setConfiguration");
    cmd.addByte(idx);
    cmd.addByte(node);
    cmd.addByte(sensorType.getValue());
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
   * @param idx
   *          channel index (ModBusMaster::Configuration:idx)
   * @param node
   *          ModBus node address (ModBusMaster::Configuration:node)
   * @param sensorType
   *          sensory channel type (ModBusMaster::Configuration:sensorType)
   * @throws BusException
   *           if communication failed
   */
  public void Configuration(int idx, int node, ESensorType sensorType) throws BusException
  {
    logger.finest("Configuration idx = " + idx + " node = " + node + " sensorType = " + sensorType);
    // Function id 128 carries the same three-byte layout as setConfiguration but is a separate
    // command id.
    RenbeLioCommand cmd = new RenbeLioCommand(objectId, 128, "Configuration");
    cmd.addByte(idx);
    cmd.addByte(node);
    cmd.addByte(sensorType.getValue());
    if (RenbeLioUtils.getDeviceId(objectId) != 0)
    {
      cmd.setHostAddress(hostAddress);
    }
    cmd.send();
    logger.finest("returns");
  }

}
