/*
 * Holds a duty value and a quantity, each one firmware BYTE, under class 0x13, function 0x6. The
 * array constructor reads duty from the first byte and quantity from the next through a shared
 * Offset.
 */
package de.renbelio.proxy.schalter.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;

import java.io.Serializable;

public class ToggleByDuty implements IBusData, Serializable
{
  private static final long serialVersionUID = 7095282794896505757L;

  public static final int CLASS_ID = 0x13;

  public static final int FUNCTION_ID = 0x6;

  @DataType(EFirmwareDataType.BYTE)
  private int duty;

  @DataType(EFirmwareDataType.BYTE)
  private int quantity;

  public ToggleByDuty(final int duty, final int quantity)
  {
    this.duty = duty;
    this.quantity = quantity;
  }

  public ToggleByDuty(final byte[] dataIn)
  {
    final Offset offset = new Offset();

    // duty precedes quantity in the data; reading them in the other order would exchange the two
    // values without any error.
    this.duty = RenbeLioUtils.byteToInt(dataIn, offset);
    this.quantity = RenbeLioUtils.byteToInt(dataIn, offset);
  }

  @Override
  public String toString()
  {
    final StringBuilder builder = new StringBuilder();
    builder.append("ToggleByDuty: ");
    builder.append("duty = " + this.duty);
    builder.append(", quantity = " + this.quantity);

    return builder.toString();
  }

  public int getDuty()
  {
    return this.duty;
  }

  public void setDuty(final int duty)
  {
    this.duty = duty;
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
