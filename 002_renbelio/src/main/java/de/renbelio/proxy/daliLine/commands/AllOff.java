/*
 * Command with class 0xA0 and function 0x02 that carries no payload. The byte constructor creates
 * an Offset but never reads dataIn, so any input, even an empty one, gives an equal object.
 */
package de.renbelio.proxy.daliLine.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class AllOff implements IBusData, Serializable{

    private static final long serialVersionUID = 1294109731672805909L;
    public static final int CLASS_ID = 0xA0;
    public static final int FUNCTION_ID = 0x02;

    public AllOff(){
    }

    public AllOff(byte[] dataIn) {
        Offset offset = new Offset();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("AllOff");
        return builder.toString();
    }

}
