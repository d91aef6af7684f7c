package de.renbelio.proxy.taster.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.proxy.taster.params.EEnable;

import java.io.Serializable;

/**
 * Command to prevent or start sending events.
 */
public class EnableEvents implements IBusData, Serializable
{
	/**
	 * Keep this value fixed: changing it stops instances serialized under the current value from
	 * being read back.
	 */
	private static final long	   serialVersionUID	= 8524963836303194789L;

	/** Identifier for the class */
	public static final int		   CLASS_ID			= 16;

	/** Identifier for the function */
	public static final int		   FUNCTION_ID		= 0x02;

	/** Defines wether the button events are enabled or disabled. */
	private EEnable				   enable;

	/** Defines the duration of disabling in ms. (Low byte first) */
	private int					   disabledDuration;

	/**
	 * Command to prevent or start sending events.
	 * 
	 * @param enable Defines wether the button events are enabled or disabled.
	 * @param disabledDuration Defines the duration of disabling in ms. (Low byte first)
	 */
	public EnableEvents(EEnable enable, int disabledDuration)
	{
		this.enable = enable;
		this.disabledDuration = disabledDuration;
	}

	/**
	 * Command to prevent or start sending events.
	 */
	public EnableEvents(byte[] dataIn)
	{
		// All reads below share one offset, so their order fixes the byte layout expected in
		// dataIn: the enable flag first, then the duration.
		Offset offset = new Offset();

		enable = EEnable.fromData(dataIn, offset);
		disabledDuration = RenbeLioUtils.byteToInt(dataIn, offset);
	}

	@Override
	public String toString()
	{
		StringBuilder output = new StringBuilder();
		output.append("EnableEvents: ");

		// enable must be non-null here, or name() throws a NullPointerException.
		output.append("enable = " + enable.name());
		output.append(", disabledDuration = " + disabledDuration);

		return output.toString();
	}

	public EEnable getEnable()
	{
		return enable;
	}

	public void setEnable(EEnable enable)
	{
		this.enable = enable;
	}

	public int getDisabledDuration()
	{
		return disabledDuration;
	}

	public void setDisabledDuration(int disabledDuration)
	{
		this.disabledDuration = disabledDuration;
	}
}
