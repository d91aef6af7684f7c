/*
 * Command payload holding a WORD-typed reader id, created directly from an int or decoded from
 * bytes; CLASS_ID 43 groups it with the other reader types and FUNCTION_ID 1 selects it.
 */
package de.renbelio.proxy.rFIDReader.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;

import java.io.Serializable;

public class SetConfiguration implements IBusData, Serializable {

    private static final long serialVersionUID = -2646408619763026713L;
    public static final int CLASS_ID = 43;
    public static final int FUNCTION_ID = 1;


    @DataType(EFirmwareDataType.WORD)
    private int readerId;


    public SetConfiguration( int readerId ) {
        this.readerId = readerId;
    }

    /**
     * A new Offset means decoding always starts at the beginning of dataIn; the reader id is the
     * only field read, so anything after it in the array is not decoded.
     */
    public SetConfiguration( byte[] dataIn ) {
        Offset offset = new Offset();

        this.readerId = RenbeLioUtils.bytesToWord(dataIn, offset);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("SetConfiguration: ");
        builder.append("readerId = " + this.readerId );
        return builder.toString();
    }

    public int getReaderId() {
        return readerId;
    }

    public void setReaderId(int readerId) {
        this.readerId = readerId;
    }
}
