/*
 * Carries a brightness reading and the last event under class 39 and function 203, built either
 * from explicit values or from a byte array; getters and setters expose both.
 */
package de.renbelio.proxy.helligkeitssensor.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.proxy.helligkeitssensor.params.ELastEvent;

import java.io.Serializable;

public class EvStatus implements IBusData, Serializable
{
   private static final long serialVersionUID = -3433963346414583905L;
   public static final int CLASS_ID = 39;
   public static final int FUNCTION_ID = 203;
   private int brightness;
   private ELastEvent lastEvent;

   public EvStatus(int brightness, ELastEvent lastEvent)
   {
      this.brightness = brightness;
      this.lastEvent = lastEvent;
   }

   /**
    * A fresh Offset starts at the beginning of dataIn and is shared by both reads: brightness
    * comes first via bytesToWord, then ELastEvent.fromData, so the order of these two reads fixes
    * the layout.
    */
   public EvStatus(byte[] dataIn)
   {
      Offset theOffset = new Offset();
      brightness = RenbeLioUtils.bytesToWord(dataIn, theOffset);
      lastEvent = ELastEvent.fromData(dataIn, theOffset);
   }

   /**
    * lastEvent must be non-null here, because name() is called on it directly.
    */
   @Override
   public String toString()
   {
      StringBuilder builder = new StringBuilder();
      builder.append("EvStatus: ");
      builder.append("brightness = " + brightness );
      builder.append(", lastEvent = " + lastEvent.name() );
      return builder.toString();
   }
   public int getBrightness()
   {
      return brightness;
   }
   public void setBrightness(int brightness)
   {
      this.brightness = brightness;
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
