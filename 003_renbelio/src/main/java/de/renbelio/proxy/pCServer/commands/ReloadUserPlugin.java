/*
 * Represents the request to reload the user plugin, class ID 1 and function ID 13, as a bus
 * message without payload. Neither constructor stores data, so instances hold no state and
 * toString yields the fixed text ReloadUserPlugin.
 */
package de.renbelio.proxy.pCServer.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

/**
 * reload plugin<br>
 * <b>Class ID:</b> 1<br>
 * <b>Function ID:</b> 13<br>
 */
public class ReloadUserPlugin implements IBusData, Serializable {

    /**
     * Fixed so that serialized instances of this class stay readable as long as its shape stays
     * compatible.
     */
    private static final long serialVersionUID = -6310840535196356449L;

    public static final int CLASS_ID = 1;
    public static final int FUNCTION_ID = 13;

    /**
     * Constructor
     * 
     * reload plugin
     */
    public ReloadUserPlugin() {
    }

    /**
     * Constructor
     * 
     * @param dataIn
     */
    public ReloadUserPlugin(byte[] dataIn) {
        Offset offset = new Offset();

    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();

        builder.append("ReloadUserPlugin"); //$NON-NLS-1$
        return builder.toString();
    }

}
