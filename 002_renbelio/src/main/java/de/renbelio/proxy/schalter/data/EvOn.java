/*
 * Holds the WORD-sized duration of function 0xC9 in class 0x13, set from an int or decoded from
 * the start of a received byte array. It has the same shape as EvCmdDelay but a different function
 * id.
 */
package de.renbelio.proxy.schalter.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;

import java.io.Serializable;

public class EvOn implements IBusData, Serializable {

    private static final long serialVersionUID = 6034356292103581816L;

    public static final int CLASS_ID = 0x13;

    public static final int FUNCTION_ID = 0xC9;

    @DataType(value = EFirmwareDataType.WORD)
    private int duration;

    public EvOn(int duration) {
        this.duration = duration;
    }

    public EvOn(byte[] dataIn) {
        Offset offset = new Offset();

        // A fresh Offset means the duration always comes from the beginning of dataIn.
        this.duration = RenbeLioUtils.bytesToWord(dataIn, offset);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("EvOn: ");
        builder.append("duration = " + duration);
        return builder.toString();
    }

    // Method getters and setters

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
