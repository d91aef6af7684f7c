package de.renbelio.proxy.taster.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.proxy.taster.params.EState;

import java.io.Serializable;

/**
 * Event which is sent when a free event is detected.
 */
public class EvFree implements IBusData, Serializable
{
	/**
	 * Keep this value fixed so that instances already serialized can still be read back.
	 */
	private static final long serialVersionUID = -3944928174552172404L;

	/** Identifier for the class */
	public static final int   CLASS_ID         = 16;

	/** Identifier for the function */
	public static final int   FUNCTION_ID      = 0xcd;

	/** Current state of the taster channel. */
	private EState			  state;

	/**
	 * Event which is sent when a free event is detected.
	 * 
	 * @param state Current state of the taster channel.
	 */
	public EvFree(EState state)
	{
		this.state = state;
	}

	/**
	 * Event which is sent when a free event is detected.
	 */
	public EvFree(byte[] dataIn)
	{
		// Only the state is read, from the start of dataIn through a fresh offset. Trailing bytes
		// are ignored.
		state = EState.fromData(dataIn, new Offset());
	}

	@Override
	public String toString()
	{
		StringBuilder output = new StringBuilder();
		output.append("EvFree: ");

		// state must be non-null, or name() throws a NullPointerException.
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
