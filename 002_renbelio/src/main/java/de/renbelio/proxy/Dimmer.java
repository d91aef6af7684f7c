package de.renbelio.proxy;

import de.renbelio.com.ABusFeature;
import de.renbelio.com.BusException;
import de.renbelio.com.RenbeLioCommand;
import de.renbelio.com.RenbeLioUtils;
import de.renbelio.datatypes.EFirmwareFunctionType;
import de.renbelio.datatypes.FunctionType;
import de.renbelio.proxy.dimmer.data.Configuration;
import de.renbelio.proxy.dimmer.data.Status;
import de.renbelio.proxy.dimmer.params.EDirection;
import de.renbelio.proxy.dimmer.params.EErrorCode;
import de.renbelio.proxy.dimmer.params.EMode;

/**
 * Dimmer (Class ID 0x11) The Dimmer is a component, that allows dimming of brightness of a light source.
 */
public class Dimmer extends ABusFeature {

    /**
     * Class part of the object id. The two-argument constructor combines it with the device and
     * instance ids, so changing it changes the id of every dimmer built that way.
     */
    public static final int CLASS_ID = 0x11;
    private static final long serialVersionUID = 7453196917567469307L;

    /**
     * Takes an already composed object id unchanged. Use the other constructor to build one from
     * device and instance ids.
     */
    public Dimmer(int objectId) {
        super(objectId);
    }

    public Dimmer(int deviceId, int instanceId) {
        super(RenbeLioUtils.getObjectId(deviceId, CLASS_ID, instanceId));
    }

    /**
     * On The event on is generated, when the dimmer is switched on.
     *
     * @param Brightness The current brightness of the light source.
     * @param TransitionTime The transition time, sent as a word.
     * @throws BusException
     */
    @FunctionType(EFirmwareFunctionType.EVENT)
    public void evOn(final int Brightness, final int TransitionTime) throws BusException {
        logger.finest("evOn brightness = " + Brightness + " duration = " + TransitionTime);
        // Event codes of this class begin at 0xc8 (evOff 0xc8, evOn 0xc9, evStart 0xca), with
        // evError at 0xff. The payload is one brightness byte followed by the transition time as a
        // word, in that order.
        RenbeLioCommand command = new RenbeLioCommand(this.objectId, 0xc9, "evOn");
        command.addByte(Brightness);
        command.addWord(TransitionTime);
        // Every command in this class sets the host address only when the object id carries a
        // nonzero device id. With device id 0, setHostAddress is never called.
        if (RenbeLioUtils.getDeviceId(objectId) != 0) {
            command.setHostAddress(this.hostAddress);
        }
        command.send();
    }

    /**
     * SetConfiguration The function setConfiguration enables the setup of the dimmer.
     *
     * @param DimmerMode The dimmer mode.
     * @param FadingTime The fading time.
     * @param DimmingTime The dimming time.
     * @param DimmingRangeStart The start of the dimming range.
     * @param DimmingRangeEnd The end of the dimming range.
     * @throws BusException
     */
    @FunctionType(EFirmwareFunctionType.FUNCTION)
    public void setConfiguration(final EMode DimmerMode, final int FadingTime, final int DimmingTime, final int DimmingRangeStart, final int DimmingRangeEnd) throws BusException {
        logger.finest("setConfiguration mode = " + DimmerMode + " fadingTime = " + FadingTime + " dimmingTime = " + DimmingTime + " dimmingRangeStart = " + DimmingRangeStart + " dimmingRangeEnd = " + DimmingRangeEnd);
        // The payload is mode, fading time, dimming time, range start and range end, one byte
        // each. The Configuration result (0x80) sends the same five bytes in the same order, so
        // the two must change together.
        RenbeLioCommand command = new RenbeLioCommand(this.objectId, 0x01, "setConfiguration");
        // A null mode throws here, before anything is sent.
        command.addByte(DimmerMode.getValue());
        command.addByte(FadingTime);
        command.addByte(DimmingTime);
        command.addByte(DimmingRangeStart);
        command.addByte(DimmingRangeEnd);
        if (RenbeLioUtils.getDeviceId(objectId) != 0) {
            command.setHostAddress(this.hostAddress);
        }
        command.send();
    }

