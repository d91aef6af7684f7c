/*
 * Event message of class 34 and function 200 with no payload fields; EvConfortable and EvWet
 * follow as 201 and 202.
 */
package de.renbelio.proxy.feuchtesensor.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

/**
 * humidity got below lower threshold (state change)
 */
public class EvDry implements IBusData, Serializable {


    private static final long serialVersionUID = -3461317946776145435L;

    public EvDry() {
    }

    /**
     * Nothing is read from dataIn, because the event has no fields.
     */
    public EvDry(byte[] dataIn) {
        Offset theOffset = new Offset();
    }

    public static final int CLASS_ID = 34;
    public static final int FUNCTION_ID = 200;

    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("EvDry");
        return result.toString();
    }

}
