package de.renbelio.proxy;

import de.renbelio.com.ABusFeature;
import de.renbelio.com.BusException;
import de.renbelio.com.RenbeLioCommand;
import de.renbelio.com.RenbeLioUtils;
import de.renbelio.datatypes.EFirmwareFunctionType;
import de.renbelio.datatypes.FunctionType;
import de.renbelio.proxy.taupunkt.data.Configuration;
import de.renbelio.proxy.taupunkt.data.Status;
import de.renbelio.proxy.taupunkt.params.EErrorCode;
import de.renbelio.proxy.taupunkt.params.ELastEvent;

/**
 * Proxy for a dew point feature on the bus.
 */
public class Taupunkt extends ABusFeature
{
    /**
     * Class number 42 goes into every object id built by the two-argument constructor.
     */
    public static final int CLASS_ID = 42;
    private static final long serialVersionUID = -2225225751720792617L;

    /**
     * Takes a combined object id as it is. Nothing here checks that its class part is 42.
     */
    public Taupunkt(int objectId)
    {
        super(objectId);
    }

    public Taupunkt(int deviceId, int instance)
    {
        super(RenbeLioUtils.getObjectId(deviceId, CLASS_ID, instance));
    }

    /**<p>Function Name: <i>evLow</i></p>
    * <p>Event, the value is below the lower threshold</p>
     * @throws BusException
    */
    @FunctionType(EFirmwareFunctionType.EVENT)
    public void evLow() throws BusException
    {
        logger.finest("evLow");

        // Events here are 200 to 203, plus 255 for errors. Requests are 0 to 2 and results are 128
        // and 129. The threshold events evLow, evInRange and evAbove carry no payload.
        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 200, "evLow");

        // The host address is set only when the device part of the object id is nonzero. Every
        // send in this class repeats that check.
        if (RenbeLioUtils.getDeviceId(objectId) != 0)
        {
            cmd.setHostAddress(hostAddress);
        }

