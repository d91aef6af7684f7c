/*
 * Parameterless command with class 0 and function 127. Both constructors give an empty instance,
 * and toString returns just the command name.
 */
package de.renbelio.proxy.controller.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class Ping implements IBusData, Serializable {

    private static final long serialVersionUID = -2527812451300985165L;
    public static final int CLASS_ID = 0;
    public static final int FUNCTION_ID = 127;

    public Ping() {
    }

    public Ping(byte[] dataIn) {
        Offset theOffset = new Offset();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Ping");
        return sb.toString();
    }

}
