package de.renbelio.proxy.ethernet.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;

import java.io.Serializable;

/**
 * Current address of the ethernet device as four byte fields, IP0 first. It uses the same CLASS_ID
 * as Configuration.
 */
public class CurrentIp implements IBusData, Serializable{

    private static final long serialVersionUID = -8293817138705844608L;
    public static final int CLASS_ID = 0xA2;
    public static final int FUNCTION_ID = 0x81;

    /**
     * Gets or sets IP0
     */
    @DataType(
            EFirmwareDataType.BYTE
    )
    private int IP0;

    /**
     * Gets or sets IP1
     */
    @DataType(
            EFirmwareDataType.BYTE
    )
    private int IP1;

    /**
     * Gets or sets IP2
     */
    @DataType(
            EFirmwareDataType.BYTE
    )
    private int IP2;

    /**
     * Gets or sets IP3
     */
    @DataType(
            EFirmwareDataType.BYTE
    )
    private int IP3;

    public CurrentIp(int IP0,int IP1,int IP2,int IP3){
        this.IP0 = IP0;
        this.IP1 = IP1;
        this.IP2 = IP2;
        this.IP3 = IP3;
    }

    /**
     * Reads four bytes in order from a fresh Offset, so IP0 is the first octet both on the wire
     * and in toString.
     */
    public CurrentIp(byte[] dataIn) {
        Offset offset = new Offset();
        IP0 = RenbeLioUtils.byteToInt(dataIn, offset);
        IP1 = RenbeLioUtils.byteToInt(dataIn, offset);
        IP2 = RenbeLioUtils.byteToInt(dataIn, offset);
        IP3 = RenbeLioUtils.byteToInt(dataIn, offset);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(this.IP0 + "." + this.IP1 + "." + this.IP2 + "." + this.IP3);
        return builder.toString();
    }

    /**
     * Gets or sets IP0
     */
    public int getIP0(){
        return this.IP0;
    }

    /**
     * Gets or sets IP0
     */
    public void setIP0(int value){
        this.IP0 = value;
    }

    /**
     * Gets or sets IP1
     */
    public int getIP1(){
        return this.IP1;
    }

    /**
     * Gets or sets IP1
     */
    public void setIP1(int value){
        this.IP1 = value;
    }

    /**
     * Gets or sets IP2
     */
    public int getIP2(){
        return this.IP2;
    }

    /**
     * Gets or sets IP2
     */
    public void setIP2(int value){
        this.IP2 = value;
    }

    /**
     * Gets or sets IP3
     */
    public int getIP3(){
        return this.IP3;
    }

    /**
     * Gets or sets IP3
     */
    public void setIP3(int value){
        this.IP3 = value;
    }

}
