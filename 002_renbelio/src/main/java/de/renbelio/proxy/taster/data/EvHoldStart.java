/*
 * Represents the event for the start of a hold on the button module (class 16, function 203),
 * carrying the current state as an EState. It is built either from an EState or by decoding the
 * first slot of a byte array through EState.fromData with a fresh Offset. It pairs with EvHoldEnd
 * at function 204.
 */
package de.renbelio.proxy.taster.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;
import de.renbelio.proxy.taster.params.EState;

import java.io.Serializable;

/**
 * This class represents a holdstart event.
 * 
 * public parameter list offset class/bytes description ---------------------------------- 000 enum EState.1 state
 * Current state (EState) ----------------------------------
 * 
 */
public class EvHoldStart implements IBusData, Serializable {

  private static final long serialVersionUID = 3637930134676387767L;

  public static final int CLASS_ID = 16;
  /**
   * Function 203 comes after the double-click event at 202 and before the hold end event at 204.
   */
  public static final int FUNCTION_ID = 203;

  @DataType(EFirmwareDataType.ENUM)
  private EState state;

  /* constructor */

  public EvHoldStart(EState state) {
    this.state = state;
  }

  /**
   * A new Offset is made for each decode, so reading begins at the start of dataIn. Trailing bytes
   * are not read.
   */
  public EvHoldStart(byte[] dataIn) {
    Offset offset = new Offset();
    this.state = EState.fromData(dataIn, offset);
  }

  @Override
  public String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("EvHoldStart: ");
    // name() is called on state, so toString throws a NullPointerException if state is null.
    stringBuilder.append("state = " + state.name());

    return stringBuilder.toString();
  }

  /* getter and setter */

  // state: Enum EState.1
  public EState getState() {
    return state;
  }

  public void setState(EState state) {
    this.state = state;
  }

}
