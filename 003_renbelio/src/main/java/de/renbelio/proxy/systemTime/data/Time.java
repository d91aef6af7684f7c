/*
 * Holds a date and time of day: weekday, day of month, month, year, hours, minutes and seconds. An
 * instance is either built from given values or decoded from a message payload. The byte[]
 * constructor reads the fields in a fixed order through one Offset. toString prints each enum
 * field by its constant name.
 */
package de.renbelio.proxy.systemTime.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.proxy.systemTime.params.EDate;
import de.renbelio.proxy.systemTime.params.EMonth;
import de.renbelio.proxy.systemTime.params.EWeekDay;

import java.io.Serializable;

// struct Time  
public class Time implements IBusData, Serializable {

    private static final long serialVersionUID = -6917899713564209554L;

    /**
     * Class and function ids of the message this payload belongs to; several payload classes in
     * other packages carry the same kind of constant pair.
     */
    public static final int CLASS_ID = 3;
    public static final int FUNCTION_ID = 128;

    private EWeekDay weekDay;
    private EDate date;
    private EMonth month;
    private int year;
    private int hours;
    private int minutes;
    private int seconds;

    public Time(EWeekDay weekDay, EDate date, EMonth month, int year, int hours, int minutes, int seconds) {
        this.weekDay = weekDay;
        this.date = date;
        this.month = month;
        this.year = year;
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
    }

    /**
     * The same Offset instance goes to every reader, so the order of these calls is the field
     * order of the message, and moving a line changes which bytes each field receives; a fresh
     * Offset starts decoding at the beginning of dataIn.
     */
    public Time(byte[] dataIn) {
        Offset theOffset = new Offset();
        this.weekDay = EWeekDay.fromData(dataIn, theOffset);
        this.date = EDate.fromData(dataIn, theOffset);
        this.month = EMonth.fromData(dataIn, theOffset);
        // The year is taken with the word reader, unlike the single-byte reads used for hours,
        // minutes and seconds below.
        this.year = RenbeLioUtils.bytesToWord(dataIn, theOffset);
        this.hours = RenbeLioUtils.byteToInt(dataIn, theOffset);
        this.minutes = RenbeLioUtils.byteToInt(dataIn, theOffset);
        this.seconds = RenbeLioUtils.byteToInt(dataIn, theOffset);
    }

    /**
     * Calls name() on each enum field, so a Time built by hand with a null weekDay, date or month
     * throws here; date and month decoded from bytes are never null, since their fromData ends in
     * SER_UNKNOWN.
     */
    public String toString() {
        StringBuilder theStringBuilder = new StringBuilder();
        theStringBuilder.append("Time: ");
        theStringBuilder.append("weekDay = " + weekDay.name());
        theStringBuilder.append(", date = " + date.name());
        theStringBuilder.append(", month = " + month.name());
        theStringBuilder.append(", year = " + year);
        theStringBuilder.append(", hours = " + hours);
        theStringBuilder.append(", minutes = " + minutes);
        theStringBuilder.append(", seconds = " + seconds);
        return theStringBuilder.toString();
    }

    public EWeekDay getWeekDay() {
        return weekDay;
    }

    public void setWeekDay(EWeekDay weekDay) {
        this.weekDay = weekDay;
    }

    public EDate getDate() {
        return date;
    }

    public void setDate(EDate date) {
        this.date = date;
    }

    public EMonth getMonth() {
        return month;
    }

    public void setMonth(EMonth month) {
        this.month = month;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getHours() {
        return hours;
    }

    public void setHours(int hours) {
        this.hours = hours;
    }

    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public int getSeconds() {
        return seconds;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }
}
