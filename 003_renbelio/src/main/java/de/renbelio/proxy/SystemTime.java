package de.renbelio.proxy;

import de.renbelio.com.ABusFeature;
import de.renbelio.com.BusException;
import de.renbelio.com.RenbeLioCommand;
import de.renbelio.com.RenbeLioUtils;
import de.renbelio.proxy.systemTime.data.Time;
import de.renbelio.proxy.systemTime.params.EDate;
import de.renbelio.proxy.systemTime.params.EErrorCode;
import de.renbelio.proxy.systemTime.params.EMonth;
import de.renbelio.proxy.systemTime.params.EWeekDay;

/**
 * Proxy for the system clock feature, class id 3.
 */
public class SystemTime extends ABusFeature {

	/**
	 * Changing this value makes previously serialized SystemTime instances fail to deserialize.
	 */
	private static final long serialVersionUID = 5430963162341126243L;
	public static final int CLASS_ID = 3;

	public SystemTime(int objectId) {
		super(objectId);
	}

	public SystemTime(int deviceId, int instance) {
		super(RenbeLioUtils.getObjectId(deviceId, CLASS_ID, instance));
	}

	/**
	 * getTime()
	 * 
	 * @return de.renbelio.proxy.systemTime.data.Time containing details to the
	 *         Time
	 * @see #setTime(EWeekDay, EDate, EMonth, int, int, int, int)
	 * @see #Time(int, int, int, int, int, int, int)
	 */
	public Time getTime() throws BusException {
		logger.finest("getTime");
		RenbeLioCommand command = new RenbeLioCommand(objectId, 0x00, "getTime");
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			command.setHostAddress(hostAddress);
		}
		// Waits for a Time reply with the 1500 timeout and records it before returning.
		Time response = command.sendAndReceive(Time.class, 1500);
		addToLastReceived(response);
		logger.finest("returns " + response);
		return response;
	}

	/**
	 * setTime(EWeekDay, EDate, EMonth, int, int, int, int)
	 * 
	 * @param weekDay
	 *            [numeric] [1=Monday .. 7 = Sunday]
	 * @param date
	 *            [numeric]
	 * @param month
	 *            [numeric] [1=January .. 12=December]
	 * @param year
	 *            [numeric]
	 * @param hours
	 *            [numeric] [0..23]
	 * @param minutes
	 *            [numeric] [0..59]
	 * @param seconds
	 *            [numeric] [0..59]
	 * 
	 * @see #getTime()
	 * @see #Time(int, int, int, int, int, int, int)
	 */
	public void setTime(EWeekDay weekDay, EDate date, EMonth month, int year,
			int hours, int minutes, int seconds) throws BusException {
		logger.finest("setTime weekDay = " + weekDay + " date = " + date
				+ " month = " + month + " year = " + year + " hours = " + hours
				+ " minutes = " + minutes + " seconds = " + seconds);
		RenbeLioCommand command = new RenbeLioCommand(objectId, 0x01, "setTime");
		// Layout is weekday, date, month as bytes, year as a word, then hours, minutes and seconds
		// as bytes. It must match Time (0x80). Year is the only wide field because a full year
		// number needs more than one byte.
		command.addByte(weekDay.getValue());
		command.addByte(date.getValue());
		command.addByte(month.getValue());
		command.addWord(year);
		command.addByte(hours);
		command.addByte(minutes);
		command.addByte(seconds);
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			command.setHostAddress(hostAddress);
		}
		command.send();
		logger.finest("returns");
	}

	/**
	 * Time(int, int, int, int, int, int, int)
	 * 
	 * @param weekday
	 *            [numeric] [1=Monday .. 7 = Sunday]
	 * @param date
	 *            [numeric]
	 * @param month
	 *            [numeric] [1=January .. 12=December]
	 * @param year
	 *            [numeric]
	 * @param hours
	 *            [numeric] [0..23]
	 * @param minutes
	 *            [numeric] [0..59]
	 * @param seconds
	 *            [numeric] [0..59]
	 * 
	 * @see #setTime(EWeekDay, EDate, EMonth, int, int, int, int)
	 * @see #getTime()
	 */
	public void Time(int weekday, int date, int month, int year,
			int hours, int minutes, int seconds) throws BusException {
		logger.finest("Time weekday = " + weekday + " date = " + date
				+ " month = " + month + " year = " + year + " hours = "
				+ hours + " minutes = " + minutes + " seconds = " + seconds);
		// Takes plain ints, so no enum restricts weekday, date or month. Values like weekday 1..7
		// or month 1..12 are passed through unchecked.
		RenbeLioCommand command = new RenbeLioCommand(objectId, 0x80, "Time");
		command.addByte(weekday);
		command.addByte(date);
		command.addByte(month);
		command.addWord(year);
		command.addByte(hours);
		command.addByte(minutes);
		command.addByte(seconds);
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			command.setHostAddress(hostAddress);
		}
		command.send();
		logger.finest("returns");
	}

	/**
	 * evError(EErrorCode)
	 * 
	 * @param errorCode
	 *            errorCode
	 * 
	 */
	public void evError(EErrorCode errorCode)
			throws BusException {
		logger.finest("evError errorCode = " + errorCode);
		// The error code goes out as one byte under method id 0xFF.
		RenbeLioCommand command = new RenbeLioCommand(objectId, 0xFF, "evError");
		command.addByte(errorCode.getValue());
		if (RenbeLioUtils.getDeviceId(objectId) != 0) {
			command.setHostAddress(hostAddress);
		}
		command.send();
		logger.finest("returns");
	}
}
