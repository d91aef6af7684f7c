package de.renbelio.proxy.controller.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;

import java.io.Serializable;

/**
 * Sets the state of a unit group member
 *
 */
public class SetUnitGroupState implements IBusData, Serializable {
  private static final long serialVersionUID = -3901432994057932370L;

  public static final int CLASS_ID = 0;
  /**
   * This ID must differ from the other class 0 commands.
   */
  public static final int FUNCTION_ID = 14;

  @DataType(EFirmwareDataType.BYTE)
  private int index;
  @DataType(EFirmwareDataType.BYTE)
  private int member;
  @DataType(EFirmwareDataType.BYTE)
  private int state;
  @DataType(EFirmwareDataType.BYTE)
  private int triggerBits;

  /**
   * Creates a new instance for Sets the state of a unit group member <br/>
   * Fills the fields with the given parameters (e.g. to send this command)
   * 
   * @param index
   * @param member
   * @param state
   * @param triggerBits
   */
  public SetUnitGroupState(int index, int member, int state, int triggerBits) {
    // All four values are sent as a single BYTE each, but none is range checked. An int too large
    // for a byte is kept here unchanged.
    this.index = index;
    this.member = member;
    this.state = state;
    this.triggerBits = triggerBits;
  }

  /**
   * Creates a new instance for Sets the state of a unit group member <br/>
   * Fills the fields with the given byte array (e.g. for a received command)
   * 
   * @param in
   */
  public SetUnitGroupState(byte[] in) {
    Offset offset = new Offset();

    // The four single byte fields are read strictly in the order index, member, state, triggerBits
    // with one cursor. Swapping any two reads silently exchanges their meanings, because every
    // field has the same width.
    this.index = RenbeLioUtils.byteToInt(in, offset);
    this.member = RenbeLioUtils.byteToInt(in, offset);
    this.state = RenbeLioUtils.byteToInt(in, offset);
    this.triggerBits = RenbeLioUtils.byteToInt(in, offset);
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();

    builder.append("SetUnitGroupState: ");

    // All fields are primitive ints, so this cannot fail on null.
    builder.append("index = " + this.index);
    builder.append(", member = " + this.member);
    builder.append(", state = " + this.state);
    builder.append(", triggerBits = " + this.triggerBits);

    return builder.toString();
  }

  //
  // All getters & setters
  //
  public int getIndex() {
    return index;
  }

  public void setIndex(int index) {
    this.index = index;
  }

  public int getMember() {
    return member;
  }

  public void setMember(int member) {
    this.member = member;
  }

  public int getState() {
    return state;
  }

  public void setState(int state) {
    this.state = state;
  }

  public int getTriggerBits() {
    return triggerBits;
  }

  public void setTriggerBits(int triggerBits) {
    this.triggerBits = triggerBits;
  }
}
