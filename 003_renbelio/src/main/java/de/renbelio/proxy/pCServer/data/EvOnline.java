package de.renbelio.proxy.pCServer.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

/**
 * the server goes online<br>
 * <b>Class ID:</b> 1<br>
 * <b>Function ID:</b> 200<br>
 */
public class EvOnline implements IBusData, Serializable {

    /**
     * Changing this value breaks deserialization of EvOnline objects serialized earlier.
     */
    private static final long serialVersionUID = -1122964830218341018L;

    public static final int CLASS_ID = 1;
    /**
     * Paired with CLASS_ID 1 this marks the online event for the PC server.
     */
    public static final int FUNCTION_ID = 200;

    /**
     * Constructor
     * 
     * the server goes online
     */
    public EvOnline() {
    }

    /**
     * Constructor
     * 
     * @param dataIn
     */
    public EvOnline(byte[] dataIn) {
        // This event carries no fields, so dataIn is never read.
        Offset offset = new Offset();

    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();

        builder.append("EvOnline"); //$NON-NLS-1$
        return builder.toString();
    }

}
