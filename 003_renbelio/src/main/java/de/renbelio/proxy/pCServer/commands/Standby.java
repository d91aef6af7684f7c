package de.renbelio.proxy.pCServer.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

/**
 * suspend the PC<br>
 * <b>Class ID:</b> 1<br>
 * <b>Function ID:</b> 10<br>
 */
public class Standby implements IBusData, Serializable {

    /**
     * Changing this value breaks deserialization of Standby objects serialized earlier.
     */
    private static final long serialVersionUID = 4314579365308937727L;

    public static final int CLASS_ID = 1;
    /**
     * Paired with CLASS_ID 1 this selects Standby among the PC server messages.
     */
    public static final int FUNCTION_ID = 10;

    /**
     * Constructor
     * 
     * suspend the PC
     */
    public Standby() {
    }

    /**
     * Constructor
     * 
     * @param dataIn
     */
    public Standby(byte[] dataIn) {
        // Standby carries no fields, so dataIn is never read.
        Offset offset = new Offset();

    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();

        builder.append("Standby"); //$NON-NLS-1$
        return builder.toString();
    }

}
