package de.renbelio.proxy.controller.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;

import java.io.Serializable;

/**
 * Triggers an element of a rule
 *
 */
public class TriggerRuleElement implements IBusData, Serializable {
  private static final long serialVersionUID = 5862342588544268797L;

  public static final int CLASS_ID = 0;
  /**
   * This ID must differ from the other class 0 commands.
   */
  public static final int FUNCTION_ID = 13;

  @DataType(EFirmwareDataType.BYTE)
  private int indexRule;
  @DataType(EFirmwareDataType.BYTE)
  private int indexElement;

  /**
   * Creates a new instance for Triggers an element of a rule <br/>
   * Fills the fields with the given parameters (e.g. to send this command)
   * 
   * @param indexRule
   * @param indexElement
   */
  public TriggerRuleElement(int indexRule, int indexElement) {
    // Both values are sent as a single BYTE each and are not range checked here.
    this.indexRule = indexRule;
    this.indexElement = indexElement;
  }

  /**
   * Creates a new instance for Triggers an element of a rule <br/>
   * Fills the fields with the given byte array (e.g. for a received command)
   * 
   * @param in
   */
  public TriggerRuleElement(byte[] in) {
    Offset offset = new Offset();

    // The rule index comes first and the element index second. Because both are one BYTE wide,
    // swapping these reads would still parse but would target the wrong element.
    this.indexRule = RenbeLioUtils.byteToInt(in, offset);
    this.indexElement = RenbeLioUtils.byteToInt(in, offset);
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();

    builder.append("TriggerRuleElement: ");

    builder.append("indexRule = " + this.indexRule);
    // Both fields are primitive ints, so this cannot fail on null.
    builder.append(", indexElement = " + this.indexElement);

    return builder.toString();
  }

  //
  // All getters & setters
  //
  public int getIndexRule() {
    return indexRule;
  }

  public void setIndexRule(int indexRule) {
    this.indexRule = indexRule;
  }

  public int getIndexElement() {
    return indexElement;
  }

  public void setIndexElement(int indexElement) {
    this.indexElement = indexElement;
  }
}
