/*
 * Carries the same pair of ENewState values as the main-state event, new state then previous
 * state, under class id 0x12 and function id 0xFC. Decoding threads one Offset through two
 * ENewState.fromData calls, and unknown codes become SER_UNKNOWN.
 */
package de.renbelio.proxy.rollladen.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.proxy.rollladen.params.ENewState;

import java.io.Serializable;

public class EvNewSubState implements IBusData, Serializable
{
	private static final long serialVersionUID = 5862430145530314568L;
	public static final int CLASS_ID = 0x12;
	public static final int FUNCTION_ID = 0xFC;
	private ENewState newState;
	private ENewState preState;

	/**
	 * Constructor for the class <code>EvNewSubState</code>.
	 * 
	 * @param newState
	 * @param preState
	 */
	public EvNewSubState(ENewState newState, ENewState preState)
	{
		this.newState = newState;
		this.preState = preState;
	}

	/**
	 * Constructor for the class <code>EvNewSubState</code>.
	 * 
	 * @param dataIn the raw data
	 */
	public EvNewSubState(byte[] dataIn)
	{
		Offset theOffset = new Offset();
		// The order of these reads fixes the byte layout: the first value read is the new state
		// and the second is the previous state.
		this.newState = ENewState.fromData(dataIn, theOffset);
		this.preState = ENewState.fromData(dataIn, theOffset);
	}

	/**
	 * Returns a <code>String</code> representation for this instance.
	 * 
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("EvNewSubState: ");
		// toString dereferences both fields, so a null given through the constructor or a setter
		// makes it throw.
		builder.append("newState = " + this.newState.name());
		builder.append(", preState = " + this.preState.name());
		return builder.toString();
	}

	public ENewState getNewState()
	{
		return newState;
	}

	public void setNewState(ENewState value)
	{
		this.newState = value;
	}

	public ENewState getPreState()
	{
		return preState;
	}

	public void setPreState(ENewState value)
	{
		this.preState = value;
	}

}
