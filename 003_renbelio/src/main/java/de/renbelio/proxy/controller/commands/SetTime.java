/*
 * Wraps a single WeekTime as a request message; the byte constructor hands the whole array, with a
 * new Offset, to WeekTime's own decoding constructor.
 */
package de.renbelio.proxy.controller.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.com.WeekTime;

import java.io.Serializable;

public class SetTime implements IBusData, Serializable
{
  private static final long serialVersionUID = 2441857127791671606L;
  public static final int CLASS_ID = 0x00;
  public static final int FUNCTION_ID = 0x7D;
  private WeekTime weekTime;

  public SetTime(WeekTime weekTime)
  {
    this.weekTime = weekTime;
  }

  public SetTime(byte[] dataIn)
  {
    final Offset offset = new Offset();

    weekTime = new WeekTime( dataIn, offset );
  }

  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder();

    builder.append( "SetTime: " );

    // weekTime must be non-null here, since toString() is called on it directly; a set value
    // yields "SetTime: weekTime = " followed by WeekTime's own text.
    builder.append( "weekTime = " + weekTime.toString() );

    return builder.toString();
  }


  public WeekTime getWeekTime()
  {
    return weekTime;
  }

  public void setWeekTime(WeekTime weekTime)
  {
    this.weekTime = weekTime;
  }
}
