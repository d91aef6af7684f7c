/*
 * Carries a single position value under class 0x12, function 0xC8, built either from an int or by
 * decoding the first byte of a received array through a fresh Offset.
 */
package de.renbelio.proxy.rollladen.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;

import java.io.Serializable;

public class EvClosed implements IBusData, Serializable
{
  private static final long serialVersionUID = 899562611399735663L;

  public static final int CLASS_ID = 0x12;

  public static final int FUNCTION_ID = 0xC8;

  /**
   * Declared as a firmware BYTE, so a decoded value comes from one byte even though the field is
   * an int.
   */
  @DataType(EFirmwareDataType.BYTE)
  private int position;

  public EvClosed(final int position)
  {
    this.position = position;
  }

  public EvClosed(final byte[] dataIn)
  {
    final Offset offset = new Offset();

    this.position = RenbeLioUtils.byteToInt(dataIn, offset);
  }

  @Override
  public String toString()
  {
    final StringBuilder builder = new StringBuilder();
    builder.append("EvClosed: ");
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
