package de.renbelio.proxy.tcpClient.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;

import java.io.Serializable;

/**
* Current IP address, one byte per field.
*/
public class CurrentIp implements IBusData, Serializable {

   /**
    * serial version id
    */
    private static final long serialVersionUID = 7946666407891582512L;

    /**
    * class id
    */
    public final static int CLASS_ID = 0x5B;
    
    /**
    * function id
    */
    public final static int FUNCTION_ID = 0x80;
    
   // parameters
	
	/**
    * first byte of the current ip
    */
    @DataType(EFirmwareDataType.BYTE)
    private int IP0;
	
	/**
    * second byte of the current ip
    */
    @DataType(EFirmwareDataType.BYTE)
    private int IP1;
	
	/**
    * third byte of the current ip
    */
    @DataType(EFirmwareDataType.BYTE)
    private int IP2;
	
	/**
    * fourth byte of the current ip
    */
    @DataType(EFirmwareDataType.BYTE)
    private int IP3;


    

    /**
    * constructor
    * @param IP0 first byte of the current ip
    * @param IP1 second byte of the current ip
    * @param IP2 third byte of the current ip
    * @param IP3 fourth byte of the current ip
    */
    public CurrentIp(int IP0, int IP1, int IP2, int IP3) {
        // Stored as given; no check that each part is within one byte.
        this.IP0 = IP0; 
        this.IP1 = IP1; 
        this.IP2 = IP2; 
        this.IP3 = IP3;         
    }
	
    /**
    * constructor
    * @param dataIn data
    */
    public CurrentIp(byte[] dataIn) {
        // The reads share one Offset, so they must stay in this order, IP0 first, matching the
        // four BYTE fields of the payload.
        Offset offset = new Offset();
        this.IP0 = RenbeLioUtils.byteToInt(dataIn, offset); 
        this.IP1 = RenbeLioUtils.byteToInt(dataIn, offset); 
        this.IP2 = RenbeLioUtils.byteToInt(dataIn, offset); 
        this.IP3 = RenbeLioUtils.byteToInt(dataIn, offset);         
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(IP0 + "." + IP1 + "." + IP2 + "." + IP3);
        return builder.toString();
    }
    
    // getters and setters
    
    /**
    * get first byte of the current ip
    * @return IP0
    */
    public int getIP0() {
        return IP0;
    }

    /**
    * set first byte of the current ip
    * @param IP0
    */
    public void setIP0(int IP0) {
        this.IP0 = IP0;
    }
    
    /**
    * get second byte of the current ip
    * @return IP1
    */
    public int getIP1() {
        return IP1;
    }

    /**
    * set second byte of the current ip
    * @param IP1
    */
    public void setIP1(int IP1) {
        this.IP1 = IP1;
    }
    
    /**
    * get third byte of the current ip
    * @return IP2
    */
    public int getIP2() {
        return IP2;
    }

    /**
    * set third byte of the current ip
    * @param IP2
    */
    public void setIP2(int IP2) {
        this.IP2 = IP2;
    }
    
    /**
    * get fourth byte of the current ip
    * @return IP3
    */
    public int getIP3() {
        return IP3;
    }

    /**
    * set fourth byte of the current ip
    * @param IP3
    */
    public void setIP3(int IP3) {
        this.IP3 = IP3;
    }
    
}
