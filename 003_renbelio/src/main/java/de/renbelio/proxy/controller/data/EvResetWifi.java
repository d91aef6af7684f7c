/*
 * Controller event with no payload: both constructors leave it empty, toString returns only its
 * name, and it declares CLASS_ID 0x00 with FUNCTION_ID 0xD0.
 */
package de.renbelio.proxy.controller.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class EvResetWifi implements IBusData, Serializable
{
  private static final long serialVersionUID = -407798754325131696L;
  public static final int CLASS_ID = 0x00;
  public static final int FUNCTION_ID = 0xD0;

  public EvResetWifi()
  {
  }

  public EvResetWifi(byte[] dataIn)
  {
    final Offset offset = new Offset();


  }

  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder();

    builder.append( "EvResetWifi" );


    return builder.toString();
  }
}
