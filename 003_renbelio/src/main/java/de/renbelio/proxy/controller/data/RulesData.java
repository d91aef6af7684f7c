/*
 * Holds a block of rule bytes together with an int offset, decoded from a byte array as a word
 * followed by a blob, and prints the bytes through a formatting helper.
 */
package de.renbelio.proxy.controller.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class RulesData implements IBusData, Serializable
{
	private static final long serialVersionUID = -8216601135942779043L;
	public static final int CLASS_ID = 0;
	public static final int FUNCTION_ID = 134;

	/**
	 * A plain number, separate from the Offset cursor used while decoding even though the two
	 * share a name.
	 */
	private int offset;
	private byte[] data;

	public RulesData(int offset, byte[] data)
	{
		this.offset = offset;
		this.data = data;
	}

	public RulesData(byte[] dataIn)
	{
		// This local Offset shadows the int field, which is why the assignments below must use
		// this.offset.
		Offset offset = new Offset();
		this.offset = RenbeLioUtils.bytesToWord(dataIn, offset);
		this.data = RenbeLioUtils.bytesToBlob(dataIn, offset);
	}

	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("RulesData: ");
		builder.append("offset = " + offset);
		builder.append(", data = " + RenbeLioUtils.formatBytes(data));
		return builder.toString();
	}

	public int getOffset()
	{
		return offset;
	}

	public void setOffset(int offset)
	{
		this.offset = offset;
	}

	public byte[] getData()
	{
		return data;
	}

	public void setData(byte[] data)
	{
		this.data = data;
	}
}
