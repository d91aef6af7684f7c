/*
 * Wraps a 32-bit option word whose low eight bits are configuration flags: triggered rule events,
 * read-only gateways, cyclic gateway-load and internal-temperature reports, zero-cross data, and
 * three reserved bits. Each flag has a chainable setter and an is-getter built on
 * RenbeLioUtils.setBit and isBitSet over the single shared int. The word is created empty, from an
 * int, or decoded from a byte buffer, and getValue returns it for encoding. getEntryNames and
 * setEntry expose the same flags by string in bit order, and toString lists them.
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
 * significant flags of ConfigurationData. The Option struct holds important instructions for several ModuleConfiguration commands.
 */
public class MOption implements IBusData, Serializable, IMask
{
    /**
     * Bit 0. Every setter returns this, so new
     * MOption().setREAD_ONLY_GATEWAYS(true).setREPORT_INTERNAL_TEMPERATURE(true) raises bits 1 and
     * 3 and leaves value at 0xA.
     */
    public MOption setSEND_TRIGGERED_RULE_EVENT(boolean set)
    {
        value = RenbeLioUtils.setBit(set, 0, value);
        return this;
    }

    public boolean isSEND_TRIGGERED_RULE_EVENT()
    {
        return RenbeLioUtils.isBitSet(0, value);
    }

    /**
     * Specifies whether the errors eModuleNotExists and eRuleTableFull are generated when sending rule events to foreign modules which are gateways.
     */
    public MOption setREAD_ONLY_GATEWAYS(boolean set)
    {
        value = RenbeLioUtils.setBit(set, 1, value);
        return this;
    }

    public boolean isREAD_ONLY_GATEWAYS()
    {
        return RenbeLioUtils.isBitSet(1, value);
    }

    /**
     * Specifies whether ConfigurationEvent.eGatewayLoad shall be sent cyclically.
     */
    public MOption setREPORT_GATEWAY_LOAD(boolean set)
    {
        value = RenbeLioUtils.setBit(set, 2, value);
        return this;
    }

    public boolean isREPORT_GATEWAY_LOAD()
    {
        return RenbeLioUtils.isBitSet(2, value);
    }

    /**
     * Specifies whether ConfigurationEvent.eInternalTemperature shall be sent cyclically.
     */
    public MOption setREPORT_INTERNAL_TEMPERATURE(boolean set)
    {
        value = RenbeLioUtils.setBit(set, 3, value);
        return this;
    }

    public boolean isREPORT_INTERNAL_TEMPERATURE()
    {
        return RenbeLioUtils.isBitSet(3, value);
    }

    /**
     * Bit 4 is the last named flag; bits 5 to 7 follow as reserved entries that can still be set,
     * read and printed like the others.
     */
    public MOption setSEND_ZERO_CROSS_DATA(boolean set)
    {
        value = RenbeLioUtils.setBit(set, 4, value);
        return this;
    }

    public boolean isSEND_ZERO_CROSS_DATA()
    {
        return RenbeLioUtils.isBitSet(4, value);
    }

    /**
     * Reserved
     */
    public MOption setReserved1(boolean set)
    {
        value = RenbeLioUtils.setBit(set, 5, value);
        return this;
    }

    public boolean isReserved1()
    {
        return RenbeLioUtils.isBitSet(5, value);
    }

    /**
     * Reserved
     */
    public MOption setReserved2(boolean set)
    {
        value = RenbeLioUtils.setBit(set, 6, value);
        return this;
    }

    public boolean isReserved2()
    {
        return RenbeLioUtils.isBitSet(6, value);
    }

    /**
     * Reserved
     */
    public MOption setReserved3(boolean set)
    {
        value = RenbeLioUtils.setBit(set, 7, value);
        return this;
    }

    public boolean isReserved3()
    {
        return RenbeLioUtils.isBitSet(7, value);
    }



    /**
     * Bits above 7 have no accessor; they survive unchanged from the int or byte constructor
     * through getValue, but toString and setEntry never touch them.
     */
    private int value; // Needs to be 32 bit

    public MOption(int value)
    {
        this.value = value;
    }

    /**
     * Every option bit starts cleared.
     */
    public MOption()
    {
        this.value = 0;
    }

    public MOption(byte[] data, Offset theOffset)
    {
        // Reads the option word as one int from data at theOffset via RenbeLioUtils.byteToInt.
        this.value = RenbeLioUtils.byteToInt(data, theOffset);
    }

    public int getValue()
    {
        return value;
    }

    public static List<String> getEntryNames()
    {
        // Returns a fresh list on each call; the index of each name matches the bit its setter
        // writes, so "REPORT_GATEWAY_LOAD" at index 2 drives bit 2.
        List<String> entryNames = new ArrayList<String>();

        entryNames.add("SEND_TRIGGERED_RULE_EVENT");
        entryNames.add("READ_ONLY_GATEWAYS");
        entryNames.add("REPORT_GATEWAY_LOAD");
        entryNames.add("REPORT_INTERNAL_TEMPERATURE");
        entryNames.add("SEND_ZERO_CROSS_DATA");
        entryNames.add("Reserved1");
        entryNames.add("Reserved2");
        entryNames.add("Reserved3");

        return entryNames;
    }

    public void setEntry(String aEntryName, boolean set)
    {
        // Names are compared independently, with no else between them, so only the single matching
        // setter runs. A name that is not in getEntryNames changes nothing, and a null name throws
        // NullPointerException.
        if (aEntryName.equals("SEND_TRIGGERED_RULE_EVENT"))
        {
            setSEND_TRIGGERED_RULE_EVENT(set);
        }

        if (aEntryName.equals("READ_ONLY_GATEWAYS"))
        {
            setREAD_ONLY_GATEWAYS(set);
        }

        if (aEntryName.equals("REPORT_GATEWAY_LOAD"))
        {
            setREPORT_GATEWAY_LOAD(set);
        }

        if (aEntryName.equals("REPORT_INTERNAL_TEMPERATURE"))
        {
            setREPORT_INTERNAL_TEMPERATURE(set);
        }

        if (aEntryName.equals("SEND_ZERO_CROSS_DATA"))
        {
            setSEND_ZERO_CROSS_DATA(set);
        }

        if (aEntryName.equals("Reserved1"))
        {
            setReserved1(set);
        }

        if (aEntryName.equals("Reserved2"))
        {
            setReserved2(set);
        }

        if (aEntryName.equals("Reserved3"))
        {
            setReserved3(set);
        }
    }

    @Override
    public String toString()
    {
        // Prints the eight flags in bit order; for value 0xA it shows READ_ONLY_GATEWAYS and
        // REPORT_INTERNAL_TEMPERATURE as true and the other six as false.
        StringBuilder sb = new StringBuilder();
        sb.append("MOption: ");

        sb.append("SEND_TRIGGERED_RULE_EVENT = " +  isSEND_TRIGGERED_RULE_EVENT());
        sb.append(", READ_ONLY_GATEWAYS = " +  isREAD_ONLY_GATEWAYS());
        sb.append(", REPORT_GATEWAY_LOAD = " +  isREPORT_GATEWAY_LOAD());
        sb.append(", REPORT_INTERNAL_TEMPERATURE = " +  isREPORT_INTERNAL_TEMPERATURE());
        sb.append(", SEND_ZERO_CROSS_DATA = " +  isSEND_ZERO_CROSS_DATA());
        sb.append(", Reserved1 = " +  isReserved1());
        sb.append(", Reserved2 = " +  isReserved2());
        sb.append(", Reserved3 = " +  isReserved3());
        return sb.toString();
    }
}