    /**
     * SetConfiguration The function setConfiguration enables the setup of the dimmer.
     *
     * @param inConf set the contents of an Configuration
     * @throws BusException
     */
    @FunctionType(EFirmwareFunctionType.FUNCTION)
    public void setConfiguration(Configuration inConf) throws BusException {
        // A null inConf fails on this first getter, so nothing is sent. The values are read once
        // and then packed exactly as in the five-argument overload.
        final EMode DimmerMode = inConf.getMode();
        final int FadingTime = inConf.getFadingTime();
        final int DimmingTime = inConf.getDimmingTime();
        final int DimmingRangeStart = inConf.getDimmingRangeStart();
        final int DimmingRangeEnd = inConf.getDimmingRangeEnd();
        logger.finest("setConfiguration mode = " + DimmerMode + " fadingTime = " + FadingTime + " dimmingTime = " + DimmingTime + " dimmingRangeStart = " + DimmingRangeStart + " dimmingRangeEnd = " + DimmingRangeEnd + " mode = " + DimmerMode + " fadingTime = " + FadingTime + " dimmingTime = " + DimmingTime + " dimmingRangeStart = " + DimmingRangeStart + " dimmingRangeEnd = " + DimmingRangeEnd);
        RenbeLioCommand command = new RenbeLioCommand(this.objectId, 0x01, "setConfiguration");
        command.addByte(DimmerMode.getValue());
        command.addByte(FadingTime);
        command.addByte(DimmingTime);
        command.addByte(DimmingRangeStart);
        command.addByte(DimmingRangeEnd);
        if (RenbeLioUtils.getDeviceId(objectId) != 0) {
            command.setHostAddress(this.hostAddress);
        }
        command.send();
    }

    /**
     * request the last received Configuration again, if the appropriate class exists
     *
     * @return the native configuration format
     * @throws BusException
     */
    public Configuration getConfigurationFromCacheOrCall() throws BusException {
        // Passes the Configuration type so the base class can pick the last received reply of that
        // type.
        return getConfigurationFromCacheOrCall(Configuration.class);
    }

    /**
     * GetConfiguration The function getConfiguration delivers the current configuration of the dimmer.
     *
     * @return Configuration of the dimmer
     * @throws BusException
     */
    @FunctionType(EFirmwareFunctionType.FUNCTION)
    public Configuration getConfiguration() throws BusException {
        logger.finest("getConfiguration");
        // Function code 0x00 takes no payload, and the reply is decoded into Configuration.
        RenbeLioCommand command = new RenbeLioCommand(this.objectId, 0x00, "getConfiguration");
        if (RenbeLioUtils.getDeviceId(objectId) != 0) {
            command.setHostAddress(this.hostAddress);
        }
        // If sendAndReceive throws, the next lines are skipped and nothing is recorded. The 1500
        // is the limit handed to the wait for the reply.
        Configuration value = command.sendAndReceive(Configuration.class, 1500);
        // Recorded before it is returned. This is the record getConfigurationFromCacheOrCall is
        // documented to hand back again.
        addToLastReceived(value);
        logger.finest("returns " + value);
        return value;
    }

    /**
     * SetBrightness The function setBrightness allows dimming of the light source.
     *
     * @param Brightness The target brightness of the light source.
     * @param TransitionTime The transition time, sent as a word.
     * @throws BusException
     */
    @FunctionType(EFirmwareFunctionType.ACTION)
    public void setBrightness(final int Brightness, final int TransitionTime) throws BusException {
        logger.finest("setBrightness brightness = " + Brightness + " duration = " + TransitionTime);
        // Brightness goes as one byte and the transition time as a word. evOn and the Status
        // result (0x81) use the same two-field layout.
        RenbeLioCommand command = new RenbeLioCommand(this.objectId, 0x02, "setBrightness");
        command.addByte(Brightness);
        command.addWord(TransitionTime);
        if (RenbeLioUtils.getDeviceId(objectId) != 0) {
            command.setHostAddress(this.hostAddress);
        }
        command.send();
    }

    /**
     * Configuration The result Configuration delivers the current configuration of the dimmer.
     *
     * @param DimmerMode The dimmer mode.
     * @param FadingTime The fading time.
     * @param DimmingTime The dimming time.
     * @param DimmingRangeStart The start of the dimming range.
     * @param DimmingRangeEnd The end of the dimming range.
     * @throws BusException
     */
    @FunctionType(EFirmwareFunctionType.RESULT)
    public void Configuration(final EMode DimmerMode, final int FadingTime, final int DimmingTime, final int DimmingRangeStart, final int DimmingRangeEnd) throws BusException {
        logger.finest("Configuration mode = " + DimmerMode + " fadingTime = " + FadingTime + " dimmingTime = " + DimmingTime + " dimmingRangeStart = " + DimmingRangeStart + " dimmingRangeEnd = " + DimmingRangeEnd);
        // Result codes begin at 0x80 (Configuration 0x80, Status 0x81). This sends the
        // configuration in the layout setConfiguration uses.
        RenbeLioCommand command = new RenbeLioCommand(this.objectId, 0x80, "Configuration");
        command.addByte(DimmerMode.getValue());
        command.addByte(FadingTime);
        command.addByte(DimmingTime);
        command.addByte(DimmingRangeStart);
        command.addByte(DimmingRangeEnd);
        if (RenbeLioUtils.getDeviceId(objectId) != 0) {
            command.setHostAddress(this.hostAddress);
        }
        command.send();
    }

