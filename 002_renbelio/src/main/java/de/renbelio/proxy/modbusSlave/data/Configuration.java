/*
 * Holds data for class 14, function 128 that carries one gateway device id, with the same field
 * and decoding as the SetConfiguration command. It is built from an int or decoded as a word from
 * a byte array, and it is exposed through a getter, a setter and toString.
 */
package de.renbelio.proxy.modbusSlave.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;

import java.io.Serializable;

public class Configuration implements IBusData, Serializable
{
  private static final long serialVersionUID = -976671878253429105L;

  public final static int CLASS_ID = 14;
  public final static int FUNCTION_ID = 128;

  /**
   * WORD in the firmware layout but held in an int; neither the constructor nor the setter checks
   * that the value fits a word.
   */
  @DataType(EFirmwareDataType.WORD)
  private int rtuGatewayDeviceId;

  public Configuration(int rtuGatewayDeviceId)
  {
          this.rtuGatewayDeviceId = rtuGatewayDeviceId;
  }

  public Configuration(byte[] theData)
  {
          // Uses a new Offset of its own, so decoding shares no position with the caller.
          Offset xOffset = new Offset();

          this.rtuGatewayDeviceId = RenbeLioUtils.bytesToWord(theData, xOffset);
  }

  @Override
  public String toString()
  {
          StringBuilder aSB = new StringBuilder();
          // For an id of 5 this yields "Configuration: rtuGatewayDeviceId = 5".
          aSB.append("Configuration: ");
          aSB.append("rtuGatewayDeviceId = " + rtuGatewayDeviceId);
          return aSB.toString();
  }

  public int getRtuGatewayDeviceId()
  {
          return rtuGatewayDeviceId;
  }

  public void setRtuGatewayDeviceId(int rtuGatewayDeviceId)
  {
          this.rtuGatewayDeviceId = rtuGatewayDeviceId;
  }
}
