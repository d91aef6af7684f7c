/*
 * Message body for function 0 of class 43 that carries no fields; an instance made from a payload
 * equals one made empty, and toString prints only the name.
 */
package de.renbelio.proxy.rFIDReader.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class GetConfiguration implements IBusData, Serializable {

    private static final long serialVersionUID = -7254015678087171291L;
    public static final int CLASS_ID = 43;
    public static final int FUNCTION_ID = 0;


    public GetConfiguration() {
    }


    public GetConfiguration(byte[] dataIn) {
        Offset offset = new Offset();
    }


    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("GetConfiguration");
        return builder.toString();
    }


}
