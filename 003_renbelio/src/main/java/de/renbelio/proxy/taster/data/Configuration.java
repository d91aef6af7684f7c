package de.renbelio.proxy.taster.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.proxy.taster.params.MEventMask;
import de.renbelio.proxy.taster.params.MOptionMask;

import java.io.Serializable;

/**
 * Event with the current module configuration.
 */
public class Configuration implements IBusData, Serializable
{
	/**
	 * Keep this value fixed: changing it stops previously serialized instances from being
	 * deserialized.
	 */
	private static final long	  serialVersionUID				= 3699647771365553319L;

	/** Identifier for the class */
	public static final int		  CLASS_ID						= 16;

	/** Identifier for the function */
	public static final int		  FUNCTION_ID					= 0x80;

	/** This value defines the time interval in ms between a press event and a hold event. (Low byte first) */
	private int					  holdTimeout;

	/** This value defines the time interval in ms during which a second click event must happen, so that a double click
	 * is detected. (Low byte first). */
	private int					  waitForDoubleClickTimeout;

	/** This mask defines which event is inserted into the Data background communication. A bit set to 1 enables the corresponding event. Bit 0 = not 
	 * 	used Bit 1 = EV_COVERED Bit 2 = EV_CLICKED Bit 3 = EV_DOUBLE_CLICKED Bit 4 = EV_HOLD_START Bit 5 = EV_HOLD_END Bit 6 = EV_FREE Bit 7 = EV_ENABLED */
	private MEventMask			  eventMask;

	/** This mask defines the options. A bit set to 1 enables the corresponding option. Bit 0 = ENABLED Bit 1-7 are not used */
	private MOptionMask optionMask;

	/** Minimum time for a key state to be detected as a valid key event. (Low byte first) */
	private int					  debounceTime;

	/**
	 * Event with the current module configuration.
	 * 
	 * @param holdTimeout This value defines the time interval in ms between a press event and a hold event. (Low byte
	 *            first)
	 * @param waitForDoubleClickTimeout This value defines the time interval in ms during which a second click event
	 *            must happen, so that a double click is detected. (Low byte first).
	 * @param eventMask This mask defines which event is inserted into the Data background communication. A bit set to 1 enables the corresponding event. Bit 0 = not 
	 * 	used Bit 1 = EV_COVERED Bit 2 = EV_CLICKED Bit 3 = EV_DOUBLE_CLICKED Bit 4 = EV_HOLD_START Bit 5 = EV_HOLD_END Bit 6 = EV_FREE Bit 7 = EV_ENABLED
	 * @param optionMask This mask defines the options. A bit set to 1 enables the corresponding option. Bit 0 = ENABLED Bit 1-7 are not used
	 * @param debounceTime Minimum time for a key state to be detected as a valid key event. (Low byte first)
	 */
	public Configuration(int holdTimeout, int waitForDoubleClickTimeout, MEventMask eventMask, MOptionMask optionMask, int debounceTime)
	{
		// Values are stored unchecked. Null masks and out-of-range times are accepted. The masks
		// are held by reference, so a caller keeping them shares them with this event.
		this.holdTimeout = holdTimeout;
		this.waitForDoubleClickTimeout = waitForDoubleClickTimeout;
		this.eventMask = eventMask;
		this.optionMask = optionMask;
		this.debounceTime = debounceTime;
	}

	/**
	 * Event with the current module configuration.
	 */
	public Configuration(byte[] dataIn)
	{
		// All reads share this one offset, so the line order below is the layout of dataIn:
		// holdTimeout, waitForDoubleClickTimeout, event mask, option mask, debounceTime. It
		// matches SetConfiguration field for field, so a layout change must be made in both
		// classes.
		Offset offset = new Offset();

		// The timeouts and debounceTime are documented as low byte first. Each read starts where
		// the shared offset was left.
		holdTimeout = RenbeLioUtils.byteToInt(dataIn, offset);
		waitForDoubleClickTimeout = RenbeLioUtils.byteToInt(dataIn, offset);
		// The masks parse their own bytes from the shared offset, so they must sit between the
		// second timeout and debounceTime.
		eventMask = new MEventMask(dataIn, offset);
		optionMask = new MOptionMask(dataIn, offset);
		debounceTime = RenbeLioUtils.byteToInt(dataIn, offset);
	}

	@Override
	public String toString()
	{
		StringBuilder output = new StringBuilder();
		output.append("Configuration: ");

		output.append("holdTimeout = " + holdTimeout);
		output.append(", waitForDoubleClickTimeout = " + waitForDoubleClickTimeout);
		// Both masks must be non-null, or toString() throws a NullPointerException.
		output.append(", eventMask = " + eventMask.toString());
		output.append(", optionMask = " + optionMask.toString());
		output.append(", debounceTime = " + debounceTime);

		return output.toString();
	}

	public int getHoldTimeout()
	{
		return holdTimeout;
	}

	public void setHoldTimeout(int holdTimeout)
	{
		this.holdTimeout = holdTimeout;
	}

	public int getWaitForDoubleClickTimeout()
	{
		return waitForDoubleClickTimeout;
	}

	public void setWaitForDoubleClickTimeout(int waitForDoubleClickTimeout)
	{
		this.waitForDoubleClickTimeout = waitForDoubleClickTimeout;
	}

	public MEventMask getEventMask()
	{
		return eventMask;
	}

	public void setEventMask(MEventMask eventMask)
	{
		this.eventMask = eventMask;
	}

	public MOptionMask getOptionMask()
	{
		return optionMask;
	}

	public void setOptionMask(MOptionMask optionMask)
	{
		this.optionMask = optionMask;
	}

	public int getDebounceTime()
	{
		return debounceTime;
	}

	public void setDebounceTime(int debounceTime)
	{
		this.debounceTime = debounceTime;
	}
}
