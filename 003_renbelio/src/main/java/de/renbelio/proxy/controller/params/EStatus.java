package de.renbelio.proxy.controller.params;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

/**
 * Describes the update status of the server.
 */
public enum EStatus implements IBusData, Serializable
{
    /**
     * Status of the stream is OK.
     */
    OK(0x0),

    LOCKED(0x1),

    /**
     * The current file write stream failed. This can happen for quite a few reasons like for example
     * if the buffer to write in the proxy has been corrupted during the transfer.
     */
    ABORTED(0x2),

    /**
     * The server has not been running when the loader requested the StorageStatus.
     */
    STOPPED(0x3),

    RESET(0x4),

    INVALID_BUFFER(0x5),

    /**
     * INVALID is 255 while SER_UNKNOWN is -1 as an int, so a decoded 0xFF is a known status, not a
     * decoding failure.
     */
    INVALID(0xFF),

    /**
     * Serialization error - the value is unknown
     */
    SER_UNKNOWN(0xFFFFFFFF);


    private final int value; // Needs to be 32 bit

    private EStatus(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return value;
    }

    /**
     * Codes 6 to 254 and anything above 255 match no constant and yield SER_UNKNOWN.
     */
    public static EStatus fromData(byte[] data, Offset theOffset)
    {
        int value = RenbeLioUtils.byteToInt(data, theOffset);

        for (EStatus e : values())
        {
            if (e.getValue() == value)
            {
                return e;
            }
        }

        return SER_UNKNOWN;
    }
}
