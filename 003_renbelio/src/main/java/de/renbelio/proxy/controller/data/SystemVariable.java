/*
 * Describes one system variable as a type, an index and a value; the byte constructor decodes them
 * in that order, the type through EType.fromData, the index as a byte and the value as a word.
 */
package de.renbelio.proxy.controller.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.proxy.controller.params.EType;

import java.io.Serializable;

public class SystemVariable implements IBusData, Serializable
{
	private static final long serialVersionUID = -3067351230700963324L;
	public static final int CLASS_ID = 0;
	public static final int FUNCTION_ID = 137;

	private EType type;
	private int index;
	private int value;

	public SystemVariable(EType type, int index, int value)
	{
		this.type = type;
		this.index = index;
		this.value = value;
	}

	public SystemVariable(byte[] dataIn)
	{
		Offset offset = new Offset();
		// The type is decoded first through the shared Offset, so EType.fromData must consume
		// exactly its own bytes for the index and value reads to line up.
		this.type = EType.fromData(dataIn, offset);
		this.index = RenbeLioUtils.byteToInt(dataIn, offset);
		this.value = RenbeLioUtils.bytesToWord(dataIn, offset);
	}

	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("SystemVariable: ");
		// Calling name() on type means toString requires a non-null type.
		builder.append("type = " + type.name());
		builder.append(", index = " + index);
		builder.append(", value = " + value);
		return builder.toString();
	}

	public EType getType()
	{
		return type;
	}

	public void setType(EType type)
	{
		this.type = type;
	}

	public int getIndex()
	{
		return index;
	}

	public void setIndex(int index)
	{
		this.index = index;
	}

	public int getValue()
	{
		return value;
	}

	public void setValue(int value)
	{
		this.value = value;
	}
}
