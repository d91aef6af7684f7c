/*
 * Holds a byte block and an int offset as one request; the byte constructor decodes the offset
 * with bytesToWord and then the block with bytesToBlob, and toString formats the bytes with
 * formatBytes.
 */
package de.renbelio.proxy.controller.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class WriteRules implements IBusData, Serializable
{
  private static final long serialVersionUID = -173932377655002768L;
  public static final int CLASS_ID = 0x00;
  public static final int FUNCTION_ID = 0x09;
  private int offset;
  private byte[] data;

  public WriteRules(int offset, byte[] data)
  {
    this.offset = offset;
    this.data = data;
  }

  public WriteRules(byte[] dataIn)
  {
    final Offset offset = new Offset();

    // The "this." is required here because the local Offset named offset shadows the int field;
    // the int field is set from the word read through that local.
    this.offset = RenbeLioUtils.bytesToWord( dataIn, offset );
    data = RenbeLioUtils.bytesToBlob( dataIn, offset );
  }

  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder();

    builder.append( "WriteRules: " );

    builder.append( "offset = " + offset );
    builder.append( ", data = " + RenbeLioUtils.formatBytes( data ) );

    return builder.toString();
  }


  public int getOffset()
  {
    return offset;
  }

  public void setOffset(int offset)
  {
    this.offset = offset;
  }

  public byte[] getData()
  {
    return data;
  }

  public void setData(byte[] data)
  {
    this.data = data;
  }
}
