/*
 * Holds one weather record carried as bus data: humidity, pressure, temperature, sunrise and
 * sunset week times, and a free text. Instances are built either from plain values or by decoding
 * a byte array. When decoding, one Offset object is passed to every read, so each field is taken
 * after the previous one. The @DataType annotations name each field's firmware type and line up
 * with the decoder calls: BYTE with byteToInt, WORD with bytesToWord, STRING with bytesToString
 * and WEEKTIME with the WeekTime constructor. Field order, annotations and read sequence must
 * therefore be changed together.
 */
package de.renbelio.proxy.wetter.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.com.WeekTime;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;

import java.io.Serializable;

public class Weather implements IBusData, Serializable {

  private static final long   serialVersionUID   = -5411196032109893L;
  public static final int     CLASS_ID           = 2;
  public static final int     FUNCTION_ID        = 128;

  @DataType(EFirmwareDataType.BYTE)
  private int                 humidity;
  @DataType(EFirmwareDataType.WORD)
  private int                 pressure;
  @DataType(EFirmwareDataType.BYTE)
  private int                 temp;
  @DataType(EFirmwareDataType.WEEKTIME)
  private WeekTime            sunrise;
  @DataType(EFirmwareDataType.WEEKTIME)
  private WeekTime            sunset;
  @DataType(EFirmwareDataType.STRING)
  String                      text;

  public Weather(int humidity, int pressure, int temp, WeekTime sunrise, WeekTime sunset, String text) {
    super();
    this.humidity = humidity;
    this.pressure = pressure;
    this.temp = temp;
    this.sunrise = sunrise;
    this.sunset = sunset;
    this.text = text;
  }

  /**
   * Decodes in the order humidity, pressure, temp, sunrise, sunset, text. Every read gets the same
   * Offset, so moving or removing one of these lines shifts every field decoded after it.
   */
  public Weather(byte[] dataIn) {
    Offset _offset = new Offset();
    this.humidity = RenbeLioUtils.byteToInt(dataIn, _offset);
    this.pressure = RenbeLioUtils.bytesToWord(dataIn, _offset);
    this.temp = RenbeLioUtils.byteToInt(dataIn, _offset);
    this.sunrise = new WeekTime(dataIn, _offset);
    this.sunset = new WeekTime(dataIn, _offset);
    this.text = RenbeLioUtils.bytesToString(dataIn, _offset);
  }

  @Override
  public String toString() {
    StringBuilder _sb = new StringBuilder();
    _sb.append("Weather: ");
    _sb.append("humidity = " + this.humidity);
    _sb.append(", pressure = " + this.pressure);
    _sb.append(", temp = " + this.temp);
    // A null sunrise or sunset makes these toString calls throw NullPointerException, whereas a
    // null text is simply appended as "null".
    _sb.append(", sunrise = " + this.sunrise.toString());
    _sb.append(", sunset = " + this.sunset.toString());
    _sb.append(", text = " + this.text);
    return _sb.toString();
  }

  public int getHumidity() {
    return this.humidity;
  }

  public void setHumidity(int humidity) {
    this.humidity = humidity;
  }

  public int getPressure() {
    return this.pressure;
  }

  public void setPressure(int pressure) {
    this.pressure = pressure;
  }

  public int getTemp() {
    return this.temp;
  }

  public void setTemp(int temp) {
    this.temp = temp;
  }

  public WeekTime getSunrise() {
    return this.sunrise;
  }

  public void setSunrise(WeekTime sunrise) {
    this.sunrise = sunrise;
  }

  public WeekTime getSunset() {
    return this.sunset;
  }

  public void setSunset(WeekTime sunset) {
    this.sunset = sunset;
  }

  public String getText() {
    return this.text;
  }

  public void setText(String text) {
    this.text = text;
  }
}
