package de.renbelio.proxy.pCServer.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

/**
 * shut the PC down<br>
 * <b>Class ID:</b> 1<br>
 * <b>Function ID:</b> 11<br>
 */
public class Shutdown implements IBusData, Serializable {

    /**
     * Changing this value breaks deserialization of Shutdown objects serialized earlier.
     */
    private static final long serialVersionUID = 3961391257970292220L;

    public static final int CLASS_ID = 1;
    /**
     * Paired with CLASS_ID 1 this selects Shutdown among the PC server messages.
     */
    public static final int FUNCTION_ID = 11;

    /**
     * Constructor
     * 
     * shut the PC down
     */
    public Shutdown() {
    }

    /**
     * Constructor
     * 
     * @param dataIn
     */
    public Shutdown(byte[] dataIn) {
        // Shutdown carries no fields, so dataIn is never read.
        Offset offset = new Offset();

    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();

        builder.append("Shutdown"); //$NON-NLS-1$
        return builder.toString();
    }

}
