package de.renbelio.proxy.pT1000.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;
import de.renbelio.proxy.pT1000.params.ELastEvent;

import java.io.Serializable;

/**
 * Event carrying the same fields as Status: a WORD temperature followed by the last event. Only
 * the function ID 203 and the toString label differ.
 */
public class EvStatus implements IBusData, Serializable {


	/**
	 * Serial Version
	 */
	private static final long serialVersionUID = -4117637105024354240L;

	/**
	 * Class ID
	 */
	public static final int CLASS_ID = 49;
	
	/**
	 * Function ID
	 */
	public static final int FUNCTION_ID = 203;
	
	@DataType( EFirmwareDataType.WORD )
	private int celsius;
	
	@DataType( EFirmwareDataType.ENUM )
	private ELastEvent lastEvent;

	/**
	 * Instantiates a new EvStatus data object
	 * @param celsius
	 *    The temperature in celsius
	 * @param lastEvent
	 *    See {@link ELastEvent}
	 */
	public EvStatus (
			int celsius,					
			ELastEvent lastEvent)
	{
		this.celsius = celsius;
		this.lastEvent = lastEvent;
	}

	/**
	 * Instantiates a new data object from a byte use to deserialize the
	 * incoming data from the bus
	 * @param dataIn
	 *    The byte array used for deserializing
	 */
	public EvStatus(byte[] dataIn)
	{
		Offset offset = new Offset();
		
		// The temperature is read first and the enum second from the shared offset. Swapping these
		// two lines would misread both values.
		this.celsius = RenbeLioUtils.bytesToWord(dataIn, offset);
		this.lastEvent = ELastEvent.fromData(dataIn, offset);
	}
	
	/**
	 * Converts this object to a string representation
	 * @return A human readable string representing this object
	 */
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("EvStatus: ");
		sb.append("celsius = " + this.celsius);
		// lastEvent must not be null here, because name() on null throws NullPointerException. The
		// constructor and setter accept null.
		sb.append(", lastEvent = " + this.lastEvent.name());
		return sb.toString();
	}

	
	public int getCelsius() {
		return celsius;
	}

	public void setCelsius(int celsius) {
		this.celsius = celsius;
	}

	public ELastEvent getLastEvent() {
		return lastEvent;
	}

	public void setLastEvent(ELastEvent lastEvent) {
		this.lastEvent = lastEvent;
	}


	
}
