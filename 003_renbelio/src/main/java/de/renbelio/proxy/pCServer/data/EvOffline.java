package de.renbelio.proxy.pCServer.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

/**
 * the server goes offline<br>
 * <b>Class ID:</b> 1<br>
 * <b>Function ID:</b> 201<br>
 */
public class EvOffline implements IBusData, Serializable {

    /**
     * Changing this value breaks deserialization of EvOffline objects serialized earlier.
     */
    private static final long serialVersionUID = -1080948306253893051L;

    public static final int CLASS_ID = 1;
    /**
     * Paired with CLASS_ID 1 this marks the offline event for the PC server.
     */
    public static final int FUNCTION_ID = 201;

    /**
     * Constructor
     * 
     * the server goes offline
     */
    public EvOffline() {
    }

    /**
     * Constructor
     * 
     * @param dataIn
     */
    public EvOffline(byte[] dataIn) {
        // This event carries no fields, so dataIn is never read.
        Offset offset = new Offset();

    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();

        builder.append("EvOffline"); //$NON-NLS-1$
        return builder.toString();
    }

}
