/*
 * Holds a command for class 14, function 1 that carries one gateway device id. It is built either
 * from an int or by decoding a word from a byte array, and it is exposed through a getter, a
 * setter and toString.
 */
package de.renbelio.proxy.modbusSlave.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;

import java.io.Serializable;

public class SetConfiguration implements IBusData, Serializable
{
  private static final long serialVersionUID = 686125388469646728L;

  public final static int CLASS_ID = 14;
  public final static int FUNCTION_ID = 1;

  /**
   * Declared as a WORD in the firmware layout but held in an int, so neither the constructor nor
   * the setter limits its range.
   */
  @DataType(EFirmwareDataType.WORD)
  private int rtuGatewayDeviceId;

  public SetConfiguration(int rtuGatewayDeviceId)
  {
    this.rtuGatewayDeviceId = rtuGatewayDeviceId;
  }

  /**
   * Decodes through its own newly created Offset, so the read position is not shared with any
   * caller.
   */
  public SetConfiguration(byte[] theData)
  {
    Offset xOffset = new Offset();

    this.rtuGatewayDeviceId = RenbeLioUtils.bytesToWord(theData, xOffset);
  }

  @Override
  public String toString()
  {
    StringBuilder aSB = new StringBuilder();
    // For an id of 5 the result is "SetConfiguration: rtuGatewayDeviceId = 5".
    aSB.append("SetConfiguration: ");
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
