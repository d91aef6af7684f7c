package de.renbelio.proxy.daliLine.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class Configuration implements IBusData, Serializable{

    private static final long serialVersionUID = -3749836849124600088L;
    public static final int CLASS_ID = 0xA0;
    public static final int FUNCTION_ID = 0x80;

    /**
     * Gets or sets address0
     */
    private int address0;

    /**
     * Gets or sets address1
     */
    private int address1;

    /**
     * Gets or sets address2
     */
    private int address2;

    /**
     * Gets or sets address3
     */
    private int address3;

    public Configuration(int address0,int address1,int address2,int address3){
        this.address0 = address0;
        this.address1 = address1;
        this.address2 = address2;
        this.address3 = address3;
    }

    public Configuration(byte[] dataIn) {
        Offset offset = new Offset();
        address0 = RenbeLioUtils.byteToInt(dataIn, offset);
        address1 = RenbeLioUtils.byteToInt(dataIn, offset);
        address2 = RenbeLioUtils.byteToInt(dataIn, offset);
        address3 = RenbeLioUtils.byteToInt(dataIn, offset);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Configuration: ");
        builder.append("address0 = " + this.address0);
        builder.append(", address1 = " + this.address1);
        builder.append(", address2 = " + this.address2);
        builder.append(", address3 = " + this.address3);
        return builder.toString();
    }

    /**
     * Gets or sets address0
     */
    public int getAddress0(){
        return this.address0;
    }

    /**
     * Gets or sets address0
     */
    public void setAddress0(int value){
        this.address0 = value;
    }

    /**
     * Gets or sets address1
     */
    public int getAddress1(){
        return this.address1;
    }

    /**
     * Gets or sets address1
     */
    public void setAddress1(int value){
        this.address1 = value;
    }

    /**
     * Gets or sets address2
     */
    public int getAddress2(){
        return this.address2;
    }

    /**
     * Gets or sets address2
     */
    public void setAddress2(int value){
        this.address2 = value;
    }

    /**
     * Gets or sets address3
     */
    public int getAddress3(){
        return this.address3;
    }

    /**
     * Gets or sets address3
     */
    public void setAddress3(int value){
        this.address3 = value;
    }

}
