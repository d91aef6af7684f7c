/*
 * Names one element of one rule by two indexes, indexRule and indexElement, as a request message.
 * The byte constructor reads them with byteToInt through a shared Offset, rule index first, and
 * toString prints both.
 */
package de.renbelio.proxy.controller.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class TriggerRuleElement implements IBusData, Serializable
{
  private static final long serialVersionUID = 5862342588544268797L;
  public static final int CLASS_ID = 0x00;
  public static final int FUNCTION_ID = 0x0D;
  private int indexRule;
  private int indexElement;

  public TriggerRuleElement(int indexRule, int indexElement)
  {
    this.indexRule = indexRule;
    this.indexElement = indexElement;
  }

  public TriggerRuleElement(byte[] dataIn)
  {
    // Reading indexRule before indexElement matters: swapping the two calls would swap the decoded
    // indexes.
    final Offset offset = new Offset();

    indexRule = RenbeLioUtils.byteToInt( dataIn, offset );
    indexElement = RenbeLioUtils.byteToInt( dataIn, offset );
  }

  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder();

    builder.append( "TriggerRuleElement: " );

    // For indexRule 4 and indexElement 1 this gives "TriggerRuleElement: indexRule = 4,
    // indexElement = 1".
    builder.append( "indexRule = " + indexRule );
    builder.append( ", indexElement = " + indexElement );

    return builder.toString();
  }


  public int getIndexRule()
  {
    return indexRule;
  }

  public void setIndexRule(int indexRule)
  {
    this.indexRule = indexRule;
  }

  public int getIndexElement()
  {
    return indexElement;
  }

  public void setIndexElement(int indexElement)
  {
    this.indexElement = indexElement;
  }
}
