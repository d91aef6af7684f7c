/*
 * Carries one minimum idle time value for the gateway, given in the constructor or decoded as a
 * single byte from the start of a byte array.
 */
package de.renbelio.proxy.gateway.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;

import java.io.Serializable;

public class MinIdleTime implements IBusData, Serializable {

    private static final long serialVersionUID = -6893005774893401102L;

    public static final int CLASS_ID = 176;
    public static final int FUNCTION_ID = 129;

    /**
     * Annotated as a BYTE and decoded by byteToInt, while the setter and constructor accept any
     * int without a range check.
     */
    @DataType(EFirmwareDataType.BYTE)
    private int time_ms;

    public MinIdleTime(int time_ms) {
        this.time_ms = time_ms;
    }

    public MinIdleTime(byte[] dataIn) {
        this.time_ms = RenbeLioUtils.byteToInt(dataIn, new Offset());
    }

    @Override
    public String toString() {
        StringBuilder buf = new StringBuilder();
        buf.append("MinIdleTime: ");
        buf.append("time_ms = " + time_ms);
        return buf.toString();
    }

    public int getTime_ms() {
        return time_ms;
    }

    public void setTime_ms(int time_ms) {
        this.time_ms = time_ms;
    }

}
