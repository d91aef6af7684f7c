package de.renbelio.proxy.controller.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;
import de.renbelio.proxy.controller.params.EType;

import java.io.Serializable;

/**
 * Set system variable
 *
 */
public class SetSystemVariable implements IBusData, Serializable {
  private static final long serialVersionUID = -3181117859604974627L;

  public static final int CLASS_ID = 0;
  /**
   * This ID must differ from the other class 0 commands.
   */
  public static final int FUNCTION_ID = 16;

  @DataType(EFirmwareDataType.ENUM)
  private EType type;
  @DataType(EFirmwareDataType.BYTE)
  private int index;
  @DataType(EFirmwareDataType.WORD)
  private int value;

  /**
   * Creates a new instance for Set system variable <br/>
   * Fills the fields with the given parameters (e.g. to send this command)
   * 
   * @param type
   * @param index
   * @param value
   */
  public SetSystemVariable(EType type, int index, int value) {
    // Nothing is checked here. The value is a WORD and the index a BYTE on the wire, yet both are
    // held in an int, and a null type breaks toString.
    this.type = type;
    this.index = index;
    this.value = value;
  }

  /**
   * Creates a new instance for Set system variable <br/>
   * Fills the fields with the given byte array (e.g. for a received command)
   * 
   * @param in
   */
  public SetSystemVariable(byte[] in) {
    Offset offset = new Offset();

    // The wire order is type, then index, then value, all read with one advancing cursor. Changing
    // this order misreads every later field.
    this.type = EType.fromData(in, offset);
    this.index = RenbeLioUtils.byteToInt(in, offset);
    this.value = RenbeLioUtils.bytesToWord(in, offset);
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();

    builder.append("SetSystemVariable: ");

    // Unlike the int fields, the type is dereferenced, so a null type throws NullPointerException.
    builder.append("type = " + this.type.name());
    builder.append(", index = " + this.index);
    builder.append(", value = " + this.value);

    return builder.toString();
  }

  //
  // All getters & setters
  //
  public EType getType() {
    return type;
  }

  public void setType(EType type) {
    this.type = type;
  }

  public int getIndex() {
    return index;
  }

  public void setIndex(int index) {
    this.index = index;
  }

  public int getValue() {
    return value;
  }

  public void setValue(int value) {
    this.value = value;
  }
}
