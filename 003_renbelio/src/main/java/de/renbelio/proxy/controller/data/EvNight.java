/*
 * Controller event with no payload: both constructors leave it empty, toString returns only its
 * name, and it declares CLASS_ID 0x00 with FUNCTION_ID 0xCF.
 */
package de.renbelio.proxy.controller.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class EvNight implements IBusData, Serializable
{
  private static final long serialVersionUID = 2861160717211137427L;
  public static final int CLASS_ID = 0x00;
  public static final int FUNCTION_ID = 0xCF;

  public EvNight()
  {
  }

  public EvNight(byte[] dataIn)
  {
    final Offset offset = new Offset();


  }

  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder();

    builder.append( "EvNight" );


    return builder.toString();
  }
}
