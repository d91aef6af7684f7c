package de.renbelio.proxy.pT1000.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;
import de.renbelio.proxy.pT1000.params.ELastEvent;

import java.io.Serializable;

/**
 * Status data under function 129. It has the same fields, types and read order as EvStatus, which
 * uses function 203.
 */
public class Status implements IBusData, Serializable {


	/**
	 * Serial Version
	 */
	private static final long serialVersionUID = -357133113618580113L;

	/**
	 * Class ID
	 */
	public static final int CLASS_ID = 49;
	
	/**
	 * Function ID
	 */
	public static final int FUNCTION_ID = 129;
	
	@DataType( EFirmwareDataType.WORD )
	private int celsius;
	
	@DataType( EFirmwareDataType.ENUM )
	private ELastEvent lastEvent;

	/**
	 * Instantiates a new Status data object
	 * @param celsius
	 *    The temperature in celsius
	 * @param lastEvent
	 *    See {@link ELastEvent}
	 */
	public Status (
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
	public Status(byte[] dataIn)
	{
		Offset offset = new Offset();
		
		// The WORD temperature must be read before the enum, since both reads share one offset.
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
		sb.append("Status: ");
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
