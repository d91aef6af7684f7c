/*
 * Command with class 0 and function 18 that holds one integer index. The index is either supplied
 * directly or read with byteToInt from the start of a byte array.
 */
package de.renbelio.proxy.controller.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class GetUnitGroupStatus implements IBusData, Serializable {

    private static final long serialVersionUID = -4281853858670232108L;
    public static final int CLASS_ID = 0;
    public static final int FUNCTION_ID = 18;

    private int index;

    public GetUnitGroupStatus(int index) {
        this.index = index;
    }

    /**
     * The single field is read from a fresh Offset, so the index must be the first value in
     * dataIn.
     */
    public GetUnitGroupStatus(byte[] dataIn) {
        Offset theOffset = new Offset();
        this.index = RenbeLioUtils.byteToInt(dataIn, theOffset);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("GetUnitGroupStatus: ");
        sb.append("index = " + index);
        return sb.toString();
    }

    public int getIndex() {
        return this.index;
    }

    /**
     * The setter stores any int without checking its range.
     */
    public void setIndex(int index) {
        this.index = index;
    }

}
