/*
 * Holds switch option flags as bits 0 to 7 of one int, filled from a raw int, from a payload read,
 * or from chained setters. The string-keyed methods let callers work with the flags by name:
 * getEntryNames lists them in bit order, setEntry routes a name to the setter for the matching
 * bit, and toString prints every flag through its getter. All accessors read and write the same
 * value field, so a change made through any path is seen by all the others.
 */
package de.renbelio.proxy.schalter.params;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.struct.IMask;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

// struct MOptions  
public class MOptions implements IBusData, Serializable, IMask {

    /**
     * Packed flag bits. Each setter writes one bit and getValue returns the whole int. Bits above
     * 7 given through the int constructor are kept, but no accessor reads them.
     */
    private int value;

    /**
     * Returns this so that calls can be chained, for example new
     * MOptions().setInvert(true).setDriveOffState(true), which sets bits 0 and 2 and leaves the
     * other bits as they were.
     */
    public MOptions setInvert(boolean value) {
        this.value = RenbeLioUtils.setBit(value, 0, this.value);
        return this;
    }

    public boolean isInvert() {
        return RenbeLioUtils.isBitSet(0, this.value);
    }

    public MOptions setDriveOnState(boolean value) {
        this.value = RenbeLioUtils.setBit(value, 1, this.value);
        return this;
    }

    public boolean isDriveOnState() {
        return RenbeLioUtils.isBitSet(1, this.value);
    }

    public MOptions setDriveOffState(boolean value) {
        this.value = RenbeLioUtils.setBit(value, 2, this.value);
        return this;
    }

    public boolean isDriveOffState() {
        return RenbeLioUtils.isBitSet(2, this.value);
    }

    public MOptions setAdditionalLogicalSwitch(boolean value) {
        this.value = RenbeLioUtils.setBit(value, 3, this.value);
        return this;
    }

    public boolean isAdditionalLogicalSwitch() {
        return RenbeLioUtils.isBitSet(3, this.value);
    }

    /**
     * Bits 4 to 7 have the same setters and getters as the named flags, so setEntry and toString
     * cover all eight bits.
     */
    public MOptions setReserved4(boolean value) {
        this.value = RenbeLioUtils.setBit(value, 4, this.value);
        return this;
    }

    public boolean isReserved4() {
        return RenbeLioUtils.isBitSet(4, this.value);
    }

    public MOptions setReserved5(boolean value) {
        this.value = RenbeLioUtils.setBit(value, 5, this.value);
        return this;
    }

    public boolean isReserved5() {
        return RenbeLioUtils.isBitSet(5, this.value);
    }

    public MOptions setReserved6(boolean value) {
        this.value = RenbeLioUtils.setBit(value, 6, this.value);
        return this;
    }

    public boolean isReserved6() {
        return RenbeLioUtils.isBitSet(6, this.value);
    }

    public MOptions setReserved7(boolean value) {
        this.value = RenbeLioUtils.setBit(value, 7, this.value);
        return this;
    }

    public boolean isReserved7() {
        return RenbeLioUtils.isBitSet(7, this.value);
    }

    /**
     * Stores the int as given, with no masking to eight bits.
     */
    public MOptions(int value) {
        this.value = value;
    }

    /**
     * Starts with every flag cleared.
     */
    public MOptions() {
        this.value = 0;
    }

    /**
     * Fills the mask from a single value read at the caller's Offset, using the same reader as the
     * enums' fromData.
     */
    public MOptions(byte[] dataIn, Offset theOffset) {
        this.value = RenbeLioUtils.byteToInt(dataIn, theOffset);
    }

    public int getValue() {
        return value;
    }

    /**
     * A new list on every call, in bit order: index i names bit i. Keep it in step with setEntry
     * and toString when flags change.
     */
    public static List<String> getEntryNames() {
        List<String> theEntryNames = new ArrayList<String>();
        theEntryNames.add("Invert");
        theEntryNames.add("DriveOnState");
        theEntryNames.add("DriveOffState");
        theEntryNames.add("AdditionalLogicalSwitch");
        theEntryNames.add("Reserved4");
        theEntryNames.add("Reserved5");
        theEntryNames.add("Reserved6");
        theEntryNames.add("Reserved7");
        return theEntryNames;
    }

    /**
     * Each name is compared against every label. An unknown name changes nothing, and a null name
     * throws NullPointerException at the first equals call.
     */
    public void setEntry(String entry, boolean value) {
        if (entry.equals("Invert")) setInvert(value);
        if (entry.equals("DriveOnState")) setDriveOnState(value);
        if (entry.equals("DriveOffState")) setDriveOffState(value);
        if (entry.equals("AdditionalLogicalSwitch")) setAdditionalLogicalSwitch(value);
        if (entry.equals("Reserved4")) setReserved4(value);
        if (entry.equals("Reserved5")) setReserved5(value);
        if (entry.equals("Reserved6")) setReserved6(value);
        if (entry.equals("Reserved7")) setReserved7(value);
    }

    /**
     * Prints each flag with its getter, in bit order.
     */
    public String toString() {
        StringBuilder theStringBuilder = new StringBuilder();
        theStringBuilder.append("MOptions: ");
        theStringBuilder.append("Invert = " + isInvert());
        theStringBuilder.append(", DriveOnState = " + isDriveOnState());
        theStringBuilder.append(", DriveOffState = " + isDriveOffState());
        theStringBuilder.append(", AdditionalLogicalSwitch = " + isAdditionalLogicalSwitch());
        theStringBuilder.append(", Reserved4 = " + isReserved4());
        theStringBuilder.append(", Reserved5 = " + isReserved5());
        theStringBuilder.append(", Reserved6 = " + isReserved6());
        theStringBuilder.append(", Reserved7 = " + isReserved7());
        return theStringBuilder.toString();
    }
}
