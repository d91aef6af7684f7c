/*
 * Carries a group index and a status as one message, decoded from bytes as byteToInt then
 * bytesToWord through one Offset, or passed in directly; toString prints both after the
 * "EvGroupUndefined: " label.
 */
package de.renbelio.proxy.controller.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class EvGroupUndefined implements IBusData, Serializable
{
  private static final long serialVersionUID = 2565359056698553127L;
  public static final int CLASS_ID = 0x00;
  public static final int FUNCTION_ID = 0xCC;
  private int index;
  private int status;

  public EvGroupUndefined(int index, int status)
  {
    this.index = index;
    this.status = status;
  }

  public EvGroupUndefined(byte[] dataIn)
  {
    final Offset offset = new Offset();

    // Reading status before index would hand each field the other's bytes and decoder, so this
    // order must match the sender's layout.
    index = RenbeLioUtils.byteToInt( dataIn, offset );
    status = RenbeLioUtils.bytesToWord( dataIn, offset );
  }

  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder();

    builder.append( "EvGroupUndefined: " );

    builder.append( "index = " + index );
    builder.append( ", status = " + status );

    return builder.toString();
  }


  public int getIndex()
  {
    return index;
  }

  public void setIndex(int index)
  {
    this.index = index;
  }

  public int getStatus()
  {
    return status;
  }

  public void setStatus(int status)
  {
    this.status = status;
  }
}
