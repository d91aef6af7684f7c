/*
 * Holds the command that writes the button module's timing and mask configuration (class 16,
 * function 1), built from values or decoded from a byte array. Decoding reads five single-slot
 * values in a fixed order through one shared Offset: hold timeout, double-click wait, event mask,
 * option mask and debounce time. The field, constructor and toString order all follow that layout,
 * which is the same layout the Configuration reply decodes.
 */
package de.renbelio.proxy.taster.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;
import de.renbelio.proxy.taster.params.MEventMask;
import de.renbelio.proxy.taster.params.MOptionMask;

import java.io.Serializable;

/**
 * This class represents the command to set a Configuration.
 * 
 * public parameter list offset class/bytes description ----------------------------------- 000 byte holdTimeout timeout
 * for hold event 001 byte waitForDoubleClickTimeout time waiting for double click event 002 bitmask MEventMask.1
 * eventMask event selection (MEventMask) 003 bitmask MOptionMask.1 optionMask option mask (MOptionMask) 004 byte
 * debounceTime debounce time ----------------------------------
 * 
 */
public class SetConfiguration implements IBusData, Serializable {

  private static final long serialVersionUID = 4543733520692362166L;
  public static final int CLASS_ID = 16;
  /**
   * The classes here with CLASS_ID 16 split their function ids into groups: commands use 1 and 2,
   * data replies use 128 to 130, events use 200 to 206 and the error event uses 255.
   */
  public static final int FUNCTION_ID = 1;

  /**
   * Timeouts and debounce time are tagged BYTE, so each occupies one byte on the wire even though
   * it is held in an int.
   */
  @DataType(EFirmwareDataType.BYTE)
  private int holdTimeout;
  @DataType(EFirmwareDataType.BYTE)
  private int waitForDoubleClickTimeout;
  @DataType(EFirmwareDataType.BITMASK)
  private MEventMask eventMask;
  @DataType(EFirmwareDataType.BITMASK)
  private MOptionMask optionMask;
  @DataType(EFirmwareDataType.BYTE)
  private int debounceTime;

  /**
   * Keeps the mask objects by reference and applies no range check to the byte-sized ints.
   */
  public SetConfiguration(int holdTimeout, int waitForDoubleClickTimeout, MEventMask eventMask, MOptionMask optionMask, int debounceTime) {
    this.holdTimeout = holdTimeout;
    this.waitForDoubleClickTimeout = waitForDoubleClickTimeout;
    this.eventMask = eventMask;
    this.optionMask = optionMask;
    this.debounceTime = debounceTime;
  }

  public SetConfiguration(byte[] dataIn) {
    // Every read advances through the same Offset, so changing the order of these lines shifts
    // each later field onto the wrong byte.
    Offset offset = new Offset();
    this.holdTimeout = RenbeLioUtils.byteToInt(dataIn, offset);
    this.waitForDoubleClickTimeout = RenbeLioUtils.byteToInt(dataIn, offset);
    // The two masks are built from the same array and Offset, taking layout offsets 2 and 3.
    // debounceTime is read last, at offset 4.
    this.eventMask = new MEventMask(dataIn, offset);
    this.optionMask = new MOptionMask(dataIn, offset);
    this.debounceTime = RenbeLioUtils.byteToInt(dataIn, offset);
  }

  @Override
  public String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("SetConfiguration: ");
    stringBuilder.append("holdTimeout = " + holdTimeout);
    stringBuilder.append(", waitForDoubleClickTimeout = " + waitForDoubleClickTimeout);
    // toString is called explicitly on both masks, so a null mask makes this method throw instead
    // of printing "null".
    stringBuilder.append(", eventMask = " + eventMask.toString());
    stringBuilder.append(", optionMask = " + optionMask.toString());
    stringBuilder.append(", debounceTime = " + debounceTime);

    return stringBuilder.toString();
  }

  /* getter and setter */

  // holdTimeout: Byte
  public int getHoldTimeout() {
    return holdTimeout;
  }

  /**
   * Setters overwrite the field with no check, so a value above 255 is kept here even though its
   * slot is one byte.
   */
  public void setHoldTimeout(int holdTimeout) {
    this.holdTimeout = holdTimeout;
  }

  // waitForDoubleClickTimeout: Byte
  public int getWaitForDoubleClickTimeout() {
    return waitForDoubleClickTimeout;
  }

  public void setWaitForDoubleClickTimeout(int waitForDoubleClickTimeout) {
    this.waitForDoubleClickTimeout = waitForDoubleClickTimeout;
  }

  // eventMask: Bitmask MEventMask.1
  public MEventMask getEventMask() {
    return eventMask;
  }

  public void setEventMask(MEventMask eventMask) {
    this.eventMask = eventMask;
  }

  // optionMask: Bitmask MOptionMask.1
  public MOptionMask getOptionMask() {
    return optionMask;
  }

  public void setOptionMask(MOptionMask optionMask) {
    this.optionMask = optionMask;
  }

  // debounceTime: Byte
  public int getDebounceTime() {
    return debounceTime;
  }

  public void setDebounceTime(int debounceTime) {
    this.debounceTime = debounceTime;
  }

}
