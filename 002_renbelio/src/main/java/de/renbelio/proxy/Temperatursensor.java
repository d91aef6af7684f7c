/*
 * Client-side proxy for one temperature-sensor object on the bus. Each method marked with
 * @FunctionType turns a call into one RenbeLioCommand: it is addressed to objectId, carries a
 * fixed numeric function id and name, and gets the method's arguments appended in a fixed order
 * before it is sent. getConfiguration (id 0) and getStatus (id 2) use sendAndReceive to get a
 * typed reply and record it through addToLastReceived. The setters and the RESULT and EVENT
 * methods only send. The result methods Configuration (128) and Status (129) append the same field
 * sequences as setConfiguration (1) and evStatus (203), so these pairs must change together.
 */
package de.renbelio.proxy;

import de.renbelio.com.ABusFeature;
import de.renbelio.com.BusException;
import de.renbelio.com.RenbeLioCommand;
import de.renbelio.com.RenbeLioUtils;
import de.renbelio.datatypes.EFirmwareFunctionType;
import de.renbelio.datatypes.FunctionType;
import de.renbelio.proxy.temperatursensor.data.Configuration;
import de.renbelio.proxy.temperatursensor.data.Status;
import de.renbelio.proxy.temperatursensor.params.EErrorCode;
import de.renbelio.proxy.temperatursensor.params.ELastEvent;

public class Temperatursensor extends ABusFeature {
    /**
     * The second constructor combines this value with a device id and instance id to form
     * objectId, so every object built that way carries this class id.
     */
    public static final int CLASS_ID = 0x20;
    private static final long serialVersionUID = -1768129141298217033L;

    /**
     * Passes a ready-made object address straight to ABusFeature without combining anything with
     * CLASS_ID here.
     */
    public Temperatursensor(int addrObject) {
        super(addrObject);
    }

    /**
     * Builds the object address from deviceId, CLASS_ID and instanceId through
     * RenbeLioUtils.getObjectId, so callers need not assemble it themselves.
     */
    public Temperatursensor(int deviceId, int instanceId) {
        super(RenbeLioUtils.getObjectId(deviceId, CLASS_ID, instanceId));
    }

    /**
     * Cold temperature reached
     */
    @FunctionType(value = EFirmwareFunctionType.EVENT)
    public void evCold() throws BusException {
        logger.finest("evCold");
        // Event id 200 with no arguments; evWarm and evHot below send the neighbouring ids 201 and
        // 202 in the same way.
        RenbeLioCommand renbeLioCommand = new RenbeLioCommand(objectId, 200, "evCold");
        // The host address is attached only when the device-id part of objectId is nonzero; with
        // device id 0 the command goes out without one. Every bus method in this class makes this
        // same check just before sending.
        if (RenbeLioUtils.getDeviceId(objectId) != 0) renbeLioCommand.setHostAddress(hostAddress);
        renbeLioCommand.send();
    }

    /**
     * Warm temperature reached
     */
    @FunctionType(value = EFirmwareFunctionType.EVENT)
    public void evWarm() throws BusException {
        logger.finest("evWarm");
        RenbeLioCommand renbeLioCommand = new RenbeLioCommand(objectId, 201, "evWarm");
        if (RenbeLioUtils.getDeviceId(objectId) != 0) renbeLioCommand.setHostAddress(hostAddress);
        renbeLioCommand.send();
    }

    /**
     * Hot temperature reached
     */
    @FunctionType(value = EFirmwareFunctionType.EVENT)
    public void evHot() throws BusException {
        logger.finest("evHot");
        RenbeLioCommand renbeLioCommand = new RenbeLioCommand(objectId, 202, "evHot");
        if (RenbeLioUtils.getDeviceId(objectId) != 0) renbeLioCommand.setHostAddress(hostAddress);
        renbeLioCommand.send();
    }

    /**
     * Get configuration of temperature sensor 
     */
    @FunctionType(value = EFirmwareFunctionType.FUNCTION)
    public Configuration getConfiguration() throws BusException {
        logger.finest("getConfiguration");
        // Function id 0 with no arguments; sendAndReceive returns the reply as a Configuration,
        // with 1500 as its second argument, the same value getStatus passes.
        RenbeLioCommand renbeLioCommand = new RenbeLioCommand(objectId, 0, "getConfiguration");
        if (RenbeLioUtils.getDeviceId(objectId) != 0) renbeLioCommand.setHostAddress(hostAddress);
        Configuration configuration = renbeLioCommand.sendAndReceive(Configuration.class, 1500);
        // Stores the reply through the inherited addToLastReceived before it is logged and
        // returned.
        addToLastReceived(configuration);
        logger.finest("returns " + configuration);
        return configuration;
    }

