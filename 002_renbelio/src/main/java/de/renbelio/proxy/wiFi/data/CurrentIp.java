/*
 * Holds a four-part address as separate byte-typed fields and renders it in dotted form. It is
 * built from four ints or decoded from bytes by four byteToInt reads that share one Offset,
 * filling IP0 through IP3 in that order.
 */
package de.renbelio.proxy.wiFi.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;

import java.io.Serializable;

public class CurrentIp implements IBusData, Serializable {

  private static final long   serialVersionUID   = 3217131553699803639L;
  public static final int     CLASS_ID           = 164;
  public static final int     FUNCTION_ID        = 129;

  @DataType(EFirmwareDataType.BYTE)
  private int                 IP0;
  @DataType(EFirmwareDataType.BYTE)
  private int                 IP1;
  @DataType(EFirmwareDataType.BYTE)
  private int                 IP2;
  @DataType(EFirmwareDataType.BYTE)
  private int                 IP3;

  public CurrentIp(int IP0, int IP1, int IP2, int IP3) {
    super();
    this.IP0 = IP0;
    this.IP1 = IP1;
    this.IP2 = IP2;
    this.IP3 = IP3;
  }

  /**
   * Read order decides which byte becomes which part: the first decoded value becomes IP0, the
   * leftmost number in toString.
   */
  public CurrentIp(byte[] dataIn) {
    Offset _offset = new Offset();
    this.IP0 = RenbeLioUtils.byteToInt(dataIn, _offset);
    this.IP1 = RenbeLioUtils.byteToInt(dataIn, _offset);
    this.IP2 = RenbeLioUtils.byteToInt(dataIn, _offset);
    this.IP3 = RenbeLioUtils.byteToInt(dataIn, _offset);
  }

  @Override
  public String toString() {
    StringBuilder _sb = new StringBuilder();
    _sb.append(this.IP0 + "." + this.IP1 + "." + this.IP2 + "." + this.IP3);
    return _sb.toString();
  }

  public int getIP0() {
    return this.IP0;
  }

  public void setIP0(int IP0) {
    this.IP0 = IP0;
  }

  public int getIP1() {
    return this.IP1;
  }

  public void setIP1(int IP1) {
    this.IP1 = IP1;
  }

  public int getIP2() {
    return this.IP2;
  }

  public void setIP2(int IP2) {
    this.IP2 = IP2;
  }

  public int getIP3() {
    return this.IP3;
  }

  public void setIP3(int IP3) {
    this.IP3 = IP3;
  }
}
