/*
 * Holds offTime, onTime and quantity, each a single firmware BYTE, under class 0x13, function 0x4.
 * The array constructor reads the three bytes in that order through one shared Offset, so offTime
 * comes first in the data, matching the order of the fields and of the constructor's parameters.
 */
package de.renbelio.proxy.schalter.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;

import java.io.Serializable;

public class Toggle implements IBusData, Serializable
{
  private static final long serialVersionUID = 6996607916629507454L;

  public static final int CLASS_ID = 0x13;

  public static final int FUNCTION_ID = 0x4;

  @DataType(EFirmwareDataType.BYTE)
  private int offTime;

  @DataType(EFirmwareDataType.BYTE)
  private int onTime;

  /**
   * quantity is decoded from one byte, like offTime and onTime.
   */
  @DataType(EFirmwareDataType.BYTE)
  private int quantity;

  public Toggle(final int offTime, final int onTime, final int quantity)
  {
    this.offTime = offTime;
    this.onTime = onTime;
    this.quantity = quantity;
  }

  public Toggle(final byte[] dataIn)
  {
    final Offset offset = new Offset();

    // offTime is read before onTime; reversing these two reads would swap the two values silently,
    // since both are plain bytes.
    this.offTime = RenbeLioUtils.byteToInt(dataIn, offset);
    this.onTime = RenbeLioUtils.byteToInt(dataIn, offset);
    this.quantity = RenbeLioUtils.byteToInt(dataIn, offset);
  }

  @Override
  public String toString()
  {
    final StringBuilder builder = new StringBuilder();
    builder.append("Toggle: ");
    builder.append("offTime = " + this.offTime);
    builder.append(", onTime = " + this.onTime);
    builder.append(", quantity = " + this.quantity);

    return builder.toString();
  }

  public int getOffTime()
  {
    return this.offTime;
  }

  public void setOffTime(final int offTime)
  {
    this.offTime = offTime;
  }

  public int getOnTime()
  {
    return this.onTime;
  }

  public void setOnTime(final int onTime)
  {
    this.onTime = onTime;
  }

  public int getQuantity()
  {
    return this.quantity;
  }

  public void setQuantity(final int quantity)
  {
    this.quantity = quantity;
  }
}
