/*
 * Command with class 0 and function 10 that names a range by an offset and a length. Both are read
 * as words, in that order, from one shared Offset cursor.
 */
package de.renbelio.proxy.controller.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class ReadRules implements IBusData, Serializable {

    private static final long serialVersionUID = -5276163868554086152L;
    public static final int CLASS_ID = 0;
    public static final int FUNCTION_ID = 10;

    /**
     * A plain int position, separate from the Offset cursor object that is used only while
     * parsing.
     */
    private int offset;
    private int length;

    public ReadRules(int offset, int length) {
        this.offset = offset;
        this.length = length;
    }

    /**
     * offset is read before length, and both use bytesToWord on the same theOffset. Reordering
     * these lines would assign each value to the other field.
     */
    public ReadRules(byte[] dataIn) {
        Offset theOffset = new Offset();
        this.offset = RenbeLioUtils.bytesToWord(dataIn, theOffset);
        this.length = RenbeLioUtils.bytesToWord(dataIn, theOffset);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ReadRules: ");
        sb.append("offset = " + offset);
        sb.append(", length = " + length);
        return sb.toString();
    }

    public int getOffset() {
        return this.offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getLength() {
        return this.length;
    }

    public void setLength(int length) {
        this.length = length;
    }

}
