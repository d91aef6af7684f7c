package de.renbelio.proxy.controller.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;

import java.io.Serializable;

/**
 * Writes data into memory
 *
 */
public class WriteMemory implements IBusData, Serializable {
  private static final long serialVersionUID = -4061420558123912648L;

  public static final int CLASS_ID = 0;
  /**
   * This ID must differ from the other class 0 commands.
   */
  public static final int FUNCTION_ID = 8;

  @DataType(EFirmwareDataType.DWORD)
  int address;
  @DataType(EFirmwareDataType.BLOB)
  private byte[] data;

  /**
   * Creates a new instance for Writes data into memory <br/>
   * Fills the fields with the given parameters (e.g. to send this command)
   * 
   * @param address
   * @param data
   */
  public WriteMemory(int address, byte[] data) {
    // The array reference is kept, not copied, so later changes to the caller's array change the
    // data this command holds.
    this.address = address;
    this.data = data;
  }

  /**
   * Creates a new instance for Writes data into memory <br/>
   * Fills the fields with the given byte array (e.g. for a received command)
   * 
   * @param in
   */
  public WriteMemory(byte[] in) {
    Offset offset = new Offset();

    // The DWORD address is read first, and the blob then starts at the advanced cursor. Reversing
    // the two reads would take the address bytes as blob data.
    this.address = RenbeLioUtils.bytesToDWord(in, offset);
    this.data = RenbeLioUtils.bytesToBlob(in, offset);
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();

    builder.append("WriteMemory: ");

    builder.append("address = " + this.address);
    builder.append(", data = " + RenbeLioUtils.formatBytes(this.data));

    return builder.toString();
  }

  //
  // All getters & setters
  //
  public int getAddress() {
    return address;
  }

  public void setAddress(int address) {
    this.address = address;
  }

  /**
   * This returns the stored array itself, so changes made by the caller affect this command.
   */
  public byte[] getData() {
    return data;
  }

  public void setData(byte[] data) {
    this.data = data;
  }
}
