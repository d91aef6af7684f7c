/*
 * Holds eight on/off options packed into bits 0 to 7 of one int, which can come from bus data,
 * from a raw int, or start at zero. Each option has a getter and a fluent setter that rewrites one
 * bit through the shared utility helpers, so setters can be chained. getEntryNames and setEntry
 * reach the same bits by string name, and toString prints every flag in bit order.
 */
package de.renbelio.proxy.ethernet.params;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.struct.IMask;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MOptions implements IBusData, Serializable, IMask {

    /**
     * The whole option state; bit n belongs to the nth name in getEntryNames, so ModBusTcp is bit
     * 1 and SNMP is bit 3, and a value of 10 (binary 1010) has exactly those two set.
     */
    private int value;

    /**
     * Each setter replaces value with the result of setBit and returns this, so a call such as new
     * MOptions().setDHCP(true).setSNMP(true) builds a mask in one expression.
     */
    public MOptions setHomeautomationOnlyMode(boolean newVal) {
        value = RenbeLioUtils.setBit(newVal, 0, value);
        return this;
    }

    public boolean isHomeautomationOnlyMode() {
        return RenbeLioUtils.isBitSet(0, value);
    }
    public MOptions setModBusTcp(boolean newVal) {
        value = RenbeLioUtils.setBit(newVal, 1, value);
        return this;
    }

    public boolean isModBusTcp() {
        return RenbeLioUtils.isBitSet(1, value);
    }
    public MOptions setDHCP(boolean newVal) {
        value = RenbeLioUtils.setBit(newVal, 2, value);
        return this;
    }

    public boolean isDHCP() {
        return RenbeLioUtils.isBitSet(2, value);
    }
    public MOptions setSNMP(boolean newVal) {
        value = RenbeLioUtils.setBit(newVal, 3, value);
        return this;
    }

    public boolean isSNMP() {
        return RenbeLioUtils.isBitSet(3, value);
    }
    public MOptions setReserved1(boolean newVal) {
        value = RenbeLioUtils.setBit(newVal, 4, value);
        return this;
    }

    public boolean isReserved1() {
        return RenbeLioUtils.isBitSet(4, value);
    }
    public MOptions setReserved2(boolean newVal) {
        value = RenbeLioUtils.setBit(newVal, 5, value);
        return this;
    }

    public boolean isReserved2() {
        return RenbeLioUtils.isBitSet(5, value);
    }
    public MOptions setReserved3(boolean newVal) {
        value = RenbeLioUtils.setBit(newVal, 6, value);
        return this;
    }

    public boolean isReserved3() {
        return RenbeLioUtils.isBitSet(6, value);
    }
    public MOptions setReserved4(boolean newVal) {
        value = RenbeLioUtils.setBit(newVal, 7, value);
        return this;
    }

    public boolean isReserved4() {
        return RenbeLioUtils.isBitSet(7, value);
    }

    /**
     * Takes the raw mask as given; bits above 7 stay in value and are returned by getValue, but no
     * getter or toString reads them.
     */
    public MOptions(int value) {
        this.value = value;
    }

    public MOptions() {
        this.value = 0;
    }

    /**
     * Reads the mask from data at theOffset through the shared utility helper, the same helper the
     * enums use for single values.
     */
    public MOptions(byte[] data, Offset theOffset) {
        value = RenbeLioUtils.byteToInt(data, theOffset);
    }

    public int getValue() {
        return value;
    }

    /**
     * Builds a new list on each call, in bit order, so index i names bit i and callers may change
     * the list without affecting the class.
     */
    public static List<String> getEntryNames() {
        List<String> names = new ArrayList<>();
        names.add("HomeautomationOnlyMode");
        names.add("ModBusTcp");
        names.add("DHCP");
        names.add("SNMP");
        names.add("Reserved1");
        names.add("Reserved2");
        names.add("Reserved3");
        names.add("Reserved4");
        return names;
    }

    /**
     * Compares name against each entry in turn; names are case-sensitive and must match
     * getEntryNames exactly, an unknown name changes nothing, and a null name throws
     * NullPointerException from name.equals.
     */
    public void setEntry(String name, boolean val) {
        if (name.equals("HomeautomationOnlyMode"))
            setHomeautomationOnlyMode(val);
        if (name.equals("ModBusTcp"))
            setModBusTcp(val);
        if (name.equals("DHCP"))
            setDHCP(val);
        if (name.equals("SNMP"))
            setSNMP(val);
        if (name.equals("Reserved1"))
            setReserved1(val);
        if (name.equals("Reserved2"))
            setReserved2(val);
        if (name.equals("Reserved3"))
            setReserved3(val);
        if (name.equals("Reserved4"))
            setReserved4(val);
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("MOptions: ");
        result.append("HomeautomationOnlyMode = " + isHomeautomationOnlyMode());
        result.append(", ModBusTcp = " + isModBusTcp());
        result.append(", DHCP = " + isDHCP());
        result.append(", SNMP = " + isSNMP());
        result.append(", Reserved1 = " + isReserved1());
        result.append(", Reserved2 = " + isReserved2());
        result.append(", Reserved3 = " + isReserved3());
        result.append(", Reserved4 = " + isReserved4());
        return result.toString();
    }
}
