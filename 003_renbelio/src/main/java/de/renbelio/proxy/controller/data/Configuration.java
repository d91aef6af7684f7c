/*
 * Holds a device configuration record: a startup delay, a logical button mask, a device id, a
 * memory status report time, eight slot types, a time correction, a reserve value, a data block
 * size and FCKE. It is filled either from sixteen constructor arguments or by decoding a byte
 * array, where every field is read in turn through one shared Offset. The mask is decoded by
 * MLogicalButtonMask's own constructor and each slot type by ESlotType.fromData, so those types
 * read from the same Offset. toString walks the fields in decoding order, and each field has a
 * plain getter and setter with no checks.
 */
package de.renbelio.proxy.controller.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.proxy.controller.params.ESlotType;
import de.renbelio.proxy.controller.params.MLogicalButtonMask;

import java.io.Serializable;

public class Configuration implements IBusData, Serializable
{
  private static final long serialVersionUID = -8577306834733814958L;
  public static final int CLASS_ID = 0x00;
  public static final int FUNCTION_ID = 0x83;
  private int startupDelay;
  private MLogicalButtonMask logicalButtonMask;
  private int deviceId;
  private int reportMemoryStatusTime;
  /**
   * Eight separate fields, not an array, hold the slot types; slot n is the (n+1)th ESlotType
   * value read from the data, after reportMemoryStatusTime.
   */
  private ESlotType slotType0;
  private ESlotType slotType1;
  private ESlotType slotType2;
  private ESlotType slotType3;
  private ESlotType slotType4;
  private ESlotType slotType5;
  private ESlotType slotType6;
  private ESlotType slotType7;
  private int timeCorrection;
  /**
   * reserve is decoded, stored and printed like any other field; nothing here interprets it.
   */
  private int reserve;
  private int dataBlockSize;
  private int FCKE;

  /**
   * Parameters follow the same order in which the byte constructor reads fields, so a list of
   * decoded values can be passed through position by position.
   */
  public Configuration(int startupDelay, MLogicalButtonMask logicalButtonMask, int deviceId, int reportMemoryStatusTime, ESlotType slotType0, ESlotType slotType1, ESlotType slotType2, ESlotType slotType3, ESlotType slotType4, ESlotType slotType5, ESlotType slotType6, ESlotType slotType7, int timeCorrection, int reserve, int dataBlockSize, int FCKE)
  {
    this.startupDelay = startupDelay;
    this.logicalButtonMask = logicalButtonMask;
    this.deviceId = deviceId;
    this.reportMemoryStatusTime = reportMemoryStatusTime;
    this.slotType0 = slotType0;
    this.slotType1 = slotType1;
    this.slotType2 = slotType2;
    this.slotType3 = slotType3;
    this.slotType4 = slotType4;
    this.slotType5 = slotType5;
    this.slotType6 = slotType6;
    this.slotType7 = slotType7;
    this.timeCorrection = timeCorrection;
    this.reserve = reserve;
    this.dataBlockSize = dataBlockSize;
    this.FCKE = FCKE;
  }

  public Configuration(byte[] dataIn)
  {
    // Every read below gets this one Offset, so the sequence of sixteen calls is the record
    // layout: inserting, removing or moving a call shifts every later field.
    final Offset offset = new Offset();

    startupDelay = RenbeLioUtils.byteToInt( dataIn, offset );
    // The mask reads its own part of dataIn from the current Offset, so deviceId is taken from
    // wherever the mask's decoding leaves it.
    logicalButtonMask = new MLogicalButtonMask( dataIn, offset );
    deviceId = RenbeLioUtils.bytesToWord( dataIn, offset );
    reportMemoryStatusTime = RenbeLioUtils.byteToInt( dataIn, offset );
    // The eight slot types are read one after another in slot order, 0 through 7.
    slotType0 = ESlotType.fromData( dataIn, offset );
    slotType1 = ESlotType.fromData( dataIn, offset );
    slotType2 = ESlotType.fromData( dataIn, offset );
    slotType3 = ESlotType.fromData( dataIn, offset );
    slotType4 = ESlotType.fromData( dataIn, offset );
    slotType5 = ESlotType.fromData( dataIn, offset );
    slotType6 = ESlotType.fromData( dataIn, offset );
    slotType7 = ESlotType.fromData( dataIn, offset );
    // timeCorrection through FCKE follow the last slot type: one byteToInt, then two bytesToWord
    // reads, then a final byteToInt.
    timeCorrection = RenbeLioUtils.byteToInt( dataIn, offset );
    reserve = RenbeLioUtils.bytesToWord( dataIn, offset );
    dataBlockSize = RenbeLioUtils.bytesToWord( dataIn, offset );
    FCKE = RenbeLioUtils.byteToInt( dataIn, offset );
  }

  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder();

