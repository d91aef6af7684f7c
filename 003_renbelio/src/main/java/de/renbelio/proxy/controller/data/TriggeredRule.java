/*
 * Holds a rule index and an element index, decoded as two consecutive single bytes from the front
 * of a byte array or given directly, and prints both through toString.
 */
package de.renbelio.proxy.controller.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class TriggeredRule implements IBusData, Serializable
{
	private static final long serialVersionUID = 2024390157080213999L;
	public static final int CLASS_ID = 0;
	public static final int FUNCTION_ID = 136;

	private int ruleIndex;
	private int elementIndex;

	public TriggeredRule(int ruleIndex, int elementIndex)
	{
		this.ruleIndex = ruleIndex;
		this.elementIndex = elementIndex;
	}

	public TriggeredRule(byte[] dataIn)
	{
		// The rule index is read first and the element index second through this shared Offset;
		// this is the same pair of single-byte reads that RuleState performs, while its
		// FUNCTION_ID is 136 here against 135 there.
		Offset offset = new Offset();
		this.ruleIndex = RenbeLioUtils.byteToInt(dataIn, offset);
		this.elementIndex = RenbeLioUtils.byteToInt(dataIn, offset);
	}

	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("TriggeredRule: ");
		builder.append("ruleIndex = " + ruleIndex);
		builder.append(", elementIndex = " + elementIndex);
		return builder.toString();
	}

	public int getRuleIndex()
	{
		return ruleIndex;
	}

	public void setRuleIndex(int ruleIndex)
	{
		this.ruleIndex = ruleIndex;
	}

	public int getElementIndex()
	{
		return elementIndex;
	}

	public void setElementIndex(int elementIndex)
	{
		this.elementIndex = elementIndex;
	}
}
