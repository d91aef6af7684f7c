/*
 * Represents the event that reports whether the button module's events are enabled (class 16,
 * function 206). It carries one byte-sized int, built from a value or decoded from the first slot
 * of a byte array. The raw number is kept and printed without mapping to an enum.
 */
package de.renbelio.proxy.taster.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;

import java.io.Serializable;

/**
 * This class represents an enabled event.
 * 
 * public parameter list offset class/bytes description ---------------------------------- 000 byte enabled
 * ----------------------------------
 * 
 */
public class EvEnabled implements IBusData, Serializable {

  private static final long serialVersionUID = 5480831033192035383L;

  public static final int CLASS_ID = 16;
  /**
   * Function 206 is the event counterpart of the Enabled reply at 130. Both carry the same single
   * byte.
   */
  public static final int FUNCTION_ID = 206;

  @DataType(EFirmwareDataType.BYTE)
  private int enabled;

  /* constructor */

  public EvEnabled(int enabled) {
    this.enabled = enabled;
  }

  /**
   * Reads one byte from the start of dataIn through a fresh Offset. Any further bytes are ignored.
   */
  public EvEnabled(byte[] dataIn) {
    Offset offset = new Offset();
    this.enabled = RenbeLioUtils.byteToInt(dataIn, offset);
  }

  @Override
  public String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("EvEnabled: ");
    stringBuilder.append("enabled = " + enabled);

    return stringBuilder.toString();
  }

  /* getter and setter */

  // enabled: Byte
  public int getEnabled() {
    return this.enabled;
  }

  /**
   * No range check: any int is stored, although the wire slot holds one byte.
   */
  public void setEnabled(int enabled) {
    this.enabled = enabled;
  }

}
