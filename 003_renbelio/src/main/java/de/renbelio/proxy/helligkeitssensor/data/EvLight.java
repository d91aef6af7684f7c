/*
 * A message with class 39 and function 201 that has no fields; the byte constructor takes nothing
 * from dataIn, so every instance prints as EvLight.
 */
package de.renbelio.proxy.helligkeitssensor.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class EvLight implements IBusData, Serializable
{
   private static final long serialVersionUID = 8181223487250119231L;
   public static final int CLASS_ID = 39;
   public static final int FUNCTION_ID = 201;

   public EvLight()
   {
   }

   public EvLight(byte[] dataIn)
   {
      Offset theOffset = new Offset();
   }

   @Override
   public String toString()
   {
      StringBuilder builder = new StringBuilder();
      builder.append("EvLight");
      return builder.toString();
   }
}
