/*
 * Carries an offDelay value under class 0x13, function 0x2, built from an int or decoded from a
 * received array. Unlike the single-byte fields elsewhere, offDelay is declared as a firmware WORD
 * and is read with bytesToWord.
 */
package de.renbelio.proxy.schalter.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;

import java.io.Serializable;

public class Off implements IBusData, Serializable
{
  private static final long serialVersionUID = -3135994852301784589L;

  public static final int CLASS_ID = 0x13;

  public static final int FUNCTION_ID = 0x2;

  @DataType(EFirmwareDataType.WORD)
  private int offDelay;

  public Off(final int offDelay)
  {
    this.offDelay = offDelay;
  }

  public Off(final byte[] dataIn)
  {
    // A fresh Offset per decode means the word is always read from the start of dataIn.
    final Offset offset = new Offset();

    this.offDelay = RenbeLioUtils.bytesToWord(dataIn, offset);
  }

  @Override
  public String toString()
  {
    final StringBuilder builder = new StringBuilder();
    builder.append("Off: ");
    builder.append("offDelay = " + this.offDelay);

    return builder.toString();
  }

  public int getOffDelay()
  {
    return this.offDelay;
  }

  public void setOffDelay(final int offDelay)
  {
    this.offDelay = offDelay;
  }
}
