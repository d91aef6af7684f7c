/*
 * Packs eight LED option flags into one int, from bit 0 Invert through bit 7 Reserved7, with
 * GammaCorrectedPwm at bit 4 and reserved bits at 3, 5, 6 and 7. Flags are read and written one at
 * a time through getters and chaining setters, or by name through setEntry, whose names
 * getEntryNames lists in bit order. A mask starts empty, from a raw int, or parsed from bytes at a
 * caller's Offset.
 */
package de.renbelio.proxy.led.params;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.struct.IMask;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MOptions implements IBusData, Serializable, IMask {
   
	/**
	 * Raw option bits; the int and byte-array constructors keep whatever bits arrive, including
	 * reserved and higher ones, and getValue returns them unchanged.
	 */
	private int value;
    
    /**
     * Setters return this; for example, new MOptions().setInvert(true).setGammaCorrectedPwm(true)
     * targets bits 0 and 4 in one expression.
     */
    public MOptions setInvert(boolean invert) {
        value = RenbeLioUtils.setBit(invert, 0, value);
        return this;
    }

    public boolean isInvert() {
        return RenbeLioUtils.isBitSet(0, value);
    }

    public MOptions setDriveOnState(boolean driveOnState) {
        value = RenbeLioUtils.setBit(driveOnState, 1, value);
        return this;
    }

    public boolean isDriveOnState() {
        return RenbeLioUtils.isBitSet(1, value);
    }

    public MOptions setDriveOffState(boolean driveOffState) {
        value = RenbeLioUtils.setBit(driveOffState, 2, value);
        return this;
    }

    public boolean isDriveOffState() {
        return RenbeLioUtils.isBitSet(2, value);
    }

    /**
     * Bit 3 has its own named flag even though it is marked reserved, and it is read and written
     * like any other bit.
     */
    public MOptions setReservedForSchalter(boolean reservedForSchalter) {
        value = RenbeLioUtils.setBit(reservedForSchalter, 3, value);
        return this;
    }

    public boolean isReservedForSchalter() {
        return RenbeLioUtils.isBitSet(3, value);
    }

    public MOptions setGammaCorrectedPwm(boolean gammaCorrectedPwm) {
        value = RenbeLioUtils.setBit(gammaCorrectedPwm, 4, value);
        return this;
    }

    public boolean isGammaCorrectedPwm() {
        return RenbeLioUtils.isBitSet(4, value);
    }

    public MOptions setReserved5(boolean reserved5) {
        value = RenbeLioUtils.setBit(reserved5, 5, value);
        return this;
    }

    public boolean isReserved5() {
        return RenbeLioUtils.isBitSet(5, value);
    }

    public MOptions setReserved6(boolean reserved6) {
        value = RenbeLioUtils.setBit(reserved6, 6, value);
        return this;
    }

    public boolean isReserved6() {
        return RenbeLioUtils.isBitSet(6, value);
    }

    public MOptions setReserved7(boolean reserved7) {
        value = RenbeLioUtils.setBit(reserved7, 7, value);
        return this;
    }

    public boolean isReserved7() {
        return RenbeLioUtils.isBitSet(7, value);
    }

    /**
     * @param value The raw bitmask value.
     */
    public MOptions(int value) {
        this.value = value;
    }

    public MOptions() {
        // Empty mask: value 0.
        value = 0;
    }

    /**
     * @param data A byte array containing the data to be parsed.
     * @param theOffset A reference of the offset.
     */
    public MOptions(byte[] data, Offset theOffset) {
        // Reads at the caller's Offset, so the options can sit inside a larger payload.
        value = RenbeLioUtils.byteToInt(data, theOffset);
    }
    
    public int getValue() {
        return value;
    }

    /**
     * @return a list containing all entry names, in bit order.
     */
    public static List<String> getEntryNames() {
        // Order must stay aligned with the bit indexes: position 4 is "GammaCorrectedPwm",
        // matching bit 4 in setGammaCorrectedPwm.
        List<String> names = new ArrayList<String>();
        names.add("Invert");
        names.add("DriveOnState");
        names.add("DriveOffState");
        names.add("ReservedForSchalter");
        names.add("GammaCorrectedPwm");
        names.add("Reserved5");
        names.add("Reserved6");
        names.add("Reserved7");
        return names;
    }

    /**
     * @param name The name of the field.
     * @param value The value of the field.
     */
    public void setEntry(String name, boolean value) {
        // Exact, case-sensitive match. An unrecognised name leaves value untouched, and a null
        // name throws NullPointerException. Keep these names identical to getEntryNames so
        // name-driven callers can reach every flag.
        if (name.equals("Invert"))
            setInvert(value);
        if (name.equals("DriveOnState"))
            setDriveOnState(value);
        if (name.equals("DriveOffState"))
            setDriveOffState(value);
        if (name.equals("ReservedForSchalter"))
            setReservedForSchalter(value);
        if (name.equals("GammaCorrectedPwm"))
            setGammaCorrectedPwm(value);
        if (name.equals("Reserved5"))
            setReserved5(value);
        if (name.equals("Reserved6"))
            setReserved6(value);
        if (name.equals("Reserved7"))
            setReserved7(value);
    }
    
    @Override
    public String toString() {
        // Lists all eight named bits, reserved ones included, so the output reflects value bits 0
        // to 7 exactly.
        StringBuilder builder = new StringBuilder();
        builder.append("MOptions: ");
        builder.append("Invert = " + isInvert());
        builder.append(", DriveOnState = " + isDriveOnState());
        builder.append(", DriveOffState = " + isDriveOffState());
        builder.append(", ReservedForSchalter = " + isReservedForSchalter());
        builder.append(", GammaCorrectedPwm = " + isGammaCorrectedPwm());
        builder.append(", Reserved5 = " + isReserved5());
        builder.append(", Reserved6 = " + isReserved6());
        builder.append(", Reserved7 = " + isReserved7());
        return builder.toString();
    }
}
