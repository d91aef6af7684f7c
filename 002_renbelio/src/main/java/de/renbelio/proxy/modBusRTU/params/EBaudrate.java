package de.renbelio.proxy.modBusRTU.params;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

/** Bezeichnet eine Baudrate
 */
public enum EBaudrate implements IBusData, Serializable
{
	/**
	 * Wire codes 0x00 to 0x07 follow the rates in ascending order, so 9600 baud is code 3.
	 */
	_1200(0x00),
	_2400(0x01),
	_4800(0x02),
	_9600(0x03),
	_19200(0x04),
	_38400(0x05),
	_57600(0x06),
	_115200(0x07),
	/**
	 * SER_UNKNOWN is the fallback of fromData; its -1 lies outside the byte codes above.
	 */
	SER_UNKNOWN(-1);
	
	//--------------------------------------------------------------------------------------
	
	/** Wert des Enums */
	private final int value;
	
	//--------------------------------------------------------------------------------------
	
	/** Konstruiert ein Enum aus einem Byte
	 * @param value Wert des Enums
	 */
	private EBaudrate(int value) { this.value = value; }

	//--------------------------------------------------------------------------------------
	
	/** Wert des Enums
	 * @return Wert
	 */
	public int getValue() { return value; }

	//--------------------------------------------------------------------------------------
	
	/** Stellt das IBusData-Objekt im Java-Format her (Deserialisierung)
	 *  @param theData   Datenwerte
	 *  @param theOffset Byteposition der Daten im Array
	 *  @return IBusData-Objekt im Java-Format
	 */
	public static EBaudrate fromData(byte[] theData, Offset theOffset)
	{
	    // Reads one byte at theOffset; a code with no constant, such as 0x08, yields SER_UNKNOWN.
	    int aSerValue = RenbeLioUtils.byteToInt(theData, theOffset);
	    for (EBaudrate aValue : EBaudrate.values())
	    {
	        if (aValue.getValue() == aSerValue)	return aValue;
	    }
	    return (SER_UNKNOWN);
	}

	//--------------------------------------------------------------------------------------
}
