/*
 * Wraps one EErrorCode under class 0x12, function 0xFF, decoding it from the start of a received
 * array by delegating to EErrorCode.fromData with a fresh Offset.
 */
package de.renbelio.proxy.rollladen.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;
import de.renbelio.proxy.rollladen.params.EErrorCode;

import java.io.Serializable;

public class EvError implements IBusData, Serializable
{
  private static final long serialVersionUID = 7622620827222359040L;

  public static final int CLASS_ID = 0x12;

  public static final int FUNCTION_ID = 0xFF;

  @DataType(EFirmwareDataType.ENUM)
  private EErrorCode errorCode;

  public EvError(final EErrorCode errorCode)
  {
    this.errorCode = errorCode;
  }

  public EvError(final byte[] dataIn)
  {
    final Offset offset = new Offset();

    this.errorCode = EErrorCode.fromData(dataIn, offset);
  }

  @Override
  public String toString()
  {
    final StringBuilder builder = new StringBuilder();
    builder.append("EvError: ");
    // Uses name(), so errorCode must be set; a null code makes toString throw NullPointerException
    // rather than print null.
    builder.append("errorCode = " + this.errorCode.name());

    return builder.toString();
  }

  public EErrorCode getErrorCode()
  {
    return this.errorCode;
  }

  public void setErrorCode(final EErrorCode errorCode)
  {
    this.errorCode = errorCode;
  }
}
