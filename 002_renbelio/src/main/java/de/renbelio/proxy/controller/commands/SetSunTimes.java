package de.renbelio.proxy.controller.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.com.WeekTime;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;

import java.io.Serializable;

/**
 * SunTimes
 *
 */
public class SetSunTimes implements IBusData, Serializable {
  private static final long serialVersionUID = 148527773648042604L;

  public static final int CLASS_ID = 0;
  /**
   * This ID must differ from the other class 0 commands.
   */
  public static final int FUNCTION_ID = 15;

  @DataType(EFirmwareDataType.WEEKTIME)
  private WeekTime sunriseTime;
  @DataType(EFirmwareDataType.WEEKTIME)
  private WeekTime sunsetTime;

  /**
   * Creates a new instance for SunTimes <br/>
   * Fills the fields with the given parameters (e.g. to send this command)
   * 
   * @param sunriseTime
   * @param sunsetTime
   */
  public SetSunTimes(WeekTime sunriseTime, WeekTime sunsetTime) {
    // Null is accepted here, but toString will then throw.
    this.sunriseTime = sunriseTime;
    this.sunsetTime = sunsetTime;
  }

  /**
   * Creates a new instance for SunTimes <br/>
   * Fills the fields with the given byte array (e.g. for a received command)
   * 
   * @param in
   */
  public SetSunTimes(byte[] in) {
    Offset offset = new Offset();

    // The two WeekTime values share the cursor. Sunset starts at the byte right after the one
    // where sunrise ended, so their order must match the field order.
    this.sunriseTime = new WeekTime(in, offset);
    this.sunsetTime = new WeekTime(in, offset);
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();

    builder.append("SetSunTimes: ");

    // A null sunrise or sunset time throws NullPointerException here.
    builder.append("sunriseTime = " + this.sunriseTime.toString());
    builder.append(", sunsetTime = " + this.sunsetTime.toString());

    return builder.toString();
  }

  //
  // All getters & setters
  //
  public WeekTime getSunriseTime() {
    return sunriseTime;
  }

  public void setSunriseTime(WeekTime sunriseTime) {
    this.sunriseTime = sunriseTime;
  }

  public WeekTime getSunsetTime() {
    return sunsetTime;
  }

  public void setSunsetTime(WeekTime sunsetTime) {
    this.sunsetTime = sunsetTime;
  }
}
