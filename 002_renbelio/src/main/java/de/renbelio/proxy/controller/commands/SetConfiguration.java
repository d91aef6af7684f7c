/*
 * Holds the payload of one configuration command and moves it between typed fields and a received
 * byte array. One constructor fills the fields from values for sending. The other decodes them
 * from bytes by passing one shared Offset through a fixed run of reads. That read order follows
 * the order in which the annotated fields are declared. toString renders every field, and the
 * getters and setters expose each field without checks.
 */
package de.renbelio.proxy.controller.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;
import de.renbelio.proxy.controller.params.ESlotType;
import de.renbelio.proxy.controller.params.MLogicalButtonMask;

import java.io.Serializable;

/**
 * Configuration
 *
 */
public class SetConfiguration implements IBusData, Serializable {
  private static final long serialVersionUID = 5601333221935300563L;

  /**
   * Together with FUNCTION_ID, this identifies the command: class 0 with function 6.
   */
  public static final int CLASS_ID = 0;
  public static final int FUNCTION_ID = 6;

  /**
   * Each field's DataType annotation names its firmware encoding. The declaration order of these
   * fields matches the order in which the byte-array constructor reads them, so reordering one
   * list without the other would misalign decoding.
   */
  @DataType(EFirmwareDataType.BYTE)
  private int startupDelay;
  @DataType(EFirmwareDataType.BITMASK)
  private MLogicalButtonMask logicalButtonMask;
  @DataType(EFirmwareDataType.WORD)
  private int deviceId;
  @DataType(EFirmwareDataType.BYTE)
  private int reportMemoryStatusTime;
  /**
   * The eight slot fields share one encoding and are read one after another, from slot 0 up to
   * slot 7.
   */
  @DataType(EFirmwareDataType.ENUM)
  private ESlotType slotType0;
  @DataType(EFirmwareDataType.ENUM)
  private ESlotType slotType1;
  @DataType(EFirmwareDataType.ENUM)
  private ESlotType slotType2;
  @DataType(EFirmwareDataType.ENUM)
  private ESlotType slotType3;
  @DataType(EFirmwareDataType.ENUM)
  private ESlotType slotType4;
  @DataType(EFirmwareDataType.ENUM)
  private ESlotType slotType5;
  @DataType(EFirmwareDataType.ENUM)
  private ESlotType slotType6;
  @DataType(EFirmwareDataType.ENUM)
  private ESlotType slotType7;

  /**
   * Creates a new instance for Configuration <br/>
   * Fills the fields with the given parameters (e.g. to send this command)
   * 
   * @param startupDelay
   * @param logicalButtonMask
   * @param deviceId
   * @param reportMemoryStatusTime
   * @param slotType0
   * @param slotType1
   * @param slotType2
   * @param slotType3
   * @param slotType4
   * @param slotType5
   * @param slotType6
   * @param slotType7
   */
  public SetConfiguration(int startupDelay, MLogicalButtonMask logicalButtonMask, int deviceId, int reportMemoryStatusTime,
          ESlotType slotType0, ESlotType slotType1, ESlotType slotType2, ESlotType slotType3, ESlotType slotType4, ESlotType slotType5,
          ESlotType slotType6, ESlotType slotType7) {
    // Stores every argument as given, with no range or null checks. An int above a byte's range is
    // kept whole here, and a null object field makes toString throw.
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
  }

  /**
   * Creates a new instance for Configuration <br/>
   * Fills the fields with the given byte array (e.g. for a received command)
   * 
   * @param in
   */
  public SetConfiguration(byte[] in) {
    // A fresh Offset is made for each decode and handed to every read below. Each read therefore
    // continues from wherever the previous one left the cursor within this array.
    Offset offset = new Offset();

    // The sequence is BYTE, BITMASK, WORD, BYTE, and then eight ENUM reads. Inserting or dropping
    // a read shifts every later field.
    this.startupDelay = RenbeLioUtils.byteToInt(in, offset);
    // The mask decodes itself from the same array and cursor, so the WORD read that follows begins
    // wherever the mask's own reading stopped.
    this.logicalButtonMask = new MLogicalButtonMask(in, offset);
    this.deviceId = RenbeLioUtils.bytesToWord(in, offset);
    this.reportMemoryStatusTime = RenbeLioUtils.byteToInt(in, offset);
    // ESlotType.fromData works from the shared cursor in the same way as the other reads, once for
    // each of the eight slots in turn.
    this.slotType0 = ESlotType.fromData(in, offset);
    this.slotType1 = ESlotType.fromData(in, offset);
    this.slotType2 = ESlotType.fromData(in, offset);
    this.slotType3 = ESlotType.fromData(in, offset);
    this.slotType4 = ESlotType.fromData(in, offset);
    this.slotType5 = ESlotType.fromData(in, offset);
    this.slotType6 = ESlotType.fromData(in, offset);
    this.slotType7 = ESlotType.fromData(in, offset);
  }

