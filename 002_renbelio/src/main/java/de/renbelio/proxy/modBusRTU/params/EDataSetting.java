package de.renbelio.proxy.modBusRTU.params;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

/** Art der Parität und Anzahl der Stopbits
 */
public enum EDataSetting implements IBusData, Serializable
{
	/**
	 * Codes start at 0x80 and step by 4: 0x80, 0x84, 0x88.
	 */
	_8N1(0x80),	/**  8 Bits, keine Parität, 1 Stopbit */
	_8E1(0x84), /**  8 Bits, even Parität, 1 Stopbit  */
	_8O1(0x88), /**  8 Bits, odd Parität, 1 Stopbit   */
	/**
	 * Fallback of fromData, not one of the listed wire codes.
	 */
	SER_UNKNOWN(-1);
	
	//--------------------------------------------------------------------------------------
	
	/** Wert des Enums */
	private final int value;
	
	//--------------------------------------------------------------------------------------
	
	/** Konstruiert ein Enum aus einem Byte
	 * @param value Wert des Enums
	 */
	private EDataSetting(int value) { this.value = value; }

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
	public static EDataSetting fromData(byte[] theData, Offset theOffset)
	{
	    // These codes exceed 0x7F, so they match only if byteToInt returns the byte as 0 to 255;
	    // any other value yields SER_UNKNOWN.
	    int aSerValue = RenbeLioUtils.byteToInt(theData, theOffset);
	    for (EDataSetting aValue : EDataSetting.values())
	    {
	        if (aValue.getValue() == aSerValue)	return aValue;
	    }
	    return (SER_UNKNOWN);
	}

	//--------------------------------------------------------------------------------------
}
