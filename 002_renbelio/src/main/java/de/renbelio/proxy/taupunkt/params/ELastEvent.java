/*
 * Last-event values 200, 201 and 202 for LOW, IN_RANGE and ABOVE, plus SER_UNKNOWN. These numbers
 * equal the function ids of the EvLow, EvInRange and EvAbove events in this group. fromData maps
 * one read value to its constant.
 */
package de.renbelio.proxy.taupunkt.params;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public enum ELastEvent implements IBusData, Serializable
{
  LOW(200), IN_RANGE(201), ABOVE(202), SER_UNKNOWN(-1);

  private final int value;

  private ELastEvent(int value)
  {
    this.value = value;
  }

  public int getValue()
  {
    return value;
  }

  public static ELastEvent fromData(byte[] dataIn, Offset theOffset)
  {
    int value = RenbeLioUtils.byteToInt(dataIn, theOffset);
    for (ELastEvent v : values())
    {
      if (v.value == value)
      {
        return v;
      }
    }
    // A value with no match, such as 203, returns SER_UNKNOWN instead of null.
    return SER_UNKNOWN;
  }
}
