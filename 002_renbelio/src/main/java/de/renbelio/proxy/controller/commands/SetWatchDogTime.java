package de.renbelio.proxy.controller.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;

import java.io.Serializable;

/**
 * WatchDogTime
 *
 */
public class SetWatchDogTime implements IBusData, Serializable {
  private static final long serialVersionUID = 3604254173014015085L;

  public static final int CLASS_ID = 0;
  /**
   * This ID must differ from the other class 0 commands.
   */
  public static final int FUNCTION_ID = 21;

  @DataType(EFirmwareDataType.WORD)
  private int time;

  /**
   * Creates a new instance for WatchDogTime <br/>
   * Fills the fields with the given parameters (e.g. to send this command)
   * 
   * @param time
   */
  public SetWatchDogTime(int time) {
    // The time is sent as a WORD but is not range checked here.
    this.time = time;
  }

  /**
   * Creates a new instance for WatchDogTime <br/>
   * Fills the fields with the given byte array (e.g. for a received command)
   * 
   * @param in
   */
  public SetWatchDogTime(byte[] in) {
    Offset offset = new Offset();

    // Only one WORD is decoded, and any further bytes in the array are not read.
    this.time = RenbeLioUtils.bytesToWord(in, offset);
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();

    builder.append("SetWatchDogTime: ");

    builder.append("time = " + this.time);

    return builder.toString();
  }

  //
  // All getters & setters
  //
  public int getTime() {
    return time;
  }

  public void setTime(int time) {
    this.time = time;
  }

}
