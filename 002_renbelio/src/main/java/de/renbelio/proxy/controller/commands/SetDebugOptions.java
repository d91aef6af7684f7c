package de.renbelio.proxy.controller.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;
import de.renbelio.proxy.controller.params.MOption;

import java.io.Serializable;

/**
 * DebugOptions
 *
 */
public class SetDebugOptions implements IBusData, Serializable {
  private static final long serialVersionUID = 1631524736190396270L;

  public static final int CLASS_ID = 0;
  /**
   * With class 0, this is the only function ID that selects this command.
   */
  public static final int FUNCTION_ID = 124;

  @DataType(EFirmwareDataType.BITMASK)
  private MOption option;

  /**
   * Creates a new instance for DebugOptions <br/>
   * Fills the fields with the given parameters (e.g. to send this command)
   * 
   * @param option
   */
  public SetDebugOptions(MOption option) {
    this.option = option;
  }

  /**
   * Creates a new instance for DebugOptions <br/>
   * Fills the fields with the given byte array (e.g. for a received command)
   * 
   * @param in
   */
  public SetDebugOptions(byte[] in) {
    // A fresh Offset starts decoding at the beginning of the array, and MOption consumes the whole
    // payload it needs from there.
    Offset offset = new Offset();

    this.option = new MOption(in, offset);
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();

    builder.append("SetDebugOptions: ");

    // A null option throws NullPointerException here.
    builder.append("option = " + this.option.toString());

    return builder.toString();
  }

  //
  // All getters & setters
  //
  public MOption getOption() {
    return option;
  }

  public void setOption(MOption option) {
    this.option = option;
  }
}
