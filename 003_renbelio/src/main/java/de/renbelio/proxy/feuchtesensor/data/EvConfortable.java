/*
 * Event message of class 34 and function 201, numbered between EvDry (200) and EvWet (202), that
 * carries no payload fields, so instances have no state to compare.
 */
package de.renbelio.proxy.feuchtesensor.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

/**
 * humidity is in confortable zone (between dry and wet) (state change)
 */
public class EvConfortable implements IBusData, Serializable {


    private static final long serialVersionUID = 6767418042961050714L;

    public EvConfortable() {
    }

    /**
     * dataIn is not read, since there are no fields to fill.
     */
    public EvConfortable(byte[] dataIn) {
        Offset theOffset = new Offset();
    }

    public static final int CLASS_ID = 34;
    public static final int FUNCTION_ID = 201;

    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("EvConfortable");
        return result.toString();
    }

}