    /**
     * Configuration of temperature sensor
     */
    @FunctionType(value = EFirmwareFunctionType.RESULT)
    public void Configuration(int lowerThreshold, int lowerThresholdFraction, int upperThreshold, int upperThresholdFraction, int reportTimeBase, int minReportTime, int maxReportTime,
            int hysteresis, int calibration, int deltaSensorID) throws BusException {
        logger.finest("Configuration lowerThreshold = " + lowerThreshold + " lowerThresholdFraction = " + lowerThresholdFraction + " upperThreshold = " + upperThreshold
                + " upperThresholdFraction = " + upperThresholdFraction + " reportTimeBase = " + reportTimeBase + " minReportTime = " + minReportTime + " maxReportTime = "
                + maxReportTime + " hysteresis = " + hysteresis + " calibration = " + calibration + " deltaSensorID = " + deltaSensorID);
        // Result id 128 appends the same ten fields as setConfiguration, in the same order and
        // with the same choice of addSByte or addByte for each, so the two frames differ only in
        // function id and name.
        RenbeLioCommand renbeLioCommand = new RenbeLioCommand(objectId, 128, "Configuration");
        // lowerThreshold, upperThreshold, their fractions and calibration go through addSByte;
        // reportTimeBase, minReportTime, maxReportTime, hysteresis and deltaSensorID go through
        // addByte.
        renbeLioCommand.addSByte(lowerThreshold);
        renbeLioCommand.addSByte(lowerThresholdFraction);
        renbeLioCommand.addSByte(upperThreshold);
        renbeLioCommand.addSByte(upperThresholdFraction);
        renbeLioCommand.addByte(reportTimeBase);
        renbeLioCommand.addByte(minReportTime);
        renbeLioCommand.addByte(maxReportTime);
        renbeLioCommand.addByte(hysteresis);
        renbeLioCommand.addSByte(calibration);
        renbeLioCommand.addByte(deltaSensorID);
        if (RenbeLioUtils.getDeviceId(objectId) != 0) renbeLioCommand.setHostAddress(hostAddress);
        renbeLioCommand.send();
    }

    /**
     * Configure temperature sensor 
     */
    @FunctionType(value = EFirmwareFunctionType.FUNCTION)
    public void setConfiguration(int lowerThreshold, int lowerThresholdFraction, int upperThreshold, int upperThresholdFraction, int reportTimeBase, int minReportTime,
            int maxReportTime, int hysteresis, int calibration, int deltaSensorID) throws BusException {
        logger.finest("setConfiguration lowerThreshold = " + lowerThreshold + " lowerThresholdFraction = " + lowerThresholdFraction + " upperThreshold = " + upperThreshold
                + " upperThresholdFraction = " + upperThresholdFraction + " reportTimeBase = " + reportTimeBase + " minReportTime = " + minReportTime + " maxReportTime = "
                + maxReportTime + " hysteresis = " + hysteresis + " calibration = " + calibration + " deltaSensorID = " + deltaSensorID);
        // Function id 1, the same id the Configuration-object overload below sends; both append
        // the ten fields in identical order, so a change to one must be mirrored in the other and
        // in the Configuration result method.
        RenbeLioCommand renbeLioCommand = new RenbeLioCommand(objectId, 1, "setConfiguration");
        renbeLioCommand.addSByte(lowerThreshold);
        renbeLioCommand.addSByte(lowerThresholdFraction);
        renbeLioCommand.addSByte(upperThreshold);
        renbeLioCommand.addSByte(upperThresholdFraction);
        renbeLioCommand.addByte(reportTimeBase);
        renbeLioCommand.addByte(minReportTime);
        renbeLioCommand.addByte(maxReportTime);
        renbeLioCommand.addByte(hysteresis);
        renbeLioCommand.addSByte(calibration);
        renbeLioCommand.addByte(deltaSensorID);
        if (RenbeLioUtils.getDeviceId(objectId) != 0) renbeLioCommand.setHostAddress(hostAddress);
        renbeLioCommand.send();
    }

    /**
     * Configure temperature sensor 
     */
    @FunctionType(value = EFirmwareFunctionType.FUNCTION)
    public void setConfiguration(Configuration inConf) throws BusException {
        // All ten fields are read from inConf before anything is logged or built; a null inConf
        // throws NullPointerException here and nothing is sent.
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
        logger.finest("setConfiguration lowerThreshold = " + lowerThreshold + " lowerThresholdFraction = " + lowerThresholdFraction + " upperThreshold = " + upperThreshold
                + " upperThresholdFraction = " + upperThresholdFraction + " reportTimeBase = " + reportTimeBase + " minReportTime = " + minReportTime + " maxReportTime = "
                + maxReportTime + " hysteresis = " + hysteresis + " calibration = " + calibration + " deltaSensorID = " + deltaSensorID + " lowerThreshold = " + lowerThreshold
                + " lowerThresholdFraction = " + lowerThresholdFraction + " upperThreshold = " + upperThreshold + " upperThresholdFraction = " + upperThresholdFraction
                + " reportTimeBase = " + reportTimeBase + " minReportTime = " + minReportTime + " maxReportTime = " + maxReportTime + " hysteresis = " + hysteresis + " calibration = "
                + calibration + " deltaSensorID = " + deltaSensorID);
        // From here on the frame is built exactly as in the ten-argument overload: same function
        // id, field order and byte methods.
        RenbeLioCommand renbeLioCommand = new RenbeLioCommand(objectId, 1, "setConfiguration");
        renbeLioCommand.addSByte(lowerThreshold);
        renbeLioCommand.addSByte(lowerThresholdFraction);
        renbeLioCommand.addSByte(upperThreshold);
        renbeLioCommand.addSByte(upperThresholdFraction);
        renbeLioCommand.addByte(reportTimeBase);
        renbeLioCommand.addByte(minReportTime);
        renbeLioCommand.addByte(maxReportTime);
        renbeLioCommand.addByte(hysteresis);
        renbeLioCommand.addSByte(calibration);
        renbeLioCommand.addByte(deltaSensorID);
        if (RenbeLioUtils.getDeviceId(objectId) != 0) renbeLioCommand.setHostAddress(hostAddress);
        renbeLioCommand.send();
    }

