package de.renbelio.proxy.systemTime.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;
import de.renbelio.proxy.systemTime.params.EErrorCode;

import java.io.Serializable;

/**
 * This class represents an error event of the system time class.
 * 
 * public parameter list offset class/bytes description ---------------------------------- 000 enum
 * EErrorCode.1 errorCode Error code ----------------------------------
 * 
 */
public class EvError implements IBusData, Serializable {

  /**
   * Changing this value breaks deserialization of previously serialized instances.
   */
  private static final long serialVersionUID = -3818181529656607213L;

  public static final int CLASS_ID = 3;
  /**
   * Function 255 marks the error event within class 3, apart from SetTime's function 1.
   */
  public static final int FUNCTION_ID = 255;

  @DataType(EFirmwareDataType.ENUM)
  private EErrorCode errorCode;

  /* constructor */

  public EvError(EErrorCode errorCode) {
    this.errorCode = errorCode;
  }

  /**
   * The error code is the only field, at offset 0, so the offset is created inline.
   */
  public EvError(byte[] data) {
    this.errorCode = EErrorCode.fromData(data, new Offset());
  }

  @Override
  public String toString() {
    // Throws NullPointerException if errorCode is null.
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("EvError: ");
    stringBuilder.append("errorCode = " + errorCode.name());

    return stringBuilder.toString();
  }

  /* getter and setter */

  public EErrorCode getErrorCode() {
    return this.errorCode;
  }

  public void setErrorCode(EErrorCode errorCode) {
    this.errorCode = errorCode;
  }

}
