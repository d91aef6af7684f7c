/*
 * Lists the error codes with their wire values and maps a decoded integer back to its constant.
 */
package de.renbelio.proxy.digitalPort.params;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public enum EErrorCode implements IBusData, Serializable{

  /**
   * The values follow a per-pin pattern: 0x10 plus the pin number for NOT_SUPPORTED and 0x18 plus
   * the pin number for NOT_ACTIVATED. Pin 3, for example, gives 0x13 and 0x1b.
   */
  PIN0_FUNCTION_NOT_SUPPORTED  (0x10),
  PIN1_FUNCTION_NOT_SUPPORTED  (0x11),
  PIN2_FUNCTION_NOT_SUPPORTED  (0x12),
  PIN3_FUNCTION_NOT_SUPPORTED  (0x13),
  PIN4_FUNCTION_NOT_SUPPORTED  (0x14),
  PIN5_FUNCTION_NOT_SUPPORTED  (0x15),
  PIN6_FUNCTION_NOT_SUPPORTED  (0x16),
  PIN7_FUNCTION_NOT_SUPPORTED  (0x17),
  PIN0_FUNCTION_NOT_ACTIVATED  (0x18),
  PIN1_FUNCTION_NOT_ACTIVATED  (0x19),
  PIN2_FUNCTION_NOT_ACTIVATED  (0x1a),
  PIN3_FUNCTION_NOT_ACTIVATED  (0x1b),
  PIN4_FUNCTION_NOT_ACTIVATED  (0x1c),
  PIN5_FUNCTION_NOT_ACTIVATED  (0x1d),
  PIN6_FUNCTION_NOT_ACTIVATED  (0x1e),
  PIN7_FUNCTION_NOT_ACTIVATED  (0x1f),
  CONFIGURATION_OUT_OF_MEMORY  (0x80),
  SER_UNKNOWN(-1);

  private final int value;

  private EErrorCode(int value){
    this.value = value;
  }

  public int getValue(){
    return value;
  }

  /**
   * Scans the constants in declaration order and returns the first whose value equals the decoded
   * integer, so 0x80 gives CONFIGURATION_OUT_OF_MEMORY. When nothing matches, SER_UNKNOWN is
   * returned.
   */
  public static EErrorCode fromData(byte[] dataIn, Offset theOffset){
    int intValue = RenbeLioUtils.byteToInt(dataIn, theOffset);
    for(EErrorCode mEnum : EErrorCode.values()){
      if(mEnum.getValue() == intValue){
        return mEnum;
      }
    }
    return SER_UNKNOWN;
  }

}
