/*
 * Event with class 42 and function 200, matching LOW in this group's ELastEvent. It carries no
 * payload, its byte constructor ignores dataIn, and toString returns the name.
 */
package de.renbelio.proxy.taupunkt.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class EvLow implements IBusData, Serializable
{
  private static final long serialVersionUID = -5212247118032078979L;
  public static final int CLASS_ID = 42;
  public static final int FUNCTION_ID = 200;

  public EvLow()
  {
  }

  public EvLow(byte[] dataIn)
  {
    Offset offset = new Offset();
  }

  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder();
    builder.append("EvLow");
    return builder.toString();
  }
}
