package de.renbelio.proxy.pIDController.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

/**
 * returns the last configuration set by the server<br>
 * <b>Class ID:</b> 44<br>
 * <b>Function ID:</b> 0<br>
 */
public class GetConfiguration implements IBusData, Serializable {

    /**
     * Changing this value breaks deserialization of GetConfiguration objects serialized earlier.
     */
    private static final long serialVersionUID = 2363337393543656077L;

    public static final int CLASS_ID = 44;
    /**
     * Paired with CLASS_ID 44 this selects the configuration query.
     */
    public static final int FUNCTION_ID = 0;

    /**
     * Constructor
     * 
     * returns the last configuration set by the server
     */
    public GetConfiguration() {
    }

    /**
     * Constructor
     * 
     * @param dataIn
     */
    public GetConfiguration(byte[] dataIn) {
        // The query carries no fields, so dataIn is never read.
        Offset offset = new Offset();

    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();

        builder.append("GetConfiguration"); //$NON-NLS-1$
        return builder.toString();
    }

}
