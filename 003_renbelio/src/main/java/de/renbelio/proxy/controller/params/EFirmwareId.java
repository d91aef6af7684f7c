package de.renbelio.proxy.controller.params;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

/**
 * Contains information about the module firmware. The FirmwareId is unique for the firmware so that the loader can identify the suitable
 * firmware which should be loaded onto the module.
 */
public enum EFirmwareId implements IBusData, Serializable
{
    AR8(0x1),

    MS6(0x2),

    /**
     * Hardware platform of module: Texas Instruments TM4C1294. Firmware: SD6
     */
    SD6(0x3),

    /**
     * Hardware platform of module: Texas Instruments TM4C1294. Firmware: SD485
     */
    SD485(0x4),

    /**
     * Hardware platform of module: ESP8266. Firmware: Sonoff
     */
    SONOFF(0x5),

    /**
     * Hardware platform of module: EFR32 Firmware: S0 Reader
     */
    S0_Reader(0x6),

    /**
     * Hardware platform of module: ESP8266 Firmware: ESP
     */
    ESP(0x7),

    /**
     * Hardware platform of module: STM32G0 Firmware: HBC
     */
    HBC(0x8),

    /**
     * Hardware platform of module: RISCV  Firmware: HBX192C3
     */
    HBX192C3(0x9),

    /**
     * Hardware platform of module: ESP32
     */
    ESP32(0x0A),

    /**
     * Hardware platform of module: ESP32C3
     */
    ESP32C3(0x0B),

    /**
     * Serialization error - the value is unknown
     */
    SER_UNKNOWN(0xFFFFFFFF);


    private final int value; // Needs to be 32 bit

    private EFirmwareId(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return value;
    }

    /**
     * Matches the decoded int against each code. There is no code 0, so 0 yields SER_UNKNOWN, as
     * does anything above 0x0B.
     */
    public static EFirmwareId fromData(byte[] data, Offset theOffset)
    {
        int value = RenbeLioUtils.byteToInt(data, theOffset);

        for (EFirmwareId e : values())
        {
            if (e.getValue() == value)
            {
                return e;
            }
        }

        return SER_UNKNOWN;
    }
    
    /**
     * Every constant whose name starts with "HB" shares the "HBC" template, so HBX192C3 also maps
     * to "HBC". All other constants, SER_UNKNOWN included, use their own name, so renaming a
     * constant changes its template id.
     */
    public String getTemplateId() {
        String name = this.name();
        if (name.startsWith("HB")) {
            return "HBC";
        }
        return name;
    }
}
