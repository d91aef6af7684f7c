/*
 * Client-side proxy for a bus object of class 36, addressed by a single object id held in the base
 * class. Every method follows the same path. It builds a RenbeLioCommand from the object id, a
 * one-byte command code and a name, and appends its arguments in a fixed wire order. It attaches
 * the host address when the id carries a device id, then sends. The two queries use sendAndReceive
 * with a timeout of 1500 and pass the typed reply to addToLastReceived before returning it. All
 * other methods send and return without reading any answer.
 */
package de.renbelio.proxy;

import de.renbelio.com.ABusFeature;
import de.renbelio.com.BusException;
import de.renbelio.com.RenbeLioCommand;
import de.renbelio.com.RenbeLioUtils;
import de.renbelio.proxy.analogEingang.data.Configuration;
import de.renbelio.proxy.analogEingang.data.Status;
import de.renbelio.proxy.analogEingang.params.ELastEvent;

public class AnalogEingang extends ABusFeature
{
    private static final long serialVersionUID = 877125341535350970L;

    /**
     * Combined with a device id and an instance number to form the object id in the two-argument
     * constructor.
     */
    public static final int CLASS_ID = 36;

    /**
     * Uses an already complete object id unchanged.
     */
    public AnalogEingang(int objectId)
    {
        super(objectId);
    }

    /**
     * Derives the object id from the device id, this class's id 36 and the instance number via
     * RenbeLioUtils.
     */
    public AnalogEingang(int deviceId, int instance)
    {
        super(RenbeLioUtils.getObjectId(deviceId, CLASS_ID, instance));
    }

    /**
     * Sends command code 0xC8 with an empty payload and does not wait for a reply.
     */
    public void evLow() throws BusException
    {
        logger.finest("evLow");

        RenbeLioCommand command = new RenbeLioCommand(objectId, 0xC8, "evLow");

        // The host address is set only when the object id contains a nonzero device id; with
        // device id 0 the command goes out without one. Every other method repeats this check.
        if (RenbeLioUtils.getDeviceId(objectId) != 0)
        {
            command.setHostAddress(hostAddress);
        }
        command.send();

        logger.finest("returns");
    }

    /**
     * Same as evLow but with command code 0xC9.
     */
    public void evInRange() throws BusException
    {
        logger.finest("evInRange");

        RenbeLioCommand command = new RenbeLioCommand(objectId, 0xC9, "evInRange");

        if (RenbeLioUtils.getDeviceId(objectId) != 0)
        {
            command.setHostAddress(hostAddress);
        }
        command.send();

        logger.finest("returns");
    }

    /**
     * Same as evLow but with command code 0xCA.
     */
    public void evHigh() throws BusException
    {
        logger.finest("evHigh");

        RenbeLioCommand command = new RenbeLioCommand(objectId, 0xCA, "evHigh");

        if (RenbeLioUtils.getDeviceId(objectId) != 0)
        {
            command.setHostAddress(hostAddress);
        }
        command.send();

        logger.finest("returns");
    }

    /**
     * The payload is the value as a 16-bit word followed by the last event's byte code, and the
     * receiver reads the fields by position.
     */
    public void evStatus(int value, ELastEvent lastEvent) throws BusException
    {
        logger.finest("evStatus value = " + value + " lastEvent = " + lastEvent);

        RenbeLioCommand command = new RenbeLioCommand(objectId, 0xCB, "evStatus");
        command.addWord(value);
        command.addByte(lastEvent.getValue());

        if (RenbeLioUtils.getDeviceId(objectId) != 0)
        {
            command.setHostAddress(hostAddress);
        }
        command.send();

        logger.finest("returns");
    }

    /**
     * Sends code 0x00 and blocks until a Configuration reply arrives or the 1500 timeout ends; bus
     * errors propagate as BusException.
     */
    public Configuration getConfiguration() throws BusException
    {
        logger.finest("getConfiguration");

        RenbeLioCommand command = new RenbeLioCommand(objectId, 0x00, "getConfiguration");

        if (RenbeLioUtils.getDeviceId(objectId) != 0)
        {
            command.setHostAddress(hostAddress);
        }
        Configuration confData = command.sendAndReceive(Configuration.class, 1500);
        // The reply is recorded before it is returned, so the base class holds the latest
        // configuration that was read.
        addToLastReceived(confData);

        logger.finest("returns " + confData);

        return confData;
    }

    /**
     * Sends code 0x01 with two words (lower, upper threshold) followed by six bytes. Callers must
     * keep each byte field within one byte and each word within 16 bits, as the helpers pack them
     * to those sizes.
     */
    public void setConfiguration(int lowerThreshold, int upperThreshold, int reportTimeBase, int minReportTime, int maxReportTime,
            int hysteresis, int calibration, int deltaSensorID) throws BusException
    {
        logger.finest("setConfiguration lowerThreshold = " + lowerThreshold + " upperThreshold = " + upperThreshold
                + " reportTimeBase = " + reportTimeBase + " minReportTime = " + minReportTime + " maxReportTime = " + maxReportTime
                + " hysteresis = " + hysteresis + " calibration = " + calibration + " deltaSensorID = " + deltaSensorID);

        RenbeLioCommand command = new RenbeLioCommand(objectId, 0x01, "setConfiguration");
        command.addWord(lowerThreshold);
        command.addWord(upperThreshold);
        command.addByte(reportTimeBase);
        command.addByte(minReportTime);
        command.addByte(maxReportTime);
        command.addByte(hysteresis);
        // Calibration is the only signed field, so a negative offset such as -3 is packed into one
        // signed byte.
        command.addSByte(calibration);
        command.addByte(deltaSensorID);

        if (RenbeLioUtils.getDeviceId(objectId) != 0)
        {
            command.setHostAddress(hostAddress);
        }
        command.send();

        logger.finest("returns");
    }

