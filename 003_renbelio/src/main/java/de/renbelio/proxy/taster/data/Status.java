package de.renbelio.proxy.taster.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.proxy.taster.params.EState;

import java.io.Serializable;

/**
 * Event with the current taster state.
 */
public class Status implements IBusData, Serializable
{
	/**
	 * Keep this value fixed so that instances already serialized can still be read back.
	 */
	private static final long serialVersionUID = -6957715622516961408L;

	/** Identifier for the class */
	public static final int   CLASS_ID         = 16;

	/** Identifier for the function */
	public static final int   FUNCTION_ID      = 0x81;

	/** Current state of the taster channel. */
	private EState			  state;

	/**
	 * Event with the current taster state.
	 * 
	 * @param state Current state of the taster channel.
	 */
	public Status(EState state)
	{
		this.state = state;
	}

	/**
	 * Event with the current taster state.
	 */
	public Status(byte[] dataIn)
	{
		// The state is the whole payload and is read from the start of dataIn through a fresh
		// offset.
		state = EState.fromData(dataIn, new Offset());
	}

	@Override
	public String toString()
	{
		StringBuilder output = new StringBuilder();
		output.append("Status: ");

		// state must be non-null here, or name() throws a NullPointerException.
		output.append("state = " + state.name());

		return output.toString();
	}

	public EState getState()
	{
		return state;
	}

	public void setState(EState state)
	{
		this.state = state;
	}
}
