package de.renbelio.proxy.temperatursensor.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;
import de.renbelio.proxy.temperatursensor.params.EErrorCode;

import java.io.Serializable;

/**
 * Error event of the Temperatursensor
*/
public class EvError implements IBusData, Serializable {

   /**
    * serial version id
    */
    private static final long serialVersionUID = -3528336505961499987L;

    /**
    * class id
    */
    public final static int CLASS_ID = 0x20;
    
    /**
    * function id
    */
    public final static int FUNCTION_ID = 0xFF;
    
   // parameters
	
	/**
    * The error code.
    */
    @DataType(EFirmwareDataType.ENUM)
    private EErrorCode errorCode;


    

    /**
    * constructor
    * @param errorCode The error code.
    */
    public EvError(EErrorCode errorCode) {
        // A null errorCode is accepted here but makes toString throw a NullPointerException.
        this.errorCode = errorCode;         
    }
	
    /**
    * constructor
    * @param dataIn data
    */
    public EvError(byte[] dataIn) {
        Offset offset = new Offset();
        // The whole payload is a single ENUM field, decoded by EErrorCode.fromData with a fresh
        // Offset.
        this.errorCode = EErrorCode.fromData(dataIn, offset);         
    }

    /**
     * Prints the enum constant's name(), so errorCode must not be null at this point.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("EvError: ");
        builder.append("errorCode = " + errorCode.name());        
        return builder.toString();
    }
    
    // getters and setters
    
    /**
    * get The error code.
    * @return errorCode
    */
    public EErrorCode getErrorCode() {
        return errorCode;
    }

    /**
    * set The error code.
    * @param errorCode
    */
    public void setErrorCode(EErrorCode errorCode) {
        this.errorCode = errorCode;
    }
    
}
