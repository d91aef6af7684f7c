/*
 * Request message of class 34 and function 0 that carries no payload fields; a GetConfiguration
 * differs from a GetStatus only by its function id.
 */
package de.renbelio.proxy.feuchtesensor.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

/**
 * request configuration
 */
public class GetConfiguration implements IBusData, Serializable {


    private static final long serialVersionUID = -9188717471593515646L;

    public GetConfiguration() {
    }

    /**
     * No bytes are read from dataIn, since the message has no fields to fill.
     */
    public GetConfiguration(byte[] dataIn) {
        Offset theOffset = new Offset();
    }

    public static final int CLASS_ID = 34;
    public static final int FUNCTION_ID = 0;

    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("GetConfiguration");
        return result.toString();
    }

}
