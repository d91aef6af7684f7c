package de.renbelio.proxy.modBusRTU.params;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

/** Modbus-Registertyp
 */
public enum ERegisterType implements IBusData, Serializable
{
    /**
     * Code 1 is unassigned, so a read 1 yields SER_UNKNOWN while a read 0 yields NONE; NONE and
     * SER_UNKNOWN are distinct results.
     */
    NONE(0), 
    /**
     * Holding and input variants alternate, the holding variant on the even code: 2/3, 4/5, 6/7,
     * 8/9, 10/11.
     */
    eSignedWordHolding(2),
    eSignedWordInput(3),
    eUnsignedWordHolding(4),
    eUnsignedWordInput(5), 
    eSignedDWordHolding(6), 
    eSignedDWordInput(7), 
    eUnsignedDWordHolding(8), 
    eUnsignedDWordInput(9), 
    eFloatHolding(10), 
    eFloatInput(11),  
    eVoltage(12), 
    eCurrent(13),

    SER_UNKNOWN(-1);

    //----------------------------------------------------------------------
    
    /** Wert des Enums */
    private final int value;
    
    //----------------------------------------------------------------------
    
    /** Konstruiert ein Enum aus einem Byte
     * @param value Wert des Enums
     */
    private ERegisterType(int value) { this.value = value; }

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
    public static ERegisterType fromData(byte[] theData, Offset theOffset)
    {
        // Any value above 13 or below -1 yields SER_UNKNOWN.
        int aSerValue = RenbeLioUtils.byteToInt(theData, theOffset);
        for (ERegisterType aValue : ERegisterType.values())
        {
            if (aValue.getValue() == aSerValue) return aValue;
        }
        return SER_UNKNOWN;
    }

    //----------------------------------------------------------------------
}
