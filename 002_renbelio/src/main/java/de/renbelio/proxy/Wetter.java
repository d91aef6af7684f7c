/*
 * Proxy for a weather object. getWeather sends function id 5 with no arguments and does not read a
 * reply, while weather sends result id 128 with humidity, pressure, temperature, sunrise, sunset
 * and a text. Both attach the host address only when the device-id part of objectId is nonzero.
 */
package de.renbelio.proxy;

import de.renbelio.com.ABusFeature;
import de.renbelio.com.BusException;
import de.renbelio.com.RenbeLioCommand;
import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.WeekTime;
import de.renbelio.datatypes.EFirmwareFunctionType;
import de.renbelio.datatypes.FunctionType;

public class Wetter extends ABusFeature {
    /**
     * The second constructor combines this value with deviceId and instanceId to form objectId.
     */
    public static final int CLASS_ID = 0x02;
    private static final long serialVersionUID = -8995744995782477945L;

    public Wetter(int addrObject) {
        super(addrObject);
    }

    public Wetter(int deviceId, int instanceId) {
        super(RenbeLioUtils.getObjectId(deviceId, CLASS_ID, instanceId));
    }

    /**
     * Fetch weather
     */
    @FunctionType(value = EFirmwareFunctionType.FUNCTION)
    public void getWeather() throws BusException {
        logger.finest("getWeather");
        // Uses send rather than sendAndReceive, so nothing is decoded or returned here.
        RenbeLioCommand renbeLioCommand = new RenbeLioCommand(objectId, 5, "getWeather");
        if (RenbeLioUtils.getDeviceId(objectId) != 0) renbeLioCommand.setHostAddress(hostAddress);
        renbeLioCommand.send();
    }

    /**
     * Weather broadcast
     */
    @FunctionType(value = EFirmwareFunctionType.RESULT)
    public void weather(int humidity, int pressure, int temp, WeekTime sunrise, WeekTime sunset, String text) throws BusException {
        logger.finest("weather humidity = " + humidity + " pressure = " + pressure + " temp = " + temp + " sunrise = " + sunrise + " sunset = " + sunset
                + " text = " + text);
        RenbeLioCommand renbeLioCommand = new RenbeLioCommand(objectId, 128, "weather");
        // Field order: humidity as a byte, pressure as a word, temp as a byte, sunrise and sunset
        // as words from WeekTime.getValue(), then text. A null sunrise or sunset throws
        // NullPointerException before anything is sent.
        renbeLioCommand.addByte(humidity);
        renbeLioCommand.addWord(pressure);
        renbeLioCommand.addByte(temp);
        renbeLioCommand.addWord(sunrise.getValue());
        renbeLioCommand.addWord(sunset.getValue());
        renbeLioCommand.addString(text);
        if (RenbeLioUtils.getDeviceId(objectId) != 0) renbeLioCommand.setHostAddress(hostAddress);
        renbeLioCommand.send();
    }
}
