/*
 * Proxy for a bus object of class 32 that turns Java calls into RenbeLioCommand messages addressed
 * by objectId. Every method takes the same path: it builds a command from the object id, a numeric
 * function code and a name, and appends any parameters in a fixed order. It attaches
 * this.hostAddress only when the device id inside objectId is nonzero, then either sends the
 * command or, for getConfiguration and getStatus, calls sendAndReceive for a typed reply that is
 * also handed to addToLastReceived. Codes used here are 0, 1 and 2 for requests, 128 and 129 for
 * the methods named after the Configuration and Status data, 200 to 203 for the ev methods and 255
 * for evError.
 */
package de.renbelio.proxy;

import de.renbelio.com.ABusFeature;
import de.renbelio.com.BusException;
import de.renbelio.com.RenbeLioCommand;
import de.renbelio.com.RenbeLioUtils;
import de.renbelio.proxy.temperatursensor.data.Configuration;
import de.renbelio.proxy.temperatursensor.data.Status;
import de.renbelio.proxy.temperatursensor.params.EErrorCode;
import de.renbelio.proxy.temperatursensor.params.ELastEvent;

public class Temperatursensor extends ABusFeature {
    /**
     * Class number that the two-argument constructor combines with deviceId and instance; for
     * example new Temperatursensor(5, 1) passes RenbeLioUtils.getObjectId(5, 32, 1) to the
     * superclass.
     */
    public static final int CLASS_ID = 32;
    private static final long serialVersionUID = -1768129141298217033L;

    /**
     * Takes an already composed object id as is, so its class part is not checked against CLASS_ID
     * here.
     */
    public Temperatursensor(int objectId) {
        super(objectId);
    }

    public Temperatursensor(int deviceId, int instance) {
        super(RenbeLioUtils.getObjectId(deviceId, CLASS_ID, instance));
    }

    /**
     * Sends function code 200 with no payload and waits for no reply; evWarm (201) and evHot (202)
     * below differ only in code and name.
     */
    public void evCold() throws BusException {
        logger.finest("evCold");

        RenbeLioCommand command = new RenbeLioCommand(this.objectId, 200,
                "evCold");

        // The host address is attached only when RenbeLioUtils.getDeviceId finds a nonzero device
        // id in objectId; with device id 0 the command goes out without one. The same check comes
        // before every send in this class.
        if (RenbeLioUtils.getDeviceId(this.objectId) != 0) {
            command.setHostAddress(this.hostAddress);
        }

        command.send();

        logger.finest("returns");
    }

    public void evWarm() throws BusException {
        logger.finest("evWarm");

        RenbeLioCommand command = new RenbeLioCommand(this.objectId, 201,
                "evWarm");

        if (RenbeLioUtils.getDeviceId(this.objectId) != 0) {
            command.setHostAddress(this.hostAddress);
        }

        command.send();

        logger.finest("returns");
    }

    public void evHot() throws BusException {
        logger.finest("evHot");

        RenbeLioCommand command = new RenbeLioCommand(this.objectId, 202,
                "evHot");

        if (RenbeLioUtils.getDeviceId(this.objectId) != 0) {
            command.setHostAddress(this.hostAddress);
        }

        command.send();

        logger.finest("returns");
    }

    /**
     * Requests code 0 and blocks in sendAndReceive, passing Configuration.class and 1500 so the
     * reply comes back as that type; a BusException from the exchange propagates, and the
     * addToLastReceived call below is then skipped.
     */
    public Configuration getConfiguration() throws BusException {
        logger.finest("getConfiguration");

        RenbeLioCommand command = new RenbeLioCommand(this.objectId, 0,
                "getConfiguration");

        if (RenbeLioUtils.getDeviceId(this.objectId) != 0) {
            command.setHostAddress(this.hostAddress);
        }

        Configuration response = command.sendAndReceive(
                Configuration.class, 1500);
        // The reply reaches the superclass through addToLastReceived before it is returned to the
        // caller.
        addToLastReceived(response);

        logger.finest("returns " + response);
        return response;
    }

