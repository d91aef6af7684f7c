/*
 * Command with class 0xA0 and function 0x04 that carries a command number and an address. It is
 * built either from two ints or by decoding received bytes. The getters and setters give plain
 * access to both fields, and toString lists them for logging.
 */
package de.renbelio.proxy.daliLine.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class SendCommand implements IBusData, Serializable{

    private static final long serialVersionUID = -2975215973977501949L;
    public static final int CLASS_ID = 0xA0;
    public static final int FUNCTION_ID = 0x04;

    /**
     * Gets or sets command
     */
    private int command;

    /**
     * Gets or sets address
     */
    private int address;

    public SendCommand(int command,int address){
        this.command = command;
        this.address = address;
    }

    public SendCommand(byte[] dataIn) {
        // Both reads use this one Offset, so the order of the two lines sets the field order on
        // the wire: command is read first, then address. Swapping the lines would swap the two
        // fields.
        Offset offset = new Offset();
        command = RenbeLioUtils.byteToInt(dataIn, offset);
        address = RenbeLioUtils.byteToInt(dataIn, offset);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("SendCommand: ");
        builder.append("command = " + this.command);
        builder.append(", address = " + this.address);
        return builder.toString();
    }

    /**
     * Gets or sets command
     */
    public int getCommand(){
        // Returns the value as stored, whether it came from the constructor, the decoder or
        // setCommand.
        return this.command;
    }

    /**
     * Gets or sets command
     */
    public void setCommand(int value){
        this.command = value;
    }

    /**
     * Gets or sets address
     */
    public int getAddress(){
        return this.address;
    }

    /**
     * Gets or sets address
     */
    public void setAddress(int value){
        this.address = value;
    }

}