    builder.append( "Configuration: " );

    builder.append( "startupDelay = " + startupDelay );
    // logicalButtonMask and all eight slot types are dereferenced here, so each must be non-null
    // or toString throws NullPointerException; the int fields need no check.
    builder.append( ", logicalButtonMask = " + logicalButtonMask.toString() );
    builder.append( ", deviceId = " + deviceId );
    builder.append( ", reportMemoryStatusTime = " + reportMemoryStatusTime );
    builder.append( ", slotType0 = " + slotType0.name() );
    builder.append( ", slotType1 = " + slotType1.name() );
    builder.append( ", slotType2 = " + slotType2.name() );
    builder.append( ", slotType3 = " + slotType3.name() );
    builder.append( ", slotType4 = " + slotType4.name() );
    builder.append( ", slotType5 = " + slotType5.name() );
    builder.append( ", slotType6 = " + slotType6.name() );
    builder.append( ", slotType7 = " + slotType7.name() );
    builder.append( ", timeCorrection = " + timeCorrection );
    builder.append( ", reserve = " + reserve );
    builder.append( ", dataBlockSize = " + dataBlockSize );
    builder.append( ", FCKE = " + FCKE );

    return builder.toString();
  }


  public int getStartupDelay()
  {
    return startupDelay;
  }

  /**
   * This setter, like those below, overwrites a single field without validation and touches no
   * other field.
   */
  public void setStartupDelay(int startupDelay)
  {
    this.startupDelay = startupDelay;
  }

  public MLogicalButtonMask getLogicalButtonMask()
  {
    return logicalButtonMask;
  }

  public void setLogicalButtonMask(MLogicalButtonMask logicalButtonMask)
  {
    this.logicalButtonMask = logicalButtonMask;
  }

  public int getDeviceId()
  {
    return deviceId;
  }

  public void setDeviceId(int deviceId)
  {
    this.deviceId = deviceId;
  }

  public int getReportMemoryStatusTime()
  {
    return reportMemoryStatusTime;
  }

  public void setReportMemoryStatusTime(int reportMemoryStatusTime)
  {
    this.reportMemoryStatusTime = reportMemoryStatusTime;
  }

  public ESlotType getSlotType0()
  {
    return slotType0;
  }

  public void setSlotType0(ESlotType slotType0)
  {
    this.slotType0 = slotType0;
  }

  public ESlotType getSlotType1()
  {
    return slotType1;
  }

  public void setSlotType1(ESlotType slotType1)
  {
    this.slotType1 = slotType1;
  }

  public ESlotType getSlotType2()
  {
    return slotType2;
  }

  public void setSlotType2(ESlotType slotType2)
  {
    this.slotType2 = slotType2;
  }

  public ESlotType getSlotType3()
  {
    return slotType3;
  }

  public void setSlotType3(ESlotType slotType3)
  {
    this.slotType3 = slotType3;
  }

  public ESlotType getSlotType4()
  {
    return slotType4;
  }

  public void setSlotType4(ESlotType slotType4)
  {
    this.slotType4 = slotType4;
  }

  public ESlotType getSlotType5()
  {
    return slotType5;
  }

  public void setSlotType5(ESlotType slotType5)
  {
    this.slotType5 = slotType5;
  }

  public ESlotType getSlotType6()
  {
    return slotType6;
  }

  public void setSlotType6(ESlotType slotType6)
  {
    this.slotType6 = slotType6;
  }

  public ESlotType getSlotType7()
  {
    return slotType7;
  }

  public void setSlotType7(ESlotType slotType7)
  {
    this.slotType7 = slotType7;
  }

  public int getTimeCorrection()
  {
    return timeCorrection;
  }

  public void setTimeCorrection(int timeCorrection)
  {
    this.timeCorrection = timeCorrection;
  }

  public int getReserve()
  {
    return reserve;
  }

  public void setReserve(int reserve)
  {
    this.reserve = reserve;
  }

  public int getDataBlockSize()
  {
    return dataBlockSize;
  }

  public void setDataBlockSize(int dataBlockSize)
  {
    this.dataBlockSize = dataBlockSize;
  }

  public int getFCKE()
  {
    return FCKE;
  }

  public void setFCKE(int FCKE)
  {
    this.FCKE = FCKE;
  }
}
