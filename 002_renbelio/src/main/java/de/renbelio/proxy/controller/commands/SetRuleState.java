package de.renbelio.proxy.controller.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;

import java.io.Serializable;

/**
 * SetRuleState
 *
 */
public class SetRuleState implements IBusData, Serializable {
  private static final long serialVersionUID = -9193825300319879819L;

  public static final int CLASS_ID = 0;
  /**
   * This ID must differ from the other class 0 commands.
   */
  public static final int FUNCTION_ID = 11;

  @DataType(EFirmwareDataType.BYTE)
  private int index;
  @DataType(EFirmwareDataType.BYTE)
  private int state;

  /**
   * Creates a new instance for SetRuleState <br/>
   * Fills the fields with the given parameters (e.g. to send this command)
   * 
   * @param index
   * @param state
   */
  public SetRuleState(int index, int state) {
    // Neither value is range checked, although each one is sent as a single BYTE.
    this.index = index;
    this.state = state;
  }

  /**
   * Creates a new instance for SetRuleState <br/>
   * Fills the fields with the given byte array (e.g. for a received command)
   * 
   * @param in
   */
  public SetRuleState(byte[] in) {
    Offset offset = new Offset();

    // The index is read before the state, and both are read with the same cursor. Swapping the two
    // lines swaps the meanings of the two bytes.
    this.index = RenbeLioUtils.byteToInt(in, offset);
    this.state = RenbeLioUtils.byteToInt(in, offset);
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();

    builder.append("SetRuleState: ");

    // Both fields are primitive ints, so this cannot fail on null.
    builder.append("index = " + this.index);
    builder.append(", state = " + this.state);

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

  public int getState() {
    return state;
  }

  public void setState(int state) {
    this.state = state;
  }

}
