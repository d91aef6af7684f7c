/*
 * Holds a command for class 1, function 0 that carries one string. It is set directly or decoded
 * from bytes by RenbeLioUtils.bytesToString, and it is exposed through a getter, a setter and
 * toString.
 */
package de.renbelio.proxy.pCServer.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;

import java.io.Serializable;

public class Exec implements IBusData, Serializable
{
  private static final long serialVersionUID = -2467688743366544954L;

  public final static int CLASS_ID = 1;
  public final static int FUNCTION_ID = 0;

  /**
   * Package-private rather than private, so other classes in this package can read and write it
   * without the accessors.
   */
  @DataType(EFirmwareDataType.STRING)
  String command;

  public Exec(String command)
  {
          this.command = command;
  }

  public Exec(byte[] theData)
  {
          Offset xOffset = new Offset();

          this.command = RenbeLioUtils.bytesToString(theData, xOffset);
  }

  @Override
  public String toString()
  {
          StringBuilder aSB = new StringBuilder();
          aSB.append("Exec: ");
          // A null command prints as "command = null", because string concatenation turns null
          // into that text.
          aSB.append("command = " + command);
          return aSB.toString();
  }

  public String getCommand()
  {
          return command;
  }

  public void setCommand(String command)
  {
          this.command = command;
  }
}
