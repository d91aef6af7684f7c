package de.renbelio.proxy.modBusRTU.params;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

/** Modbus-Funktion
 */
public enum EFunction implements IBusData, Serializable
{
    /**
     * Codes are the public Modbus function codes; the multiple-write functions are 0x0F and 0x10,
     * not 0x07 and 0x08.
     */
    READ_COILS(0x01),               /** Coils lesen */  
    READ_DISCRETE_INPUTS(0x02),     /** Discrete Inputs lesen */  
    READ_HOLDING_REGISTERS(0x03),   /** Holding Register lesen */  
    READ_INPUT_REGISTERS(0x04),     /** Input Register lesen */  
    WRITE_SINGLE_COIL(0x05),        /** Single Coil schreiben */  
    WRITE_SINGLE_REGISTER(0x06),    /** Single Register schreiben */  
    WRITE_MULTIPLE_COILS(0x0F),     /** Multiple Coils schreiben */  
    WRITE_MULTIPLE_REGISTERS(0x10), /** Multiple Register schreiben */  
    /**
     * getValue() on SER_UNKNOWN returns -1, which is no Modbus function code.
     */
    SER_UNKNOWN(-1);
    
    //----------------------------------------------------------------------
    
    /** Wert des Enums */
    private final int value;
    
    //----------------------------------------------------------------------
    
    /** Konstruiert ein Enum aus einem Byte
     * @param value Wert des Enums
     */
    private EFunction(int value) { this.value = value; }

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
    public static EFunction fromData(byte[] theData, Offset theOffset)
    {
        // Function codes outside this list, for example 0x17, return SER_UNKNOWN; callers must
        // handle it instead of assuming one of the eight functions.
        int aSerValue = RenbeLioUtils.byteToInt(theData, theOffset);
        for (EFunction aValue : EFunction.values())
        {
            if (aValue.getValue() == aSerValue) return aValue;
        }
        return SER_UNKNOWN;
    }

    //----------------------------------------------------------------------
}
