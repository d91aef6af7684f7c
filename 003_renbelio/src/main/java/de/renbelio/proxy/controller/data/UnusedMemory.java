/*
 * Reports free stack and free heap amounts, decoded as two consecutive words from a byte array or
 * given directly, and prints both through toString.
 */
package de.renbelio.proxy.controller.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class UnusedMemory implements IBusData, Serializable
{
	private static final long serialVersionUID = -1881212604656242589L;
	public static final int CLASS_ID = 0;
	public static final int FUNCTION_ID = 130;

	private int freeStack;
	private int freeHeap;

	public UnusedMemory(int freeStack, int freeHeap)
	{
		this.freeStack = freeStack;
		this.freeHeap = freeHeap;
	}

	public UnusedMemory(byte[] dataIn)
	{
		// Stack is read before heap through one Offset; since both reads have the same width,
		// swapping them would still decode without error but exchange the two values.
		Offset offset = new Offset();
		this.freeStack = RenbeLioUtils.bytesToWord(dataIn, offset);
		this.freeHeap = RenbeLioUtils.bytesToWord(dataIn, offset);
	}

	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("UnusedMemory: ");
		builder.append("freeStack = " + freeStack);
		builder.append(", freeHeap = " + freeHeap);
		return builder.toString();
	}

	public int getFreeStack()
	{
		return freeStack;
	}

	public void setFreeStack(int freeStack)
	{
		this.freeStack = freeStack;
	}

	public int getFreeHeap()
	{
		return freeHeap;
	}

	public void setFreeHeap(int freeHeap)
	{
		this.freeHeap = freeHeap;
	}
}
