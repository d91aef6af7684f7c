/*
 * Parameterless command with class 0 and function 5. The value constructor and the byte-array
 * constructor yield the same empty instance, and toString gives only the command name.
 */
package de.renbelio.proxy.controller.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class GetConfiguration implements IBusData, Serializable {

    private static final long serialVersionUID = -1653276218993135227L;
    public static final int CLASS_ID = 0;
    public static final int FUNCTION_ID = 5;

    public GetConfiguration() {
    }

    public GetConfiguration(byte[] dataIn) {
        Offset theOffset = new Offset();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("GetConfiguration");
        return sb.toString();
    }

}
