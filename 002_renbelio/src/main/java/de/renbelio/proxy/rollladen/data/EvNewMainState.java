/*
 * Reports a pair of ENewState values, newState and preState, under class 0x12, function 0xFB. The
 * array constructor decodes both through ENewState.fromData with one shared Offset, so newState is
 * taken from the data first and preState after it.
 */
package de.renbelio.proxy.rollladen.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;
import de.renbelio.proxy.rollladen.params.ENewState;

import java.io.Serializable;

public class EvNewMainState implements IBusData, Serializable
{
  private static final long serialVersionUID = 6889804457341498373L;

  public static final int CLASS_ID = 0x12;

  public static final int FUNCTION_ID = 0xFB;

  @DataType(EFirmwareDataType.ENUM)
  private ENewState newState;

  @DataType(EFirmwareDataType.ENUM)
  private ENewState preState;

  public EvNewMainState(final ENewState newState, final ENewState preState)
  {
    this.newState = newState;
    this.preState = preState;
  }

  public EvNewMainState(final byte[] dataIn)
  {
    final Offset offset = new Offset();

    // Order matters: the first decoded value becomes newState, and reversing these two calls would
    // swap the states without any error.
    this.newState = ENewState.fromData(dataIn, offset);
    this.preState = ENewState.fromData(dataIn, offset);
  }

  @Override
  public String toString()
  {
    final StringBuilder builder = new StringBuilder();
    builder.append("EvNewMainState: ");
    // Both fields are printed with name(), so neither may be null when toString runs.
    builder.append("newState = " + this.newState.name());
    builder.append(", preState = " + this.preState.name());

    return builder.toString();
  }

  public ENewState getNewState()
  {
    return this.newState;
  }

  public void setNewState(final ENewState newState)
  {
    this.newState = newState;
  }

  public ENewState getPreState()
  {
    return this.preState;
  }

  public void setPreState(final ENewState preState)
  {
    this.preState = preState;
  }
}
