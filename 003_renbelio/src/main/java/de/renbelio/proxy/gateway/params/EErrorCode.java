/*
 * Maps numeric gateway error codes to named constants; getValue gives the number back and fromData
 * turns a value read from a byte array into its constant.
 */
package de.renbelio.proxy.gateway.params;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public enum EErrorCode  implements IBusData, Serializable
{
   NO_ERROR(0x00),
   WRITE_FAILED(0x01),
   READ_FAILED(0x02),
   QUEUE_OVERRUN(0x03),
   BUSY_BUS(0x04),
   RESET_BUS(0x05),
   BUFFER_OVERRUN(0x06),
   NO_CONFIGURATION(0x07),
   CONFIGURATION_OUT_OF_MEMORY(0x80),
   ANY_ERROR(0xFF),
   /**
    * SER_UNKNOWN is the constant fromData returns when no other value matches.
    */
   SER_UNKNOWN(-1);

   private final int value;

   private EErrorCode(int value)
   {
      this.value = value;
   }

   public int getValue()
   {
      return this.value;
   }

   /**
    * Scans values() in declaration order and returns the first match: a read of 0x80 returns
    * CONFIGURATION_OUT_OF_MEMORY, while an unlisted number such as 0x08 falls through to
    * SER_UNKNOWN.
    */
   public static EErrorCode fromData(byte[] dataIn, Offset theOffset)
   {
      int loSerialized = RenbeLioUtils.byteToInt(dataIn, theOffset);
      for (EErrorCode enumValue : EErrorCode.values())
      {
         if (enumValue.value == loSerialized)
         {
            return enumValue;
         }
      }

      return SER_UNKNOWN;
   }
}
