/*
 * Parameterless command with class 0 and function 126. Both constructors give an empty instance,
 * and toString reports only the command name.
 */
package de.renbelio.proxy.controller.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class GetTime implements IBusData, Serializable {

    private static final long serialVersionUID = -6750201147357250789L;
    public static final int CLASS_ID = 0;
    public static final int FUNCTION_ID = 126;

    public GetTime() {
    }

    public GetTime(byte[] dataIn) {
        Offset theOffset = new Offset();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("GetTime");
        return sb.toString();
    }

}
