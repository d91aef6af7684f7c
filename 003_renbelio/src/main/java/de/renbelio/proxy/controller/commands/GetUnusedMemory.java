/*
 * Parameterless command with class 0 and function 4. Both constructors produce an empty instance,
 * and toString yields only the command name.
 */
package de.renbelio.proxy.controller.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class GetUnusedMemory implements IBusData, Serializable {

    private static final long serialVersionUID = -6368815612952364417L;
    public static final int CLASS_ID = 0;
    public static final int FUNCTION_ID = 4;

    public GetUnusedMemory() {
    }

    public GetUnusedMemory(byte[] dataIn) {
        Offset theOffset = new Offset();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("GetUnusedMemory");
        return sb.toString();
    }

}
