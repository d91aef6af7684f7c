/*
 * Request with class 42 and function 2 and an empty body. The decoding constructor creates an
 * Offset but never touches dataIn, and toString gives just the name.
 */
package de.renbelio.proxy.taupunkt.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class GetStatus implements IBusData, Serializable
{
  private static final long serialVersionUID = 793698289541992428L;
  public static final int CLASS_ID = 42;
  public static final int FUNCTION_ID = 2;

  public GetStatus()
  {
  }

  public GetStatus(byte[] dataIn)
  {
    Offset offset = new Offset();
  }

  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder();
    builder.append("GetStatus");
    return builder.toString();
  }
}
