/*
 * Event with class 42 and function 202 that carries no payload. Its function id equals the ABOVE
 * value in this group's ELastEvent. The byte constructor reads nothing, and toString returns the
 * name.
 */
package de.renbelio.proxy.taupunkt.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class EvAbove implements IBusData, Serializable
{
  private static final long serialVersionUID = -189551594941515145L;
  public static final int CLASS_ID = 42;
  public static final int FUNCTION_ID = 202;

  public EvAbove()
  {
  }

  public EvAbove(byte[] dataIn)
  {
    Offset offset = new Offset();
  }

  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder();
    builder.append("EvAbove");
    return builder.toString();
  }
}
