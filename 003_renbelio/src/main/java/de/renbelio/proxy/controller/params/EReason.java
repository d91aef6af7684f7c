package de.renbelio.proxy.controller.params;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public enum EReason implements IBusData, Serializable
{
    /**
     * PowerOn -The server has been restarted
     */
    PowerOn(0x1),

    /**
     * The server has been restarted by an external reset signal
     */
    External(0x2),

    /**
     * The server has been restarted because the power supply dip too far
     */
    BrownOut(0x4),

    /**
     * A watchdog timer is configured to reset the server after some time if it is not triggered by the firmware
     */
    Watchdog(0x8),

    /**
     * The server has been restarted by debug tools
     */
    Debug(0x10),

    /**
     * The server has been restarted by software
     */
    Software(0x20),

    /**
     * Unknown is code 0 and is distinct from SER_UNKNOWN, which marks a code that matches no
     * constant.
     */
    Unknown(0x0),

    /**
     * Serialization error - the value is unknown
     */
    SER_UNKNOWN(0xFFFFFFFF);


    private final int value; // Needs to be 32 bit

    private EReason(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return value;
    }

    /**
     * The codes are single bits, but lookup uses exact equality. A value with two bits set, e.g.
     * 0x3, yields SER_UNKNOWN rather than PowerOn or External.
     */
    public static EReason fromData(byte[] data, Offset theOffset)
    {
        int value = RenbeLioUtils.byteToInt(data, theOffset);

        for (EReason e : values())
        {
            if (e.getValue() == value)
            {
                return e;
            }
        }

        return SER_UNKNOWN;
    }
}
