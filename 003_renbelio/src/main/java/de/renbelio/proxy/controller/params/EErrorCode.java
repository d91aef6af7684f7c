package de.renbelio.proxy.controller.params;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

/**
 * This error code reflects the error cause in case of a ModuleBase.eError event. An error
 * is a non-recoverable failure that has been detected during operation of the module.
 */
public enum EErrorCode implements IBusData, Serializable
{
    /**
     * Codes are not declared in numeric order: 0xA and 0xB come after 0x13 and 0x82. Lookup
     * compares values, so declaration order only affects values() and ordinal().
     */
    NO_ERROR(0x0),

    MODULE_NOT_EXISTS(0x1),

    MEMORY_WRITE_FAILED(0x2),

    INVALID_RULE_TABLE(0x3),

    SYNTAX_ERROR(0x4),

    NULL_POINTER(0x5),

    LOW_VOLTAGE(0x6),

    WATCHDOG(0x7),

    INVALID_FW_LOADED(0x8),

    MSG_QUEUE_OVERRUN(0x9),

    CHECKSUM_ERROR(0x10),

    CHECKSUM_ERROR_CONF_FLASH(0x11),

    CHECKSUM_ERROR_CONF_EEPROM(0x12),

    UNIT_GROUP_NOT_EXISTS(0x13),

    MAX_OBJECTS_REACHED(0xA),

    MODBUS_STREAM_NOT_EXISTS(0x14),

    CONFIGURATION_OUT_OF_MEMORY(0x80),

    HEAP_OUT_OF_MEMORY(0x81),

    CMD_NOT_SUPPORTED(0x82),

    DEVICE_ID_RESTORED(0xB),

    ANY_ERROR(0xFF),

    /**
     * Serialization error - the value is unknown
     */
    SER_UNKNOWN(0xFFFFFFFF);


    private final int value; // Needs to be 32 bit

    private EErrorCode(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return value;
    }

    /**
     * Decodes one int with RenbeLioUtils.byteToInt and returns the first constant with an equal
     * code. Any code not listed, such as 0xC, yields SER_UNKNOWN. ANY_ERROR is the int 255, not
     * -1, so it never collides with SER_UNKNOWN.
     */
    public static EErrorCode fromData(byte[] data, Offset theOffset)
    {
        int value = RenbeLioUtils.byteToInt(data, theOffset);

        for (EErrorCode e : values())
        {
            if (e.getValue() == value)
            {
                return e;
            }
        }

        return SER_UNKNOWN;
    }
}