        cmd.send();
    }

    /**<p>Function Name: <i>evInRange</i></p>
    * <p>Event, the value is between the lower and upper threshold</p>
     * @throws BusException
    */
    @FunctionType(EFirmwareFunctionType.EVENT)
    public void evInRange() throws BusException
    {
        logger.finest("evInRange");

        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 201, "evInRange");

        if (RenbeLioUtils.getDeviceId(objectId) != 0)
        {
            cmd.setHostAddress(hostAddress);
        }

        cmd.send();
    }

    /**<p>Function Name: <i>evAbove</i></p>
    * <p>Event, the value is above the upper threshold</p>
     * @throws BusException
    */
    @FunctionType(EFirmwareFunctionType.EVENT)
    public void evAbove() throws BusException
    {
        logger.finest("evAbove");

        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 202, "evAbove");

        if (RenbeLioUtils.getDeviceId(objectId) != 0)
        {
            cmd.setHostAddress(hostAddress);
        }

        cmd.send();
    }

    /**<p>Function Name: <i>evError</i></p>
    * <p>Event error message, this message will be emitted if an error has been detected</p>
     * @param errorCode {@link de.renbelio.proxy.taupunkt.params.EErrorCode EErrorCode} 
     * @throws BusException
    */
    @FunctionType(EFirmwareFunctionType.EVENT)
    public void evError(EErrorCode errorCode) throws BusException
    {
        // The error event uses 255 with one error-code byte, the same code the Taster error event
        // uses.
        logger.finest("evError errorCode = " + errorCode);

        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 255, "evError");
        cmd.addByte(errorCode.getValue());

        if (RenbeLioUtils.getDeviceId(objectId) != 0)
        {
            cmd.setHostAddress(hostAddress);
        }

        cmd.send();
    }

    /**<p>Function Name: <i>getConfiguration</i></p>
    * <p>Returns the current configuration parameters</p>
    * @return The return object has the type {@link de.renbelio.proxy.taupunkt.data.Configuration Configuration}:
     * @see de.renbelio.proxy.taupunkt.data.Configuration
     * @throws BusException
    */
    @FunctionType(EFirmwareFunctionType.FUNCTION)
    public Configuration getConfiguration() throws BusException
    {
        logger.finest("getConfiguration");

        // Code 0 asks for the configuration. The reply is read as a Configuration and recorded as
        // the last one received.
        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0, "getConfiguration");

        if (RenbeLioUtils.getDeviceId(objectId) != 0)
        {
            cmd.setHostAddress(hostAddress);
        }

        Configuration ret = cmd.sendAndReceive(Configuration.class, 1500);
        addToLastReceived(ret);
        logger.finest("returns " + ret);
        return ret;

    }

    /**<p>Function Name: <i>setConfiguration</i></p>
    * <p>Sets the configuration</p>
    * @param lowerThreshold  signed byte
    * @param lowerThresholdFraction  signed byte
    * @param upperThreshold  signed byte
    * @param upperThresholdFraction  signed byte
    * @param reportTimeBase  byte
    * @param minReportTime  byte
    * @param maxReportTime  byte
    * @param hysteresis  byte
    * @param calibration  signed byte
    * @param deltaSensorID  byte
     * @throws BusException
    */
    @FunctionType(EFirmwareFunctionType.FUNCTION)
    public void setConfiguration(int lowerThreshold, int lowerThresholdFraction, int upperThreshold,
            int upperThresholdFraction, int reportTimeBase, int minReportTime, int maxReportTime, int hysteresis,
            int calibration, int deltaSensorID) throws BusException
    {
        logger.finest("setConfiguration lowerThreshold = " + lowerThreshold + " lowerThresholdFraction = "
                + lowerThresholdFraction + " upperThreshold = " + upperThreshold + " upperThresholdFraction = "
                + upperThresholdFraction + " reportTimeBase = " + reportTimeBase + " minReportTime = " + minReportTime
                + " maxReportTime = " + maxReportTime + " hysteresis = " + hysteresis + " calibration = " + calibration
                + " deltaSensorID = " + deltaSensorID);

        // The payload is ten bytes in fixed order. The two thresholds, their fractions and the
        // calibration go as signed bytes through addSByte. The report times, hysteresis and
        // deltaSensorID go as unsigned bytes through addByte. The Configuration overload and the
        // 128 result use the same order and signedness, so all three change together.
        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 1, "setConfiguration");
        // Sent signed so that a threshold below zero, such as -5, fits the field.
        cmd.addSByte(lowerThreshold);
        cmd.addSByte(lowerThresholdFraction);
        cmd.addSByte(upperThreshold);
        cmd.addSByte(upperThresholdFraction);
        cmd.addByte(reportTimeBase);
        cmd.addByte(minReportTime);
        cmd.addByte(maxReportTime);
        cmd.addByte(hysteresis);
        cmd.addSByte(calibration);
        cmd.addByte(deltaSensorID);

        if (RenbeLioUtils.getDeviceId(objectId) != 0)
        {
            cmd.setHostAddress(hostAddress);
        }

        cmd.send();
    }

    /**<p>Function Name: <i>setConfiguration</i></p>
    * <p>Sets the configuration</p>
    * @param inConf Configuration {@link de.renbelio.proxy.taupunkt.data.Configuration Configuration} object
    * @see de.renbelio.proxy.taupunkt.data.Configuration
     * @throws BusException
    */
    @FunctionType(EFirmwareFunctionType.FUNCTION)
    public void setConfiguration(Configuration inConf) throws BusException
    {
        // inConf must not be null. The first getter would throw before any command is built.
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

        logger.finest("setConfiguration lowerThreshold = " + lowerThreshold + " lowerThresholdFraction = "
                + lowerThresholdFraction + " upperThreshold = " + upperThreshold + " upperThresholdFraction = "
                + upperThresholdFraction + " reportTimeBase = " + reportTimeBase + " minReportTime = " + minReportTime
                + " maxReportTime = " + maxReportTime + " hysteresis = " + hysteresis + " calibration = " + calibration
                + " deltaSensorID = " + deltaSensorID + " lowerThreshold = " + lowerThreshold
                + " lowerThresholdFraction = " + lowerThresholdFraction + " upperThreshold = " + upperThreshold
                + " upperThresholdFraction = " + upperThresholdFraction + " reportTimeBase = " + reportTimeBase
                + " minReportTime = " + minReportTime + " maxReportTime = " + maxReportTime + " hysteresis = "
                + hysteresis + " calibration = " + calibration + " deltaSensorID = " + deltaSensorID);

        // This uses the same code, order and signedness as the ten-argument overload.
        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 1, "setConfiguration");
        cmd.addSByte(lowerThreshold);
        cmd.addSByte(lowerThresholdFraction);
        cmd.addSByte(upperThreshold);
        cmd.addSByte(upperThresholdFraction);
        cmd.addByte(reportTimeBase);
        cmd.addByte(minReportTime);
        cmd.addByte(maxReportTime);
        cmd.addByte(hysteresis);
        cmd.addSByte(calibration);
        cmd.addByte(deltaSensorID);

        if (RenbeLioUtils.getDeviceId(objectId) != 0)
        {
            cmd.setHostAddress(hostAddress);
        }

        cmd.send();
    }

    /**<p>Function Name: <i>getConfigurationFromCacheOrCall</i></p>
    * <p>Returns the last configuration object received, or requests it from the device.</p>
    * @return The return object has the type {@link de.renbelio.proxy.taupunkt.data.Configuration Configuration}:
    * @see de.renbelio.proxy.taupunkt.data.Configuration
     * @throws BusException
    */
    public Configuration getConfigurationFromCacheOrCall() throws BusException
    {
        return getConfigurationFromCacheOrCall(Configuration.class);
    }

    /**<p>Function Name: <i>getStatus</i></p>
    * <p>Returns the current dew point and the last event</p>
    * @return The return object has the type {@link de.renbelio.proxy.taupunkt.data.Status Status}:
     * @see de.renbelio.proxy.taupunkt.data.Status
     * @throws BusException
    */
    @FunctionType(EFirmwareFunctionType.FUNCTION)
    public Status getStatus() throws BusException
    {
        logger.finest("getStatus");

        // The status request is code 2 here, not 3 as in Taster.
        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 2, "getStatus");

        if (RenbeLioUtils.getDeviceId(objectId) != 0)
        {
            cmd.setHostAddress(hostAddress);
        }

        // The reply is read as a Status and recorded like the configuration. If sendAndReceive
        // throws, nothing is recorded.
        Status ret = cmd.sendAndReceive(Status.class, 1500);
        addToLastReceived(ret);
        logger.finest("returns " + ret);
        return ret;

    }

    /**<p>Function Name: <i>Configuration</i></p>
    * <p>Returns the configuration parameters</p>
    * @param lowerThreshold  signed byte
    * @param lowerThresholdFraction  signed byte
    * @param upperThreshold  signed byte
    * @param upperThresholdFraction  signed byte
    * @param reportTimeBase  byte
    * @param minReportTime  byte
    * @param maxReportTime  byte
    * @param hysteresis  byte
    * @param calibration  signed byte
    * @param deltaSensorID  byte
     * @throws BusException
    */
    @FunctionType(EFirmwareFunctionType.RESULT)
    public void Configuration(int lowerThreshold, int lowerThresholdFraction, int upperThreshold,
            int upperThresholdFraction, int reportTimeBase, int minReportTime, int maxReportTime, int hysteresis,
            int calibration, int deltaSensorID) throws BusException
    {
        logger.finest("Configuration lowerThreshold = " + lowerThreshold + " lowerThresholdFraction = "
                + lowerThresholdFraction + " upperThreshold = " + upperThreshold + " upperThresholdFraction = "
                + upperThresholdFraction + " reportTimeBase = " + reportTimeBase + " minReportTime = " + minReportTime
                + " maxReportTime = " + maxReportTime + " hysteresis = " + hysteresis + " calibration = " + calibration
                + " deltaSensorID = " + deltaSensorID);

        // Result 128 mirrors the ten-byte layout of setConfiguration, signed fields included.
        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 128, "Configuration");
        cmd.addSByte(lowerThreshold);
        cmd.addSByte(lowerThresholdFraction);
        cmd.addSByte(upperThreshold);
        cmd.addSByte(upperThresholdFraction);
        cmd.addByte(reportTimeBase);
        cmd.addByte(minReportTime);
        cmd.addByte(maxReportTime);
        cmd.addByte(hysteresis);
        cmd.addSByte(calibration);
        cmd.addByte(deltaSensorID);

        if (RenbeLioUtils.getDeviceId(objectId) != 0)
        {
            cmd.setHostAddress(hostAddress);
        }

        cmd.send();
    }

    /**<p>Function Name: <i>evStatus</i></p>
    * <p>Event with the current dew point and the last event</p>
    * @param celsius  signed byte
    * @param centiCelsius  signed byte
    * @param lastEvent  {@link de.renbelio.proxy.taupunkt.params.ELastEvent ELastEvent} 
     * @throws BusException
    */
    @FunctionType(EFirmwareFunctionType.EVENT)
    public void evStatus(int celsius, int centiCelsius, ELastEvent lastEvent) throws BusException
    {
        logger.finest("evStatus celsius = " + celsius + " centiCelsius = " + centiCelsius + " lastEvent = "
                + lastEvent);

        // celsius and centiCelsius go as signed bytes, then lastEvent as one unsigned byte. The
        // Status result (129) uses the same three-byte layout.
        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 203, "evStatus");
        cmd.addSByte(celsius);
        cmd.addSByte(centiCelsius);
        // lastEvent must not be null, because getValue runs before the send.
        cmd.addByte(lastEvent.getValue());

        if (RenbeLioUtils.getDeviceId(objectId) != 0)
        {
            cmd.setHostAddress(hostAddress);
        }

        cmd.send();
    }

    /**<p>Function Name: <i>Status</i></p>
    * <p>Returns the current dew point</p>
    * @param celsius  signed byte
    * @param centiCelsius  signed byte
    * @param lastEvent  {@link de.renbelio.proxy.taupunkt.params.ELastEvent ELastEvent} 
     * @throws BusException
    */
    @FunctionType(EFirmwareFunctionType.RESULT)
    public void Status(int celsius, int centiCelsius, ELastEvent lastEvent) throws BusException
    {
        logger.finest("Status celsius = " + celsius + " centiCelsius = " + centiCelsius + " lastEvent = " + lastEvent);

        // This is the same three-byte layout as evStatus, under result code 129.
        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 129, "Status");
        cmd.addSByte(celsius);
        cmd.addSByte(centiCelsius);
        cmd.addByte(lastEvent.getValue());

        if (RenbeLioUtils.getDeviceId(objectId) != 0)
        {
            cmd.setHostAddress(hostAddress);
        }

        cmd.send();
    }

}
