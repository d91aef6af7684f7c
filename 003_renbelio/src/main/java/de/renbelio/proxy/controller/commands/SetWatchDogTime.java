/*
 * Carries a single time value as a request; the byte constructor decodes it with bytesToWord using
 * a fresh Offset, and toString prints it.
 */
package de.renbelio.proxy.controller.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class SetWatchDogTime implements IBusData, Serializable
{
  private static final long serialVersionUID = 3604254173014015085L;
  public static final int CLASS_ID = 0x00;
  public static final int FUNCTION_ID = 0x15;
  /**
   * time is kept as a plain int; no range check is applied in either constructor or in setTime.
   */
  private int time;

  public SetWatchDogTime(int time)
  {
    this.time = time;
  }

  public SetWatchDogTime(byte[] dataIn)
  {
    final Offset offset = new Offset();

    // This is the only read, so nothing else is taken from dataIn.
    time = RenbeLioUtils.bytesToWord( dataIn, offset );
  }

  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder();

    builder.append( "SetWatchDogTime: " );

    builder.append( "time = " + time );

    return builder.toString();
  }


  public int getTime()
  {
    return time;
  }

  public void setTime(int time)
  {
    this.time = time;
  }
}
