/*
 * Holds two WORD values, duration then onDelay, under class 0x13, function 0x3. The array
 * constructor reads both with bytesToWord through one shared Offset, so duration is taken from the
 * leading word and onDelay from the word after it.
 */
package de.renbelio.proxy.schalter.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;

import java.io.Serializable;

public class On implements IBusData, Serializable
{
  private static final long serialVersionUID = 5137690997039185485L;

  public static final int CLASS_ID = 0x13;

  public static final int FUNCTION_ID = 0x3;

  @DataType(EFirmwareDataType.WORD)
  private int duration;

  @DataType(EFirmwareDataType.WORD)
  private int onDelay;

  public On(final int duration, final int onDelay)
  {
    this.duration = duration;
    this.onDelay = onDelay;
  }

  public On(final byte[] dataIn)
  {
    final Offset offset = new Offset();

    // Keep this order in step with the field declarations, since the @DataType tags and these
    // reads describe the same layout.
    this.duration = RenbeLioUtils.bytesToWord(dataIn, offset);
    this.onDelay = RenbeLioUtils.bytesToWord(dataIn, offset);
  }

  @Override
  public String toString()
  {
    final StringBuilder builder = new StringBuilder();
    builder.append("On: ");
    builder.append("duration = " + this.duration);
    builder.append(", onDelay = " + this.onDelay);

    return builder.toString();
  }

  public int getDuration()
  {
    return this.duration;
  }

  public void setDuration(final int duration)
  {
    this.duration = duration;
  }

  public int getOnDelay()
  {
    return this.onDelay;
  }

  public void setOnDelay(final int onDelay)
  {
    this.onDelay = onDelay;
  }
}
