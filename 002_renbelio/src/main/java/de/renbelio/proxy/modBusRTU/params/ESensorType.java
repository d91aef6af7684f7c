package de.renbelio.proxy.modBusRTU.params;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

/** Sensortyp
 */
public enum ESensorType implements IBusData, Serializable
{
    /**
     * eUnknown (0) is a valid wire code and differs from SER_UNKNOWN (-1), which fromData returns
     * for codes outside 0 to 13.
     */
    eUnknown(0),
    eTemperature(1),         /**  Temperatur in °C          */
    eHumidity(2),            /**  Luftfeuchtigkeit in Prozent */
    eDewPoint(3),            /**  Taupunkt in °C                               */
    eDistance(4),            /**  Entfernung                                     */
    eBrightness(5),          /**  Helligkeit in Lux              */
    ePower(6),               /**  elektrische Leistung in Watt                 */
    eCounter(7),             /**  Impulszaehler                             */
    eAnalogInput(8),         /**  analoger Eingang */
    eModBusRegister(9),      /**  unbenannte MODBUS Registerwerte      */
    eCO2(10),                /**  CO2 in ppm                    */
    eTVOC(11),               /**  TVOC in ppb  */
    ePressure(12),           /**  Luftdruck in hPa                    */
    /**
     * This eVoltage is separate from ERegisterType.eVoltage and has a different code, 13 here
     * versus 12 there.
     */
    eVoltage(13),           /**  Spannung */
    SER_UNKNOWN(-1);
    
    //----------------------------------------------------------------------
    
    /** Wert des Enums */
    private final int value;
    
    //----------------------------------------------------------------------
    
    /** Konstruiert ein Enum aus einem Byte
     * @param value Wert des Enums
     */
    private ESensorType(int value) { this.value = value; }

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
    public static ESensorType fromData(byte[] theData, Offset theOffset)
    {
        // Each code occurs once, so the scan cannot match two constants; a new type needs a code
        // not yet used.
        int aSerValue = RenbeLioUtils.byteToInt(theData, theOffset);
        for (ESensorType aValue : ESensorType.values())
        {
            if (aValue.getValue() == aSerValue) return aValue;
        }
        return SER_UNKNOWN;
    }

    //----------------------------------------------------------------------
}
