/*
 * Event with class 42 and function 201, matching IN_RANGE in this group's ELastEvent. It has no
 * payload: the byte constructor reads nothing from dataIn, and toString returns the name.
 */
package de.renbelio.proxy.taupunkt.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class EvInRange implements IBusData, Serializable
{
  private static final long serialVersionUID = -4689777653259431399L;
  public static final int CLASS_ID = 42;
  public static final int FUNCTION_ID = 201;

  public EvInRange()
  {
  }

  public EvInRange(byte[] dataIn)
  {
    Offset offset = new Offset();
  }

  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder();
    builder.append("EvInRange");
    return builder.toString();
  }
}
