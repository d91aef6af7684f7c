package de.renbelio.proxy.taster.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;
import de.renbelio.proxy.taster.params.EState;

import java.io.Serializable;

/**
 * This class represents the status of the module.
 * 
 * public parameter list offset class/bytes description ---------------------------------- 000 enum EState.1 state
 * Current state (EState) ----------------------------------
 * 
 */
public class Status implements IBusData, Serializable {

  /**
   * Changing this value breaks deserialization of previously serialized instances.
   */
  private static final long serialVersionUID = -6957715622516961408L;

  public static final int CLASS_ID = 16;
  /**
   * Function 129 sits between Configuration (128) and Enabled (130). It shares its one-enum layout
   * with the state events.
   */
  public static final int FUNCTION_ID = 129;

  @DataType(EFirmwareDataType.ENUM)
  private EState state;

  /* constructor */

  public Status(EState state) {
    this.state = state;
  }

  /**
   * Reads the single EState at offset 0.
   */
  public Status(byte[] dataIn) {
    Offset offset = new Offset();
    this.state = EState.fromData(dataIn, offset);
  }

  @Override
  public String toString() {
    // Throws NullPointerException if state is null.
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("Status: ");
    stringBuilder.append("state = " + state.name());

    return stringBuilder.toString();
  }

  /* getter and setter */

  // state: Enum EState.1
  public EState getState() {
    return this.state;
  }

  public void setState(EState state) {
    this.state = state;
  }

}
