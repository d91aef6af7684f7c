/*
 * Holds data for class 165, function 255 that carries one error code. The byte-array constructor
 * hands decoding to that enum's fromData, and toString prints the constant's name.
 */
package de.renbelio.proxy.pCA9555.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;
import de.renbelio.proxy.pCA9555.params.EErrorCode;

import java.io.Serializable;

public class EvError implements IBusData, Serializable
{
  private static final long serialVersionUID = -6832708271474134950L;

  public final static int CLASS_ID = 165;
  public final static int FUNCTION_ID = 255;

  /**
   * This is the EErrorCode from the pCA9555 params package, not the modBusRTU enum of the same
   * name.
   */
  @DataType(EFirmwareDataType.ENUM)
  private EErrorCode errorCode;

  public EvError(EErrorCode errorCode)
  {
    this.errorCode = errorCode;
  }

  public EvError(byte[] theData)
  {
    Offset xOffset = new Offset();

    this.errorCode = EErrorCode.fromData(theData, xOffset);
  }

  @Override
  public String toString()
  {
    StringBuilder aSB = new StringBuilder();
    aSB.append("EvError: ");
    // name() throws a NullPointerException if errorCode was set to null through the constructor or
    // the setter.
    aSB.append("errorCode = " + errorCode.name());
    return aSB.toString();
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
