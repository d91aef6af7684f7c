/*
 * Holds the closeTime, openTime and options values carried under class 0x12, function 0x80, and
 * builds them either from plain values or from a received byte array. The byte-array constructor
 * reads the fields in the order they are declared: two single-byte values followed by the MOptions
 * bitmask, with one Offset threaded through every read. The @DataType tags on the fields record
 * the firmware encoding of each value, so they and the read order describe the same layout.
 */
package de.renbelio.proxy.rollladen.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;
import de.renbelio.proxy.rollladen.params.MOptions;

import java.io.Serializable;

public class Configuration implements IBusData, Serializable
{
  private static final long serialVersionUID = 866243294470421871L;

  /**
   * The other rollladen data classes use this same CLASS_ID, so FUNCTION_ID is what tells them
   * apart.
   */
  public static final int CLASS_ID = 0x12;

  public static final int FUNCTION_ID = 0x80;

  @DataType(EFirmwareDataType.BYTE)
  private int closeTime;

  @DataType(EFirmwareDataType.BYTE)
  private int openTime;

  @DataType(EFirmwareDataType.BITMASK)
  private MOptions options;

  public Configuration(final int closeTime, final int openTime, final MOptions options)
  {
    this.closeTime = closeTime;
    this.openTime = openTime;
    this.options = options;
  }

  /**
   * Decodes closeTime from the first byte and openTime from the next, then hands the same Offset
   * to MOptions so it continues where the byte reads stopped; swapping these lines would put bytes
   * into the wrong fields.
   */
  public Configuration(final byte[] dataIn)
  {
    final Offset offset = new Offset();

    this.closeTime = RenbeLioUtils.byteToInt(dataIn, offset);
    this.openTime = RenbeLioUtils.byteToInt(dataIn, offset);
    this.options = new MOptions(dataIn, offset);
  }

  @Override
  public String toString()
  {
    final StringBuilder builder = new StringBuilder();
    builder.append("Configuration: ");
    builder.append("closeTime = " + this.closeTime);
    builder.append(", openTime = " + this.openTime);
    // options must be non-null here, since toString() is called on it directly.
    builder.append(", options = " + this.options.toString());

    return builder.toString();
  }

  public int getCloseTime()
  {
    return this.closeTime;
  }

  public void setCloseTime(final int closeTime)
  {
    this.closeTime = closeTime;
  }

  public int getOpenTime()
  {
    return this.openTime;
  }

  public void setOpenTime(final int openTime)
  {
    this.openTime = openTime;
  }

  public MOptions getOptions()
  {
    return this.options;
  }

  public void setOptions(final MOptions options)
  {
    this.options = options;
  }
}
