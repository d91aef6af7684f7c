/*
 * Carries one device id as a message, decoded with bytesToWord through a fresh Offset or passed
 * in; toString prints it as "EvNewDeviceId: deviceId = " plus the number.
 */
package de.renbelio.proxy.controller.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class EvNewDeviceId implements IBusData, Serializable
{
  private static final long serialVersionUID = 7957303736722273981L;
  public static final int CLASS_ID = 0x00;
  public static final int FUNCTION_ID = 0xC9;
  /**
   * deviceId is a plain int with no range check in the constructors or setter; Configuration reads
   * its own deviceId with the same bytesToWord decoder.
   */
  private int deviceId;

  public EvNewDeviceId(int deviceId)
  {
    this.deviceId = deviceId;
  }

  public EvNewDeviceId(byte[] dataIn)
  {
    final Offset offset = new Offset();

    deviceId = RenbeLioUtils.bytesToWord( dataIn, offset );
  }

  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder();

    builder.append( "EvNewDeviceId: " );

    builder.append( "deviceId = " + deviceId );

    return builder.toString();
  }


  public int getDeviceId()
  {
    return deviceId;
  }

  public void setDeviceId(int deviceId)
  {
    this.deviceId = deviceId;
  }
}
