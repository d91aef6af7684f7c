/*
 * Command with class 0 and function 17 that pairs an EType with an integer index. When parsed from
 * bytes, the type comes first and the index second, both read through one shared Offset.
 */
package de.renbelio.proxy.controller.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.proxy.controller.params.EType;

import java.io.Serializable;

public class GetSystemVariable implements IBusData, Serializable {

    private static final long serialVersionUID = 2445215462517782345L;
    public static final int CLASS_ID = 0;
    public static final int FUNCTION_ID = 17;

    private EType type;
    private int index;

    public GetSystemVariable(EType type, int index) {
        this.type = type;
        this.index = index;
    }

    /**
     * The read order fixes the layout: type at the start, then the index. Both calls share
     * theOffset, so reordering them would swap which bytes each field gets.
     */
    public GetSystemVariable(byte[] dataIn) {
        Offset theOffset = new Offset();
        this.type = EType.fromData(dataIn, theOffset);
        this.index = RenbeLioUtils.byteToInt(dataIn, theOffset);
    }

    /**
     * type must be non-null, because name() is called on it. index prints as a decimal number.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("GetSystemVariable: ");
        sb.append("type = " + type.name());
        sb.append(", index = " + index);
        return sb.toString();
    }

    public EType getType() {
        return this.type;
    }

    public void setType(EType type) {
        this.type = type;
    }

    public int getIndex() {
        return this.index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

}
