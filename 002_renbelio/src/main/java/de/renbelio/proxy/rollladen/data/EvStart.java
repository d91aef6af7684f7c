/*
 * Carries one EDirection under class 0x12, function 0xC9, decoded from the start of a received
 * array by EDirection.fromData using a fresh Offset.
 */
package de.renbelio.proxy.rollladen.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;
import de.renbelio.proxy.rollladen.params.EDirection;

import java.io.Serializable;

public class EvStart implements IBusData, Serializable
{
  private static final long serialVersionUID = 2813614851938203682L;

  public static final int CLASS_ID = 0x12;

  public static final int FUNCTION_ID = 0xC9;

  @DataType(EFirmwareDataType.ENUM)
  private EDirection direction;

  public EvStart(final EDirection direction)
  {
    this.direction = direction;
  }

  public EvStart(final byte[] dataIn)
  {
    final Offset offset = new Offset();

    this.direction = EDirection.fromData(dataIn, offset);
  }

  @Override
  public String toString()
  {
    final StringBuilder builder = new StringBuilder();
    builder.append("EvStart: ");
    // direction is printed via name(), so it must be non-null when this runs.
    builder.append("direction = " + this.direction.name());

    return builder.toString();
  }

  public EDirection getDirection()
  {
    return this.direction;
  }

  public void setDirection(final EDirection direction)
  {
    this.direction = direction;
  }
}
