/*
 * Command with class 0 and function 15 that carries two WeekTime values. When parsed, the sunrise
 * time is read first and the sunset time second, through one shared Offset, so their order in the
 * bytes matters.
 */
package de.renbelio.proxy.controller.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.com.WeekTime;

import java.io.Serializable;

public class SetSunTimes implements IBusData, Serializable {

    private static final long serialVersionUID = 148527773648042604L;
    public static final int CLASS_ID = 0;
    public static final int FUNCTION_ID = 15;

    private WeekTime sunriseTime;
    private WeekTime sunsetTime;

    public SetSunTimes(WeekTime sunriseTime, WeekTime sunsetTime) {
        this.sunriseTime = sunriseTime;
        this.sunsetTime = sunsetTime;
    }

    /**
     * Each WeekTime constructor reads from the same dataIn and theOffset. sunsetTime is read from
     * wherever sunriseTime leaves the cursor, so these two lines must keep this order.
     */
    public SetSunTimes(byte[] dataIn) {
        Offset theOffset = new Offset();
        this.sunriseTime = new WeekTime(dataIn, theOffset);
        this.sunsetTime = new WeekTime(dataIn, theOffset);
    }

    /**
     * Both times must be non-null, because toString is called on each.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SetSunTimes: ");
        sb.append("sunriseTime = " + sunriseTime.toString());
        sb.append(", sunsetTime = " + sunsetTime.toString());
        return sb.toString();
    }

    public WeekTime getSunriseTime() {
        return this.sunriseTime;
    }

    public void setSunriseTime(WeekTime sunriseTime) {
        this.sunriseTime = sunriseTime;
    }

    public WeekTime getSunsetTime() {
        return this.sunsetTime;
    }

    public void setSunsetTime(WeekTime sunsetTime) {
        this.sunsetTime = sunsetTime;
    }

}
