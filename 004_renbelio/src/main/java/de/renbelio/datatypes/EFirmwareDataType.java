package de.renbelio.datatypes;

/**
 * data types of the firmware, as coded by RenbeLioCommand and RenbeLioUtils.
 *
 */
public enum EFirmwareDataType
{
    /** 8 bit. */
    BYTE,
    /** 8 bit mit Vorzeichen. */
    SBYTE,
    /** 16 bit. */
    WORD,
    /** 32 bit. */
    DWORD,
    /** nullterminierter Text. */
    STRING,
    /** Bytes bis zum Ende der Nachricht. */
    BLOB,
    /** Aufzaehlung, 8 bit. */
    ENUM,
    /** Bitmaske. */
    BITMASK,
    /** Wochenzeit, 16 bit. */
    WEEKTIME,
    /** Liste von Bytepaaren. */
    WORDLIST;
}
