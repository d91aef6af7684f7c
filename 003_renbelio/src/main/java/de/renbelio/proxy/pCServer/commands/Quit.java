/*
 * Represents the quit request, class ID 1 and function ID 20, as a bus message with no payload.
 * Neither constructor stores anything, so all instances carry the same content and toString
 * returns the fixed text Quit.
 */
package de.renbelio.proxy.pCServer.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

/**
 * 
 * proxy for renbelio application
 * 
 * <b>Class ID:</b> 1<br>
 * <b>Function ID:</b> 20<br>
 */
public class Quit implements IBusData, Serializable {

    private static final long serialVersionUID = 2205106445503248106L;

    public static final int CLASS_ID       = 1;
    public static final int FUNCTION_ID    = 20;

    /**
     * Constructor
     * 
     * 
     */
    public Quit() {
    }

    /**
     * Constructor
     * 
     * @param dataIn
     */
    public Quit(byte[] dataIn) {
        Offset offset = new Offset();

    }

    @Override
	public String toString() {
        StringBuilder builder = new StringBuilder();

        builder.append("Quit"); //$NON-NLS-1$
        return builder.toString();
    }

}
