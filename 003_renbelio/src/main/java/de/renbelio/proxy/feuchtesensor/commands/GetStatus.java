/*
 * Request message of class 34 and function 2 with no payload fields, the sibling of
 * GetConfiguration (function 0).
 */
package de.renbelio.proxy.feuchtesensor.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

/**
 * request device status, and report last event
 */
public class GetStatus implements IBusData, Serializable {


    private static final long serialVersionUID = 6983611925767337078L;

    public GetStatus() {
    }

    /**
     * dataIn is never read, because there are no fields; any byte array gives the same object
     * state.
     */
    public GetStatus(byte[] dataIn) {
        Offset theOffset = new Offset();
    }

    public static final int CLASS_ID = 34;
    public static final int FUNCTION_ID = 2;

    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("GetStatus");
        return result.toString();
    }

}
