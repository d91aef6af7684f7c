/*
 * Event message of class 34 and function 203 carrying a humidity reading as two ints plus the last
 * event code, built from arguments or from a payload. Its fields, parse order and accessors match
 * Status, which uses function 129, so the two classes read an identical layout under different
 * function ids.
 */
package de.renbelio.proxy.feuchtesensor.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.proxy.feuchtesensor.params.ELastEvent;

import java.io.Serializable;

/**
 * report humidity
 */
public class EvStatus implements IBusData, Serializable {


    private static final long serialVersionUID = -3409827616740656405L;

    public EvStatus(
            int relativeHumidity,
            int centiHumidity,
            ELastEvent lastEvent) {
        this.relativeHumidity = relativeHumidity;
        this.centiHumidity = centiHumidity;
        this.lastEvent = lastEvent;
    }

    public EvStatus(byte[] dataIn) {
        Offset theOffset = new Offset();
        // Fields are read in payload order through one shared Offset: relativeHumidity, then
        // centiHumidity, then the last-event code via ELastEvent.fromData; reordering these lines
        // would assign bytes to the wrong fields.
        this.relativeHumidity = RenbeLioUtils.byteToInt(dataIn, theOffset);
        this.centiHumidity = RenbeLioUtils.byteToInt(dataIn, theOffset);
        this.lastEvent = ELastEvent.fromData(dataIn, theOffset);
    }

    /**
     * relativeHumidity and centiHumidity are kept as separate ints; no code here combines them
     * into one number.
     */
    private int relativeHumidity;
    private int centiHumidity;
    private ELastEvent lastEvent;

    public static final int CLASS_ID = 34;
    public static final int FUNCTION_ID = 203;

    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("EvStatus: ");
        result.append("relativeHumidity = " + relativeHumidity);
        result.append(", centiHumidity = " + centiHumidity);
        // lastEvent.name() throws NullPointerException when lastEvent is null, for example after
        // new EvStatus(50, 0, null).
        result.append(", lastEvent = " + lastEvent.name());
        return result.toString();
    }

    public int getRelativeHumidity() {
        return this.relativeHumidity;
    }

    public void setRelativeHumidity(int relativeHumidity) {
        this.relativeHumidity = relativeHumidity;
    }

    public int getCentiHumidity() {
        return this.centiHumidity;
    }

    public void setCentiHumidity(int centiHumidity) {
        this.centiHumidity = centiHumidity;
    }

    public ELastEvent getLastEvent() {
        return this.lastEvent;
    }

    public void setLastEvent(ELastEvent lastEvent) {
        this.lastEvent = lastEvent;
    }

}
