/*
 * Carries a command string as a bus message with class ID 1 and function ID 0, built either
 * directly from a string or by decoding a received byte array. The decoding constructor reads
 * nothing but the command, so the byte layout is that one string starting at the beginning of the
 * array.
 */
package de.renbelio.proxy.pCServer.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

/**
 * 
 * proxy for renbelio application
 * 
 * <b>Class ID:</b> 1<br>
 * <b>Function ID:</b> 0<br>
 */
public class Exec implements IBusData, Serializable {

    private static final long serialVersionUID = -2467688743366544954L;

    public static final int CLASS_ID       = 1;
    public static final int FUNCTION_ID    = 0;

    /**
     * command
     */
    private String command;

    /**
     * Constructor
     * 
     * @param command
     */
    public Exec(String command) {
        this.command = command;
    }

    /**
     * Constructor
     * 
     * @param dataIn
     */
    public Exec(byte[] dataIn) {
        Offset offset = new Offset();

        this.command = RenbeLioUtils.bytesToString(dataIn, offset);
    }

    @Override
	public String toString() {
        StringBuilder builder = new StringBuilder();

        builder.append("Exec: "); //$NON-NLS-1$
        // A null command shows up as the text null here, because string concatenation converts
        // null that way instead of throwing.
        builder.append("command = " + command); //$NON-NLS-1$
        return builder.toString();
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

}
