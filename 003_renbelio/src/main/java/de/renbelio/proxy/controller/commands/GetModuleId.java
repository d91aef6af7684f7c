/*
 * Command with class 0 and function 2 that carries one EIndex. It is built either directly or by
 * parsing the index from the start of a byte array, and toString prints the constant name.
 */
package de.renbelio.proxy.controller.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.proxy.controller.params.EIndex;

import java.io.Serializable;

public class GetModuleId implements IBusData, Serializable {

    private static final long serialVersionUID = -4870851322615939594L;
    public static final int CLASS_ID = 0;
    public static final int FUNCTION_ID = 2;

    private EIndex index;

    public GetModuleId(EIndex index) {
        this.index = index;
    }

    /**
     * The index is the first and only field, so it is parsed from a fresh Offset at the start of
     * dataIn.
     */
    public GetModuleId(byte[] dataIn) {
        Offset theOffset = new Offset();
        this.index = EIndex.fromData(dataIn, theOffset);
    }

    /**
     * index must be non-null, because name() is called on it.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("GetModuleId: ");
        sb.append("index = " + index.name());
        return sb.toString();
    }

    public EIndex getIndex() {
        return this.index;
    }

    public void setIndex(EIndex index) {
        this.index = index;
    }

}
