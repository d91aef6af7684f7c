/*
 * Carries two values declared as firmware BYTE, a rule index and a state, for function id 0x87.
 * They are given directly or decoded from bytes, and toString prints both as raw numbers.
 */
package de.renbelio.proxy.controller.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;

import java.io.Serializable;

public class RuleState implements IBusData, Serializable {

    private static final long serialVersionUID = -4308081644960532956L;
    public static final int CLASS_ID = 0;
    public static final int FUNCTION_ID = 0x87;

    @DataType(EFirmwareDataType.BYTE)
    private int index;
    @DataType(EFirmwareDataType.BYTE)
    private int state;

    public RuleState(int index, int state) {
        this.index = index;
        this.state = state;
    }

    /**
     * Both reads share one Offset and run in the same order as the annotated fields, index then
     * state. Keep that order when adding or moving a field, since the order of the calls is all
     * that ties each field to its part of dataIn.
     */
    public RuleState(byte[] dataIn) {
        Offset offset = new Offset();
        this.index = RenbeLioUtils.byteToInt(dataIn, offset);
        this.state = RenbeLioUtils.byteToInt(dataIn, offset);
    }

    /**
     * Prints the raw int values; no name or meaning is attached to the state here.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("RuleState: ");
        sb.append("index = " + index);
        sb.append(", state = " + state);
        return sb.toString();
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
