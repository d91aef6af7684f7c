/*
 * Holds a status report for function 0x81 in class 0x13, made of an EState, a WORD duration and
 * two BYTE times, either given directly or decoded from a received byte array. Decoding reads the
 * fields in declaration order through one shared Offset and hands the enum to EState.fromData. The
 * layout here and the sender's layout must agree field for field. offTime comes before onTime, as
 * in EvToggle.
 */
package de.renbelio.proxy.schalter.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;
import de.renbelio.proxy.schalter.params.EState;

import java.io.Serializable;

public class Status implements IBusData, Serializable {

    private static final long serialVersionUID = -8943204242672508570L;

    public static final int CLASS_ID = 0x13;

    public static final int FUNCTION_ID = 0x81;

    @DataType(value = EFirmwareDataType.ENUM)
    private EState state;

    @DataType(value = EFirmwareDataType.WORD)
    private int duration;

    @DataType(value = EFirmwareDataType.BYTE)
    private int offTime;

    @DataType(value = EFirmwareDataType.BYTE)
    private int onTime;

    public Status(EState state, int duration, int offTime, int onTime) {
        this.state = state;
        this.duration = duration;
        this.offTime = offTime;
        this.onTime = onTime;
    }

    public Status(byte[] dataIn) {
        Offset offset = new Offset();

        // EState.fromData gets the same Offset as the reads that follow, so the duration is taken
        // from wherever the enum decoding leaves the cursor.
        this.state = EState.fromData(dataIn, offset);
        this.duration = RenbeLioUtils.bytesToWord(dataIn, offset);
        this.offTime = RenbeLioUtils.byteToInt(dataIn, offset);
        this.onTime = RenbeLioUtils.byteToInt(dataIn, offset);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Status: ");
        // state must be non-null, because name() is called on it.
        builder.append("state = " + state.name());
        builder.append(", duration = " + duration);
        builder.append(", offTime = " + offTime);
        builder.append(", onTime = " + onTime);
        return builder.toString();
    }

    // Method getters and setters

    public EState getState() {
        return state;
    }

    public void setState(EState state) {
        this.state = state;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getOffTime() {
        return offTime;
    }

    public void setOffTime(int offTime) {
        this.offTime = offTime;
    }

    public int getOnTime() {
        return onTime;
    }

    public void setOnTime(int onTime) {
        this.onTime = onTime;
    }
}
