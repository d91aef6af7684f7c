/*
 * Lists the pin functions with their wire values and maps a decoded integer back to its constant.
 */
package de.renbelio.proxy.digitalPort.params;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public enum EPin implements IBusData, Serializable{

  UNUSED       (0xff),
  TASTER       (0x10),
  SCHALTER     (0x13),
  LED          (0x15),
  OW_BUS       (0x20),
  IR_SENSOR    (0x21),
  DHT_SENSOR   (0x22),
  COUNTER      (0x23),
  ROLLO_HOCH_4 (0x80),
  ROLLO_RUNTER_4 (0x81),
  S0_READER    (0x28),
  RFID_D0      (0x2b),
  RFID_D1      (0x82),
  ANALOG_IN    (0x24),
  SER_UNKNOWN(-1);

  private final int value;

  private EPin(int value){
    this.value = value;
  }

  public int getValue(){
    return value;
  }

  /**
   * A linear scan over all constants works even though the values are not sorted. The values must
   * stay distinct for the lookup to be unambiguous. An unmatched value, such as 0x42, returns
   * SER_UNKNOWN.
   */
  public static EPin fromData(byte[] dataIn, Offset theOffset){
    int intValue = RenbeLioUtils.byteToInt(dataIn, theOffset);
    for(EPin mEnum : EPin.values()){
      if(mEnum.getValue() == intValue){
        return mEnum;
      }
    }
    return SER_UNKNOWN;
  }

}
