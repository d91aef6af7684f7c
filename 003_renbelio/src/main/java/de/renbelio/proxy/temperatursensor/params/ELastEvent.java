/*
 * Decodes a last-event code from bus data into COLD, WARM or HOT, which use codes 200 to 202.
 */
package de.renbelio.proxy.temperatursensor.params;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public enum ELastEvent implements IBusData, Serializable {
   COLD(200),
   WARM(201),
   HOT(202),
   SER_UNKNOWN(-1); // Only to indicate that the serialisation failed

   private final int value;

   private ELastEvent( final int value) {
      this.value = value;
   }

   public int getValue() {
      return this.value;
   }

   /**
    * Reads one value at the Offset and returns the constant holding it. Any other value, such as
    * 203, gives SER_UNKNOWN.
    */
   public static ELastEvent fromData( final byte[] dataIn, final Offset theOffset) {
      final int value = RenbeLioUtils.byteToInt(dataIn, theOffset);
      for (final ELastEvent enumVal : ELastEvent.values()) {
         if (enumVal.value == value) {
            return enumVal;
         }
      }
      return ELastEvent.SER_UNKNOWN; // Error state
   }
}
