/*
 * Holds eight on/off group flags packed into one int, with flag N at bit index N-1, so Gruppe1
 * sits at bit 0 and Gruppe8 at bit 7. Each flag has a getter and a chaining setter that rewrites
 * value through RenbeLioUtils. setEntry and getEntryNames expose the same flags by name, so
 * generic code can walk them in bit order. A mask can start cleared, from a raw int, or parsed
 * from a byte array at an Offset the caller supplies.
 */
package de.renbelio.proxy.controller.params;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.struct.IMask;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MGroupMask implements IBusData, Serializable, IMask {
   
	/**
	 * Raw mask; the int constructor stores it unmasked, so any bits above 7 are still returned by
	 * getValue but have no named accessor.
	 */
	private int value;
    
    /**
     * Returns this so calls chain; for example, new MGroupMask().setGruppe1(true).setGruppe3(true)
     * touches bits 0 and 2.
     */
    public MGroupMask setGruppe1(boolean gruppe1) {
        value = RenbeLioUtils.setBit(gruppe1, 0, value);
        return this;
    }

    public boolean isGruppe1() {
        return RenbeLioUtils.isBitSet(0, value);
    }

    public MGroupMask setGruppe2(boolean gruppe2) {
        value = RenbeLioUtils.setBit(gruppe2, 1, value);
        return this;
    }

    public boolean isGruppe2() {
        return RenbeLioUtils.isBitSet(1, value);
    }

    public MGroupMask setGruppe3(boolean gruppe3) {
        value = RenbeLioUtils.setBit(gruppe3, 2, value);
        return this;
    }

    public boolean isGruppe3() {
        return RenbeLioUtils.isBitSet(2, value);
    }

    public MGroupMask setGruppe4(boolean gruppe4) {
        value = RenbeLioUtils.setBit(gruppe4, 3, value);
        return this;
    }

    public boolean isGruppe4() {
        return RenbeLioUtils.isBitSet(3, value);
    }

    public MGroupMask setGruppe5(boolean gruppe5) {
        value = RenbeLioUtils.setBit(gruppe5, 4, value);
        return this;
    }

    public boolean isGruppe5() {
        return RenbeLioUtils.isBitSet(4, value);
    }

    public MGroupMask setGruppe6(boolean gruppe6) {
        value = RenbeLioUtils.setBit(gruppe6, 5, value);
        return this;
    }

    public boolean isGruppe6() {
        return RenbeLioUtils.isBitSet(5, value);
    }

    public MGroupMask setGruppe7(boolean gruppe7) {
        value = RenbeLioUtils.setBit(gruppe7, 6, value);
        return this;
    }

    public boolean isGruppe7() {
        return RenbeLioUtils.isBitSet(6, value);
    }

    public MGroupMask setGruppe8(boolean gruppe8) {
        value = RenbeLioUtils.setBit(gruppe8, 7, value);
        return this;
    }

    public boolean isGruppe8() {
        return RenbeLioUtils.isBitSet(7, value);
    }

    /**
     * @param value The raw bitmask value.
     */
    public MGroupMask(int value) {
        this.value = value;
    }

    public MGroupMask() {
        // Starts as the empty mask, value 0.
        value = 0;
    }

    /**
     * @param data A byte array containing the data to be parsed.
     * @param theOffset A reference of the offset.
     */
    public MGroupMask(byte[] data, Offset theOffset) {
        // Reads through the caller's Offset, so the caller decides where in data the mask begins
        // and can keep reading past it, as GetModuleId does after its index.
        value = RenbeLioUtils.byteToInt(data, theOffset);
    }
    
    public int getValue() {
        return value;
    }

    /**
     * @return a list containing all entry names, in bit order.
     */
    public static List<String> getEntryNames() {
        // List position equals bit index: entry 2 is "Gruppe3", which setGruppe3 stores at bit 2.
        // A new list is built on every call, so callers may change it freely.
        List<String> names = new ArrayList<String>();
        names.add("Gruppe1");
        names.add("Gruppe2");
        names.add("Gruppe3");
        names.add("Gruppe4");
        names.add("Gruppe5");
        names.add("Gruppe6");
        names.add("Gruppe7");
        names.add("Gruppe8");
        return names;
    }

    /**
     * @param name The name of the field.
     * @param value The value of the field.
     */
    public void setEntry(String name, boolean value) {
        // Matching uses String.equals, so it is exact and case-sensitive. An unknown name such as
        // "gruppe1" changes nothing, and a null name throws NullPointerException. The names are
        // distinct, so at most one branch runs.
        if (name.equals("Gruppe1"))
            setGruppe1(value);
        if (name.equals("Gruppe2"))
            setGruppe2(value);
        if (name.equals("Gruppe3"))
            setGruppe3(value);
        if (name.equals("Gruppe4"))
            setGruppe4(value);
        if (name.equals("Gruppe5"))
            setGruppe5(value);
        if (name.equals("Gruppe6"))
            setGruppe6(value);
        if (name.equals("Gruppe7"))
            setGruppe7(value);
        if (name.equals("Gruppe8"))
            setGruppe8(value);
    }
    
    @Override
    public String toString() {
        // Only bits 0 to 7 are shown by name; any higher bits in value are left out.
        StringBuilder builder = new StringBuilder();
        builder.append("MGroupMask: ");
        builder.append("Gruppe1 = " + isGruppe1());
        builder.append(", Gruppe2 = " + isGruppe2());
        builder.append(", Gruppe3 = " + isGruppe3());
        builder.append(", Gruppe4 = " + isGruppe4());
        builder.append(", Gruppe5 = " + isGruppe5());
        builder.append(", Gruppe6 = " + isGruppe6());
        builder.append(", Gruppe7 = " + isGruppe7());
        builder.append(", Gruppe8 = " + isGruppe8());
        return builder.toString();
    }
}