    /**
     * Gets the response from cache or does a call first
     *
     * @returns configuration paket of temperature sensor 
     */
    public Configuration getConfigurationFromCacheOrCall() throws BusException {
        // Delegates to the inherited generic overload, passing Configuration.class so the result
        // comes back typed as this sensor's Configuration.
        return getConfigurationFromCacheOrCall(Configuration.class);
    }

    /**
     * Get last temperature reading from temperature sensor 
     */
    @FunctionType(value = EFirmwareFunctionType.FUNCTION)
    public Status getStatus() throws BusException {
        logger.finest("getStatus");
        // Function id 2 with no arguments; the reply comes back as a Status and is recorded
        // through addToLastReceived just like getConfiguration's.
        RenbeLioCommand renbeLioCommand = new RenbeLioCommand(objectId, 2, "getStatus");
        if (RenbeLioUtils.getDeviceId(objectId) != 0) renbeLioCommand.setHostAddress(hostAddress);
        Status status = renbeLioCommand.sendAndReceive(Status.class, 1500);
        addToLastReceived(status);
        logger.finest("returns " + status);
        return status;
    }

    /**
     * Last temperature reading from temperature sensor
     */
    @FunctionType(value = EFirmwareFunctionType.EVENT)
    public void evStatus(int celsius, int centiCelsius, ELastEvent lastEvent) throws BusException {
        logger.finest("evStatus celsius = " + celsius + " centiCelsius = " + centiCelsius + " lastEvent = " + lastEvent);
        // Event id 203 with three fields: celsius and centiCelsius through addSByte, then the
        // numeric value of lastEvent through addByte. For example, celsius 21 and centiCelsius 50
        // append 21, then 50, then lastEvent.getValue().
        RenbeLioCommand renbeLioCommand = new RenbeLioCommand(objectId, 203, "evStatus");
        renbeLioCommand.addSByte(celsius);
        renbeLioCommand.addSByte(centiCelsius);
        // A null lastEvent throws NullPointerException here, after the log line but before the
        // command is sent.
        renbeLioCommand.addByte(lastEvent.getValue());
        if (RenbeLioUtils.getDeviceId(objectId) != 0) renbeLioCommand.setHostAddress(hostAddress);
        renbeLioCommand.send();
    }

    /**
     * Call for error report 
     */
    @FunctionType(value = EFirmwareFunctionType.EVENT)
    public void evError(EErrorCode errorCode) throws BusException {
        logger.finest("evError errorCode = " + errorCode);
        // Event id 255 carrying one byte, the numeric value of errorCode; a null errorCode throws
        // NullPointerException before anything is sent.
        RenbeLioCommand renbeLioCommand = new RenbeLioCommand(objectId, 255, "evError");
        renbeLioCommand.addByte(errorCode.getValue());
        if (RenbeLioUtils.getDeviceId(objectId) != 0) renbeLioCommand.setHostAddress(hostAddress);
        renbeLioCommand.send();
    }

    /**
     * Last temperature reading from temperature sensor
     */
    @FunctionType(value = EFirmwareFunctionType.RESULT)
    public void Status(int celsius, int centiCelsius, ELastEvent lastEvent) throws BusException {
        logger.finest("Status celsius = " + celsius + " centiCelsius = " + centiCelsius + " lastEvent = " + lastEvent);
        // Result id 129 appends the same three fields in the same order as evStatus; only the
        // function id and name differ.
        RenbeLioCommand renbeLioCommand = new RenbeLioCommand(objectId, 129, "Status");
        renbeLioCommand.addSByte(celsius);
        renbeLioCommand.addSByte(centiCelsius);
        renbeLioCommand.addByte(lastEvent.getValue());
        if (RenbeLioUtils.getDeviceId(objectId) != 0) renbeLioCommand.setHostAddress(hostAddress);
        renbeLioCommand.send();
    }
}
