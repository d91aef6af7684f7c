package de.renbelio.proxy.tcpClient.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;

import java.io.Serializable;

/**
* Command for starting the announcement of the ip and the port of the tcp server.
*/
public class AnnounceServer implements IBusData, Serializable {

   /**
    * serial version id
    */
    private static final long serialVersionUID = 4431443394659565348L;

    /**
    * class id
    */
    public final static int CLASS_ID = 0x5B;
    
    /**
    * function id
    */
    public final static int FUNCTION_ID = 0x01;
    
   // parameters
	
	/**
    * first byte of the IP
    */
    @DataType(EFirmwareDataType.BYTE)
    private int IP0;
	
	/**
    * second byte of the IP
    */
    @DataType(EFirmwareDataType.BYTE)
    private int IP1;
	
	/**
    * third byte of the IP
    */
    @DataType(EFirmwareDataType.BYTE)
    private int IP2;
	
	/**
    * fourth byte of the IP
    */
    @DataType(EFirmwareDataType.BYTE)
    private int IP3;
	
	/**
    * port of the TCP server to establish the connection
    */
    @DataType(EFirmwareDataType.WORD)
    private int port;


    

    /**
    * constructor
    * @param IP0 first byte of the IP
    * @param IP1 second byte of the IP
    * @param IP2 third byte of the IP
    * @param IP3 fourth byte of the IP
    * @param port port of the TCP server to establish the connection
    */
    public AnnounceServer(int IP0, int IP1, int IP2, int IP3, int port) {
        // The four IP fields hold the address in order, IP0 first. Nothing here checks that each
        // part fits the BYTE type or that port fits a WORD, so values are stored as given.
        this.IP0 = IP0; 
        this.IP1 = IP1; 
        this.IP2 = IP2; 
        this.IP3 = IP3; 
        this.port = port;         
    }
	
    /**
    * constructor
    * @param dataIn data
    */
    public AnnounceServer(byte[] dataIn) {
        // One Offset is shared by all reads below, so their order is the payload layout: four BYTE
        // fields for the address, then the WORD port. Swapping two lines would swap the decoded
        // values.
        Offset offset = new Offset();
        this.IP0 = RenbeLioUtils.byteToInt(dataIn, offset); 
        this.IP1 = RenbeLioUtils.byteToInt(dataIn, offset); 
        this.IP2 = RenbeLioUtils.byteToInt(dataIn, offset); 
        this.IP3 = RenbeLioUtils.byteToInt(dataIn, offset); 
        this.port = RenbeLioUtils.bytesToWord(dataIn, offset);         
    }

    /**
     * Lists the raw fields rather than a dotted address, e.g. "AnnounceServer: IP0 = 192, IP1 =
     * 168, IP2 = 0, IP3 = 10, port = 5000".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("AnnounceServer: ");
        builder.append("IP0 = " + IP0);
        builder.append(", IP1 = " + IP1);
        builder.append(", IP2 = " + IP2);
        builder.append(", IP3 = " + IP3);
        builder.append(", port = " + port);        
        return builder.toString();
    }
    
    // getters and setters
    
    /**
    * get first byte of the IP
    * @return IP0
    */
    public int getIP0() {
        return IP0;
    }

    /**
    * set first byte of the IP
    * @param IP0
    */
    public void setIP0(int IP0) {
        this.IP0 = IP0;
    }
    
    /**
    * get second byte of the IP
    * @return IP1
    */
    public int getIP1() {
        return IP1;
    }

    /**
    * set second byte of the IP
    * @param IP1
    */
    public void setIP1(int IP1) {
        this.IP1 = IP1;
    }
    
    /**
    * get third byte of the IP
    * @return IP2
    */
    public int getIP2() {
        return IP2;
    }

    /**
    * set third byte of the IP
    * @param IP2
    */
    public void setIP2(int IP2) {
        this.IP2 = IP2;
    }
    
    /**
    * get fourth byte of the IP
    * @return IP3
    */
    public int getIP3() {
        return IP3;
    }

    /**
    * set fourth byte of the IP
    * @param IP3
    */
    public void setIP3(int IP3) {
        this.IP3 = IP3;
    }
    
    /**
    * get port of the TCP server to establish the connection
    * @return port
    */
    public int getPort() {
        return port;
    }

    /**
    * set port of the TCP server to establish the connection
    * @param port
    */
    public void setPort(int port) {
        // Like the constructor, the setters take any int without a range check.
        this.port = port;
    }
    
}
