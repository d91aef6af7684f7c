/*
 * A proxy for a bus object of class 165 whose only operation sends the evError event. The error
 * code's getValue() result goes out as one addByte field under function number 255, and the
 * inherited hostAddress is attached only when objectId carries a nonzero device id.
 */
package de.renbelio.proxy;

import de.renbelio.com.ABusFeature;
import de.renbelio.com.BusException;
import de.renbelio.com.RenbeLioCommand;
import de.renbelio.com.RenbeLioUtils;
import de.renbelio.datatypes.EFirmwareFunctionType;
import de.renbelio.datatypes.FunctionType;
import de.renbelio.proxy.pCA9555.params.EErrorCode;

public class PCA9555 extends ABusFeature
{
  public static final int CLASS_ID = 165;
  private static final long serialVersionUID = -438146541742899963L;

  public PCA9555(int objectId)
  {
    super(objectId);
  }

  public PCA9555(int deviceId, int instance)
  {
    super(RenbeLioUtils.getObjectId(deviceId, CLASS_ID, instance));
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
}