    /**
     * Sends code 128 with the same ten values in the same order as setConfiguration, but under the
     * name Configuration and without waiting for a reply.
     */
    public void Configuration(int lowerThreshold, int lowerThresholdFraction,
            int upperThreshold, int upperThresholdFraction, int reportTimeBase,
            int minReportTime, int maxReportTime, int hysteresis,
            int calibration, int deltaSensorID) throws BusException {
        logger.finest("Configuration" + " lowerThreshold = " + lowerThreshold
                + " lowerThresholdFraction = " + lowerThresholdFraction
                + " upperThreshold = " + upperThreshold
                + " upperThresholdFraction = " + upperThresholdFraction
                + " reportTimeBase = " + reportTimeBase + " minReportTime = "
                + minReportTime + " maxReportTime = " + maxReportTime
                + " hysteresis = " + hysteresis + " calibration = "
                + calibration + " deltaSensorID = " + deltaSensorID);

        RenbeLioCommand command = new RenbeLioCommand(this.objectId, 128,
                "Configuration");

        // The append order fixes the payload layout: the four threshold values via addSByte, then
        // reportTimeBase, minReportTime, maxReportTime and hysteresis via addByte, calibration via
        // addSByte and deltaSensorID via addByte.
        command.addSByte(lowerThreshold);

        command.addSByte(lowerThresholdFraction);

        command.addSByte(upperThreshold);

        command.addSByte(upperThresholdFraction);

        command.addByte(reportTimeBase);

        command.addByte(minReportTime);

        command.addByte(maxReportTime);

        command.addByte(hysteresis);

        command.addSByte(calibration);

        command.addByte(deltaSensorID);

        if (RenbeLioUtils.getDeviceId(this.objectId) != 0) {
            command.setHostAddress(this.hostAddress);
        }

        command.send();

        logger.finest("returns");
    }

    /**
     * Sends code 1 without waiting for an acknowledgement, so a BusException from send is the only
     * failure seen here; getConfiguration can be called afterwards to read the values back.
     */
    public void setConfiguration(int lowerThreshold,
            int lowerThresholdFraction, int upperThreshold,
            int upperThresholdFraction, int reportTimeBase, int minReportTime,
            int maxReportTime, int hysteresis, int calibration,
            int deltaSensorID) throws BusException {
        logger.finest("setConfiguration" + " lowerThreshold = "
                + lowerThreshold + " lowerThresholdFraction = "
                + lowerThresholdFraction + " upperThreshold = "
                + upperThreshold + " upperThresholdFraction = "
                + upperThresholdFraction + " reportTimeBase = "
                + reportTimeBase + " minReportTime = " + minReportTime
                + " maxReportTime = " + maxReportTime + " hysteresis = "
                + hysteresis + " calibration = " + calibration
                + " deltaSensorID = " + deltaSensorID);

        RenbeLioCommand command = new RenbeLioCommand(this.objectId, 1,
                "setConfiguration");

        // Same order and add methods as Configuration above; swapping any two calls changes which
        // value lands in which position of the code 1 payload.
        command.addSByte(lowerThreshold);

        command.addSByte(lowerThresholdFraction);

        command.addSByte(upperThreshold);

        command.addSByte(upperThresholdFraction);

        command.addByte(reportTimeBase);

        command.addByte(minReportTime);

        command.addByte(maxReportTime);

        command.addByte(hysteresis);

        command.addSByte(calibration);

        command.addByte(deltaSensorID);

        if (RenbeLioUtils.getDeviceId(this.objectId) != 0) {
            command.setHostAddress(this.hostAddress);
        }

        command.send();

        logger.finest("returns");
    }

