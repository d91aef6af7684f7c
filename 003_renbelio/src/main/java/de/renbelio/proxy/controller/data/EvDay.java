/*
 * Carries no data: neither constructor sets any state, the byte array is not read, and toString
 * always returns the fixed text "EvDay".
 */
package de.renbelio.proxy.controller.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class EvDay implements IBusData, Serializable
{
  private static final long serialVersionUID = -4461587375272480370L;
  public static final int CLASS_ID = 0x00;
  public static final int FUNCTION_ID = 0xCE;

  public EvDay()
  {
  }

  public EvDay(byte[] dataIn)
  {
    final Offset offset = new Offset();


  }

  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder();

    builder.append( "EvDay" );


    return builder.toString();
  }
}
