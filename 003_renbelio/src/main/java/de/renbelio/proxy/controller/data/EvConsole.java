/*
 * Carries one text string as a message; the byte constructor decodes it with bytesToString through
 * a fresh Offset, and toString prints it after a label.
 */
package de.renbelio.proxy.controller.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class EvConsole implements IBusData, Serializable
{
  private static final long serialVersionUID = 2371048052343780261L;
  public static final int CLASS_ID = 0x00;
  public static final int FUNCTION_ID = 0xFA;
  private String consoleString;

  public EvConsole(String consoleString)
  {
    this.consoleString = consoleString;
  }

  public EvConsole(byte[] dataIn)
  {
    final Offset offset = new Offset();

    consoleString = RenbeLioUtils.bytesToString( dataIn, offset );
  }

  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder();

    builder.append( "EvConsole: " );

    // String concatenation prints "null" for a null consoleString, so unlike the enum-based
    // messages this toString does not throw on a missing value.
    builder.append( "consoleString = " + consoleString );

    return builder.toString();
  }


  public String getConsoleString()
  {
    return consoleString;
  }

  public void setConsoleString(String consoleString)
  {
    this.consoleString = consoleString;
  }
}
