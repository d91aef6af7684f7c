/*
 * Carries two byte values and an ELastEvent as a bus data object with class ID 34 and function ID
 * 129. It is built from arguments or decoded from a byte array, where both bytes go through
 * byteToInt and the enum through ELastEvent.fromData. All three reads share one Offset and advance
 * it in turn. EvStatus holds the same fields in the same order and differs only in its function
 * ID, 203.
 */
package de.renbelio.proxy.feuchtesensor.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.EFirmwareDataType;
import de.renbelio.proxy.feuchtesensor.params.ELastEvent;

public class Status implements IBusData, java.io.Serializable {

	private static final long serialVersionUID = -1119596930114395782L;
	
	/**
	 * The class ID
	 */
	public static final int CLASS_ID = 34;
	
	/**
	 * The function ID
	 */
	public static final int FUNCTION_ID = 129;

	
	@de.renbelio.datatypes.DataType(value=EFirmwareDataType.BYTE)
	private int relativeHumidity;

	
	@de.renbelio.datatypes.DataType(value=EFirmwareDataType.BYTE)
	private int centiHumidity;

	
	/**
	 * The enum is read after both BYTE fields, so its position in dataIn depends on those two
	 * reads.
	 */
	@de.renbelio.datatypes.DataType(value=EFirmwareDataType.ENUM)
	private ELastEvent lastEvent;

	
	/**
	 * Constructor
	 */
	public Status(int relativeHumidity, int centiHumidity, ELastEvent lastEvent) {
		// Arguments are kept as given, with no range check on the byte values and no null check on
		// lastEvent.
		super();
		this.relativeHumidity = relativeHumidity;
		this.centiHumidity = centiHumidity;
		this.lastEvent = lastEvent;
	}

	/**
	 * Constructor
	 */
	public Status(byte[] dataIn)
	{
		Offset offset = new Offset();
		// relativeHumidity must be read before centiHumidity; reversing the two reads swaps their
		// values without any error.
		this.relativeHumidity = RenbeLioUtils.byteToInt(dataIn, offset);
		this.centiHumidity = RenbeLioUtils.byteToInt(dataIn, offset);
		this.lastEvent = ELastEvent.fromData(dataIn, offset);
	}


	/**
	 * generates a string out of the internal data
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("Status: ");
		builder.append("relativeHumidity = " + this.relativeHumidity);
		builder.append(", centiHumidity = " + this.centiHumidity);
		// A null lastEvent, possible through the first constructor or setLastEvent, makes name()
		// throw NullPointerException here.
		builder.append(", lastEvent = " + this.lastEvent.name());
		return builder.toString();
	}

	public int getRelativeHumidity()
	{
		return this.relativeHumidity;
	}
	
	public void setRelativeHumidity(int relativeHumidity)
	{
		this.relativeHumidity = relativeHumidity;
	}
	
	public int getCentiHumidity()
	{
		return this.centiHumidity;
	}
	
	public void setCentiHumidity(int centiHumidity)
	{
		this.centiHumidity = centiHumidity;
	}
	
	public ELastEvent getLastEvent()
	{
		return this.lastEvent;
	}
	
	public void setLastEvent(ELastEvent lastEvent)
	{
		this.lastEvent = lastEvent;
	}
	
}
