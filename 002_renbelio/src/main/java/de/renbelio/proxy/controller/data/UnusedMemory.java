/*
 * Reports two WORD values, freeStack and freeHeap, for function id 0x82. They are set directly or
 * decoded from bytes, stack first and then heap, through one Offset, and printed together.
 */
package de.renbelio.proxy.controller.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;

import java.io.Serializable;

public class UnusedMemory implements IBusData, Serializable {

    private static final long serialVersionUID = -1881212604656242589L;
    public static final int CLASS_ID = 0;
    public static final int FUNCTION_ID = 0x82;

    /**
     * Both fields are WORD-typed ints. The class does no unit conversion, so they keep whatever
     * unit the payload uses.
     */
    @DataType(EFirmwareDataType.WORD)
    private int freeStack;
    @DataType(EFirmwareDataType.WORD)
    private int freeHeap;

    public UnusedMemory(int freeStack, int freeHeap) {
        this.freeStack = freeStack;
        this.freeHeap = freeHeap;
    }

    /**
     * Both reads are of the same kind, so a swapped order would not fail. It would quietly
     * exchange freeStack and freeHeap.
     */
    public UnusedMemory(byte[] dataIn) {
        Offset offset = new Offset();
        this.freeStack = RenbeLioUtils.bytesToWord(dataIn, offset);
        this.freeHeap = RenbeLioUtils.bytesToWord(dataIn, offset);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("UnusedMemory: ");
        sb.append("freeStack = " + freeStack);
        sb.append(", freeHeap = " + freeHeap);
        return sb.toString();
    }

    public int getFreeStack() {
        return freeStack;
    }

    public void setFreeStack(int freeStack) {
        this.freeStack = freeStack;
    }

    public int getFreeHeap() {
        return freeHeap;
    }

    public void setFreeHeap(int freeHeap) {
        this.freeHeap = freeHeap;
    }
}
