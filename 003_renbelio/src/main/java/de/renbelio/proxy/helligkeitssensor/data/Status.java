/*
 * Holds a brightness reading and the last event under class 39 and function 129, with the same
 * fields and decoding order as EvStatus; values come from the constructor or a byte array.
 */
package de.renbelio.proxy.helligkeitssensor.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.proxy.helligkeitssensor.params.ELastEvent;

import java.io.Serializable;

public class Status implements IBusData, Serializable
{
   private static final long serialVersionUID = 2806023160439620360L;
   public static final int CLASS_ID = 39;
   public static final int FUNCTION_ID = 129;
   private int brightness;
   private ELastEvent lastEvent;

   public Status(int brightness, ELastEvent lastEvent)
   {
      this.brightness = brightness;
      this.lastEvent = lastEvent;
   }

   /**
    * Decodes from the start of dataIn with one shared Offset: brightness through bytesToWord
    * first, then lastEvent through ELastEvent.fromData, so swapping the reads would change the
    * layout.
    */
   public Status(byte[] dataIn)
   {
      Offset theOffset = new Offset();
      brightness = RenbeLioUtils.bytesToWord(dataIn, theOffset);
      lastEvent = ELastEvent.fromData(dataIn, theOffset);
   }

   /**
    * Calls name() on lastEvent without a check, so a Status built with a null lastEvent throws
    * NullPointerException here.
    */
   @Override
   public String toString()
   {
      StringBuilder builder = new StringBuilder();
      builder.append("Status: ");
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
