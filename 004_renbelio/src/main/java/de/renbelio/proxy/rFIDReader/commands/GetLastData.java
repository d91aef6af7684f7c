/*
 * Message body for function 3 of class 43 that carries no fields; an instance made from a payload
 * equals one made empty, and toString prints only the name.
 */
package de.renbelio.proxy.rFIDReader.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class GetLastData implements IBusData, Serializable {

    private static final long serialVersionUID = -2297264914176143386L;
    public static final int CLASS_ID = 43;
    public static final int FUNCTION_ID = 3;


    public GetLastData() {
    }


    public GetLastData(byte[] dataIn) {
        Offset offset = new Offset();
    }


    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("GetLastData");
        return builder.toString();
    }


}