    /**
     * Unpacks inConf through its getters and sends the same code 1 message as the ten-argument
     * overload; a null inConf throws NullPointerException at the first getter, before any command
     * is built.
     */
    public void setConfiguration(Configuration inConf) throws BusException {
        int lowerThreshold = inConf.getLowerThreshold();

        int lowerThresholdFraction = inConf.getLowerThresholdFraction();

        int upperThreshold = inConf.getUpperThreshold();

        int upperThresholdFraction = inConf.getUpperThresholdFraction();

        int reportTimeBase = inConf.getReportTimeBase();

        int minReportTime = inConf.getMinReportTime();

        int maxReportTime = inConf.getMaxReportTime();

        int hysteresis = inConf.getHysteresis();

        int calibration = inConf.getCalibration();

        int deltaSensorID = inConf.getDeltaSensorID();

        logger.finest("setConfiguration" + " lowerThreshold = "
                + lowerThreshold + " lowerThresholdFraction = "
                + lowerThresholdFraction + " upperThreshold = "
                + upperThreshold + " upperThresholdFraction = "
                + upperThresholdFraction + " reportTimeBase = "
                + reportTimeBase + " minReportTime = " + minReportTime
                + " maxReportTime = " + maxReportTime + " hysteresis = "
                + hysteresis + " calibration = " + calibration
                + " deltaSensorID = " + deltaSensorID + " lowerThreshold = "
                + lowerThreshold + " lowerThresholdFraction = "
                + lowerThresholdFraction + " upperThreshold = "
                + upperThreshold + " upperThresholdFraction = "
                + upperThresholdFraction + " reportTimeBase = "
                + reportTimeBase + " minReportTime = " + minReportTime
                + " maxReportTime = " + maxReportTime + " hysteresis = "
                + hysteresis + " calibration = " + calibration
                + " deltaSensorID = " + deltaSensorID);

        RenbeLioCommand command = new RenbeLioCommand(this.objectId, 1,
                "setConfiguration");

        command.addSByte(lowerThreshold);

        command.addSByte(lowerThresholdFraction);

        command.addSByte(upperThreshold);

        command.addSByte(upperThresholdFraction);

        command.addByte(reportTimeBase);

        command.addByte(minReportTime);

        command.addByte(maxReportTime);

        command.addByte(hysteresis);

        command.addSByte(calibration);

        command.addByte(deltaSensorID);

        if (RenbeLioUtils.getDeviceId(this.objectId) != 0) {
            command.setHostAddress(this.hostAddress);
        }

        command.send();

        logger.finest("returns");
    }

    /**
     * Delegates to the inherited getConfigurationFromCacheOrCall with Configuration.class; unlike
     * getConfiguration it declares no BusException.
     */
    public Configuration getConfigurationFromCacheOrCall() {
        return getConfigurationFromCacheOrCall(Configuration.class);
    }

    /**
     * Code 2 request; like getConfiguration it passes 1500 to sendAndReceive, expects a Status
     * reply and hands it to addToLastReceived.
     */
    public Status getStatus() throws BusException {
        logger.finest("getStatus");

        RenbeLioCommand command = new RenbeLioCommand(this.objectId, 2,
                "getStatus");

        if (RenbeLioUtils.getDeviceId(this.objectId) != 0) {
            command.setHostAddress(this.hostAddress);
        }

        Status response = command
                .sendAndReceive(Status.class, 1500);
        addToLastReceived(response);

        logger.finest("returns " + response);
        return response;
    }

    /**
     * Sends code 203 with celsius and centiCelsius via addSByte and the lastEvent value via
     * addByte; for example evStatus(21, 50, e) appends 21, 50 and e.getValue() in that order.
     */
    public void evStatus(int celsius, int centiCelsius, ELastEvent lastEvent)
            throws BusException {
        logger.finest("evStatus" + " celsius = " + celsius
                + " centiCelsius = " + centiCelsius + " lastEvent = "
                + lastEvent);

        RenbeLioCommand command = new RenbeLioCommand(this.objectId, 203,
                "evStatus");

        command.addSByte(celsius);

        command.addSByte(centiCelsius);

        // A null lastEvent throws NullPointerException here, after the command is built but before
        // send, so nothing goes out.
        command.addByte(lastEvent.getValue());

        if (RenbeLioUtils.getDeviceId(this.objectId) != 0) {
            command.setHostAddress(this.hostAddress);
        }

        command.send();

        logger.finest("returns");
    }

    /**
     * Code 255 carries a single value, errorCode.getValue(); a null errorCode fails before send.
     */
    public void evError(EErrorCode errorCode) throws BusException {
        logger.finest("evError" + " errorCode = " + errorCode);

        RenbeLioCommand command = new RenbeLioCommand(this.objectId, 255,
                "evError");

        command.addByte(errorCode.getValue());

        if (RenbeLioUtils.getDeviceId(this.objectId) != 0) {
            command.setHostAddress(this.hostAddress);
        }

        command.send();

        logger.finest("returns");
    }

    /**
     * Same payload and order as evStatus, but under code 129 and the name Status.
     */
    public void Status(int celsius, int centiCelsius, ELastEvent lastEvent)
            throws BusException {
        logger.finest("Status" + " celsius = " + celsius + " centiCelsius = "
                + centiCelsius + " lastEvent = " + lastEvent);

        RenbeLioCommand command = new RenbeLioCommand(this.objectId, 129,
                "Status");

        command.addSByte(celsius);

        command.addSByte(centiCelsius);

        command.addByte(lastEvent.getValue());

        if (RenbeLioUtils.getDeviceId(this.objectId) != 0) {
            command.setHostAddress(this.hostAddress);
        }

        command.send();

        logger.finest("returns");
    }
}
