/*
 * Wraps a single error code, typed as a firmware ENUM, for the FUNCTION_ID 255 payload under
 * CLASS_ID 164. Decoding hands the bytes and a fresh Offset to EErrorCode.fromData, which returns
 * the matching constant.
 */
package de.renbelio.proxy.wiFi.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;
import de.renbelio.proxy.wiFi.params.EErrorCode;

import java.io.Serializable;

public class EvError implements IBusData, Serializable {

  private static final long   serialVersionUID   = 3402218905822116739L;
  public static final int     CLASS_ID           = 164;
  public static final int     FUNCTION_ID        = 255;

  @DataType(EFirmwareDataType.ENUM)
  private EErrorCode          errorCode;

  public EvError(EErrorCode errorCode) {
    super();
    this.errorCode = errorCode;
  }

  public EvError(byte[] dataIn) {
    Offset _offset = new Offset();
    this.errorCode = EErrorCode.fromData(dataIn, _offset);
  }

  /**
   * Prints the constant's name(). A null errorCode, which the constructor or setter can store,
   * makes this throw NullPointerException.
   */
  @Override
  public String toString() {
    StringBuilder _sb = new StringBuilder();
    _sb.append("EvError: ");
    _sb.append("errorCode = " + this.errorCode.name());
    return _sb.toString();
  }

  public EErrorCode getErrorCode() {
    return this.errorCode;
  }

  public void setErrorCode(EErrorCode errorCode) {
    this.errorCode = errorCode;
  }
}
