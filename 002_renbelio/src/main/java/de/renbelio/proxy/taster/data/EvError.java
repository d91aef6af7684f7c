/*
 * Represents the error event of the button module (class 16, function 255), carrying the error as
 * an EErrorCode. It is built either from a code or by decoding the first slot of a byte array
 * through EErrorCode.fromData with a fresh Offset. This is a separate type from the system time
 * EvError, which decodes its own EErrorCode under class 3.
 */
package de.renbelio.proxy.taster.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;
import de.renbelio.proxy.taster.params.EErrorCode;

import java.io.Serializable;

/**
 * This class represents an error event.
 * 
 * public parameter list offset class/bytes description ----------------------------------- 000 enum
 * EErrorCode.1 errorCode Error code -----------------------------------
 * 
 */
public class EvError implements IBusData, Serializable {

  private static final long serialVersionUID = -1082326870273281231L;

  public static final int CLASS_ID = 16;
  /**
   * Function 255 is shared with the system time error event, so the class id is what tells the two
   * apart.
   */
  public static final int FUNCTION_ID = 255;

  @DataType(EFirmwareDataType.ENUM)
  private EErrorCode errorCode;

  /* constructor */

  public EvError(EErrorCode errorCode) {
    this.errorCode = errorCode;
  }

  /**
   * Decoding starts at the start of dataIn because the Offset is new, and only the error code slot
   * is read.
   */
  public EvError(byte[] dataIn) {
    Offset offset = new Offset();
    this.errorCode = EErrorCode.fromData(dataIn, offset);
  }

  @Override
  public String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("EvError: ");
    // name() is called on errorCode, so toString throws a NullPointerException when errorCode is
    // null.
    stringBuilder.append("errorCode = " + errorCode.name());

    return stringBuilder.toString();
  }

  /* getter and setter */

  // errorCode: Enum EErrorCode.1
  public EErrorCode getErrorCode() {
    return this.errorCode;
  }

  public void setErrorCode(EErrorCode errorCode) {
    this.errorCode = errorCode;
  }

}
