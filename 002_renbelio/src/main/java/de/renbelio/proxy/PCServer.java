/*
 * A proxy for a bus object of class 1 that sends it actions and online/offline events. Every
 * method follows one pattern: it builds a RenbeLioCommand for the inherited objectId with a fixed
 * function number and appends any arguments. It attaches hostAddress only when the device id
 * inside objectId is nonzero, then calls send without waiting for a reply. The function numbers
 * fall into groups: 0 for exec, 10 to 13 and 20 for the actions without arguments, 126 for
 * setVariable, and 200/201 for the two events.
 */
package de.renbelio.proxy;

import de.renbelio.com.ABusFeature;
import de.renbelio.com.BusException;
import de.renbelio.com.RenbeLioCommand;
import de.renbelio.com.RenbeLioUtils;
import de.renbelio.datatypes.EFirmwareFunctionType;
import de.renbelio.datatypes.FunctionType;

public class PCServer extends ABusFeature
{
  public static final int CLASS_ID = 1;
  private static final long serialVersionUID = -6121270942405870338L;

  public PCServer(int objectId)
  {
    super(objectId);
  }

  public PCServer(int deviceId, int instance)
  {
    super(RenbeLioUtils.getObjectId(deviceId, CLASS_ID, instance));
  }

  /**
   * The command string is appended as is with addString; exec does nothing else with it beyond
   * logging it.
   */
  @FunctionType(EFirmwareFunctionType.ACTION)
  public void exec(final String command) throws BusException
  {
    logger.finest("exec command = " + command);

    RenbeLioCommand hc = new RenbeLioCommand(objectId, 0, "exec");
    hc.addString(command);
    if (RenbeLioUtils.getDeviceId(objectId) != 0)
    {
        hc.setHostAddress(hostAddress);
    }

    hc.send();
  }

  /**
   * varId and varValue are both appended with addByte in that order, so the receiver reads the id
   * first; no range check is made before appending.
   */
  @FunctionType(EFirmwareFunctionType.ACTION)
  public void setVariable(final int varId, final int varValue) throws BusException
  {
    logger.finest("setVariable varId = " + varId + " varValue = " + varValue);

    RenbeLioCommand hc = new RenbeLioCommand(objectId, 126, "setVariable");
    hc.addByte(varId);
    hc.addByte(varValue);
    if (RenbeLioUtils.getDeviceId(objectId) != 0)
    {
        hc.setHostAddress(hostAddress);
    }

    hc.send();
  }

  /**
   * shutdown (11), restart (12), quit (20), standby (10) and reloadUserPlugin (13) differ only in
   * function number and logged name.
   */
  @FunctionType(EFirmwareFunctionType.ACTION)
  public void shutdown() throws BusException
  {
    logger.finest("shutdown");

    RenbeLioCommand hc = new RenbeLioCommand(objectId, 11, "shutdown");
    if (RenbeLioUtils.getDeviceId(objectId) != 0)
    {
        hc.setHostAddress(hostAddress);
    }

    hc.send();
  }

  @FunctionType(EFirmwareFunctionType.ACTION)
  public void restart() throws BusException
  {
    logger.finest("restart");

    RenbeLioCommand hc = new RenbeLioCommand(objectId, 12, "restart");
    if (RenbeLioUtils.getDeviceId(objectId) != 0)
    {
        hc.setHostAddress(hostAddress);
    }

    hc.send();
  }

  @FunctionType(EFirmwareFunctionType.ACTION)
  public void quit() throws BusException
  {
    logger.finest("quit");

    RenbeLioCommand hc = new RenbeLioCommand(objectId, 20, "quit");
    if (RenbeLioUtils.getDeviceId(objectId) != 0)
    {
        hc.setHostAddress(hostAddress);
    }

    hc.send();
  }

  /**
   * evOnline (200) and evOffline (201) form a pair and carry no payload.
   */
  @FunctionType(EFirmwareFunctionType.EVENT)
  public void evOnline() throws BusException
  {
    logger.finest("evOnline");

    RenbeLioCommand hc = new RenbeLioCommand(objectId, 200, "evOnline");
    if (RenbeLioUtils.getDeviceId(objectId) != 0)
    {
        hc.setHostAddress(hostAddress);
    }

    hc.send();
  }

  @FunctionType(EFirmwareFunctionType.EVENT)
  public void evOffline() throws BusException
  {
    logger.finest("evOffline");

    RenbeLioCommand hc = new RenbeLioCommand(objectId, 201, "evOffline");
    if (RenbeLioUtils.getDeviceId(objectId) != 0)
    {
        hc.setHostAddress(hostAddress);
    }

    hc.send();
  }

  @FunctionType(EFirmwareFunctionType.ACTION)
  public void standby() throws BusException
  {
    logger.finest("standby");

    RenbeLioCommand hc = new RenbeLioCommand(objectId, 10, "standby");
    if (RenbeLioUtils.getDeviceId(objectId) != 0)
    {
        hc.setHostAddress(hostAddress);
    }

    hc.send();
  }

  @FunctionType(EFirmwareFunctionType.ACTION)
  public void reloadUserPlugin() throws BusException
  {
    logger.finest("reloadUserPlugin");

    RenbeLioCommand hc = new RenbeLioCommand(objectId, 13, "reloadUserPlugin");
    if (RenbeLioUtils.getDeviceId(objectId) != 0)
    {
        hc.setHostAddress(hostAddress);
    }

    hc.send();
  }
}
