/*
 * Request with class 42 and function 0 that carries no payload. The byte constructor creates an
 * Offset but reads nothing from dataIn, and toString returns only the name.
 */
package de.renbelio.proxy.taupunkt.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class GetConfiguration implements IBusData, Serializable
{
  private static final long serialVersionUID = 2825193874478805135L;
  public static final int CLASS_ID = 42;
  public static final int FUNCTION_ID = 0;

  public GetConfiguration()
  {
  }

  public GetConfiguration(byte[] dataIn)
  {
    Offset offset = new Offset();
  }

  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder();
    builder.append("GetConfiguration");
    return builder.toString();
  }
}
