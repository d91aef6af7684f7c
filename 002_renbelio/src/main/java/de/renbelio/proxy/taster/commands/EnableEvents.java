package de.renbelio.proxy.taster.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;
import de.renbelio.proxy.taster.params.EEnable;

import java.io.Serializable;

/**
 * This class represents the command to enable or disable events.
 * 
 * public parameter list offset class/bytes description ----------------------------------- 000 enum
 * EEnable.1 enable enables/disables events (EEnable) 001 byte disabledDuration duration the events stay disabled
 * -----------------------------------
 * 
 */
public class EnableEvents implements IBusData, Serializable {

  /**
   * Changing this value breaks deserialization of previously serialized instances.
   */
  private static final long serialVersionUID = 8524963836303194789L;
  /**
   * Every taster message here uses class 16 with its own function ID. SetConfiguration has 1 and
   * this command has 2.
   */
  public static final int CLASS_ID = 16;
  public static final int FUNCTION_ID = 2;

  @DataType(EFirmwareDataType.ENUM)
  private EEnable enable;
  @DataType(EFirmwareDataType.BYTE)
  private int disabledDuration;

  /**
   * disabledDuration is stored unchecked, though the layout gives it a single byte.
   */
  public EnableEvents(EEnable enable, int disabledDuration) {
    this.enable = enable;
    this.disabledDuration = disabledDuration;
  }

  /**
   * The enable enum is read at offset 0 and disabledDuration at offset 1. Swapping the reads would
   * shift both fields.
   */
  public EnableEvents(byte[] dataIn) {
    Offset offset = new Offset();
    this.enable = EEnable.fromData(dataIn, offset);
    this.disabledDuration = RenbeLioUtils.byteToInt(dataIn, offset);
  }

  @Override
  public String toString() {
    // Throws NullPointerException if enable is null.
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("EnableEvents: ");
    stringBuilder.append("enable = " + enable.name());
    stringBuilder.append(", disabledDuration = " + disabledDuration);

    return stringBuilder.toString();
  }

  /* getter and setter */

  // enable: Enum EEnable.1
  public EEnable getEnable() {
    return enable;
  }

  public void setEnable(EEnable enable) {
    this.enable = enable;
  }

  // disabledDuration: Byte
  public int getDisabledDuration() {
    return disabledDuration;
  }

  public void setDisabledDuration(int disabledDuration) {
    this.disabledDuration = disabledDuration;
  }

}
