/*
 * Holds the enabled state of the button module's events as a single byte-sized int (class 16,
 * function 130). It can be built from a value or decoded from the first slot of a byte array.
 * Unlike the event classes, it has no enum mapping: the raw number is kept and printed as is.
 */
package de.renbelio.proxy.taster.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;

import java.io.Serializable;

/**
 * This class represents the enabled state of the events.
 * 
 * public parameter list offset class/bytes description ---------------------------------- 000 byte enabled
 * ----------------------------------
 * 
 */
public class Enabled implements IBusData, Serializable {

  private static final long serialVersionUID = 8243772427928219767L;

  public static final int CLASS_ID = 16;
  /**
   * Function 130 is a data reply in class 16. EvEnabled carries the same single byte under event
   * id 206.
   */
  public static final int FUNCTION_ID = 130;

  @DataType(EFirmwareDataType.BYTE)
  private int enabled;

  /* constructor */

  public Enabled(int enabled) {
    this.enabled = enabled;
  }

  /**
   * Only the first slot is read, so any trailing bytes in dataIn are ignored.
   */
  public Enabled(byte[] dataIn) {
    Offset offset = new Offset();
    this.enabled = RenbeLioUtils.byteToInt(dataIn, offset);
  }

  @Override
  public String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("Enabled: ");
    stringBuilder.append("enabled = " + enabled);

    return stringBuilder.toString();
  }

  /* getter and setter */

  // enabled: Byte
  public int getEnabled() {
    return this.enabled;
  }

  /**
   * The setter accepts any int, although only one byte is carried on the wire.
   */
  public void setEnabled(int enabled) {
    this.enabled = enabled;
  }

}
