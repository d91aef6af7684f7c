package de.renbelio.proxy;

import de.renbelio.com.ABusFeature;
import de.renbelio.com.BusException;
import de.renbelio.com.RenbeLioCommand;
import de.renbelio.com.RenbeLioUtils;
import de.renbelio.datatypes.EFirmwareFunctionType;
import de.renbelio.datatypes.FunctionType;
import de.renbelio.proxy.taster.data.Configuration;
import de.renbelio.proxy.taster.data.Enabled;
import de.renbelio.proxy.taster.data.Status;
import de.renbelio.proxy.taster.params.EEnable;
import de.renbelio.proxy.taster.params.EErrorCode;
import de.renbelio.proxy.taster.params.EState;
import de.renbelio.proxy.taster.params.MEventMask;
import de.renbelio.proxy.taster.params.MOptionMask;

/**
 * Proxy for a switch input feature on the bus.
 */
public class Taster extends ABusFeature
{
    /**
     * Class number 16 goes into every object id built by the two-argument constructor. Changing it
     * makes those proxies address a different feature class on the bus.
     */
    public static final int CLASS_ID = 16;
    private static final long serialVersionUID = 3671506982149158695L;

    /**
     * Takes an already combined object id as it is. Nothing here checks that its class part is 16.
     */
    public Taster(int objectId)
    {
        super(objectId);
    }

    /**
     * Builds the object id from the device id, this class's CLASS_ID and the instance number
     * through RenbeLioUtils.getObjectId.
     */
    public Taster(int deviceId, int instance)
    {
        super(RenbeLioUtils.getObjectId(deviceId, CLASS_ID, instance));
    }

    /**<p>Function Name: <i>evClicked</i></p>
    * <p>Event, the switch was clicked</p>
     * @param state {@link de.renbelio.proxy.taster.params.EState EState} 
     * @throws BusException
    */
    @FunctionType(EFirmwareFunctionType.EVENT)
    public void evClicked(EState state) throws BusException
    {
        logger.finest("evClicked state = " + state);

        // Function codes in this class fall into bands: 0 to 5 are requests, 128 to 130 are
        // results, 200 to 206 are events and 255 is the error event. Each code is used once per
        // class, so a new function needs an unused code.
        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 201, "evClicked");
        // state must not be null. getValue runs after the log line but before the send, so a null
        // state throws a NullPointerException and nothing goes on the bus.
        cmd.addByte(state.getValue());

        // The host address is set only when the device part of the object id is nonzero. With
        // device id 0 the command keeps whatever address it was created with. Every send in this
        // class repeats this check.
        if (RenbeLioUtils.getDeviceId(objectId) != 0)
        {
            cmd.setHostAddress(hostAddress);
        }

