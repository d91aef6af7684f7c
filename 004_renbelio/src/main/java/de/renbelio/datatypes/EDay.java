package de.renbelio.datatypes;

/**
 * alarm-days for class 16.
 *
 */
public enum EDay
{
    /** Montag. */
    MO(0),
    /** Dienstag. */
    DI(1),
    /** Mittwoch. */
    MI(2),
    /** Donnerstag. */
    DO(3),
    /** Freitag. */
    FR(4),
    /** Samstag. */
    SA(5),
    /** Sonntag. */
    SO(6),
    /** Alle Tage. */
    ALL(7);

    private final int value;

    /**
     * MO to SO are 0 to 6, and ALL is 7.
     */
    EDay(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return value;
    }
}
