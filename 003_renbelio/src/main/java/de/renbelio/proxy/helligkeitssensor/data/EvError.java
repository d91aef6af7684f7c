/*
 * Carries a single error code under class 39 and function 255, either passed in directly or
 * decoded from a byte array.
 */
package de.renbelio.proxy.helligkeitssensor.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.proxy.helligkeitssensor.params.EErrorCode;

import java.io.Serializable;

public class EvError implements IBusData, Serializable
{
   private static final long serialVersionUID = -1508096286443753349L;
   public static final int CLASS_ID = 39;
   public static final int FUNCTION_ID = 255;
   private EErrorCode errorCode;

   public EvError(EErrorCode errorCode)
   {
      this.errorCode = errorCode;
   }

   /**
    * Reads the code through EErrorCode.fromData using a fresh Offset, so decoding begins at the
    * start of dataIn.
    */
   public EvError(byte[] dataIn)
   {
      Offset theOffset = new Offset();
      errorCode = EErrorCode.fromData(dataIn, theOffset);
   }

   /**
    * name() is called on errorCode directly, so an instance built with a null code throws
    * NullPointerException here.
    */
   @Override
   public String toString()
   {
      StringBuilder builder = new StringBuilder();
      builder.append("EvError: ");
      builder.append("errorCode = " + errorCode.name() );
      return builder.toString();
   }
   public EErrorCode getErrorCode()
   {
      return errorCode;
   }
   public void setErrorCode(EErrorCode errorCode)
   {
      this.errorCode = errorCode;
   }
}
