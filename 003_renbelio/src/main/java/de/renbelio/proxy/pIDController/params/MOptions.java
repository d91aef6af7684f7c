/*
 * Eight named flags, Reserved0 to Reserved7, packed into one int with flag N at bit N. Each
 * setReservedN changes only its bit through RenbeLioUtils.setBit and returns this for chaining,
 * and each isReservedN tests that bit with isBitSet. getEntryNames, setEntry and toString use the
 * same eight names, so a caller can list the names and set flags by string. The value comes from
 * an int, from zero, or from byteToInt on a byte array at a shared Offset.
 */
package de.renbelio.proxy.pIDController.params;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.struct.IMask;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MOptions implements IBusData, Serializable, IMask {
    /**
     * Holds all flags, and getValue returns it unchanged, including any bits above 7 given to the
     * int constructor.
     */
    private int value;

    public MOptions setReserved0(boolean on) {
        // Bit 0 is the lowest bit, so starting from 0, setReserved0(true) followed by
        // setReserved2(true) leaves value 5.
        value = RenbeLioUtils.setBit(on, 0, value);
        return this;
    }

    public boolean isReserved0() {
        return RenbeLioUtils.isBitSet(0, value);
    }

    public MOptions setReserved1(boolean on) {
        value = RenbeLioUtils.setBit(on, 1, value);
        return this;
    }

    public boolean isReserved1() {
        return RenbeLioUtils.isBitSet(1, value);
    }

    public MOptions setReserved2(boolean on) {
        value = RenbeLioUtils.setBit(on, 2, value);
        return this;
    }

    public boolean isReserved2() {
        return RenbeLioUtils.isBitSet(2, value);
    }

    public MOptions setReserved3(boolean on) {
        value = RenbeLioUtils.setBit(on, 3, value);
        return this;
    }

    public boolean isReserved3() {
        return RenbeLioUtils.isBitSet(3, value);
    }

    public MOptions setReserved4(boolean on) {
        value = RenbeLioUtils.setBit(on, 4, value);
        return this;
    }

    public boolean isReserved4() {
        return RenbeLioUtils.isBitSet(4, value);
    }

    public MOptions setReserved5(boolean on) {
        value = RenbeLioUtils.setBit(on, 5, value);
        return this;
    }

    public boolean isReserved5() {
        return RenbeLioUtils.isBitSet(5, value);
    }

    public MOptions setReserved6(boolean on) {
        value = RenbeLioUtils.setBit(on, 6, value);
        return this;
    }

    public boolean isReserved6() {
        return RenbeLioUtils.isBitSet(6, value);
    }

    public MOptions setReserved7(boolean on) {
        value = RenbeLioUtils.setBit(on, 7, value);
        return this;
    }

    public boolean isReserved7() {
        return RenbeLioUtils.isBitSet(7, value);
    }

    /**
     * Keeps the int as given, without masking it to eight bits.
     */
    public MOptions(int value) {
        super();
        this.value = value;
    }

    public MOptions() {
        super();
        this.value = 0;
    }

    /**
     * Reads the flags with byteToInt at theOffset, which the caller shares so that parsing can go
     * on after this field.
     */
    public MOptions(byte[] data, Offset theOffset) {
        super();
        this.value = RenbeLioUtils.byteToInt(data, theOffset);
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns a new list on each call, in bit order, so index N names bit N.
     */
    public static List<String> getEntryNames() {
        List<String> list = new ArrayList<String>();
        list.add("Reserved0");
        list.add("Reserved1");
        list.add("Reserved2");
        list.add("Reserved3");
        list.add("Reserved4");
        list.add("Reserved5");
        list.add("Reserved6");
        list.add("Reserved7");
        return list;
    }

    /**
     * Names are matched exactly and case-sensitively. An unknown name changes nothing, and a null
     * name throws a NullPointerException at the first equals.
     */
    public void setEntry(String name, boolean val) {
        if (name.equals("Reserved0")) {
            this.setReserved0(val);
        }
        if (name.equals("Reserved1")) {
            this.setReserved1(val);
        }
        if (name.equals("Reserved2")) {
            this.setReserved2(val);
        }
        if (name.equals("Reserved3")) {
            this.setReserved3(val);
        }
        if (name.equals("Reserved4")) {
            this.setReserved4(val);
        }
        if (name.equals("Reserved5")) {
            this.setReserved5(val);
        }
        if (name.equals("Reserved6")) {
            this.setReserved6(val);
        }
        if (name.equals("Reserved7")) {
            this.setReserved7(val);
        }
    }

    @Override
    public String toString() {
        // Prints only bits 0 to 7, so higher bits kept from the int constructor do not appear.
        StringBuilder sb = new StringBuilder();
        sb.append("MOptions: ");
        sb.append("Reserved0 = " + isReserved0());
        sb.append(", Reserved1 = " + isReserved1());
        sb.append(", Reserved2 = " + isReserved2());
        sb.append(", Reserved3 = " + isReserved3());
        sb.append(", Reserved4 = " + isReserved4());
        sb.append(", Reserved5 = " + isReserved5());
        sb.append(", Reserved6 = " + isReserved6());
        sb.append(", Reserved7 = " + isReserved7());
        return sb.toString();
    }

}
