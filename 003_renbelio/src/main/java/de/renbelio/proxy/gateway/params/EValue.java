/*
 * A two-state flag with a fallback constant; fromData maps a read number to DISABLE (0) or ENABLE
 * (1).
 */
package de.renbelio.proxy.gateway.params;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public enum EValue  implements IBusData, Serializable
{
   DISABLE(0x00),
   ENABLE(0x01),
   SER_UNKNOWN(-1);

   private final int value;

   private EValue(int value)
   {
      this.value = value;
   }

   public int getValue()
   {
      return this.value;
   }

   /**
    * Any read value other than 0 or 1 finds no match in the loop, so it reaches the final return
    * and yields SER_UNKNOWN.
    */
   public static EValue fromData(byte[] dataIn, Offset theOffset)
   {
      int loSerialized = RenbeLioUtils.byteToInt(dataIn, theOffset);
      for (EValue enumValue : EValue.values())
      {
         if (enumValue.value == loSerialized)
         {
            return enumValue;
         }
      }

      return SER_UNKNOWN;
   }
}
