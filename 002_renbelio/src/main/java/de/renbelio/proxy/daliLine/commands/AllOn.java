/*
 * Command with class 0xA0 and function 0x03 that has no payload. The byte constructor creates an
 * Offset without reading dataIn, so every input produces the same state, and toString returns only
 * the name.
 */
package de.renbelio.proxy.daliLine.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class AllOn implements IBusData, Serializable{

    private static final long serialVersionUID = -4420259234498342916L;
    public static final int CLASS_ID = 0xA0;
    public static final int FUNCTION_ID = 0x03;

    public AllOn(){
    }

    public AllOn(byte[] dataIn) {
        Offset offset = new Offset();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("AllOn");
        return builder.toString();
    }

}
