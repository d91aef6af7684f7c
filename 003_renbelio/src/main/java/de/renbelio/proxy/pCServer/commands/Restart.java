package de.renbelio.proxy.pCServer.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

/**
 * restart the PC<br>
 * <b>Class ID:</b> 1<br>
 * <b>Function ID:</b> 12<br>
 */
public class Restart implements IBusData, Serializable {

    /**
     * Changing this value breaks deserialization of Restart objects serialized earlier.
     */
    private static final long serialVersionUID = 6164640126650233180L;

    public static final int CLASS_ID = 1;
    /**
     * Paired with CLASS_ID 1 this selects Restart among the PC server messages.
     */
    public static final int FUNCTION_ID = 12;

    /**
     * Constructor
     * 
     * restart the PC
     */
    public Restart() {
    }

    /**
     * Constructor
     * 
     * @param dataIn
     */
    public Restart(byte[] dataIn) {
        // Restart carries no fields, so dataIn is never read.
        Offset offset = new Offset();

    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();

        builder.append("Restart"); //$NON-NLS-1$
        return builder.toString();
    }

}
