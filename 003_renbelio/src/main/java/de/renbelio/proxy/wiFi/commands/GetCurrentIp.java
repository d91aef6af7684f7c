/*
 * Command with no parameters and no state, class id 0xA4 and function id 0x03. toString returns
 * only its name.
 */
package de.renbelio.proxy.wiFi.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class GetCurrentIp implements IBusData, Serializable {
   private static final long serialVersionUID = -6198281573207229671L;
   public static final int CLASS_ID = 0xA4;
   public static final int FUNCTION_ID = 0x03;

   public GetCurrentIp() {
   }

   /**
    * Ignores dataIn, so every instance is equivalent.
    */
   public GetCurrentIp( final byte[] dataIn) {
      final Offset offset = new Offset();
   }

   @Override
   public String toString() {
      final StringBuilder stringBuilder = new StringBuilder();
      stringBuilder.append( "GetCurrentIp");
      return stringBuilder.toString();
   }
}
