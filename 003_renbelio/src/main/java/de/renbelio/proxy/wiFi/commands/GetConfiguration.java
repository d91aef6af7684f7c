/*
 * Command with no parameters, class id 0xA4 and function id 0x00. The other wiFi commands share
 * class 0xA4 and use function ids 0x01 to 0x03.
 */
package de.renbelio.proxy.wiFi.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class GetConfiguration implements IBusData, Serializable {
   private static final long serialVersionUID = 6660746860342557457L;
   public static final int CLASS_ID = 0xA4;
   public static final int FUNCTION_ID = 0x00;

   //################
   //Konstruktoren
   //################
   public GetConfiguration() {
   }

   /**
    * dataIn is not read, so the result equals the no-argument constructor.
    */
   public GetConfiguration( final byte[] dataIn) {
      final Offset offset = new Offset();
   }

   @Override
   public String toString() {
      final StringBuilder stringBuilder = new StringBuilder();
      stringBuilder.append( "GetConfiguration");
      return stringBuilder.toString();
   }
}
