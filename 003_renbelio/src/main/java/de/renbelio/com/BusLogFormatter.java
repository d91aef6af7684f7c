/*
 * Formats each log record as one line with the day.month.year date and time, level, message,
 * logger name and thread id. When an exception is attached, its stack trace follows on the next
 * lines.
 */
package de.renbelio.com;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.GregorianCalendar;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

public class BusLogFormatter extends Formatter {

	/**
	 * One calendar is reused for every record, which is why format is synchronized: two threads
	 * setting its time at once would mix up each other's fields.
	 */
	private final GregorianCalendar calendar = new GregorianCalendar();

	public BusLogFormatter() {
	}

	@Override
	public synchronized String format(LogRecord logRecord) {
		calendar.setTimeInMillis(logRecord.getMillis());

		StringBuilder sb = new StringBuilder();
		// MONTH counts from zero, hence the +1. Fields are not zero-padded, so a time of
		// 9:05:07.042 prints as 9:5:7.42.
		sb.append(calendar.get(GregorianCalendar.DAY_OF_MONTH)).append(".").append(calendar.get(GregorianCalendar.MONTH) + 1).append(".")
				.append(calendar.get(GregorianCalendar.YEAR)).append(" ").append(calendar.get(GregorianCalendar.HOUR_OF_DAY)).append(":")
				.append(calendar.get(GregorianCalendar.MINUTE)).append(":").append(calendar.get(GregorianCalendar.SECOND)).append(".")
				.append(calendar.get(GregorianCalendar.MILLISECOND));
		sb.append(" ").append(logRecord.getLevel()).append(" ").append(formatMessage(logRecord)).append("  -  ").append(logRecord.getLoggerName())
				.append(" ").append(logRecord.getThreadID()).append(System.lineSeparator());

		// The stack trace is printed into a StringWriter so it becomes part of the returned string
		// instead of going to the console.
		if (logRecord.getThrown() != null) {
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			logRecord.getThrown().printStackTrace(pw);
			sb.append(sw.toString());
		}
		return sb.toString();
	}
}