  @Override
  public String toString() {
    // Builds a single line starting with the class name, followed by each field as name = value in
    // declaration order.
    StringBuilder builder = new StringBuilder();

    builder.append("SetConfiguration: ");

    builder.append("startupDelay = " + this.startupDelay);
    // Calls toString on the mask directly, so a null mask raises a NullPointerException here
    // rather than printing "null".
    builder.append(", logicalButtonMask = " + this.logicalButtonMask.toString());
    builder.append(", deviceId = " + this.deviceId);
    builder.append(", reportMemoryStatusTime = " + this.reportMemoryStatusTime);
    // name() gives the enum constant's identifier, and a null slot throws at this point.
    builder.append(", slotType0 = " + this.slotType0.name());
    builder.append(", slotType1 = " + this.slotType1.name());
    builder.append(", slotType2 = " + this.slotType2.name());
    builder.append(", slotType3 = " + this.slotType3.name());
    builder.append(", slotType4 = " + this.slotType4.name());
    builder.append(", slotType5 = " + this.slotType5.name());
    builder.append(", slotType6 = " + this.slotType6.name());
    builder.append(", slotType7 = " + this.slotType7.name());

    return builder.toString();
  }

  //
  // All getters & setters
  //
  public int getStartupDelay() {
    return startupDelay;
  }

  /**
   * Like every setter here, this takes any int with no check against the field's BYTE or WORD
   * encoding.
   */
  public void setStartupDelay(int startupDelay) {
    this.startupDelay = startupDelay;
  }

  public MLogicalButtonMask getLogicalButtonMask() {
    return logicalButtonMask;
  }

  public void setLogicalButtonMask(MLogicalButtonMask logicalButtonMask) {
    this.logicalButtonMask = logicalButtonMask;
  }

  public int getDeviceId() {
    return deviceId;
  }

  public void setDeviceId(int deviceId) {
    this.deviceId = deviceId;
  }

  public int getReportMemoryStatusTime() {
    return reportMemoryStatusTime;
  }

  public void setReportMemoryStatusTime(int reportMemoryStatusTime) {
    this.reportMemoryStatusTime = reportMemoryStatusTime;
  }

  public ESlotType getSlotType0() {
    return slotType0;
  }

  public void setSlotType0(ESlotType slotType0) {
    this.slotType0 = slotType0;
  }

  public ESlotType getSlotType1() {
    return slotType1;
  }

  public void setSlotType1(ESlotType slotType1) {
    this.slotType1 = slotType1;
  }

  public ESlotType getSlotType2() {
    return slotType2;
  }

  public void setSlotType2(ESlotType slotType2) {
    this.slotType2 = slotType2;
  }

  public ESlotType getSlotType3() {
    return slotType3;
  }

  public void setSlotType3(ESlotType slotType3) {
    this.slotType3 = slotType3;
  }

  public ESlotType getSlotType4() {
    return slotType4;
  }

  public void setSlotType4(ESlotType slotType4) {
    this.slotType4 = slotType4;
  }

  public ESlotType getSlotType5() {
    return slotType5;
  }

  public void setSlotType5(ESlotType slotType5) {
    this.slotType5 = slotType5;
  }

  public ESlotType getSlotType6() {
    return slotType6;
  }

  public void setSlotType6(ESlotType slotType6) {
    this.slotType6 = slotType6;
  }

  public ESlotType getSlotType7() {
    return slotType7;
  }

  public void setSlotType7(ESlotType slotType7) {
    this.slotType7 = slotType7;
  }
}
