/*
 * Holds a command for class 1, function 126, sharing class 1 with Exec, that carries a variable id
 * and a value. The firmware layout marks each as a BYTE. When built from bytes, both are read
 * through one shared Offset in field order.
 */
package de.renbelio.proxy.pCServer.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;

import java.io.Serializable;

public class SetVariable implements IBusData, Serializable
{
  private static final long serialVersionUID = -2355579427335292815L;

  public final static int CLASS_ID = 1;
  public final static int FUNCTION_ID = 126;

  /**
   * Stored as int although declared BYTE; neither the constructor nor the setters restrict either
   * field to a byte range.
   */
  @DataType(EFirmwareDataType.BYTE)
  private int varId;
  @DataType(EFirmwareDataType.BYTE)
  private int varValue;

  public SetVariable(int varId, int varValue)
  {
    this.varId = varId;
    this.varValue = varValue;
  }

  public SetVariable(byte[] theData)
  {
    Offset xOffset = new Offset();

    // Both reads go through the same Offset, varId first and varValue second, and this order must
    // match the byte order of the incoming data.
    this.varId = RenbeLioUtils.byteToInt(theData, xOffset);
    this.varValue = RenbeLioUtils.byteToInt(theData, xOffset);
  }

  @Override
  public String toString()
  {
    StringBuilder aSB = new StringBuilder();
    // For varId 3 and varValue 7 the result is "SetVariable: varId = 3, varValue = 7".
    aSB.append("SetVariable: ");
    aSB.append("varId = " + varId);
    aSB.append(", varValue = " + varValue);
    return aSB.toString();
  }

  public int getVarId()
  {
    return varId;
  }

  public void setVarId(int varId)
  {
    this.varId = varId;
  }

  public int getVarValue()
  {
    return varValue;
  }

  public void setVarValue(int varValue)
  {
    this.varValue = varValue;
  }
}
