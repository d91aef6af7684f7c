/*
 * A message with class 39 and function 2 that has no fields, so every instance is alike and
 * toString prints only the class label.
 */
package de.renbelio.proxy.helligkeitssensor.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class GetStatus implements IBusData, Serializable
{
   private static final long serialVersionUID = -1144099334127209733L;
   public static final int CLASS_ID = 39;
   public static final int FUNCTION_ID = 2;

   public GetStatus()
   {
   }

   /**
    * Nothing is read from dataIn; any array gives the same empty object.
    */
   public GetStatus(byte[] dataIn)
   {
      Offset theOffset = new Offset();
   }

   @Override
   public String toString()
   {
      StringBuilder builder = new StringBuilder();
      builder.append("GetStatus");
      return builder.toString();
   }
}
