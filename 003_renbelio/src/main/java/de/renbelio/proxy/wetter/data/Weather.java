/*
 * Holds weather values and decodes them from a byte array, reading the fields in a fixed order
 * through one shared Offset. It carries class id 0x02 and function id 0x80, the same class as the
 * GetWeather command. After construction each field can be replaced through its setter, and
 * toString renders all six.
 */
package de.renbelio.proxy.wetter.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.com.WeekTime;

import java.io.Serializable;

public class Weather implements IBusData, Serializable {
   private static final long serialVersionUID = -5411196032109893L;
   public static final int CLASS_ID = 0x02;
   public static final int FUNCTION_ID = 0x80;

   private int humidity;
   private int pressure;
   private int temp;
   private WeekTime sunrise;
   private WeekTime sunset;
   private String text;

   public Weather( final int humidity, final int pressure, final int temp, final WeekTime sunrise, final WeekTime sunset, final String text) {
      this.humidity = humidity;
      this.pressure = pressure;
      this.temp = temp;
      this.sunrise = sunrise;
      this.sunset = sunset;
      this.text = text;
   }

   /**
    * The byte layout follows the call order: humidity via byteToInt, pressure via bytesToWord,
    * temp via byteToInt, then two WeekTime values from the same array and Offset, then the text.
    * Reordering these calls changes which bytes land in which field.
    */
   public Weather( final byte[] dataIn) {
      final Offset offset = new Offset();
      this.humidity = RenbeLioUtils.byteToInt( dataIn, offset);
      this.pressure = RenbeLioUtils.bytesToWord( dataIn, offset);
      this.temp = RenbeLioUtils.byteToInt( dataIn, offset);
      this.sunrise = new WeekTime( dataIn, offset);
      this.sunset = new WeekTime( dataIn, offset);
      this.text = RenbeLioUtils.bytesToString( dataIn, offset);
   }

   @Override
   public String toString() {
      final StringBuilder stringBuilder = new StringBuilder();
      stringBuilder.append( "Weather: ");
      stringBuilder.append( "humidity = " + this.humidity);
      stringBuilder.append( ", pressure = " + this.pressure);
      stringBuilder.append( ", temp = " + this.temp);
      stringBuilder.append( ", sunrise = " + this.sunrise.toString());
      stringBuilder.append( ", sunset = " + this.sunset.toString());
      stringBuilder.append( ", text = " + this.text);
      return stringBuilder.toString();
   }

   public int getHumidity() {
      return this.humidity;
   }

   public void setHumidity( final int humidity) {
      this.humidity = humidity;
   }

   public int getPressure() {
      return this.pressure;
   }

   public void setPressure( final int pressure) {
      this.pressure = pressure;
   }

   public int getTemp() {
      return this.temp;
   }

   public void setTemp( final int temp) {
      this.temp = temp;
   }

   public WeekTime getSunrise() {
      return this.sunrise;
   }

   public void setSunrise( final WeekTime sunrise) {
      this.sunrise = sunrise;
   }

   public WeekTime getSunset() {
      return this.sunset;
   }

   public void setSunset( final WeekTime sunset) {
      this.sunset = sunset;
   }

   public String getText() {
      return this.text;
   }

   public void setText( final String text) {
      this.text = text;
   }
}
