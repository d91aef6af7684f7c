/*
 * Command with no parameters, identified only by class id 0x02 and function id 0x05. Weather uses
 * the same class id 0x02 with function 0x80.
 */
package de.renbelio.proxy.wetter.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class GetWeather implements IBusData, Serializable {
   private static final long serialVersionUID = -378000873994961853L;
   public static final int CLASS_ID = 0x02;
   public static final int FUNCTION_ID = 0x05;

   public GetWeather() {
   }

   /**
    * Nothing is read from dataIn, so any array gives the same empty command.
    */
   public GetWeather( final byte[] dataIn) {
      final Offset offset = new Offset();
   }

   @Override
   public String toString() {
      final StringBuilder stringBuilder = new StringBuilder();
      stringBuilder.append( "GetWeather");
      return stringBuilder.toString();
   }
}
