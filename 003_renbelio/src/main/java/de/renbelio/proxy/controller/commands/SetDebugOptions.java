/*
 * Command with class 0 and function 124 that wraps one MOption value. The value is either supplied
 * or parsed from the start of a byte array by MOption's own constructor.
 */
package de.renbelio.proxy.controller.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.proxy.controller.params.MOption;

import java.io.Serializable;

public class SetDebugOptions implements IBusData, Serializable {

    private static final long serialVersionUID = 1631524736190396270L;
    public static final int CLASS_ID = 0;
    public static final int FUNCTION_ID = 124;

    private MOption option;

    public SetDebugOptions(MOption option) {
        this.option = option;
    }

    /**
     * MOption reads itself from dataIn through a fresh Offset, so its data must begin at the first
     * byte.
     */
    public SetDebugOptions(byte[] dataIn) {
        Offset theOffset = new Offset();
        this.option = new MOption(dataIn, theOffset);
    }

    /**
     * option must be non-null, because toString is called on it explicitly.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SetDebugOptions: ");
        sb.append("option = " + option.toString());
        return sb.toString();
    }

    public MOption getOption() {
        return this.option;
    }

    public void setOption(MOption option) {
        this.option = option;
    }

}
