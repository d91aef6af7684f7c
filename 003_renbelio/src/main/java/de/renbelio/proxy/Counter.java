/*
 * Client-side proxy for a bus object of class 35 that reads, sets and reports a counter value with
 * a fraction. Each method builds a RenbeLioCommand for this object id with a one-byte code and
 * appends its arguments in a fixed order. It sets the host address when the id holds a nonzero
 * device id, then sends. getConfiguration and getStatus wait up to 1500 for a typed reply and
 * store it with addToLastReceived. The remaining methods only send. Counter values travel as
 * 32-bit double words and fractions as 16-bit words.
 */
package de.renbelio.proxy;

import de.renbelio.com.ABusFeature;
import de.renbelio.com.BusException;
import de.renbelio.com.RenbeLioCommand;
import de.renbelio.com.RenbeLioUtils;
import de.renbelio.proxy.counter.data.Configuration;
import de.renbelio.proxy.counter.data.Status;
import de.renbelio.proxy.counter.params.EErrorCode;
import de.renbelio.proxy.counter.params.MMode;

public class Counter extends ABusFeature
{
    private static final long serialVersionUID = 7264632901177915318L;

    /**
     * Used with a device id and an instance to form the object id in the two-argument constructor.
     */
    public static final int CLASS_ID = 35;

    public Counter(int objectId)
    {
        super(objectId);
    }

    /**
     * Builds the object id from the device id, class id 35 and the instance via RenbeLioUtils.
     */
    public Counter(int deviceId, int instance)
    {
        super(RenbeLioUtils.getObjectId(deviceId, CLASS_ID, instance));
    }

    /**
     * Sends code 0x00, waits up to 1500 for a Configuration reply and records it before returning
     * it.
     */
    public Configuration getConfiguration() throws BusException
    {
        logger.finest("getConfiguration");

        RenbeLioCommand command = new RenbeLioCommand(objectId, 0x00, "getConfiguration");

        // Without a device id in the object id, no host address is set; all methods share this
        // rule.
        if (RenbeLioUtils.getDeviceId(objectId) != 0)
        {
            command.setHostAddress(hostAddress);
        }
        Configuration confData = command.sendAndReceive(Configuration.class, 1500);
        addToLastReceived(confData);

        logger.finest("returns " + confData);

        return confData;
    }

    /**
     * Sends code 0x01 with the mode byte, the debounce time as a byte, and the report time and
     * scale factor as words, in that order.
     */
    public void setConfiguration(MMode mode, int debounceTime, int reportTime, int scaleFaktor) throws BusException
    {
        logger.finest("setConfiguration mode = " + mode + " debounceTime = " + debounceTime + " reportTime = " + reportTime
                + " scaleFaktor = " + scaleFaktor);

        RenbeLioCommand command = new RenbeLioCommand(objectId, 0x01, "setConfiguration");
        // The mode is sent as its numeric byte code, so a null mode throws NullPointerException
        // before any send.
        command.addByte(mode.getValue());
        command.addByte(debounceTime);
        command.addWord(reportTime);
        command.addWord(scaleFaktor);

        if (RenbeLioUtils.getDeviceId(objectId) != 0)
        {
            command.setHostAddress(hostAddress);
        }
        command.send();

        logger.finest("returns");
    }

    /**
     * Reads each field from inConf and sends the same 0x01 layout as the four-argument overload.
     */
    public void setConfiguration(Configuration inConf) throws BusException
    {
        MMode mode = inConf.getMode();
        int debounceTime = inConf.getDebounceTime();
        int reportTime = inConf.getReportTime();
        int scaleFaktor = inConf.getScaleFaktor();

        logger.finest("setConfiguration mode = " + mode + " debounceTime = " + debounceTime + " reportTime = " + reportTime
                + " scaleFaktor = " + scaleFaktor + " mode = " + mode + " debounceTime = " + debounceTime + " reportTime = "
                + reportTime + " scaleFaktor = " + scaleFaktor);

        RenbeLioCommand command = new RenbeLioCommand(objectId, 0x01, "setConfiguration");
        command.addByte(mode.getValue());
        command.addByte(debounceTime);
        command.addWord(reportTime);
        command.addWord(scaleFaktor);

        if (RenbeLioUtils.getDeviceId(objectId) != 0)
        {
            command.setHostAddress(hostAddress);
        }
        command.send();

        logger.finest("returns");
    }

    /**
     * Delegates to the base class with Configuration.class as the expected reply type.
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
     * Sends code 0x03 with the counter as a 32-bit double word followed by the fraction as a
     * 16-bit word.
     */
    public void setCount(int counter, int fraction) throws BusException
    {
        logger.finest("setCount counter = " + counter + " fraction = " + fraction);

        RenbeLioCommand command = new RenbeLioCommand(objectId, 0x03, "setCount");
        command.addDWord(counter);
        command.addWord(fraction);

        if (RenbeLioUtils.getDeviceId(objectId) != 0)
        {
            command.setHostAddress(hostAddress);
        }
        command.send();

        logger.finest("returns");
    }

    /**
     * Sends message 0x80 with the same four fields, order and sizes as setConfiguration, without
     * waiting for an answer.
     */
    public void Configuration(MMode mode, int debounceTime, int reportTime, int scaleFaktor) throws BusException
    {
        logger.finest("Configuration mode = " + mode + " debounceTime = " + debounceTime + " reportTime = " + reportTime
                + " scaleFaktor = " + scaleFaktor);

        RenbeLioCommand command = new RenbeLioCommand(objectId, 0x80, "Configuration");
        command.addByte(mode.getValue());
        command.addByte(debounceTime);
        command.addWord(reportTime);
        command.addWord(scaleFaktor);

        if (RenbeLioUtils.getDeviceId(objectId) != 0)
        {
            command.setHostAddress(hostAddress);
        }
        command.send();

        logger.finest("returns");
    }

    /**
     * Sends code 0xFF with the error code's byte value as the only payload.
     */
    public void evError(EErrorCode errorCode) throws BusException
    {
        logger.finest("evError errorCode = " + errorCode);

        RenbeLioCommand command = new RenbeLioCommand(objectId, 0xFF, "evError");
        command.addByte(errorCode.getValue());

        if (RenbeLioUtils.getDeviceId(objectId) != 0)
        {
            command.setHostAddress(hostAddress);
        }
        command.send();

        logger.finest("returns");
    }

    /**
     * Sends message 0x81 with the same counter-then-fraction layout as setCount.
     */
    public void Status(int counter, int fraction) throws BusException
    {
        logger.finest("Status counter = " + counter + " fraction = " + fraction);

        RenbeLioCommand command = new RenbeLioCommand(objectId, 0x81, "Status");
        command.addDWord(counter);
        command.addWord(fraction);

        if (RenbeLioUtils.getDeviceId(objectId) != 0)
        {
            command.setHostAddress(hostAddress);
        }
        command.send();

        logger.finest("returns");
    }

    /**
     * Sends code 0xC8 with the counter double word followed by the fraction word; only the code
     * distinguishes it from Status and setCount.
     */
    public void evStatus(int counter, int fraction) throws BusException
    {
        logger.finest("evStatus counter = " + counter + " fraction = " + fraction);

        RenbeLioCommand command = new RenbeLioCommand(objectId, 0xC8, "evStatus");
        command.addDWord(counter);
        command.addWord(fraction);

        if (RenbeLioUtils.getDeviceId(objectId) != 0)
        {
            command.setHostAddress(hostAddress);
        }
        command.send();

        logger.finest("returns");
    }

}
