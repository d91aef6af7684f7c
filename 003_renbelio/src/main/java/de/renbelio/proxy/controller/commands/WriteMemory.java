/*
 * Holds a block of bytes together with an address as one request. The byte constructor reads the
 * address with bytesToDWord and then a blob with bytesToBlob, both through one Offset; toString
 * formats the bytes with formatBytes.
 */
package de.renbelio.proxy.controller.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class WriteMemory implements IBusData, Serializable
{
  private static final long serialVersionUID = -4061420558123912648L;
  public static final int CLASS_ID = 0x00;
  public static final int FUNCTION_ID = 0x08;
  private int address;
  /**
   * The array is stored as given, and getData returns that same reference, so changes a caller
   * makes to it after construction show up in this object.
   */
  private byte[] data;

  public WriteMemory(int address, byte[] data)
  {
    this.address = address;
    this.data = data;
  }

  public WriteMemory(byte[] dataIn)
  {
    final Offset offset = new Offset();

    address = RenbeLioUtils.bytesToDWord( dataIn, offset );
    data = RenbeLioUtils.bytesToBlob( dataIn, offset );
  }

  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder();

    builder.append( "WriteMemory: " );

    builder.append( "address = " + address );
    builder.append( ", data = " + RenbeLioUtils.formatBytes( data ) );

    return builder.toString();
  }


  public int getAddress()
  {
    return address;
  }

  public void setAddress(int address)
  {
    this.address = address;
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
