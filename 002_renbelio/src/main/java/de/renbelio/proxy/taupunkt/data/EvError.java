/*
 * Wraps a single EErrorCode for the message with CLASS_ID 42 and FUNCTION_ID 255. It is built
 * either from an enum value or from a payload that EErrorCode.fromData decodes using a fresh
 * Offset.
 */
package de.renbelio.proxy.taupunkt.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;
import de.renbelio.proxy.taupunkt.params.EErrorCode;

import java.io.Serializable;

public class EvError implements IBusData, Serializable
{
  private static final long serialVersionUID = 5970810156674988885L;
  public static final int CLASS_ID = 42;
  public static final int FUNCTION_ID = 255;

  @DataType(EFirmwareDataType.ENUM)
  private EErrorCode errorCode;

  public EvError(EErrorCode errorCode)
  {
    this.errorCode = errorCode;
  }

  public EvError(byte[] dataIn)
  {
    Offset offset = new Offset();
    this.errorCode = (EErrorCode.fromData(dataIn, offset));
  }

  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder();
    builder.append("EvError: ");
    // name() is called directly, so an instance whose errorCode is null throws
    // NullPointerException here.
    builder.append("errorCode = " + this.errorCode.name());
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
