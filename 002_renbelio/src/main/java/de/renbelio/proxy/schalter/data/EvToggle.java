/*
 * Holds three BYTE values, off time, on time and quantity, for function 0xCA in class 0x13, either
 * supplied directly or decoded from a received byte array. The declarations, both constructors and
 * toString all use the order offTime, onTime, quantity.
 */
package de.renbelio.proxy.schalter.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;

import java.io.Serializable;

public class EvToggle implements IBusData, Serializable {

    private static final long serialVersionUID = -4535122155511400731L;

    public static final int CLASS_ID = 0x13;

    public static final int FUNCTION_ID = 0xCA;

    @DataType(value = EFirmwareDataType.BYTE)
    private int offTime;

    @DataType(value = EFirmwareDataType.BYTE)
    private int onTime;

    @DataType(value = EFirmwareDataType.BYTE)
    private int quantity;

    /**
     * Takes offTime before onTime, so callers passing arguments by position must keep that order.
     */
    public EvToggle(int offTime, int onTime, int quantity) {
        this.offTime = offTime;
        this.onTime = onTime;
        this.quantity = quantity;
    }

    /**
     * Reads the three bytes in declaration order through one Offset. offTime is taken from the
     * first byte, so a payload that puts on time first would silently swap the two times; the
     * order here must match the sender.
     */
    public EvToggle(byte[] dataIn) {
        Offset offset = new Offset();

        this.offTime = RenbeLioUtils.byteToInt(dataIn, offset);
        this.onTime = RenbeLioUtils.byteToInt(dataIn, offset);
        this.quantity = RenbeLioUtils.byteToInt(dataIn, offset);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("EvToggle: ");
        builder.append("offTime = " + offTime);
        builder.append(", onTime = " + onTime);
        builder.append(", quantity = " + quantity);
        return builder.toString();
    }

    // Method getters and setters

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

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
