/*
 * Carries one EErrorCode as a message, either passed in directly or decoded by EErrorCode.fromData
 * through a fresh Offset.
 */
package de.renbelio.proxy.controller.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.proxy.controller.params.EErrorCode;

import java.io.Serializable;

public class EvError implements IBusData, Serializable
{
  private static final long serialVersionUID = -4987608205974226473L;
  public static final int CLASS_ID = 0x00;
  public static final int FUNCTION_ID = 0xFF;
  private EErrorCode errorCode;

  public EvError(EErrorCode errorCode)
  {
    this.errorCode = errorCode;
  }

  public EvError(byte[] dataIn)
  {
    final Offset offset = new Offset();

    errorCode = EErrorCode.fromData( dataIn, offset );
  }

  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder();

    builder.append( "EvError: " );

    // errorCode.name() throws NullPointerException if errorCode is null; for a set code the output
    // is "EvError: errorCode = " plus the enum constant's name.
    builder.append( "errorCode = " + errorCode.name() );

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
