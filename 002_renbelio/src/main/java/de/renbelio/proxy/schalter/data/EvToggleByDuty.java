/*
 * Holds a BYTE duty value and a WORD duration in seconds for function 0xCD in class 0x13, built
 * from values or decoded from a received byte array.
 */
package de.renbelio.proxy.schalter.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;

import java.io.Serializable;

public class EvToggleByDuty implements IBusData, Serializable {

    private static final long serialVersionUID = 2475718747463629374L;

    public static final int CLASS_ID = 0x13;

    public static final int FUNCTION_ID = 0xCD;

    @DataType(value = EFirmwareDataType.BYTE)
    private int duty;

    @DataType(value = EFirmwareDataType.WORD)
    private int durationSeconds;

    /**
     * Neither argument is range-checked, so a duty or duration too large for its declared firmware
     * width is kept as given.
     */
    public EvToggleByDuty(int duty, int durationSeconds) {
        this.duty = duty;
        this.durationSeconds = durationSeconds;
    }

    public EvToggleByDuty(byte[] dataIn) {
        Offset offset = new Offset();

        // The byte-sized duty is read first and the word-sized duration second, through the same
        // Offset. The duration therefore starts right after the duty byte, and reversing these two
        // calls would misread both.
        this.duty = RenbeLioUtils.byteToInt(dataIn, offset);
        this.durationSeconds = RenbeLioUtils.bytesToWord(dataIn, offset);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("EvToggleByDuty: ");
        builder.append("duty = " + duty);
        builder.append(", durationSeconds = " + durationSeconds);
        return builder.toString();
    }

    // Method getters and setters

    public int getDuty() {
        return duty;
    }

    public void setDuty(int duty) {
        this.duty = duty;
    }

    public int getDurationSeconds() {
        return durationSeconds;
    }

    public void setDurationSeconds(int durationSeconds) {
        this.durationSeconds = durationSeconds;
    }
}
