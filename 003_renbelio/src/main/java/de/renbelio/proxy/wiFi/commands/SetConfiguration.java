/*
 * Carries a network name, a password, a server port and four server address values, built either
 * from arguments or by decoding a byte array. Decoding reads the fields in declaration order
 * through one Offset, so the byte constructor, the field list and toString follow the same
 * sequence. It is identified by class id 0xA4 and function id 0x01. Setters change single fields
 * without checks.
 */
package de.renbelio.proxy.wiFi.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

/**
 * How to update SSID and password
 */
public class SetConfiguration implements IBusData, Serializable {
   private static final long serialVersionUID = 50953716315666965L;
   public static final int CLASS_ID = 0xA4;
   public static final int FUNCTION_ID = 0x01;

   //################
   //Parameter
   //################
   private String SSID;
   private String Password;
   /**
    * Decoded by bytesToWord, unlike the four fields below, which are each read by byteToInt.
    */
   private int Server_Port;
   /**
    * Server_IP0 through Server_IP3 are read in that order, so Server_IP0 comes from the first of
    * the four byteToInt reads after the port.
    */
   private int Server_IP0;
   private int Server_IP1;
   private int Server_IP2;
   private int Server_IP3;

   //################
   //Konstruktoren
   //################
   public SetConfiguration( final String SSID, final String Password, final int Server_Port, final int Server_IP0, final int Server_IP1, final int Server_IP2, final int Server_IP3) {
      this.SSID = SSID;
      this.Password = Password;
      this.Server_Port = Server_Port;
      this.Server_IP0 = Server_IP0;
      this.Server_IP1 = Server_IP1;
      this.Server_IP2 = Server_IP2;
      this.Server_IP3 = Server_IP3;
   }

   /**
    * Reads two strings, then a word, then four single values, all through the same Offset. Because
    * the strings come first, whatever bytesToString consumes for them decides where the port is
    * read.
    */
   public SetConfiguration( final byte[] dataIn) {
      final Offset offset = new Offset();
      this.SSID = RenbeLioUtils.bytesToString( dataIn, offset);
      this.Password = RenbeLioUtils.bytesToString( dataIn, offset);
      this.Server_Port = RenbeLioUtils.bytesToWord( dataIn, offset);
      this.Server_IP0 = RenbeLioUtils.byteToInt( dataIn, offset);
      this.Server_IP1 = RenbeLioUtils.byteToInt( dataIn, offset);
      this.Server_IP2 = RenbeLioUtils.byteToInt( dataIn, offset);
      this.Server_IP3 = RenbeLioUtils.byteToInt( dataIn, offset);
   }

   @Override
   public String toString() {
      final StringBuilder stringBuilder = new StringBuilder();
      stringBuilder.append( "SetConfiguration: ");
      stringBuilder.append( "SSID = " + this.SSID);
      stringBuilder.append( ", Password = " + this.Password);
      stringBuilder.append( ", Server_Port = " + this.Server_Port);
      stringBuilder.append( ", Server_IP0 = " + this.Server_IP0);
      stringBuilder.append( ", Server_IP1 = " + this.Server_IP1);
      stringBuilder.append( ", Server_IP2 = " + this.Server_IP2);
      stringBuilder.append( ", Server_IP3 = " + this.Server_IP3);
      return stringBuilder.toString();
   }

   public String getSSID() {
      return this.SSID;
   }

   public void setSSID( final String SSID) {
      this.SSID = SSID;
   }

   public String getPassword() {
      return this.Password;
   }

   public void setPassword( final String Password) {
      this.Password = Password;
   }

   public int getServer_Port() {
      return this.Server_Port;
   }

   public void setServer_Port( final int Server_Port) {
      this.Server_Port = Server_Port;
   }

   public int getServer_IP0() {
      return this.Server_IP0;
   }

   public void setServer_IP0( final int Server_IP0) {
      this.Server_IP0 = Server_IP0;
   }

   public int getServer_IP1() {
      return this.Server_IP1;
   }

   public void setServer_IP1( final int Server_IP1) {
      this.Server_IP1 = Server_IP1;
   }

   public int getServer_IP2() {
      return this.Server_IP2;
   }

   public void setServer_IP2( final int Server_IP2) {
      this.Server_IP2 = Server_IP2;
   }

   public int getServer_IP3() {
      return this.Server_IP3;
   }

   public void setServer_IP3( final int Server_IP3) {
      this.Server_IP3 = Server_IP3;
   }
}
