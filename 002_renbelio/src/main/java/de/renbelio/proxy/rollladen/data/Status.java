/*
 * Holds a single position value under class 0x12, function 0x81; its layout matches EvClosed, and
 * only FUNCTION_ID distinguishes the two.
 */
package de.renbelio.proxy.rollladen.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;

import java.io.Serializable;

public class Status implements IBusData, Serializable
{
  private static final long serialVersionUID = -5430829201671571938L;

  public static final int CLASS_ID = 0x12;

  public static final int FUNCTION_ID = 0x81;

  @DataType(EFirmwareDataType.BYTE)
  private int position;

  public Status(final int position)
  {
    this.position = position;
  }

  public Status(final byte[] dataIn)
  {
    final Offset offset = new Offset();

    // Reads position from the first byte through a new Offset; any bytes after it are not read
    // here.
    this.position = RenbeLioUtils.byteToInt(dataIn, offset);
  }

  @Override
  public String toString()
  {
    final StringBuilder builder = new StringBuilder();
    builder.append("Status: ");
    builder.append("position = " + this.position);

    return builder.toString();
  }

  public int getPosition()
  {
    return this.position;
  }

  public void setPosition(final int position)
  {
    this.position = position;
  }
}
