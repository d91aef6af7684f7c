package de.renbelio.proxy.controller.params;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

/**
 * Specifies the slot type.
 */
public enum ESlotType implements IBusData, Serializable
{
    /**
     * Unused slot, it can be used to remove slots.
     */
    UNUSED(0x0),

    /**
     * Dimmer slot
     */
    DIMMER(0x1),

    /**
     * Socket slot, it is manipulated only with the on/off commands.
     */
    SOCKET(0x2),

    /**
     * SHUTTER slot
     */
    SHUTTER(0x3),

    /**
     * Double switch slot
     */
    DOUBLE_SWITCH(0x7),

    /**
     * Soft start slot
     */
    SOFT_START_SWITCH(0x8),

    /**
     * version 3.0 of dimmer slot
     */
    DIMMER_V30(0xA),

    /**
     * version 3.1 of dimmer slot
     */
    DIMMER_V31(0xB),

    /**
     * Serialization error - the value is unknown
     */
    SER_UNKNOWN(0xFFFFFFFF);


    private final int value; // Needs to be 32 bit

    private ESlotType(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return value;
    }

    /**
     * Slot codes have gaps: 4 to 6 and 9 are unassigned. Those values, like any other unlisted
     * int, decode to SER_UNKNOWN rather than UNUSED, and only 0 decodes to UNUSED.
     */
    public static ESlotType fromData(byte[] data, Offset theOffset)
    {
        int value = RenbeLioUtils.byteToInt(data, theOffset);

        for (ESlotType e : values())
        {
            if (e.getValue() == value)
            {
                return e;
            }
        }

        return SER_UNKNOWN;
    }
}
