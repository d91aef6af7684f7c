/*
 * Parameterless command with class 0 and function 1. Both constructors produce an empty instance,
 * and toString gives only the command name.
 */
package de.renbelio.proxy.controller.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class Reset implements IBusData, Serializable {

    private static final long serialVersionUID = 7061929480503180137L;
    public static final int CLASS_ID = 0;
    public static final int FUNCTION_ID = 1;

    public Reset() {
    }

    public Reset(byte[] dataIn) {
        Offset theOffset = new Offset();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Reset");
        return sb.toString();
    }

}
