/*
 * A client-side proxy for one bus object of class 14 whose only setting is an rtuGatewayDeviceId.
 * Each method builds a RenbeLioCommand for the inherited objectId with a fixed function number,
 * appends its arguments and sends it. The inherited hostAddress is added only when the device id
 * inside objectId is nonzero. getConfiguration is the only call that waits for a reply, and it
 * records that reply through addToLastReceived.
 */
package de.renbelio.proxy;

import de.renbelio.com.ABusFeature;
import de.renbelio.com.BusException;
import de.renbelio.com.RenbeLioCommand;
import de.renbelio.com.RenbeLioUtils;
import de.renbelio.datatypes.EFirmwareFunctionType;
import de.renbelio.datatypes.FunctionType;
import de.renbelio.proxy.modbusSlave.data.Configuration;

public class ModbusSlave extends ABusFeature
{
  public static final int CLASS_ID = 14;
  private static final long serialVersionUID = 3133147297176695632L;

  public ModbusSlave(int objectId)
  {
    super(objectId);
  }

  /**
   * Derives the object id from the device id, CLASS_ID and the instance, so new ModbusSlave(d, i)
   * addresses RenbeLioUtils.getObjectId(d, 14, i).
   */
  public ModbusSlave(int deviceId, int instance)
  {
    super(RenbeLioUtils.getObjectId(deviceId, CLASS_ID, instance));
  }

  @FunctionType(EFirmwareFunctionType.FUNCTION)
  public Configuration getConfiguration() throws BusException
  {
    logger.finest("getConfiguration");

    RenbeLioCommand hc = new RenbeLioCommand(objectId, 0, "getConfiguration");
    // setHostAddress is called only for a nonzero device id; with device id 0 the command is sent
    // without it.
    if (RenbeLioUtils.getDeviceId(objectId) != 0)
    {
        hc.setHostAddress(hostAddress);
    }

    // Blocks in sendAndReceive with the limit 1500 and decodes the reply into a Configuration,
    // which is passed to addToLastReceived before it is logged and returned.
    Configuration ret = hc.sendAndReceive(Configuration.class, 1500);
    addToLastReceived(ret);

    logger.finest("returns " + ret);
    return ret;
  }

  @FunctionType(EFirmwareFunctionType.FUNCTION)
  public void setConfiguration(final int rtuGatewayDeviceId) throws BusException
  {
    logger.finest("setConfiguration rtuGatewayDeviceId = " + rtuGatewayDeviceId);

    RenbeLioCommand hc = new RenbeLioCommand(objectId, 1, "setConfiguration");
    hc.addWord(rtuGatewayDeviceId);
    if (RenbeLioUtils.getDeviceId(objectId) != 0)
    {
        hc.setHostAddress(hostAddress);
    }

    hc.send();
  }

  /**
   * Sends the same function number 1 and the same single word as the int overload, taken from
   * inConf; a null inConf fails before any command is built.
   */
  @FunctionType(EFirmwareFunctionType.FUNCTION)
  public void setConfiguration(final Configuration inConf) throws BusException
  {
    final int rtuGatewayDeviceId = inConf.getRtuGatewayDeviceId();
    logger.finest("setConfiguration rtuGatewayDeviceId = " + rtuGatewayDeviceId + " " + "rtuGatewayDeviceId = " + rtuGatewayDeviceId);

    RenbeLioCommand hc = new RenbeLioCommand(objectId, 1, "setConfiguration");
    hc.addWord(rtuGatewayDeviceId);
    if (RenbeLioUtils.getDeviceId(objectId) != 0)
    {
        hc.setHostAddress(hostAddress);
    }

    hc.send();
  }

  public Configuration getConfigurationFromCacheOrCall() throws BusException
  {
    return getConfigurationFromCacheOrCall(Configuration.class);
  }

  /**
   * Sends the RESULT under function number 128 with the same single word that setConfiguration
   * sends under 1, and does not wait for a reply.
   */
  @FunctionType(EFirmwareFunctionType.RESULT)
  public void Configuration(final int rtuGatewayDeviceId) throws BusException
  {
    logger.finest("Configuration rtuGatewayDeviceId = " + rtuGatewayDeviceId);

    RenbeLioCommand hc = new RenbeLioCommand(objectId, 128, "Configuration");
    hc.addWord(rtuGatewayDeviceId);
    if (RenbeLioUtils.getDeviceId(objectId) != 0)
    {
        hc.setHostAddress(hostAddress);
    }

    hc.send();
  }
}
