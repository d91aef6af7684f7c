package de.renbelio.proxy.rollladen.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.proxy.rollladen.params.EDirection;

import java.io.Serializable;

/**
 * Start event carrying a direction.
 */
public class EvStart implements IBusData, Serializable
{
	private static final long serialVersionUID = 2813614851938203682L;
	public static final int CLASS_ID = 0x12;
	public static final int FUNCTION_ID = 0xC9;
	private EDirection direction;

	/**
	 * Constructor for the class <code>EvStart</code>.
	 * 
	 * @param direction
	 */
	public EvStart(EDirection direction)
	{
		this.direction = direction;
	}

	/**
	 * Constructor for the class <code>EvStart</code>.
	 * 
	 * @param dataIn the raw data
	 */
	public EvStart(byte[] dataIn)
	{
		Offset theOffset = new Offset();
		// Unmatched values decode to SER_UNKNOWN, so direction is never null after this
		// constructor.
		direction = EDirection.fromData(dataIn, theOffset);
	}

	/**
	 * Returns a <code>String</code> representation for this instance.
	 * 
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("EvStart: ");
		// Throws NullPointerException if direction was set to null through the other constructor
		// or the setter.
		builder.append("direction = " + this.direction.name());
		return builder.toString();
	}

	public EDirection getDirection()
	{
		return direction;
	}

	public void setDirection(EDirection value)
	{
		this.direction = value;
	}

}
