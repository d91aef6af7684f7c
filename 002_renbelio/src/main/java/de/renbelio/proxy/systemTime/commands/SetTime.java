/*
 * Holds the parameters of the command that sets the system time (class 3, function 1), built
 * either from given values or by decoding a received byte array. The byte constructor passes one
 * Offset through the payload in this order: weekday, day of month, month, a two-byte year, then
 * hours, minutes and seconds. Those reads must stay in that order to line up with the layout in
 * the class comment. The getters and setters reach the fields directly, and toString renders them
 * for logging.
 */
package de.renbelio.proxy.systemTime.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;
import de.renbelio.proxy.systemTime.params.EDate;
import de.renbelio.proxy.systemTime.params.EMonth;
import de.renbelio.proxy.systemTime.params.EWeekDay;

import java.io.Serializable;

/**
 * This class represents the command to set the time.
 * 
 * public parameter list offset class/bytes description ---------------------------------- 000 enum
 * EWeekDay.1 weekDay day of week (EWeekDay) 001 enum EDate.1 date day of month (EDate) 002 enum
 * EMonth.1 month month in year (EMonth) 003 word year year 005 byte hours hours 006
 * byte minutes minutes 007 byte seconds seconds -----------------------------------
 * 
 */
public class SetTime implements IBusData, Serializable {

  private static final long serialVersionUID = 7846742560227080135L;
  /**
   * CLASS_ID and FUNCTION_ID together identify this message. The time-setting command shares class
   * 3 with the system time error event, which uses function 255.
   */
  public static final int CLASS_ID = 3;
  public static final int FUNCTION_ID = 1;

  /**
   * Each DataType annotation records the field's firmware wire type. The enums occupy one byte
   * each, year is a WORD and the time parts are single BYTEs.
   */
  @DataType(EFirmwareDataType.ENUM)
  private EWeekDay weekDay;
  @DataType(EFirmwareDataType.ENUM)
  private EDate date;
  @DataType(EFirmwareDataType.ENUM)
  private EMonth month;
  @DataType(EFirmwareDataType.WORD)
  private int year;
  @DataType(EFirmwareDataType.BYTE)
  private int hours;
  @DataType(EFirmwareDataType.BYTE)
  private int minutes;
  @DataType(EFirmwareDataType.BYTE)
  private int seconds;

  /**
   * Stores the arguments exactly as given. No range check is made, so an hour of 30 or a year
   * above what a WORD slot holds is kept unchanged.
   */
  public SetTime(EWeekDay weekDay, EDate date, EMonth month, int year, int hours, int minutes, int seconds) {
    this.weekDay = weekDay;
    this.date = date;
    this.month = month;
    this.year = year;
    this.hours = hours;
    this.minutes = minutes;
    this.seconds = seconds;
  }

  public SetTime(byte[] dataIn) {
    // One Offset is shared by every read below, so each value is taken where the previous one
    // ended.
    Offset offset = new Offset();
    this.weekDay = EWeekDay.fromData(dataIn, offset);
    this.date = EDate.fromData(dataIn, offset);
    this.month = EMonth.fromData(dataIn, offset);
    // The year occupies layout offsets 3 and 4, which puts hours at offset 5, minutes at 6 and
    // seconds at 7.
    this.year = RenbeLioUtils.bytesToWord(dataIn, offset);
    this.hours = RenbeLioUtils.byteToInt(dataIn, offset);
    this.minutes = RenbeLioUtils.byteToInt(dataIn, offset);
    this.seconds = RenbeLioUtils.byteToInt(dataIn, offset);
  }

  @Override
  public String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("SetTime: ");
    // name() is called on each enum field, so toString throws a NullPointerException if weekDay,
    // date or month is null.
    stringBuilder.append("weekDay = " + weekDay.name());
    stringBuilder.append(", date = " + date.name());
    stringBuilder.append(", month = " + month.name());
    stringBuilder.append(", year = " + year);
    stringBuilder.append(", hours = " + hours);
    stringBuilder.append(", minutes = " + minutes);
    stringBuilder.append(", seconds = " + seconds);

    return stringBuilder.toString();
  }

  /* getter and setter */

  // weekDay: Enum EWeekDay.1
  public EWeekDay getWeekDay() {
    return weekDay;
  }

  public void setWeekDay(EWeekDay weekDay) {
    this.weekDay = weekDay;
  }

  // date: Enum EDate.1
  public EDate getDate() {
    return date;
  }

  public void setDate(EDate date) {
    this.date = date;
  }

  // month: Enum EMonth.1
  public EMonth getMonth() {
    return month;
  }

  public void setMonth(EMonth month) {
    this.month = month;
  }

  // year: Word
  public int getYear() {
    return year;
  }

  public void setYear(int year) {
    this.year = year;
  }

  // hours: Byte
  public int getHours() {
    return hours;
  }

  public void setHours(int hours) {
    this.hours = hours;
  }

  // minutes: Byte
  public int getMinutes() {
    return minutes;
  }

  public void setMinutes(int minutes) {
    this.minutes = minutes;
  }

  // seconds: Byte
  public int getSeconds() {
    return seconds;
  }

  public void setSeconds(int seconds) {
    this.seconds = seconds;
  }

}
