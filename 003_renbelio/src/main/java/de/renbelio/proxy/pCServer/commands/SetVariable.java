/*
 * Sets a user variable through a bus message with class ID 1 and function ID 126, holding a
 * variable ID and the value to assign to it. Instances are built from the two ints or decoded from
 * a received byte array, in which the ID comes before the value.
 */
package de.renbelio.proxy.pCServer.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

/**
 * set a user variable<br>
 * <b>Class ID:</b> 1<br>
 * <b>Function ID:</b> 126<br>
 */
public class SetVariable implements IBusData, Serializable {

    private static final long serialVersionUID = -2355579427335292815L;

    public static final int CLASS_ID = 1;
    public static final int FUNCTION_ID = 126;

    /**
     * Variable ID
     */
    private int varId;

    /**
     * Variable value
     */
    private int varValue;

    /**
     * Constructor
     * 
     * set a user variable
     * 
     * @param varId
     * @param varValue
     */
    public SetVariable(int varId, int varValue) {
        this.varId = varId;
        this.varValue = varValue;
    }

    /**
     * Constructor
     * 
     * @param dataIn
     */
    public SetVariable(byte[] dataIn) {
        Offset offset = new Offset();

        // Both fields are read with byteToInt through the same Offset, so varId comes from the
        // first position and varValue from the one after it; swapping these two lines would swap
        // the decoded ID and value.
        this.varId = RenbeLioUtils.byteToInt(dataIn, offset);
        this.varValue = RenbeLioUtils.byteToInt(dataIn, offset);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();

        builder.append("SetVariable: "); //$NON-NLS-1$
        builder.append("varId = " + varId); //$NON-NLS-1$
        builder.append(", varValue = " + varValue); //$NON-NLS-1$
        return builder.toString();
    }

    public int getVarId() {
        return varId;
    }

    public void setVarId(int varId) {
        this.varId = varId;
    }

    public int getVarValue() {
        return varValue;
    }

    public void setVarValue(int varValue) {
        this.varValue = varValue;
    }

}
