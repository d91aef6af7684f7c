/*
 * Command with class 0 and function 11 that pairs a rule index with a state value. When parsed,
 * both are read with byteToInt, the index first and the state second, through one shared Offset.
 */
package de.renbelio.proxy.controller.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class SetRuleState implements IBusData, Serializable {

    private static final long serialVersionUID = -9193825300319879819L;
    public static final int CLASS_ID = 0;
    public static final int FUNCTION_ID = 11;

    private int index;
    private int state;

    public SetRuleState(int index, int state) {
        this.index = index;
        this.state = state;
    }

    /**
     * index is read before state from the same theOffset. Swapping these lines would store the
     * state as the index and the index as the state.
     */
    public SetRuleState(byte[] dataIn) {
        Offset theOffset = new Offset();
        this.index = RenbeLioUtils.byteToInt(dataIn, theOffset);
        this.state = RenbeLioUtils.byteToInt(dataIn, theOffset);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SetRuleState: ");
        sb.append("index = " + index);
        sb.append(", state = " + state);
        return sb.toString();
    }

    public int getIndex() {
        return this.index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getState() {
        return this.state;
    }

    /**
     * Any int is stored as the state; no allowed values are checked here.
     */
    public void setState(int state) {
        this.state = state;
    }

}
