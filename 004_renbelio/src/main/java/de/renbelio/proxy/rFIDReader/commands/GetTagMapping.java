/*
 * Command payload carrying a single BYTE-typed index, built either from a value or by decoding an
 * incoming byte array; it shares CLASS_ID 43 with the other reader types and is told apart by
 * FUNCTION_ID 5.
 */
package de.renbelio.proxy.rFIDReader.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;

import java.io.Serializable;

public class GetTagMapping implements IBusData, Serializable {

    private static final long serialVersionUID = 788691210122834315L;
    public static final int CLASS_ID = 43;
    public static final int FUNCTION_ID = 5;


    @DataType(EFirmwareDataType.BYTE)
    private int idx;


    public GetTagMapping(int idx) {
        this.idx = idx;
    }


    /**
     * Decoding starts at the beginning of dataIn because a fresh Offset is used, and only the idx
     * field is decoded.
     */
    public GetTagMapping(byte[] dataIn) {
            this.idx = RenbeLioUtils.byteToInt(dataIn, new Offset());
    }


    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("GetTagMapping: ");
        builder.append("idx = " + this.idx);
        return builder.toString();
    }


    public int getIdx() {
        return this.idx;
    }


    public void setIdx(int idx) {
        this.idx = idx;
    }


}
