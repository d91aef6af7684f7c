/*
 * Event message of class 34 and function 202 with no payload fields, the last of the three state
 * events after EvDry (200) and EvConfortable (201).
 */
package de.renbelio.proxy.feuchtesensor.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

/**
 * humidity got above upper threshold (state change)
 */
public class EvWet implements IBusData, Serializable {


    private static final long serialVersionUID = -6538780657173712439L;

    public EvWet() {
    }

    /**
     * dataIn is left unread, as there are no fields to fill.
     */
    public EvWet(byte[] dataIn) {
        Offset theOffset = new Offset();
    }

    public static final int CLASS_ID = 34;
    public static final int FUNCTION_ID = 202;

    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("EvWet");
        return result.toString();
    }

}
