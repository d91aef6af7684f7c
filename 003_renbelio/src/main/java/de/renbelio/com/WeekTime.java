package de.renbelio.com;

import java.io.Serializable;

/**
 * time of the week as sent on the bus: one word, minute in bits 0-7, hour in bits 8-12, day in bits 13-15
 * (day 0 = MO ... 6 = SO, 7 = every day; hour 31 = every hour; minute 255 = every minute)
 */
public class WeekTime implements Serializable {

	private static final long serialVersionUID = -5127390651248804362L;

	private final int day;
	private final int hour;
	private final int minute;

	public WeekTime(byte[] data, Offset offset) {
		int value = RenbeLioUtils.bytesToWord(data, offset);
		minute = value & 0xff;
		hour = (value >> 8) & 0x1f;
		day = (value >> 13) & 0x07;
	}

	public WeekTime(int day, int hour, int minute) {
		this.day = day;
		this.hour = hour;
		this.minute = minute;
	}

	public int getValue() {
		return minute | (hour << 8) | (day << 13);
	}

	public int getDay() {
		return day;
	}

	public int getHour() {
		return hour;
	}

	public int getMinute() {
		return minute;
	}

	@Override
	public String toString() {
		return "WeekTime [day=" + day + ", hour=" + hour + ", minute=" + minute + "]";
	}
}
