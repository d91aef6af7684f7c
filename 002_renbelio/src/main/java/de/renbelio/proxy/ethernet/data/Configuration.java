package de.renbelio.proxy.ethernet.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;
import de.renbelio.proxy.ethernet.params.MOptions;

import java.io.Serializable;

/**
 * Ethernet configuration payload: the device's own address in IP0..IP3, an options bitmask, then a
 * server port and server address. The fields are declared in the same order the byte constructor
 * reads them, and that order has to stay in step.
 */
public class Configuration implements IBusData, Serializable{

    /**
     * Changing this value stops previously serialized Configuration instances from deserializing;
     * Java rejects them with InvalidClassException.
     */
    private static final long serialVersionUID = 1042507864107000167L;
    /**
     * CurrentIp and EvError use the same CLASS_ID, so only FUNCTION_ID tells these payloads apart.
     */
    public static final int CLASS_ID = 0xA2;
    public static final int FUNCTION_ID = 0x80;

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

    /**
     * Gets or sets Options
     */
    @DataType(
            EFirmwareDataType.BITMASK
    )
    private MOptions options;

    /**
     * Gets or sets Server_Port
     */
    @DataType(
            EFirmwareDataType.WORD
    )
    private int Server_Port;

    /**
     * Gets or sets Server_IP0
     */
    @DataType(
            EFirmwareDataType.BYTE
    )
    private int Server_IP0;

    /**
     * Gets or sets Server_IP1
     */
    @DataType(
            EFirmwareDataType.BYTE
    )
    private int Server_IP1;

    /**
     * Gets or sets Server_IP2
     */
    @DataType(
            EFirmwareDataType.BYTE
    )
    private int Server_IP2;

    /**
     * Gets or sets Server_IP3
     */
    @DataType(
            EFirmwareDataType.BYTE
    )
    private int Server_IP3;

    /**
     * Stores the values as given. Nothing checks that the address parts fit a byte or the port
     * fits a word, and options may be null here.
     */
    public Configuration(int IP0,int IP1,int IP2,int IP3,MOptions options,int Server_Port,int Server_IP0,int Server_IP1,int Server_IP2,int Server_IP3){
        this.IP0 = IP0;
        this.IP1 = IP1;
        this.IP2 = IP2;
        this.IP3 = IP3;
        this.options = options;
        this.Server_Port = Server_Port;
        this.Server_IP0 = Server_IP0;
        this.Server_IP1 = Server_IP1;
        this.Server_IP2 = Server_IP2;
        this.Server_IP3 = Server_IP3;
    }

    /**
     * All reads share one Offset, so the call order is the byte layout: four address bytes, the
     * options bitmask, the port word, then four server address bytes. Reordering or inserting a
     * read shifts every later field.
     */
    public Configuration(byte[] dataIn) {
        Offset offset = new Offset();
        IP0 = RenbeLioUtils.byteToInt(dataIn, offset);
        IP1 = RenbeLioUtils.byteToInt(dataIn, offset);
        IP2 = RenbeLioUtils.byteToInt(dataIn, offset);
        IP3 = RenbeLioUtils.byteToInt(dataIn, offset);
        // MOptions reads from the same Offset, so the port and server address start wherever
        // MOptions stops reading.
        options = new MOptions(dataIn, offset);
        Server_Port = RenbeLioUtils.bytesToWord(dataIn, offset);
        Server_IP0 = RenbeLioUtils.byteToInt(dataIn, offset);
        Server_IP1 = RenbeLioUtils.byteToInt(dataIn, offset);
        Server_IP2 = RenbeLioUtils.byteToInt(dataIn, offset);
        Server_IP3 = RenbeLioUtils.byteToInt(dataIn, offset);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Configuration: ");
        builder.append("IP0 = " + this.IP0);
        builder.append(", IP1 = " + this.IP1);
        builder.append(", IP2 = " + this.IP2);
        builder.append(", IP3 = " + this.IP3);
        // Throws NullPointerException if options is null, which the value constructor and
        // setOptions both allow.
        builder.append(", options = " + options.toString());
        builder.append(", Server_Port = " + this.Server_Port);
        builder.append(", Server_IP0 = " + this.Server_IP0);
        builder.append(", Server_IP1 = " + this.Server_IP1);
        builder.append(", Server_IP2 = " + this.Server_IP2);
        builder.append(", Server_IP3 = " + this.Server_IP3);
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

    /**
     * Gets or sets Options
     */
    public MOptions getOptions(){
        return this.options;
    }

    /**
     * Gets or sets Options
     */
    public void setOptions(MOptions value){
        this.options = value;
    }

    /**
     * Gets or sets Server_Port
     */
    public int getServer_Port(){
        return this.Server_Port;
    }

    /**
     * Gets or sets Server_Port
     */
    public void setServer_Port(int value){
        // Any int is stored, although the field is declared as a single word.
        this.Server_Port = value;
    }

    /**
     * Gets or sets Server_IP0
     */
    public int getServer_IP0(){
        return this.Server_IP0;
    }

    /**
     * Gets or sets Server_IP0
     */
    public void setServer_IP0(int value){
        this.Server_IP0 = value;
    }

    /**
     * Gets or sets Server_IP1
     */
    public int getServer_IP1(){
        return this.Server_IP1;
    }

    /**
     * Gets or sets Server_IP1
     */
    public void setServer_IP1(int value){
        this.Server_IP1 = value;
    }

    /**
     * Gets or sets Server_IP2
     */
    public int getServer_IP2(){
        return this.Server_IP2;
    }

    /**
     * Gets or sets Server_IP2
     */
    public void setServer_IP2(int value){
        this.Server_IP2 = value;
    }

    /**
     * Gets or sets Server_IP3
     */
    public int getServer_IP3(){
        return this.Server_IP3;
    }

    /**
     * Gets or sets Server_IP3
     */
    public void setServer_IP3(int value){
        this.Server_IP3 = value;
    }

}
