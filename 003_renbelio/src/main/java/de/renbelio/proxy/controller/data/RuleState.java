/*
 * Pairs a rule index with a state value, each decoded as a single byte from the front of a byte
 * array or given directly.
 */
package de.renbelio.proxy.controller.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class RuleState implements IBusData, Serializable
{
	/**
	 * The fixed serialVersionUID keeps Java serialization compatible; changing it makes previously
	 * serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = -4308081644960532956L;
	public static final int CLASS_ID = 0;
	public static final int FUNCTION_ID = 135;

	private int index;
	private int state;

	public RuleState(int index, int state)
	{
		this.index = index;
		this.state = state;
	}

	public RuleState(byte[] dataIn)
	{
		// The index byte comes first and the state byte second; both reads share this Offset, so
		// swapping them would swap the two values.
		Offset offset = new Offset();
		this.index = RenbeLioUtils.byteToInt(dataIn, offset);
		this.state = RenbeLioUtils.byteToInt(dataIn, offset);
	}

	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("RuleState: ");
		builder.append("index = " + index);
		builder.append(", state = " + state);
		return builder.toString();
	}

	public int getIndex()
	{
		return index;
	}

	public void setIndex(int index)
	{
		this.index = index;
	}

	public int getState()
	{
		return state;
	}

	public void setState(int state)
	{
		this.state = state;
	}
}
