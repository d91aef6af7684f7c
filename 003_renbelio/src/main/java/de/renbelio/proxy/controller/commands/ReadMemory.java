/*
 * Command with class 0 and function 7 that names an address and a length. When parsed, the address
 * is read as a double word and then the length as a word, through one shared Offset.
 */
package de.renbelio.proxy.controller.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class ReadMemory implements IBusData, Serializable {

    private static final long serialVersionUID = 9221031703037557901L;
    public static final int CLASS_ID = 0;
    public static final int FUNCTION_ID = 7;

    private int address;
    private int length;

    public ReadMemory(int address, int length) {
        this.address = address;
        this.length = length;
    }

    /**
     * The address is read with bytesToDWord before the length is read with bytesToWord. Both use
     * theOffset, so dataIn must hold the address first, and swapping the reads would misparse both
     * fields.
     */
    public ReadMemory(byte[] dataIn) {
        Offset theOffset = new Offset();
        this.address = RenbeLioUtils.bytesToDWord(dataIn, theOffset);
        this.length = RenbeLioUtils.bytesToWord(dataIn, theOffset);
    }

    /**
     * Both values print in decimal, so an address is not shown in hex.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ReadMemory: ");
        sb.append("address = " + address);
        sb.append(", length = " + length);
        return sb.toString();
    }

    public int getAddress() {
        return this.address;
    }

    public void setAddress(int address) {
        this.address = address;
    }

    public int getLength() {
        return this.length;
    }

    public void setLength(int length) {
        this.length = length;
    }

}
