/*
 * Carries one WORD-sized command delay for function 0xCB in class 0x13, created either from an int
 * or by decoding it from the start of a received byte array.
 */
package de.renbelio.proxy.schalter.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;

import java.io.Serializable;

public class EvCmdDelay implements IBusData, Serializable {

    private static final long serialVersionUID = -9023109612372478774L;

    public static final int CLASS_ID = 0x13;

    public static final int FUNCTION_ID = 0xCB;

    @DataType(value = EFirmwareDataType.WORD)
    private int cmdDelay;

    public EvCmdDelay(int cmdDelay) {
        this.cmdDelay = cmdDelay;
    }

    public EvCmdDelay(byte[] dataIn) {
        Offset offset = new Offset();

        // The word is read through a fresh Offset, so it always comes from the beginning of
        // dataIn, and any bytes after it are not read.
        this.cmdDelay = RenbeLioUtils.bytesToWord(dataIn, offset);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("EvCmdDelay: ");
        builder.append("cmdDelay = " + cmdDelay);
        return builder.toString();
    }

    // Method getters and setters

    public int getCmdDelay() {
        return cmdDelay;
    }

    public void setCmdDelay(int cmdDelay) {
        this.cmdDelay = cmdDelay;
    }
}