    /**
     * Copies every field out of inConf and sends exactly the same 0x01 layout as the
     * eight-argument overload; a null inConf fails with NullPointerException at the first getter,
     * before anything is sent.
     */
    public void setConfiguration(Configuration inConf) throws BusException
    {
        int lowerThreshold = inConf.getLowerThreshold();
        int upperThreshold = inConf.getUpperThreshold();
        int reportTimeBase = inConf.getReportTimeBase();
        int minReportTime = inConf.getMinReportTime();
        int maxReportTime = inConf.getMaxReportTime();
        int hysteresis = inConf.getHysteresis();
        int calibration = inConf.getCalibration();
        int deltaSensorID = inConf.getDeltaSensorID();

        logger.finest("setConfiguration lowerThreshold = " + lowerThreshold + " upperThreshold = " + upperThreshold
                + " reportTimeBase = " + reportTimeBase + " minReportTime = " + minReportTime + " maxReportTime = " + maxReportTime
                + " hysteresis = " + hysteresis + " calibration = " + calibration + " deltaSensorID = " + deltaSensorID
                + " lowerThreshold = " + lowerThreshold + " upperThreshold = " + upperThreshold + " reportTimeBase = " + reportTimeBase
                + " minReportTime = " + minReportTime + " maxReportTime = " + maxReportTime + " hysteresis = " + hysteresis
                + " calibration = " + calibration + " deltaSensorID = " + deltaSensorID);

        RenbeLioCommand command = new RenbeLioCommand(objectId, 0x01, "setConfiguration");
        command.addWord(lowerThreshold);
        command.addWord(upperThreshold);
        command.addByte(reportTimeBase);
        command.addByte(minReportTime);
        command.addByte(maxReportTime);
        command.addByte(hysteresis);
        command.addSByte(calibration);
        command.addByte(deltaSensorID);

        if (RenbeLioUtils.getDeviceId(objectId) != 0)
        {
            command.setHostAddress(hostAddress);
        }
        command.send();

        logger.finest("returns");
    }

    /**
     * Delegates to the base class, passing Configuration.class as the expected reply type.
     */
    public Configuration getConfigurationFromCacheOrCall()
    {
        return getConfigurationFromCacheOrCall(Configuration.class);
    }

    /**
     * Sends code 0x02 and waits up to 1500 for a Status reply, which is recorded before being
     * returned.
     */
    public Status getStatus() throws BusException
    {
        logger.finest("getStatus");

        RenbeLioCommand command = new RenbeLioCommand(objectId, 0x02, "getStatus");

        if (RenbeLioUtils.getDeviceId(objectId) != 0)
        {
            command.setHostAddress(hostAddress);
        }
        Status statusData = command.sendAndReceive(Status.class, 1500);
        addToLastReceived(statusData);

        logger.finest("returns " + statusData);

        return statusData;
    }

    /**
     * Sends message 0x80 carrying the same eight fields in the same order and sizes as
     * setConfiguration, without waiting for a reply.
     */
    public void Configuration(int lowerThreshold, int upperThreshold, int reportTimeBase, int minReportTime, int maxReportTime,
            int hysteresis, int calibration, int deltaSensorID) throws BusException
    {
        logger.finest("Configuration lowerThreshold = " + lowerThreshold + " upperThreshold = " + upperThreshold
                + " reportTimeBase = " + reportTimeBase + " minReportTime = " + minReportTime + " maxReportTime = " + maxReportTime
                + " hysteresis = " + hysteresis + " calibration = " + calibration + " deltaSensorID = " + deltaSensorID);

        RenbeLioCommand command = new RenbeLioCommand(objectId, 0x80, "Configuration");
        command.addWord(lowerThreshold);
        command.addWord(upperThreshold);
        command.addByte(reportTimeBase);
        command.addByte(minReportTime);
        command.addByte(maxReportTime);
        command.addByte(hysteresis);
        command.addSByte(calibration);
        command.addByte(deltaSensorID);

        if (RenbeLioUtils.getDeviceId(objectId) != 0)
        {
            command.setHostAddress(hostAddress);
        }
        command.send();

        logger.finest("returns");
    }

    /**
     * Sends message 0x81 with the value packed as a single 16-bit word.
     */
    public void Status(int value) throws BusException
    {
        logger.finest("Status value = " + value);

        RenbeLioCommand command = new RenbeLioCommand(objectId, 0x81, "Status");
        command.addWord(value);

        if (RenbeLioUtils.getDeviceId(objectId) != 0)
        {
            command.setHostAddress(hostAddress);
        }
        command.send();

        logger.finest("returns");
    }

}
