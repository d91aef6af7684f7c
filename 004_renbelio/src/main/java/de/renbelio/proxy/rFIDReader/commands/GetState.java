/*
 * Message body for function 2 of class 43 with no fields; an instance made from a payload equals
 * one made empty, and toString prints only the name.
 */
package de.renbelio.proxy.rFIDReader.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class GetState implements IBusData, Serializable {

    private static final long serialVersionUID = 9108129623416641811L;
    public static final int CLASS_ID = 43;
    public static final int FUNCTION_ID = 2;


    public GetState() {
    }


    public GetState(byte[] dataIn) {
        Offset offset = new Offset();
    }


    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("GetState");
        return builder.toString();
    }


}
