/*
 * Parameterless command with class 0 and function 0. Both constructors produce an empty instance,
 * and toString returns only the command name.
 */
package de.renbelio.proxy.controller.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class GenerateRandomDeviceId implements IBusData, Serializable {

    private static final long serialVersionUID = 2245076585511403278L;
    public static final int CLASS_ID = 0;
    public static final int FUNCTION_ID = 0;

    public GenerateRandomDeviceId() {
    }

    /**
     * No fields are read, so the contents of dataIn do not affect the resulting object.
     */
    public GenerateRandomDeviceId(byte[] dataIn) {
        Offset theOffset = new Offset();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("GenerateRandomDeviceId");
        return sb.toString();
    }

}
