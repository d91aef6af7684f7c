package de.renbelio.datatypes;

/**
 * function types of the firmware.
 *
 */
public enum EFirmwareFunctionType
{
    /** Abfrage mit Antwort. */
    FUNCTION,
    /** Kommando ohne Antwort. */
    ACTION,
    /** Antwort, Funktions-Id ab 0x80. */
    RESULT,
    /** Ereignis, Funktions-Id ab 0xC8. */
    EVENT;
}
