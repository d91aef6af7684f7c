/*
 * Carries a BYTE index and a WORD status for function id 0x8A. Because the two fields differ in
 * size, the byte constructor reads a byte and then a word through one Offset, and that order must
 * match the annotations.
 */
package de.renbelio.proxy.controller.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;

import java.io.Serializable;

public class UnitGroupStatus implements IBusData, Serializable {

    private static final long serialVersionUID = 1544145903655468791L;
    public static final int CLASS_ID = 0;
    public static final int FUNCTION_ID = 0x8A;

    /**
     * index is declared BYTE and status WORD. The byteToInt and bytesToWord calls in the byte
     * constructor must keep matching these annotations.
     */
    @DataType(EFirmwareDataType.BYTE)
    private int index;
    @DataType(EFirmwareDataType.WORD)
    private int status;

    public UnitGroupStatus(int index, int status) {
        this.index = index;
        this.status = status;
    }

    /**
     * Swapping these two calls would read status with the byte reader and index with the word
     * reader, which gives wrong values for both fields.
     */
    public UnitGroupStatus(byte[] dataIn) {
        Offset offset = new Offset();
        this.index = RenbeLioUtils.byteToInt(dataIn, offset);
        this.status = RenbeLioUtils.bytesToWord(dataIn, offset);
    }

    /**
     * Prints status as a decimal int, with no breakdown of its bits.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("UnitGroupStatus: ");
        sb.append("index = " + index);
        sb.append(", status = " + status);
        return sb.toString();
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
