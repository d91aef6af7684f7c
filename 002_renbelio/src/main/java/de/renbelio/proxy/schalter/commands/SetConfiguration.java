/*
 * Describes the configuration carried under class 0x13, function 0x1: maxOnTime, offDelayTime,
 * timeBase, an MOptions bitmask and disableBitIndex. It is built either from those five values or
 * by decoding a byte array, where one Offset is threaded through reads of mixed width. The field
 * order, their @DataType tags and the read order in the array constructor all describe the same
 * layout and must change together.
 */
package de.renbelio.proxy.schalter.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;
import de.renbelio.proxy.schalter.params.MOptions;

import java.io.Serializable;

public class SetConfiguration implements IBusData, Serializable
{
  private static final long serialVersionUID = -2586066416812737555L;

  public static final int CLASS_ID = 0x13;

  public static final int FUNCTION_ID = 0x1;

  @DataType(EFirmwareDataType.BYTE)
  private int maxOnTime;

  @DataType(EFirmwareDataType.BYTE)
  private int offDelayTime;

  /**
   * timeBase is the only WORD here; the other numeric fields are single BYTEs.
   */
  @DataType(EFirmwareDataType.WORD)
  private int timeBase;

  /**
   * This MOptions is the schalter one, a different type from the rollladen MOptions of the same
   * name.
   */
  @DataType(EFirmwareDataType.BITMASK)
  private MOptions options;

  @DataType(EFirmwareDataType.BYTE)
  private int disableBitIndex;

  public SetConfiguration(final int maxOnTime, final int offDelayTime, final int timeBase, final MOptions options, final int disableBitIndex)
  {
    this.maxOnTime = maxOnTime;
    this.offDelayTime = offDelayTime;
    this.timeBase = timeBase;
    this.options = options;
    this.disableBitIndex = disableBitIndex;
  }

  /**
   * Reads two bytes, one word, the MOptions bitmask and a final byte, in that order; because
   * MOptions reads from the shared Offset, disableBitIndex starts wherever MOptions stopped, so
   * any change in how much MOptions consumes moves this last field.
   */
  public SetConfiguration(final byte[] dataIn)
  {
    final Offset offset = new Offset();

    this.maxOnTime = RenbeLioUtils.byteToInt(dataIn, offset);
    this.offDelayTime = RenbeLioUtils.byteToInt(dataIn, offset);
    this.timeBase = RenbeLioUtils.bytesToWord(dataIn, offset);
    this.options = new MOptions(dataIn, offset);
    this.disableBitIndex = RenbeLioUtils.byteToInt(dataIn, offset);
  }

  @Override
  public String toString()
  {
    final StringBuilder builder = new StringBuilder();
    builder.append("SetConfiguration: ");
    builder.append("maxOnTime = " + this.maxOnTime);
    builder.append(", offDelayTime = " + this.offDelayTime);
    builder.append(", timeBase = " + this.timeBase);
    // options is dereferenced here, so it must be non-null.
    builder.append(", options = " + this.options.toString());
    builder.append(", disableBitIndex = " + this.disableBitIndex);

    return builder.toString();
  }

  public int getMaxOnTime()
  {
    return this.maxOnTime;
  }

  public void setMaxOnTime(final int maxOnTime)
  {
    this.maxOnTime = maxOnTime;
  }

  public int getOffDelayTime()
  {
    return this.offDelayTime;
  }

  public void setOffDelayTime(final int offDelayTime)
  {
    this.offDelayTime = offDelayTime;
  }

  public int getTimeBase()
  {
    return this.timeBase;
  }

  public void setTimeBase(final int timeBase)
  {
    this.timeBase = timeBase;
  }

  public MOptions getOptions()
  {
    return this.options;
  }

  public void setOptions(final MOptions options)
  {
    this.options = options;
  }

  public int getDisableBitIndex()
  {
    return this.disableBitIndex;
  }

  public void setDisableBitIndex(final int disableBitIndex)
  {
    this.disableBitIndex = disableBitIndex;
  }
}
