/*
 * Proxy for a class 2 bus object with two one-way messages: getWeather sends code 5 with no
 * payload and returns nothing, and weather sends code 128 with the weather fields. Neither waits
 * for a reply, and both attach hostAddress only when the device id in objectId is nonzero.
 */
package de.renbelio.proxy;

import de.renbelio.com.ABusFeature;
import de.renbelio.com.BusException;
import de.renbelio.com.RenbeLioCommand;
import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.WeekTime;

public class Wetter extends ABusFeature {
    public static final int CLASS_ID = 2;
    private static final long serialVersionUID = -8995744995782477945L;

    public Wetter(int objectId) {
        super(objectId);
    }

    public Wetter(int deviceId, int instance) {
        super(RenbeLioUtils.getObjectId(deviceId, CLASS_ID, instance));
    }

    public void getWeather() throws BusException {
        logger.finest("getWeather");

        RenbeLioCommand command = new RenbeLioCommand(this.objectId, 5,
                "getWeather");

        if (RenbeLioUtils.getDeviceId(this.objectId) != 0) {
            command.setHostAddress(this.hostAddress);
        }

        command.send();

        logger.finest("returns");
    }

    /**
     * Payload order is humidity as a byte, pressure as a word, temp as a byte, sunrise and sunset
     * as words from WeekTime.getValue, then text as a string; a null sunrise or sunset throws
     * before send.
     */
    public void weather(int humidity, int pressure, int temp,
            WeekTime sunrise, WeekTime sunset, String text) throws BusException {
        logger.finest("weather" + " humidity = " + humidity + " pressure = "
                + pressure + " temp = " + temp + " sunrise = " + sunrise
                + " sunset = " + sunset + " text = " + text);

        RenbeLioCommand command = new RenbeLioCommand(this.objectId, 128,
                "weather");

        command.addByte(humidity);

        command.addWord(pressure);

        command.addByte(temp);

        command.addWord(sunrise.getValue());

        command.addWord(sunset.getValue());

        command.addString(text);

        if (RenbeLioUtils.getDeviceId(this.objectId) != 0) {
            command.setHostAddress(this.hostAddress);
        }

        command.send();

        logger.finest("returns");
    }
}
