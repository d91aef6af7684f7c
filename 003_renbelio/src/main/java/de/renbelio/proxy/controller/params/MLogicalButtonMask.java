/*
 * Holds a 32-bit mask in which bits 0 to 7 each stand for one logical button, exposed as chainable
 * setters and is-getters built on RenbeLioUtils.setBit and isBitSet over one shared int. A mask
 * starts at zero, from a given int, or from an int decoded out of a byte buffer, and getValue
 * hands the raw int back for encoding. getEntryNames and setEntry offer the same eight flags by
 * string in bit order, so callers can edit the mask without knowing the setters, and toString
 * prints all eight states.
 */
package de.renbelio.proxy.controller.params;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.struct.IMask;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The LogicalButtonMask restricts the type of logical button events according to their bit associations.
 */
public class MLogicalButtonMask implements IBusData, Serializable, IMask
{
    /**
     * Corresponding to ModuleBase.eButton bit.
     */
    public MLogicalButtonMask setLogicalButton0(boolean set)
    {
        // The result is written back into value and this is returned so calls chain: new
        // MLogicalButtonMask().setLogicalButton0(true).setLogicalButton3(true) leaves bits 0 and 3
        // raised, value 0x9.
        value = RenbeLioUtils.setBit(set, 0, value);
        return this;
    }

    public boolean isLogicalButton0()
    {
        return RenbeLioUtils.isBitSet(0, value);
    }

    /**
     * Corresponding to ModuleBase.eButton bit.
     */
    public MLogicalButtonMask setLogicalButton1(boolean set)
    {
        value = RenbeLioUtils.setBit(set, 1, value);
        return this;
    }

    public boolean isLogicalButton1()
    {
        return RenbeLioUtils.isBitSet(1, value);
    }

    /**
     * Corresponding to ModuleBase.eButton bit.
     */
    public MLogicalButtonMask setLogicalButton2(boolean set)
    {
        value = RenbeLioUtils.setBit(set, 2, value);
        return this;
    }

    public boolean isLogicalButton2()
    {
        return RenbeLioUtils.isBitSet(2, value);
    }

    /**
     * Corresponding to ModuleBase.eButton bit.
     */
    public MLogicalButtonMask setLogicalButton3(boolean set)
    {
        value = RenbeLioUtils.setBit(set, 3, value);
        return this;
    }

    public boolean isLogicalButton3()
    {
        return RenbeLioUtils.isBitSet(3, value);
    }

    /**
     * Corresponding to ModuleBase.eButton bit.
     */
    public MLogicalButtonMask setLogicalButton4(boolean set)
    {
        value = RenbeLioUtils.setBit(set, 4, value);
        return this;
    }

    public boolean isLogicalButton4()
    {
        return RenbeLioUtils.isBitSet(4, value);
    }

    /**
     * Corresponding to ModuleBase.eButton bit.
     */
    public MLogicalButtonMask setLogicalButton5(boolean set)
    {
        value = RenbeLioUtils.setBit(set, 5, value);
        return this;
    }

    public boolean isLogicalButton5()
    {
        return RenbeLioUtils.isBitSet(5, value);
    }

    /**
     * Corresponding to ModuleBase.eButton bit.
     */
    public MLogicalButtonMask setLogicalButton6(boolean set)
    {
        value = RenbeLioUtils.setBit(set, 6, value);
        return this;
    }

    public boolean isLogicalButton6()
    {
        return RenbeLioUtils.isBitSet(6, value);
    }

    /**
     * Corresponding to ModuleBase.eButton bit.
     */
    public MLogicalButtonMask setLogicalButton7(boolean set)
    {
        value = RenbeLioUtils.setBit(set, 7, value);
        return this;
    }

    public boolean isLogicalButton7()
    {
        return RenbeLioUtils.isBitSet(7, value);
    }



    /**
     * Only bits 0 to 7 have accessors; any higher bits that came from the wire or an int
     * constructor are kept as they are and returned by getValue, but toString does not show them
     * and setEntry cannot reach them.
     */
    private int value; // Needs to be 32 bit

    public MLogicalButtonMask(int value)
    {
        this.value = value;
    }

    /**
     * Empty mask: every button bit is cleared.
     */
    public MLogicalButtonMask()
    {
        this.value = 0;
    }

    public MLogicalButtonMask(byte[] data, Offset theOffset)
    {
        // Decodes the whole mask as one int from data at theOffset, the same way the enum fromData
        // methods read their codes.
        this.value = RenbeLioUtils.byteToInt(data, theOffset);
    }

    public int getValue()
    {
        return value;
    }

    public static List<String> getEntryNames()
    {
        // A new list is built on each call, so a caller may change it freely; the position of each
        // name equals its bit number.
        List<String> entryNames = new ArrayList<String>();

        entryNames.add("LogicalButton0");
        entryNames.add("LogicalButton1");
        entryNames.add("LogicalButton2");
        entryNames.add("LogicalButton3");
        entryNames.add("LogicalButton4");
        entryNames.add("LogicalButton5");
        entryNames.add("LogicalButton6");
        entryNames.add("LogicalButton7");

        return entryNames;
    }

    public void setEntry(String aEntryName, boolean set)
    {
        // Each name is tested on its own with no else, and the names are distinct, so at most one
        // setter runs. An unknown name leaves value unchanged, while a null name throws
        // NullPointerException from equals.
        if (aEntryName.equals("LogicalButton0"))
        {
            setLogicalButton0(set);
        }

        if (aEntryName.equals("LogicalButton1"))
        {
            setLogicalButton1(set);
        }

        if (aEntryName.equals("LogicalButton2"))
        {
            setLogicalButton2(set);
        }

        if (aEntryName.equals("LogicalButton3"))
        {
            setLogicalButton3(set);
        }

        if (aEntryName.equals("LogicalButton4"))
        {
            setLogicalButton4(set);
        }

        if (aEntryName.equals("LogicalButton5"))
        {
            setLogicalButton5(set);
        }

        if (aEntryName.equals("LogicalButton6"))
        {
            setLogicalButton6(set);
        }

        if (aEntryName.equals("LogicalButton7"))
        {
            setLogicalButton7(set);
        }
    }

    @Override
    public String toString()
    {
        // Reports bits 0 to 7 only; for value 0x9 it shows LogicalButton0 = true and
        // LogicalButton3 = true, with the other six false.
        StringBuilder sb = new StringBuilder();
        sb.append("MLogicalButtonMask: ");

        sb.append("LogicalButton0 = " +  isLogicalButton0());
        sb.append(", LogicalButton1 = " +  isLogicalButton1());
        sb.append(", LogicalButton2 = " +  isLogicalButton2());
        sb.append(", LogicalButton3 = " +  isLogicalButton3());
        sb.append(", LogicalButton4 = " +  isLogicalButton4());
        sb.append(", LogicalButton5 = " +  isLogicalButton5());
        sb.append(", LogicalButton6 = " +  isLogicalButton6());
        sb.append(", LogicalButton7 = " +  isLogicalButton7());
        return sb.toString();
    }
}
