/*
 * Wraps a single WeekTime for function id 0xC6. The byte constructor passes the whole array and a
 * new Offset to the WeekTime constructor, which does all of the decoding.
 */
package de.renbelio.proxy.controller.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.com.WeekTime;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;

import java.io.Serializable;

public class Time implements IBusData, Serializable {

    private static final long serialVersionUID = -5159648065303398024L;
    public static final int CLASS_ID = 0;
    public static final int FUNCTION_ID = 0xC6;

    /**
     * Unlike the int fields of the sibling classes, this field is an object, so its decoding is
     * handed to WeekTime.
     */
    @DataType(EFirmwareDataType.WEEKTIME)
    private WeekTime weekTime;

    public Time(WeekTime weekTime) {
        this.weekTime = weekTime;
    }

    public Time(byte[] dataIn) {
        Offset offset = new Offset();
        this.weekTime = new WeekTime(dataIn, offset);
    }

    /**
     * Calls toString() on weekTime directly, so weekTime must be non-null here.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Time: ");
        sb.append("weekTime = " + weekTime.toString());
        return sb.toString();
    }

    public WeekTime getWeekTime() {
        return weekTime;
    }

    public void setWeekTime(WeekTime weekTime) {
        this.weekTime = weekTime;
    }

}
