package de.renbelio.proxy.temperatursensor.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;
import de.renbelio.proxy.temperatursensor.params.ELastEvent;

import java.io.Serializable;

/**
 * Status event with the temperature and the last event executed from this node.
*/
public class EvStatus implements IBusData, Serializable {

   /**
    * serial version id
    */
    private static final long serialVersionUID = 4706506102771628046L;

    /**
    * class id
    */
    public final static int CLASS_ID = 0x20;
    
    /**
    * function id
    */
    public final static int FUNCTION_ID = 0xCB;
    
   // parameters
	
	/**
    * The temperature [-55..125]°C.
    */
    @DataType(EFirmwareDataType.SBYTE)
    private int celsius;
	
	/**
    * The hundredth of a degree [0..99]°C * 100.
    */
    @DataType(EFirmwareDataType.SBYTE)
    private int centiCelsius;
	
	/**
    * The last event executed from this node.
    */
    @DataType(EFirmwareDataType.ENUM)
    private ELastEvent lastEvent;


    

    /**
    * constructor
    * @param celsius The temperature [-55..125]°C.
    * @param centiCelsius The hundredth of a degree [0..99]°C * 100.
    * @param lastEvent The last event executed from this node.
    */
    public EvStatus(int celsius, int centiCelsius, ELastEvent lastEvent) {
        // celsius is the whole-degree part and centiCelsius the hundredths, so 21 and 37 together
        // mean 21.37 °C. Neither value is range-checked.
        this.celsius = celsius; 
        this.centiCelsius = centiCelsius; 
        this.lastEvent = lastEvent;         
    }
	
    /**
    * constructor
    * @param dataIn data
    */
    public EvStatus(byte[] dataIn) {
        // Wire order is celsius, centiCelsius, then the ENUM lastEvent. The shared Offset ties
        // each read to the one before, so the order must not change; Status uses the same layout.
        Offset offset = new Offset();
        // Both temperature parts are SBYTE fields and use the signed reader.
        this.celsius = RenbeLioUtils.bytesToSInt(dataIn, offset); 
        this.centiCelsius = RenbeLioUtils.bytesToSInt(dataIn, offset); 
        this.lastEvent = ELastEvent.fromData(dataIn, offset);         
    }

    /**
     * The two temperature parts are printed separately, not as one decimal. A null lastEvent makes
     * name() throw a NullPointerException.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("EvStatus: ");
        builder.append("celsius = " + celsius);
        builder.append(", centiCelsius = " + centiCelsius);
        builder.append(", lastEvent = " + lastEvent.name());        
        return builder.toString();
    }
    
    // getters and setters
    
    /**
    * get The temperature [-55..125]°C.
    * @return celsius
    */
    public int getCelsius() {
        return celsius;
    }

    /**
    * set The temperature [-55..125]°C.
    * @param celsius
    */
    public void setCelsius(int celsius) {
        this.celsius = celsius;
    }
    
    /**
    * get The hundredth of a degree [0..99]°C * 100.
    * @return centiCelsius
    */
    public int getCentiCelsius() {
        return centiCelsius;
    }

    /**
    * set The hundredth of a degree [0..99]°C * 100.
    * @param centiCelsius
    */
    public void setCentiCelsius(int centiCelsius) {
        this.centiCelsius = centiCelsius;
    }
    
    /**
    * get The last event executed from this node.
    * @return lastEvent
    */
    public ELastEvent getLastEvent() {
        return lastEvent;
    }

    /**
    * set The last event executed from this node.
    * @param lastEvent
    */
    public void setLastEvent(ELastEvent lastEvent) {
        this.lastEvent = lastEvent;
    }
    
}
