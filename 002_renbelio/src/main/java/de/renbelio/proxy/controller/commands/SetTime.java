package de.renbelio.proxy.controller.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.com.WeekTime;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;

import java.io.Serializable;

/**
 * Time
 *
 */
public class SetTime implements IBusData, Serializable {
  private static final long serialVersionUID = 2441857127791671606L;

  public static final int CLASS_ID = 0;
  /**
   * This ID must differ from the other class 0 commands.
   */
  public static final int FUNCTION_ID = 125;

  @DataType(EFirmwareDataType.WEEKTIME)
  private WeekTime weekTime;

  /**
   * Creates a new instance for Time <br/>
   * Fills the fields with the given parameters (e.g. to send this command)
   * 
   * @param weekTime
   */
  public SetTime(WeekTime weekTime) {
    // A null weekTime is accepted here, but toString will then throw.
    this.weekTime = weekTime;
  }

  /**
   * Creates a new instance for Time <br/>
   * Fills the fields with the given byte array (e.g. for a received command)
   * 
   * @param in
   */
  public SetTime(byte[] in) {
    Offset offset = new Offset();

    // Only one WeekTime is decoded, and any bytes after it are not read.
    this.weekTime = new WeekTime(in, offset);
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();

    builder.append("SetTime: ");

    // A null weekTime throws NullPointerException here.
    builder.append("weekTime = " + this.weekTime.toString());

    return builder.toString();
  }

  //
  // All getters & setters
  //
  public WeekTime getWeekTime() {
    return weekTime;
  }

  public void setWeekTime(WeekTime weekTime) {
    this.weekTime = weekTime;
  }
}
