/*
 * A message with class 39 and function 202 that has no payload fields; the byte constructor takes
 * nothing from dataIn, so every instance prints as EvBright.
 */
package de.renbelio.proxy.helligkeitssensor.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class EvBright implements IBusData, Serializable
{
   private static final long serialVersionUID = 6120330347768658426L;
   public static final int CLASS_ID = 39;
   public static final int FUNCTION_ID = 202;

   public EvBright()
   {
   }

   public EvBright(byte[] dataIn)
   {
      Offset theOffset = new Offset();
   }

   @Override
   public String toString()
   {
      StringBuilder builder = new StringBuilder();
      builder.append("EvBright");
      return builder.toString();
   }
}
