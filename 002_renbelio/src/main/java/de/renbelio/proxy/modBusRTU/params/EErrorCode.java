package de.renbelio.proxy.modBusRTU.params;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

/** Fehlercode im Response
 */
public enum EErrorCode implements IBusData, Serializable
{
    /**
     * 0x83 exceeds 0x7F, so fromData finds it only if byteToInt yields 131 for that byte, not a
     * negative number.
     */
    INVALID_PARAMETER(0x83),
    SER_UNKNOWN(-1);
    
    //----------------------------------------------------------------------
    
    /** Wert des Enums */
    private final int value;
    
    //----------------------------------------------------------------------
    
    /** Konstruiert ein Enum aus einem Byte
     * @param value Wert des Enums
     */
    private EErrorCode(int value) { this.value = value; }

    //----------------------------------------------------------------------
    
    /** Wert des Enums
     * @return Wert
     */
    public int getValue() { return value; }

    //----------------------------------------------------------------------
    
    /** Stellt das IBusData-Objekt im Java-Format her (Deserialisierung)
     *  @param theData   Datenwerte
     *  @param theOffset Byteposition der Daten im Array
     *  @return IBusData-Objekt im Java-Format
     */
    public static EErrorCode fromData(byte[] theData, Offset theOffset)
    {
        // The lookup is a linear scan over values(); every code other than 0x83 becomes
        // SER_UNKNOWN, so callers cannot tell different unlisted codes apart.
        int aSerValue = RenbeLioUtils.byteToInt(theData, theOffset);
        for (EErrorCode aValue : EErrorCode.values())
        {
            if (aValue.getValue() == aSerValue) return aValue;
        }
        return SER_UNKNOWN;
    }

    //----------------------------------------------------------------------
}
