/*
 * Parameterless command with class 0 and function 3. Both constructors give an empty instance, and
 * toString reports only the command name.
 */
package de.renbelio.proxy.controller.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class GetRemoteObjects implements IBusData, Serializable {

    private static final long serialVersionUID = -6108565835972657431L;
    public static final int CLASS_ID = 0;
    public static final int FUNCTION_ID = 3;

    public GetRemoteObjects() {
    }

    public GetRemoteObjects(byte[] dataIn) {
        Offset theOffset = new Offset();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("GetRemoteObjects");
        return sb.toString();
    }

}
