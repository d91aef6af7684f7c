/*
 * Command with class id 0xA4 and function id 0x02 that carries six values, mac1 to mac6, built
 * from arguments or decoded from a byte array. Each value comes from one byteToInt call, and all
 * calls share one Offset, so mac1 always comes from the first position read.
 */
package de.renbelio.proxy.wiFi.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class WakeUpDevice implements IBusData, Serializable {
   private static final long serialVersionUID = -1682918846325245050L;
   public static final int CLASS_ID = 0xA4;
   public static final int FUNCTION_ID = 0x02;

   /**
    * These are plain ints: the argument constructor and setters store any int unchecked, such as
    * 300 or -1, while the byte constructor fills them only from byteToInt.
    */
   private int mac1;
   private int mac2;
   private int mac3;
   private int mac4;
   private int mac5;
   private int mac6;

   public WakeUpDevice( final int mac1, final int mac2, final int mac3, final int mac4, final int mac5, final int mac6) {
      this.mac1 = mac1;
      this.mac2 = mac2;
      this.mac3 = mac3;
      this.mac4 = mac4;
      this.mac5 = mac5;
      this.mac6 = mac6;
   }

   /**
    * Reads exactly six values, mac1 to mac6 in order, through the shared Offset, and reads nothing
    * after mac6.
    */
   public WakeUpDevice( final byte[] dataIn) {
      final Offset offset = new Offset();
      this.mac1 = RenbeLioUtils.byteToInt( dataIn, offset);
      this.mac2 = RenbeLioUtils.byteToInt( dataIn, offset);
      this.mac3 = RenbeLioUtils.byteToInt( dataIn, offset);
      this.mac4 = RenbeLioUtils.byteToInt( dataIn, offset);
      this.mac5 = RenbeLioUtils.byteToInt( dataIn, offset);
      this.mac6 = RenbeLioUtils.byteToInt( dataIn, offset);
   }

   @Override
   public String toString() {
      final StringBuilder stringBuilder = new StringBuilder();
      stringBuilder.append( "WakeUpDevice: ");
      stringBuilder.append( "mac1 = " + this.mac1);
      stringBuilder.append( ", mac2 = " + this.mac2);
      stringBuilder.append( ", mac3 = " + this.mac3);
      stringBuilder.append( ", mac4 = " + this.mac4);
      stringBuilder.append( ", mac5 = " + this.mac5);
      stringBuilder.append( ", mac6 = " + this.mac6);
      return stringBuilder.toString();
   }

   public int getMac1() {
      return this.mac1;
   }

   public void setMac1( final int mac1) {
      this.mac1 = mac1;
   }

   public int getMac2() {
      return this.mac2;
   }

   public void setMac2( final int mac2) {
      this.mac2 = mac2;
   }

   public int getMac3() {
      return this.mac3;
   }

   public void setMac3( final int mac3) {
      this.mac3 = mac3;
   }

   public int getMac4() {
      return this.mac4;
   }

   public void setMac4( final int mac4) {
      this.mac4 = mac4;
   }

   public int getMac5() {
      return this.mac5;
   }

   public void setMac5( final int mac5) {
      this.mac5 = mac5;
   }

   public int getMac6() {
      return this.mac6;
   }

   public void setMac6( final int mac6) {
      this.mac6 = mac6;
   }
}
