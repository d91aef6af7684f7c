/*
 * Carries a command payload of six single-byte values, mac1 to mac6, under the same CLASS_ID as
 * SetConfiguration (164) with FUNCTION_ID 2. It is built from six ints or decoded from bytes by
 * six byteToInt reads that share one Offset, one read per field in numeric order.
 */
package de.renbelio.proxy.wiFi.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;

import java.io.Serializable;

public class WakeUpDevice implements IBusData, Serializable {

  private static final long   serialVersionUID   = -1682918846325245050L;
  public static final int     CLASS_ID           = 164;
  public static final int     FUNCTION_ID        = 2;

  @DataType(EFirmwareDataType.BYTE)
  private int                 mac1;
  @DataType(EFirmwareDataType.BYTE)
  private int                 mac2;
  @DataType(EFirmwareDataType.BYTE)
  private int                 mac3;
  @DataType(EFirmwareDataType.BYTE)
  private int                 mac4;
  @DataType(EFirmwareDataType.BYTE)
  private int                 mac5;
  @DataType(EFirmwareDataType.BYTE)
  private int                 mac6;

  /**
   * Arguments are kept as given; each is expected to fit the BYTE type its field is annotated
   * with, and nothing here enforces that.
   */
  public WakeUpDevice(int mac1, int mac2, int mac3, int mac4, int mac5, int mac6) {
    super();
    this.mac1 = mac1;
    this.mac2 = mac2;
    this.mac3 = mac3;
    this.mac4 = mac4;
    this.mac5 = mac5;
    this.mac6 = mac6;
  }

  /**
   * Reads mac1 to mac6 strictly in sequence through one Offset, so the read order must follow the
   * field annotations; swapping two reads swaps those two values.
   */
  public WakeUpDevice(byte[] dataIn) {
    Offset _offset = new Offset();
    this.mac1 = RenbeLioUtils.byteToInt(dataIn, _offset);
    this.mac2 = RenbeLioUtils.byteToInt(dataIn, _offset);
    this.mac3 = RenbeLioUtils.byteToInt(dataIn, _offset);
    this.mac4 = RenbeLioUtils.byteToInt(dataIn, _offset);
    this.mac5 = RenbeLioUtils.byteToInt(dataIn, _offset);
    this.mac6 = RenbeLioUtils.byteToInt(dataIn, _offset);
  }

  /**
   * Prints each value in decimal under its own name, for example "mac1 = 0", not as one joined
   * hexadecimal string.
   */
  @Override
  public String toString() {
    StringBuilder _sb = new StringBuilder();
    _sb.append("WakeUpDevice: ");
    _sb.append("mac1 = " + this.mac1);
    _sb.append(", mac2 = " + this.mac2);
    _sb.append(", mac3 = " + this.mac3);
    _sb.append(", mac4 = " + this.mac4);
    _sb.append(", mac5 = " + this.mac5);
    _sb.append(", mac6 = " + this.mac6);
    return _sb.toString();
  }

  public int getMac1() {
    return this.mac1;
  }

  public void setMac1(int mac1) {
    this.mac1 = mac1;
  }

  public int getMac2() {
    return this.mac2;
  }

  public void setMac2(int mac2) {
    this.mac2 = mac2;
  }

  public int getMac3() {
    return this.mac3;
  }

  public void setMac3(int mac3) {
    this.mac3 = mac3;
  }

  public int getMac4() {
    return this.mac4;
  }

  public void setMac4(int mac4) {
    this.mac4 = mac4;
  }

  public int getMac5() {
    return this.mac5;
  }

  public void setMac5(int mac5) {
    this.mac5 = mac5;
  }

  public int getMac6() {
    return this.mac6;
  }

  public void setMac6(int mac6) {
    this.mac6 = mac6;
  }
}
