/*
 * A message with class 39 and function 200 carrying no fields; the byte constructor reads nothing
 * from dataIn, so every instance prints as EvDark.
 */
package de.renbelio.proxy.helligkeitssensor.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class EvDark implements IBusData, Serializable
{
   private static final long serialVersionUID = -7042609733677796621L;
   public static final int CLASS_ID = 39;
   public static final int FUNCTION_ID = 200;

   public EvDark()
   {
   }

   public EvDark(byte[] dataIn)
   {
      Offset theOffset = new Offset();
   }

   @Override
   public String toString()
   {
      StringBuilder builder = new StringBuilder();
      builder.append("EvDark");
      return builder.toString();
   }
}
