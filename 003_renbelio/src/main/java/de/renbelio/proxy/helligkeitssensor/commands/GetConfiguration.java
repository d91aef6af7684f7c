/*
 * A message with class 39 and function 0 that carries no fields; both constructors build the same
 * empty object and toString prints only the class label.
 */
package de.renbelio.proxy.helligkeitssensor.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class GetConfiguration implements IBusData, Serializable
{
   private static final long serialVersionUID = -6966976870261508101L;
   public static final int CLASS_ID = 39;
   public static final int FUNCTION_ID = 0;

   public GetConfiguration()
   {
   }

   /**
    * Takes no values from dataIn, so any payload, even an empty array, gives the same result.
    */
   public GetConfiguration(byte[] dataIn)
   {
      Offset theOffset = new Offset();
   }

   @Override
   public String toString()
   {
      StringBuilder builder = new StringBuilder();
      builder.append("GetConfiguration");
      return builder.toString();
   }
}
