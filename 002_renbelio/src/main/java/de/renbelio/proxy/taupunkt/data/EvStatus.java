/*
 * Carries celsius, centiCelsius and an ELastEvent for the message with CLASS_ID 42 and FUNCTION_ID
 * 203. The byte constructor reads the two signed values, then lets ELastEvent.fromData continue
 * from the same Offset, so the enum is decoded after both ints. The accessors and toString expose
 * the fields unchanged.
 */
package de.renbelio.proxy.taupunkt.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;
import de.renbelio.proxy.taupunkt.params.ELastEvent;

import java.io.Serializable;

public class EvStatus implements IBusData, Serializable
{
  private static final long serialVersionUID = 8256381794269213675L;
  public static final int CLASS_ID = 42;
  public static final int FUNCTION_ID = 203;

  @DataType(EFirmwareDataType.SBYTE)
  private int celsius;

  @DataType(EFirmwareDataType.SBYTE)
  private int centiCelsius;

  @DataType(EFirmwareDataType.ENUM)
  private ELastEvent lastEvent;

  public EvStatus(int celsius, int centiCelsius, ELastEvent lastEvent)
  {
    this.celsius = celsius;
    this.centiCelsius = centiCelsius;
    this.lastEvent = lastEvent;
  }

  /**
   * The enum read must stay last, because fromData receives the Offset after both signed reads
   * have used it.
   */
  public EvStatus(byte[] dataIn)
  {
    Offset offset = new Offset();
    this.celsius = RenbeLioUtils.bytesToSInt(dataIn, offset);
    this.centiCelsius = RenbeLioUtils.bytesToSInt(dataIn, offset);
    this.lastEvent = (ELastEvent.fromData(dataIn, offset));
  }

  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder();
    builder.append("EvStatus: ");
    builder.append("celsius = " + this.celsius);
    builder.append(", centiCelsius = " + this.centiCelsius);
    // lastEvent.name() throws NullPointerException when lastEvent is null, since the first
    // constructor accepts a null value without checking it.
    builder.append(", lastEvent = " + this.lastEvent.name());
    return builder.toString();
  }

  public int getCelsius()
  {
    return celsius;
  }

  public void setCelsius(int celsius)
  {
    this.celsius = celsius;
  }

  public int getCentiCelsius()
  {
    return centiCelsius;
  }

  public void setCentiCelsius(int centiCelsius)
  {
    this.centiCelsius = centiCelsius;
  }

  public ELastEvent getLastEvent()
  {
    return lastEvent;
  }

  public void setLastEvent(ELastEvent lastEvent)
  {
    this.lastEvent = lastEvent;
  }
}
