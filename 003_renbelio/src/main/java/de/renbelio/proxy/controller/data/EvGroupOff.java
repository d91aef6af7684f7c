/*
 * Carries a group index and a status as one message; the byte constructor reads the index with
 * byteToInt and then the status with bytesToWord through one shared Offset.
 */
package de.renbelio.proxy.controller.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class EvGroupOff implements IBusData, Serializable
{
  private static final long serialVersionUID = 5350630525408589491L;
  public static final int CLASS_ID = 0x00;
  public static final int FUNCTION_ID = 0xCD;
  private int index;
  private int status;

  public EvGroupOff(int index, int status)
  {
    this.index = index;
    this.status = status;
  }

  public EvGroupOff(byte[] dataIn)
  {
    final Offset offset = new Offset();

    // index must be read before status; the two use different decoders, so swapping them would
    // change both values, not just their order.
    index = RenbeLioUtils.byteToInt( dataIn, offset );
    status = RenbeLioUtils.bytesToWord( dataIn, offset );
  }

  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder();

    builder.append( "EvGroupOff: " );

    builder.append( "index = " + index );
    // For index 3 and status 256 this gives "EvGroupOff: index = 3, status = 256".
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
