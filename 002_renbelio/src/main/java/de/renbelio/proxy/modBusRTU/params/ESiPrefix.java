package de.renbelio.proxy.modBusRTU.params;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

/** SI-Präfix als Zehnerexponent
 */
public enum ESiPrefix implements IBusData, Serializable
{
    /**
     * Each value is a power of ten: eKilo (3) with 2.5 means 2.5 × 10^3 = 2500.
     */
    eMicro(-6),
    eMilli(-3),
    eCenti(-2),
    eDeci(-1),
    eBase(0),
    eDeka(1),
    eHecto(2),
    eKilo(3),
    eMega(6),
    /**
     * SER_UNKNOWN shares -1 with eDeci; a read -1 returns eDeci because it comes first in
     * values(), and getValue() on SER_UNKNOWN reads as a deci exponent.
     */
    SER_UNKNOWN(-1);
    
    //----------------------------------------------------------------------
    
    /** Wert des Enums */
    private final int value;
    
    //----------------------------------------------------------------------
    
    /** Konstruiert ein Enum aus einem Byte
     * @param value Wert des Enums
     */
    private ESiPrefix(int value) { this.value = value; }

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
    public static ESiPrefix fromData(byte[] theData, Offset theOffset)
    {
        // Exponents between the listed ones, such as 4 or 5, have no constant and yield
        // SER_UNKNOWN.
        int aSerValue = RenbeLioUtils.byteToInt(theData, theOffset);
        for (ESiPrefix aValue : ESiPrefix.values())
        {
            if (aValue.getValue() == aSerValue) return aValue;
        }
        return SER_UNKNOWN;
    }

    //----------------------------------------------------------------------
}
