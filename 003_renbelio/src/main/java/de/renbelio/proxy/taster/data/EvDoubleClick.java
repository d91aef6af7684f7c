package de.renbelio.proxy.taster.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.proxy.taster.params.EState;

import java.io.Serializable;

/**
 * Event sent if the a double click event was detected.
 */
public class EvDoubleClick implements IBusData, Serializable
{
	/**
	 * Keep this value fixed so that instances already serialized can still be read back.
	 */
	private static final long serialVersionUID = -2692401553474897363L;

	/** Identifier for the class */
	public static final int   CLASS_ID         = 16;

	/** Identifier for the function */
	public static final int   FUNCTION_ID      = 0xca;

	/** Current state of the taster channel. */
	private EState			  state;

	/**
	 * Event sent if the a double click event was detected.
	 * 
	 * @param state Current state of the taster channel.
	 */
	public EvDoubleClick(EState state)
	{
		this.state = state;
	}

	/**
	 * Event sent if the a double click event was detected.
	 */
	public EvDoubleClick(byte[] dataIn)
	{
		// Only the state is read, starting at the beginning of dataIn through a fresh offset.
		// Trailing bytes are ignored.
		state = EState.fromData(dataIn, new Offset());
	}

	@Override
	public String toString()
	{
		StringBuilder output = new StringBuilder();
		output.append("EvDoubleClick: ");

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