    /**
     * Off The event off is generated, when the dimmer is switched off.
     *
     * @throws BusException
     */
    @FunctionType(EFirmwareFunctionType.EVENT)
    public void evOff() throws BusException {
        logger.finest("evOff");
        RenbeLioCommand command = new RenbeLioCommand(this.objectId, 0xc8, "evOff");
        if (RenbeLioUtils.getDeviceId(objectId) != 0) {
            command.setHostAddress(this.hostAddress);
        }
        command.send();
    }

    /**
     * Start The event start is generated, when the dimmer starts dimming.
     *
     * @param directionToBrightness The direction, where dimming goes to.
     * @throws BusException
     */
    @FunctionType(EFirmwareFunctionType.EVENT)
    public void evStart(final EDirection directionToBrightness) throws BusException {
        logger.finest("evStart direction = " + directionToBrightness);
        RenbeLioCommand command = new RenbeLioCommand(this.objectId, 0xca, "evStart");
        // Only the enum's getValue byte is sent, and a null direction throws before sending.
        command.addByte(directionToBrightness.getValue());
        if (RenbeLioUtils.getDeviceId(objectId) != 0) {
            command.setHostAddress(this.hostAddress);
        }
        command.send();
    }

    /**
     * Start Allows to start the dimming into a given direction.
     *
     * @param Direction represents the direction, where the dimming goes to.
     * @throws BusException
     */
    @FunctionType(EFirmwareFunctionType.ACTION)
    public void start(final EDirection Direction) throws BusException {
        logger.finest("start direction = " + Direction);
        // Actions here use send rather than sendAndReceive, so no reply is awaited.
        RenbeLioCommand command = new RenbeLioCommand(this.objectId, 0x03, "start");
        command.addByte(Direction.getValue());
        if (RenbeLioUtils.getDeviceId(objectId) != 0) {
            command.setHostAddress(this.hostAddress);
        }
        command.send();
    }

    /**
     * Stop Stops dimming.
     *
     * @throws BusException
     */
    @FunctionType(EFirmwareFunctionType.ACTION)
    public void stop() throws BusException {
        logger.finest("stop");
        RenbeLioCommand command = new RenbeLioCommand(this.objectId, 0x04, "stop");
        if (RenbeLioUtils.getDeviceId(objectId) != 0) {
            command.setHostAddress(this.hostAddress);
        }
        command.send();
    }

    /**
     * GetStatus The function getStatus returns the current status of the dimmer.
     *
     * @return current status of the dimmer
     * @throws BusException
     */
    @FunctionType(EFirmwareFunctionType.FUNCTION)
    public Status getStatus() throws BusException {
        logger.finest("getStatus");
        // Status is requested with 0x05, decoded from the reply, and recorded through
        // addToLastReceived like the configuration.
        RenbeLioCommand command = new RenbeLioCommand(this.objectId, 0x05, "getStatus");
        if (RenbeLioUtils.getDeviceId(objectId) != 0) {
            command.setHostAddress(this.hostAddress);
        }
        Status value = command.sendAndReceive(Status.class, 1500);
        addToLastReceived(value);
        logger.finest("returns " + value);
        return value;
    }

    /**
     * Status The result status delivers the current brightness of the light source.
     *
     * @param Brightness The current brightness of the light source.
     * @param TransitionTime The transition time, sent as a word.
     * @throws BusException
     */
    @FunctionType(EFirmwareFunctionType.RESULT)
    public void Status(final int Brightness, final int TransitionTime) throws BusException {
        logger.finest("Status brightness = " + Brightness + " duration = " + TransitionTime);
        RenbeLioCommand command = new RenbeLioCommand(this.objectId, 0x81, "Status");
        command.addByte(Brightness);
        command.addWord(TransitionTime);
        if (RenbeLioUtils.getDeviceId(objectId) != 0) {
            command.setHostAddress(this.hostAddress);
        }
        command.send();
    }

    /**
     * Error This event signals an error during processing.
     *
     * @param ErrorCode signals an error during processing
     * @throws BusException
     */
    @FunctionType(EFirmwareFunctionType.EVENT)
    public void evError(final EErrorCode ErrorCode) throws BusException {
        logger.finest("evError errorCode = " + ErrorCode);
        // 0xff lies outside the 0xc8 to 0xca range of the other events. The error code goes as its
        // one-byte value.
        RenbeLioCommand command = new RenbeLioCommand(this.objectId, 0xff, "evError");
        command.addByte(ErrorCode.getValue());
        if (RenbeLioUtils.getDeviceId(objectId) != 0) {
            command.setHostAddress(this.hostAddress);
        }
        command.send();
    }

}
