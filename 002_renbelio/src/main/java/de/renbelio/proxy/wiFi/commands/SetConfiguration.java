/*
 * Carries a command payload with network credentials and a server endpoint: an SSID, a password, a
 * WORD port and four single-byte address parts. It is filled either from values or decoded from
 * bytes, with one Offset threaded through the reads in field order. Its field layout, annotations
 * and decode order match Configuration, which shares CLASS_ID 164 but uses FUNCTION_ID 128 instead
 * of 1. As a result, the same byte sequence decodes into equal values in either class.
 */
package de.renbelio.proxy.wiFi.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;

import java.io.Serializable;

public class SetConfiguration implements IBusData, Serializable {

  private static final long   serialVersionUID   = 50953716315666965L;
  public static final int     CLASS_ID           = 164;
  public static final int     FUNCTION_ID        = 1;

  @DataType(EFirmwareDataType.STRING)
  String                      SSID;
  @DataType(EFirmwareDataType.STRING)
  String                      Password;
  @DataType(EFirmwareDataType.WORD)
  private int                 Server_Port;
  /**
   * Server_IP0 through Server_IP3 are decoded as single bytes in index order right after the port,
   * and toString lists them in that same order.
   */
  @DataType(EFirmwareDataType.BYTE)
  private int                 Server_IP0;
  @DataType(EFirmwareDataType.BYTE)
  private int                 Server_IP1;
  @DataType(EFirmwareDataType.BYTE)
  private int                 Server_IP2;
  @DataType(EFirmwareDataType.BYTE)
  private int                 Server_IP3;

  /**
   * Values are stored unchecked; keeping the port within WORD range and each address part within
   * BYTE range is left to the caller.
   */
  public SetConfiguration(String SSID, String Password, int Server_Port, int Server_IP0, int Server_IP1,
      int Server_IP2, int Server_IP3) {
    super();
    this.SSID = SSID;
    this.Password = Password;
    this.Server_Port = Server_Port;
    this.Server_IP0 = Server_IP0;
    this.Server_IP1 = Server_IP1;
    this.Server_IP2 = Server_IP2;
    this.Server_IP3 = Server_IP3;
  }

  /**
   * The two strings come first and the port after them, so where the port starts depends on how
   * far the string reads advance the Offset. A change to either string's length or decoding moves
   * every following field.
   */
  public SetConfiguration(byte[] dataIn) {
    Offset _offset = new Offset();
    this.SSID = RenbeLioUtils.bytesToString(dataIn, _offset);
    this.Password = RenbeLioUtils.bytesToString(dataIn, _offset);
    this.Server_Port = RenbeLioUtils.bytesToWord(dataIn, _offset);
    this.Server_IP0 = RenbeLioUtils.byteToInt(dataIn, _offset);
    this.Server_IP1 = RenbeLioUtils.byteToInt(dataIn, _offset);
    this.Server_IP2 = RenbeLioUtils.byteToInt(dataIn, _offset);
    this.Server_IP3 = RenbeLioUtils.byteToInt(dataIn, _offset);
  }

  @Override
  public String toString() {
    StringBuilder _sb = new StringBuilder();
    _sb.append("SetConfiguration: ");
    _sb.append("SSID = " + this.SSID);
    _sb.append(", Password = " + this.Password);
    _sb.append(", Server_Port = " + this.Server_Port);
    _sb.append(", Server_IP0 = " + this.Server_IP0);
    _sb.append(", Server_IP1 = " + this.Server_IP1);
    _sb.append(", Server_IP2 = " + this.Server_IP2);
    _sb.append(", Server_IP3 = " + this.Server_IP3);
    return _sb.toString();
  }

  public String getSSID() {
    return this.SSID;
  }

  public void setSSID(String SSID) {
    this.SSID = SSID;
  }

  public String getPassword() {
    return this.Password;
  }

  public void setPassword(String Password) {
    this.Password = Password;
  }

  public int getServer_Port() {
    return this.Server_Port;
  }

  public void setServer_Port(int Server_Port) {
    this.Server_Port = Server_Port;
  }

  public int getServer_IP0() {
    return this.Server_IP0;
  }

  public void setServer_IP0(int Server_IP0) {
    this.Server_IP0 = Server_IP0;
  }

  public int getServer_IP1() {
    return this.Server_IP1;
  }

  public void setServer_IP1(int Server_IP1) {
    this.Server_IP1 = Server_IP1;
  }

  public int getServer_IP2() {
    return this.Server_IP2;
  }

  public void setServer_IP2(int Server_IP2) {
    this.Server_IP2 = Server_IP2;
  }

  public int getServer_IP3() {
    return this.Server_IP3;
  }

  public void setServer_IP3(int Server_IP3) {
    this.Server_IP3 = Server_IP3;
  }
}
