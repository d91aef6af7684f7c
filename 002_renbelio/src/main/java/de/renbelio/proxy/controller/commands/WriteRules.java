package de.renbelio.proxy.controller.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;

import java.io.Serializable;

/**
 * Writes rule data at the given offset
 *
 */
public class WriteRules implements IBusData, Serializable {
  private static final long serialVersionUID = -173932377655002768L;

  public static final int CLASS_ID = 0;
  /**
   * This ID must differ from the other class 0 commands.
   */
  public static final int FUNCTION_ID = 9;

  /**
   * This field is the rule data position carried in the command. It is not the parse cursor.
   */
  @DataType(EFirmwareDataType.WORD)
  private int offset;
  @DataType(EFirmwareDataType.BLOB)
  private byte[] data;

  /**
   * Creates a new instance for Writes rule data at the given offset <br/>
   * Fills the fields with the given parameters (e.g. to send this command)
   * 
   * @param offset
   * @param data
   */
  public WriteRules(int offset, byte[] data) {
    // The array reference is kept, not copied, so later changes to the caller's array show
    // through.
    this.offset = offset;
    this.data = data;
  }

  /**
   * Creates a new instance for Writes rule data at the given offset <br/>
   * Fills the fields with the given byte array (e.g. for a received command)
   * 
   * @param in
   */
  public WriteRules(byte[] in) {
    // This local Offset shadows the field of the same name. Within this constructor, offset is the
    // parse cursor and this.offset is the field.
    Offset offset = new Offset();

    // The WORD offset must be read before the blob, because the blob begins where this read leaves
    // the cursor.
    this.offset = RenbeLioUtils.bytesToWord(in, offset);
    this.data = RenbeLioUtils.bytesToBlob(in, offset);
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();

    builder.append("WriteRules: ");

    builder.append("offset = " + this.offset);
    builder.append(", data = " + RenbeLioUtils.formatBytes(this.data));

    return builder.toString();
  }

  //
  // All getters & setters
  //
  public int getOffset() {
    return offset;
  }

  public void setOffset(int offset) {
    this.offset = offset;
  }

  public byte[] getData() {
    return data;
  }

  public void setData(byte[] data) {
    this.data = data;
  }
}
