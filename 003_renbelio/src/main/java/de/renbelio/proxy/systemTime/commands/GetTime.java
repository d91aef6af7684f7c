/*
 * Builds the system-time read command (class 3, function 0), which carries no fields, so its byte
 * constructor decodes nothing.
 */
package de.renbelio.proxy.systemTime.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

// struct GetTime  
public class GetTime implements IBusData, Serializable {

    private static final long serialVersionUID = 6114342080039566792L;

    /**
     * GetTime and SetTime share class 3; their function IDs 0 and 1 tell them apart.
     */
    public static final int CLASS_ID = 3;
    public static final int FUNCTION_ID = 0;

    public GetTime() {
    }

    /**
     * Reads no fields, so every input array gives the same object.
     */
    public GetTime(byte[] dataIn) {
        Offset theOffset = new Offset();
    }

    public String toString() {
        StringBuilder theStringBuilder = new StringBuilder();
        theStringBuilder.append("GetTime");
        return theStringBuilder.toString();
    }
}