        cmd.send();
    }

    /**<p>Function Name: <i>evDoubleClick</i></p>
    * <p>Event, the switch was double clicked</p>
     * @param state {@link de.renbelio.proxy.taster.params.EState EState} 
     * @throws BusException
    */
    @FunctionType(EFirmwareFunctionType.EVENT)
    public void evDoubleClick(EState state) throws BusException
    {
        logger.finest("evDoubleClick state = " + state);

        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 202, "evDoubleClick");
        cmd.addByte(state.getValue());

        if (RenbeLioUtils.getDeviceId(objectId) != 0)
        {
            cmd.setHostAddress(hostAddress);
        }

        cmd.send();
    }

    /**<p>Function Name: <i>evHoldStart</i></p>
    * <p>Event, "the switch is being held"</p>
     * @param state {@link de.renbelio.proxy.taster.params.EState EState} 
     * @throws BusException
    */
    @FunctionType(EFirmwareFunctionType.EVENT)
    public void evHoldStart(EState state) throws BusException
    {
        logger.finest("evHoldStart state = " + state);

        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 203, "evHoldStart");
        cmd.addByte(state.getValue());

        if (RenbeLioUtils.getDeviceId(objectId) != 0)
        {
            cmd.setHostAddress(hostAddress);
        }

        cmd.send();
    }

    /**<p>Function Name: <i>evHoldEnd</i></p>
    * <p>Event, the hold event is over now</p>
     * @param state {@link de.renbelio.proxy.taster.params.EState EState} 
     * @throws BusException
    */
    @FunctionType(EFirmwareFunctionType.EVENT)
    public void evHoldEnd(EState state) throws BusException
    {
        logger.finest("evHoldEnd state = " + state);

        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 204, "evHoldEnd");
        cmd.addByte(state.getValue());

        if (RenbeLioUtils.getDeviceId(objectId) != 0)
        {
            cmd.setHostAddress(hostAddress);
        }

        cmd.send();
    }

    /**<p>Function Name: <i>getConfiguration</i></p>
    * <p>Returns the current configuration</p>
    * @return The return object has the type {@link de.renbelio.proxy.taster.data.Configuration Configuration}:
     * @see de.renbelio.proxy.taster.data.Configuration
     * @throws BusException
    */
    @FunctionType(EFirmwareFunctionType.FUNCTION)
    public Configuration getConfiguration() throws BusException
    {
        logger.finest("getConfiguration");

        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0, "getConfiguration");

        if (RenbeLioUtils.getDeviceId(objectId) != 0)
        {
            cmd.setHostAddress(hostAddress);
        }

        // Waits for a reply within the 1500 limit that every request here passes to
        // sendAndReceive. If sendAndReceive throws, the exception propagates and addToLastReceived
        // is skipped.
        Configuration ret = cmd.sendAndReceive(Configuration.class, 1500);
        // Records the reply as the last configuration received, which
        // getConfigurationFromCacheOrCall can return without a new request.
        addToLastReceived(ret);
        logger.finest("returns " + ret);
        return ret;

    }

    /**<p>Function Name: <i>setConfiguration</i></p>
    * <p>Sets the configuration</p>
    * @param holdTimeout  {@code byte} The time a button has to be pressed to make the hold event appear
    * @param waitForDoubleClickTimeout  {@code byte} The time the system has to wait for a double click
    * @param eventMask  {@link de.renbelio.proxy.taster.params.MEventMask MEventMask} Bit field representing the different events which can be issued by one switch input.<br/>Refer {@link MEventMask} for additional documentation of available bit field entries
    * @param optionMask  {@link de.renbelio.proxy.taster.params.MOptionMask MOptionMask} Bit field representing the function options.<br/>Refer {@link MOptionMask} for additional documentation of available bit field entries
    * @param debounceTime  {@code byte} The time the signal has to be stable in order to recognise a change in value
     * @throws BusException
    */
    @FunctionType(EFirmwareFunctionType.FUNCTION)
    public void setConfiguration(int holdTimeout, int waitForDoubleClickTimeout, MEventMask eventMask,
            MOptionMask optionMask, int debounceTime) throws BusException
    {
        logger.finest("setConfiguration holdTimeout = " + holdTimeout + " waitForDoubleClickTimeout = "
                + waitForDoubleClickTimeout + " eventMask = " + eventMask + " optionMask = " + optionMask
                + " debounceTime = " + debounceTime);

        // The payload is five bytes in fixed order: holdTimeout, waitForDoubleClickTimeout,
        // eventMask, optionMask, debounceTime. The overload taking a Configuration and the
        // Configuration result (128) write the same order, so all three must change together.
        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 1, "setConfiguration");
        cmd.addByte(holdTimeout);
        cmd.addByte(waitForDoubleClickTimeout);
        // eventMask and optionMask must not be null. Their getValue calls happen before the send.
        cmd.addByte(eventMask.getValue());
        cmd.addByte(optionMask.getValue());
        cmd.addByte(debounceTime);

        if (RenbeLioUtils.getDeviceId(objectId) != 0)
        {
            cmd.setHostAddress(hostAddress);
        }

        cmd.send();
    }

    /**<p>Function Name: <i>setConfiguration</i></p>
    * <p>Sets the configuration</p>
    * @param inConf Configuration {@link de.renbelio.proxy.taster.data.Configuration Configuration} object
    * @see de.renbelio.proxy.taster.data.Configuration
     * @throws BusException
    */
    @FunctionType(EFirmwareFunctionType.FUNCTION)
    public void setConfiguration(Configuration inConf) throws BusException
    {
        // inConf must not be null. The first getter would throw before any command is built.
        int holdTimeout = inConf.getHoldTimeout();
        int waitForDoubleClickTimeout = inConf.getWaitForDoubleClickTimeout();

        MEventMask eventMask = inConf.getEventMask();
        MOptionMask optionMask = inConf.getOptionMask();
        int debounceTime = inConf.getDebounceTime();

        logger.finest("setConfiguration holdTimeout = " + holdTimeout + " waitForDoubleClickTimeout = "
                + waitForDoubleClickTimeout + " eventMask = " + eventMask + " optionMask = " + optionMask
                + " debounceTime = " + debounceTime + " holdTimeout = " + holdTimeout
                + " waitForDoubleClickTimeout = " + waitForDoubleClickTimeout + " eventMask = " + eventMask
                + " optionMask = " + optionMask + " debounceTime = " + debounceTime);

        // This uses the same code and byte order as the five-argument overload, and the two must
        // stay identical.
        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 1, "setConfiguration");
        cmd.addByte(holdTimeout);
        cmd.addByte(waitForDoubleClickTimeout);
        cmd.addByte(eventMask.getValue());
        cmd.addByte(optionMask.getValue());
        cmd.addByte(debounceTime);

        if (RenbeLioUtils.getDeviceId(objectId) != 0)
        {
            cmd.setHostAddress(hostAddress);
        }

        cmd.send();
    }

    /**<p>Function Name: <i>getConfigurationFromCacheOrCall</i></p>
    * <p>Returns the last configuration object received, or requests it from the device.</p>
    * @return The return object has the type {@link de.renbelio.proxy.taster.data.Configuration Configuration}:
    * @see de.renbelio.proxy.taster.data.Configuration
     * @throws BusException
    */
    public Configuration getConfigurationFromCacheOrCall() throws BusException
    {
        // Delegates to the inherited lookup with Configuration.class, so the cached object and a
        // fresh reply share that type.
        return getConfigurationFromCacheOrCall(Configuration.class);
    }

    /**<p>Function Name: <i>Configuration</i></p>
    * <p>Returns the current configuration</p>
    * @param holdTimeout  {@code byte} The time a button has to be pressed to make the hold event appear
    * @param waitForDoubleClickTimeout  {@code byte} The time the system has to wait for a double click
    * @param eventMask  {@link de.renbelio.proxy.taster.params.MEventMask MEventMask} Bit field representing the different events which can be issued by one switch input.<br/>Refer {@link MEventMask} for additional documentation of available bit field entries
    * @param optionMask  {@link de.renbelio.proxy.taster.params.MOptionMask MOptionMask} Bit field representing the function options.<br/>Refer {@link MOptionMask} for additional documentation of available bit field entries
    * @param debounceTime  {@code byte} The time the signal has to be stable in order to recognise a change in value
     * @throws BusException
    */
    @FunctionType(EFirmwareFunctionType.RESULT)
    public void Configuration(int holdTimeout, int waitForDoubleClickTimeout, MEventMask eventMask,
            MOptionMask optionMask, int debounceTime) throws BusException
    {
        logger.finest("Configuration holdTimeout = " + holdTimeout + " waitForDoubleClickTimeout = "
                + waitForDoubleClickTimeout + " eventMask = " + eventMask + " optionMask = " + optionMask
                + " debounceTime = " + debounceTime);

        // Result code 128 carries the configuration in the same five-byte order that
        // setConfiguration writes.
        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 128, "Configuration");
        cmd.addByte(holdTimeout);
        cmd.addByte(waitForDoubleClickTimeout);
        cmd.addByte(eventMask.getValue());
        cmd.addByte(optionMask.getValue());
        cmd.addByte(debounceTime);

        if (RenbeLioUtils.getDeviceId(objectId) != 0)
        {
            cmd.setHostAddress(hostAddress);
        }

        cmd.send();
    }

    /**<p>Function Name: <i>evCovered</i></p>
    * <p>Event, the input was covered (pressed)</p>
     * @param state {@link de.renbelio.proxy.taster.params.EState EState} 
     * @throws BusException
    */
    @FunctionType(EFirmwareFunctionType.EVENT)
    public void evCovered(EState state) throws BusException
    {
        logger.finest("evCovered state = " + state);

        // evCovered uses 200, the lowest event code. evFree takes 205, after the four click and
        // hold events at 201 to 204.
        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 200, "evCovered");
        cmd.addByte(state.getValue());

        if (RenbeLioUtils.getDeviceId(objectId) != 0)
        {
            cmd.setHostAddress(hostAddress);
        }

        cmd.send();
    }

    /**<p>Function Name: <i>evFree</i></p>
    * <p>Event, the input is not covered (released) anymore</p>
     * @param state {@link de.renbelio.proxy.taster.params.EState EState} 
     * @throws BusException
    */
    @FunctionType(EFirmwareFunctionType.EVENT)
    public void evFree(EState state) throws BusException
    {
        logger.finest("evFree state = " + state);

        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 205, "evFree");
        cmd.addByte(state.getValue());

        if (RenbeLioUtils.getDeviceId(objectId) != 0)
        {
            cmd.setHostAddress(hostAddress);
        }

        cmd.send();
    }

    /**<p>Function Name: <i>evError</i></p>
    * <p>Event Error message, this message will be emitted if an error has been detected</p>
     * @param errorCode {@link de.renbelio.proxy.taster.params.EErrorCode EErrorCode} 
     * @throws BusException
    */
    @FunctionType(EFirmwareFunctionType.EVENT)
    public void evError(EErrorCode errorCode) throws BusException
    {
        logger.finest("evError errorCode = " + errorCode);

        // The error event uses 255, outside the 200 event band, and carries one error-code byte.
        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 255, "evError");
        cmd.addByte(errorCode.getValue());

        if (RenbeLioUtils.getDeviceId(objectId) != 0)
        {
            cmd.setHostAddress(hostAddress);
        }

        cmd.send();
    }

    /**<p>Function Name: <i>enableEvents</i></p>
    * <p>Enable or disable events</p>
    * @param enable  {@link de.renbelio.proxy.taster.params.EEnable EEnable} 
    * @param disabledDuration  {@code byte} How long to disable events for
     * @throws BusException
    */
    @FunctionType(EFirmwareFunctionType.ACTION)
    public void enableEvents(EEnable enable, int disabledDuration) throws BusException
    {
        logger.finest("enableEvents enable = " + enable + " disabledDuration = " + disabledDuration);

        // Two bytes are sent: the enable value first, then disabledDuration.
        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 2, "enableEvents");
        cmd.addByte(enable.getValue());
        cmd.addByte(disabledDuration);

        if (RenbeLioUtils.getDeviceId(objectId) != 0)
        {
            cmd.setHostAddress(hostAddress);
        }

        cmd.send();
    }

    /**<p>Function Name: <i>getStatus</i></p>
    * <p>Returns the status of the switch</p>
    * @return The return object has the type {@link de.renbelio.proxy.taster.data.Status Status}:
     * @see de.renbelio.proxy.taster.data.Status
     * @throws BusException
    */
    @FunctionType(EFirmwareFunctionType.FUNCTION)
    public Status getStatus() throws BusException
    {
        logger.finest("getStatus");

        // The status request is code 3 here but code 2 in Taupunkt, so codes cannot be copied
        // between classes.
        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 3, "getStatus");

        if (RenbeLioUtils.getDeviceId(objectId) != 0)
        {
            cmd.setHostAddress(hostAddress);
        }

        Status ret = cmd.sendAndReceive(Status.class, 1500);
        addToLastReceived(ret);
        logger.finest("returns " + ret);
        return ret;

    }

    /**<p>Function Name: <i>Status</i></p>
    * <p>Returns the status of the switch</p>
    * @param state  {@link de.renbelio.proxy.taster.params.EState EState} 
     * @throws BusException
    */
    @FunctionType(EFirmwareFunctionType.RESULT)
    public void Status(EState state) throws BusException
    {
        logger.finest("Status state = " + state);

        // Result 129 carries one state byte, the same single byte the click and hold events carry.
        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 129, "Status");
        cmd.addByte(state.getValue());

        if (RenbeLioUtils.getDeviceId(objectId) != 0)
        {
            cmd.setHostAddress(hostAddress);
        }

        cmd.send();
    }

    /**<p>Function Name: <i>evEnabled</i></p>
    * <p>Message that provides the state of the event enabling</p>
    * @param enabled  {@code byte} 
     * @throws BusException
    */
    @FunctionType(EFirmwareFunctionType.EVENT)
    public void evEnabled(int enabled) throws BusException
    {
        logger.finest("evEnabled enabled = " + enabled);

        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 206, "evEnabled");
        // enabled is sent as a raw int byte, not through EEnable as enableEvents does.
        cmd.addByte(enabled);

        if (RenbeLioUtils.getDeviceId(objectId) != 0)
        {
            cmd.setHostAddress(hostAddress);
        }

        cmd.send();
    }

    /**<p>Function Name: <i>Enabled</i></p>
    * <p>Returns if events are enabled</p>
    * @param enabled  {@code byte} 
     * @throws BusException
    */
    @FunctionType(EFirmwareFunctionType.RESULT)
    public void Enabled(int enabled) throws BusException
    {
        logger.finest("Enabled enabled = " + enabled);

        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 130, "Enabled");
        cmd.addByte(enabled);

        if (RenbeLioUtils.getDeviceId(objectId) != 0)
        {
            cmd.setHostAddress(hostAddress);
        }

        cmd.send();
    }

    /**<p>Function Name: <i>getEnabled</i></p>
    * <p>Returns if events are enabled</p>
    * @return The return object has the type {@link de.renbelio.proxy.taster.data.Enabled Enabled}:
     * @see de.renbelio.proxy.taster.data.Enabled
     * @throws BusException
    */
    @FunctionType(EFirmwareFunctionType.FUNCTION)
    public Enabled getEnabled() throws BusException
    {
        logger.finest("getEnabled");

        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 4, "getEnabled");

        if (RenbeLioUtils.getDeviceId(objectId) != 0)
        {
            cmd.setHostAddress(hostAddress);
        }

        // The reply is read as an Enabled object and recorded the same way as the configuration.
        Enabled ret = cmd.sendAndReceive(Enabled.class, 1500);
        addToLastReceived(ret);
        logger.finest("returns " + ret);
        return ret;

    }

    /**<p>Function Name: <i>triggerStatusEvent</i></p>
    * <p>Triggers the status event</p>
     * @throws BusException
    */
    @FunctionType(EFirmwareFunctionType.FUNCTION)
    public void triggerStatusEvent() throws BusException
    {
        logger.finest("triggerStatusEvent");

        // This only sends. No reply is awaited here, unlike the FUNCTION requests that return
        // data.
        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 5, "triggerStatusEvent");

        if (RenbeLioUtils.getDeviceId(objectId) != 0)
        {
            cmd.setHostAddress(hostAddress);
        }

        cmd.send();
    }

}
