package de.renbelio.proxy;

import de.renbelio.com.ABusFeature;
import de.renbelio.com.BusException;
import de.renbelio.com.RenbeLioCommand;
import de.renbelio.com.RenbeLioUtils;
import de.renbelio.datatypes.EFirmwareFunctionType;
import de.renbelio.datatypes.FunctionType;
import de.renbelio.proxy.logicalButton.data.Configuration;
import de.renbelio.proxy.logicalButton.data.Status;
import de.renbelio.proxy.logicalButton.params.EErrorCode;
import de.renbelio.proxy.logicalButton.params.EStatus;
import de.renbelio.proxy.logicalButton.params.MEventMask;
import de.renbelio.proxy.logicalButton.params.MOptionMask;
import de.renbelio.proxy.logicalButton.params.MOptions;

/**
 * Proxy for one logical button feature. Each method builds one bus command whose id byte selects
 * the firmware function, appends the arguments in wire order and sends it. Functions and actions
 * use ids 0x00 to 0x0C, results use 0x80 and 0x81, and events use 0xC8 to 0xCA plus 0xFF for
 * errors.
 */
public class LogicalButton extends ABusFeature {
    private static final long serialVersionUID = -7101670899114108313L;
    /**
     * The two-argument constructor puts this class id into the object id, so changing it addresses
     * a different feature class on the device.
     */
    public static final int CLASS_ID = 20;

    public LogicalButton(int objectId) {
        super(objectId);
    }

    /**
     * Builds the object id from the device address, this class id and the instance number, so
     * callers need not compose it themselves.
     */
    public LogicalButton(int deviceAddress, int instance) {
        super(RenbeLioUtils.getObjectId(deviceAddress, CLASS_ID, instance));
    }

    @FunctionType(EFirmwareFunctionType.FUNCTION)
    public Configuration getConfiguration()
            throws BusException {
        logger.finest("getConfiguration");
        // Id 0x00 carries no arguments, and the device's reply is parsed into a Configuration.
        RenbeLioCommand command = new RenbeLioCommand(objectId, 0x00, "getConfiguration");

        // set the host address if the object id carries a device id
        if (0 != RenbeLioUtils.getDeviceId(objectId)) {
            command.setHostAddress(hostAddress);
        }

        // Waits for a reply with 1500 as the timeout. The parsed reply is recorded as last
        // received, so getConfigurationFromCacheOrCall can return it without another bus request.
        Configuration result = command.sendAndReceive(Configuration.class, 1500);
        addToLastReceived(result);
        logger.finest("returns " + result);
        return result;
    }

    /**
     * function setConfiguration
     *
     * @param inConf Input parameter
     */
    @FunctionType(EFirmwareFunctionType.FUNCTION)
    public void setConfiguration(Configuration inConf)
            throws BusException {
        // A null inConf throws NullPointerException here, before any command is built.
        final int button1 = inConf.getButton1();
        final int button2 = inConf.getButton2();
        final int button3 = inConf.getButton3();
        final int button4 = inConf.getButton4();
        final int button5 = inConf.getButton5();
        final int button6 = inConf.getButton6();
        final int button7 = inConf.getButton7();
        final int button8 = inConf.getButton8();
        final int led1 = inConf.getLed1();
        final int led2 = inConf.getLed2();
        final int led3 = inConf.getLed3();
        final int led4 = inConf.getLed4();
        final int led5 = inConf.getLed5();
        final int led6 = inConf.getLed6();
        final int led7 = inConf.getLed7();
        final int led8 = inConf.getLed8();
        logger.finest("setConfiguration button1 = " + button1 + " button2 = " + button2 + " button3 = " + button3 + " button4 = " + button4 + " button5 = " + button5 + " button6 = " + button6 + " button7 = " + button7 + " button8 = " + button8 + " led1 = " + led1 + " led2 = " + led2 + " led3 = " + led3 + " led4 = " + led4 + " led5 = " + led5 + " led6 = " + led6 + " led7 = " + led7 + " led8 = " + led8 + " button1 = " + button1 + " button2 = " + button2 + " button3 = " + button3 + " button4 = " + button4 + " button5 = " + button5 + " button6 = " + button6 + " button7 = " + button7 + " button8 = " + button8 + " led1 = " + led1 + " led2 = " + led2 + " led3 = " + led3 + " led4 = " + led4 + " led5 = " + led5 + " led6 = " + led6 + " led7 = " + led7 + " led8 = " + led8);

        // The payload is sixteen bytes: button1 to button8, then led1 to led8. The other
        // setConfiguration overload and the Configuration result 0x80 must keep this order, since
        // fields are read by position.
        RenbeLioCommand command = new RenbeLioCommand(objectId, 0x01, "setConfiguration");
        command.addByte(button1);
        command.addByte(button2);
        command.addByte(button3);
        command.addByte(button4);
        command.addByte(button5);
        command.addByte(button6);
        command.addByte(button7);
        command.addByte(button8);
        command.addByte(led1);
        command.addByte(led2);
        command.addByte(led3);
        command.addByte(led4);
        command.addByte(led5);
        command.addByte(led6);
        command.addByte(led7);
        command.addByte(led8);

        // set the host address if the object id carries a device id
        if (0 != RenbeLioUtils.getDeviceId(objectId)) {
            command.setHostAddress(hostAddress);
        }

        command.send();
    }

    /**
     * function setConfiguration
     *
     * @param button1 Input parameter
     * @param button2 Input parameter
     * @param button3 Input parameter
     * @param button4 Input parameter
     * @param button5 Input parameter
     * @param button6 Input parameter
     * @param button7 Input parameter
     * @param button8 Input parameter
     * @param led1    Input parameter
     * @param led2    Input parameter
     * @param led3    Input parameter
     * @param led4    Input parameter
     * @param led5    Input parameter
     * @param led6    Input parameter
     * @param led7    Input parameter
     * @param led8    Input parameter
     */
    @FunctionType(EFirmwareFunctionType.FUNCTION)
    public void setConfiguration(int button1, int button2, int button3, int button4, int button5, int button6, int button7, int button8, int led1, int led2, int led3, int led4, int led5, int led6, int led7, int led8)
            throws BusException {
        logger.finest("setConfiguration button1 = " + button1 + " button2 = " + button2 + " button3 = " + button3 + " button4 = " + button4 + " button5 = " + button5 + " button6 = " + button6 + " button7 = " + button7 + " button8 = " + button8 + " led1 = " + led1 + " led2 = " + led2 + " led3 = " + led3 + " led4 = " + led4 + " led5 = " + led5 + " led6 = " + led6 + " led7 = " + led7 + " led8 = " + led8);

        // This uses the same id 0x01 and byte order as the Configuration-based overload, so keep
        // both in step when the layout changes.
        RenbeLioCommand command = new RenbeLioCommand(objectId, 0x01, "setConfiguration");
        command.addByte(button1);
        command.addByte(button2);
        command.addByte(button3);
        command.addByte(button4);
        command.addByte(button5);
        command.addByte(button6);
        command.addByte(button7);
        command.addByte(button8);
        command.addByte(led1);
        command.addByte(led2);
        command.addByte(led3);
        command.addByte(led4);
        command.addByte(led5);
        command.addByte(led6);
        command.addByte(led7);
        command.addByte(led8);

        // set the host address if the object id carries a device id
        if (0 != RenbeLioUtils.getDeviceId(objectId)) {
            command.setHostAddress(hostAddress);
        }

        command.send();
    }

    /**
     * @return Configuration of the actual on-Bus feature instance,
     * taken from the last received values or fetched via <b>getConfiguration()</b>.
     */
    public Configuration getConfigurationFromCacheOrCall()
            throws BusException {
        return getConfigurationFromCacheOrCall(Configuration.class);
    }

    /**
     * Result-function Configuration
     */
    @FunctionType(EFirmwareFunctionType.RESULT)
    public void Configuration(int button1, int button2, int button3, int button4, int button5, int button6, int button7, int button8, int led1, int led2, int led3, int led4, int led5, int led6, int led7, int led8)
            throws BusException {
        logger.finest("Configuration button1 = " + button1 + " button2 = " + button2 + " button3 = " + button3 + " button4 = " + button4 + " button5 = " + button5 + " button6 = " + button6 + " button7 = " + button7 + " button8 = " + button8 + " led1 = " + led1 + " led2 = " + led2 + " led3 = " + led3 + " led4 = " + led4 + " led5 = " + led5 + " led6 = " + led6 + " led7 = " + led7 + " led8 = " + led8);

        // Result id 0x80 sends the same sixteen-byte layout as setConfiguration, so a received
        // configuration and a written one share one field order.
        RenbeLioCommand command = new RenbeLioCommand(objectId, 0x80, "Configuration");
        command.addByte(button1);
        command.addByte(button2);
        command.addByte(button3);
        command.addByte(button4);
        command.addByte(button5);
        command.addByte(button6);
        command.addByte(button7);
        command.addByte(button8);
        command.addByte(led1);
        command.addByte(led2);
        command.addByte(led3);
        command.addByte(led4);
        command.addByte(led5);
        command.addByte(led6);
        command.addByte(led7);
        command.addByte(led8);

        // set the host address if the object id carries a device id
        if (0 != RenbeLioUtils.getDeviceId(objectId)) {
            command.setHostAddress(hostAddress);
        }

        command.send();
    }

    /**
     * Event evError
     */
    @FunctionType(EFirmwareFunctionType.EVENT)
    public void evError(EErrorCode errorCode)
            throws BusException {
        logger.finest("evError errorCode = " + errorCode);

        // 0xFF is the error event id. A null errorCode throws NullPointerException at getValue
        // before anything is sent.
        RenbeLioCommand command = new RenbeLioCommand(objectId, 0xFF, "evError");
        command.addByte(errorCode.getValue());

        // set the host address if the object id carries a device id
        if (0 != RenbeLioUtils.getDeviceId(objectId)) {
            command.setHostAddress(hostAddress);
        }

        command.send();
    }

    /**
     * Event evOff
     */
    @FunctionType(EFirmwareFunctionType.EVENT)
    public void evOff()
            throws BusException {
        logger.finest("evOff");

        // Events without arguments send only the id byte, while evOn adds brightness as one byte.
        RenbeLioCommand command = new RenbeLioCommand(objectId, 0xC8, "evOff");

        // set the host address if the object id carries a device id
        if (0 != RenbeLioUtils.getDeviceId(objectId)) {
            command.setHostAddress(hostAddress);
        }

        command.send();
    }

    /**
     * Event evOn
     */
    @FunctionType(EFirmwareFunctionType.EVENT)
    public void evOn(int brightness)
            throws BusException {
        logger.finest("evOn brightness = " + brightness);

        RenbeLioCommand command = new RenbeLioCommand(objectId, 0xC9, "evOn");
        command.addByte(brightness);

        // set the host address if the object id carries a device id
        if (0 != RenbeLioUtils.getDeviceId(objectId)) {
            command.setHostAddress(hostAddress);
        }

        command.send();
    }

    /**
     * Event evBlink
     */
    @FunctionType(EFirmwareFunctionType.EVENT)
    public void evBlink()
            throws BusException {
        logger.finest("evBlink");

        RenbeLioCommand command = new RenbeLioCommand(objectId, 0xCA, "evBlink");

        // set the host address if the object id carries a device id
        if (0 != RenbeLioUtils.getDeviceId(objectId)) {
            command.setHostAddress(hostAddress);
        }

        command.send();
    }

    /**
     * function off
     */
    @FunctionType(EFirmwareFunctionType.ACTION)
    public void off(int offDelay)
            throws BusException {
        logger.finest("off offDelay = " + offDelay);

        // offDelay goes out as a word rather than a byte, so it has a wider range than the byte
        // fields such as brightness.
        RenbeLioCommand command = new RenbeLioCommand(objectId, 0x02, "off");
        command.addWord(offDelay);

        // set the host address if the object id carries a device id
        if (0 != RenbeLioUtils.getDeviceId(objectId)) {
            command.setHostAddress(hostAddress);
        }

        command.send();
    }

    /**
     * function on
     */
    @FunctionType(EFirmwareFunctionType.ACTION)
    public void on(int brightness, int duration, int onDelay)
            throws BusException {
        logger.finest("on brightness = " + brightness + " duration = " + duration + " onDelay = " + onDelay);

        // The payload is brightness as one byte, then duration and onDelay as words, in that
        // order.
        RenbeLioCommand command = new RenbeLioCommand(objectId, 0x03, "on");
        command.addByte(brightness);
        command.addWord(duration);
        command.addWord(onDelay);

        // set the host address if the object id carries a device id
        if (0 != RenbeLioUtils.getDeviceId(objectId)) {
            command.setHostAddress(hostAddress);
        }

        command.send();
    }

    /**
     * function blink
     */
    @FunctionType(EFirmwareFunctionType.ACTION)
    public void blink(int brightness, int offTime, int onTime, int quantity)
            throws BusException {
        logger.finest("blink brightness = " + brightness + " offTime = " + offTime + " onTime = " + onTime + " quantity = " + quantity);

        // All four values are single bytes, and offTime comes before onTime on the wire.
        RenbeLioCommand command = new RenbeLioCommand(objectId, 0x04, "blink");
        command.addByte(brightness);
        command.addByte(offTime);
        command.addByte(onTime);
        command.addByte(quantity);

        // set the host address if the object id carries a device id
        if (0 != RenbeLioUtils.getDeviceId(objectId)) {
            command.setHostAddress(hostAddress);
        }

        command.send();
    }

    /**
     * Result-function Status
     */
    @FunctionType(EFirmwareFunctionType.RESULT)
    public void Status(EStatus status)
            throws BusException {
        logger.finest("Status status = " + status);

        // Status result id 0x81 carries one byte. A null status throws NullPointerException before
        // anything is sent.
        RenbeLioCommand command = new RenbeLioCommand(objectId, 0x81, "Status");
        command.addByte(status.getValue());

        // set the host address if the object id carries a device id
        if (0 != RenbeLioUtils.getDeviceId(objectId)) {
            command.setHostAddress(hostAddress);
        }

        command.send();
    }

    /**
     * function getStatus
     */
    @FunctionType(EFirmwareFunctionType.FUNCTION)
    public Status getStatus()
            throws BusException {
        logger.finest("getStatus");
        RenbeLioCommand command = new RenbeLioCommand(objectId, 0x05, "getStatus");

        // set the host address if the object id carries a device id
        if (0 != RenbeLioUtils.getDeviceId(objectId)) {
            command.setHostAddress(hostAddress);
        }

        // As in getConfiguration, the parsed reply is recorded as the last received Status.
        Status result = command.sendAndReceive(Status.class, 1500);
        addToLastReceived(result);
        logger.finest("returns " + result);
        return result;
    }

    /**
     * function setButtonConfiguration
     */
    @FunctionType(EFirmwareFunctionType.FUNCTION)
    public void setButtonConfiguration(int holdTimeout, int waitForDoubleClickTimeout, MEventMask eventMask, MOptionMask optionMask)
            throws BusException {
        logger.finest("setButtonConfiguration holdTimeout = " + holdTimeout + " waitForDoubleClickTimeout = " + waitForDoubleClickTimeout + " eventMask = " + eventMask + " optionMask = " + optionMask);

        // The two timeout bytes come first, then each mask as one byte through getValue. A null
        // mask throws NullPointerException before anything is sent.
        RenbeLioCommand command = new RenbeLioCommand(objectId, 0x0B, "setButtonConfiguration");
        command.addByte(holdTimeout);
        command.addByte(waitForDoubleClickTimeout);
        command.addByte(eventMask.getValue());
        command.addByte(optionMask.getValue());

        // set the host address if the object id carries a device id
        if (0 != RenbeLioUtils.getDeviceId(objectId)) {
            command.setHostAddress(hostAddress);
        }

        command.send();
    }

    /**
     * function setLedConfiguration
     */
    @FunctionType(EFirmwareFunctionType.FUNCTION)
    public void setLedConfiguration(int dimmOffset, int minBrightness, int timeBase, MOptions options)
            throws BusException {
        logger.finest("setLedConfiguration dimmOffset = " + dimmOffset + " minBrightness = " + minBrightness + " timeBase = " + timeBase + " options = " + options);

        // timeBase is the only word field and sits between minBrightness and options, so the field
        // widths here are not uniform.
        RenbeLioCommand command = new RenbeLioCommand(objectId, 0x0C, "setLedConfiguration");
        command.addByte(dimmOffset);
        command.addByte(minBrightness);
        command.addWord(timeBase);
        command.addByte(options.getValue());

        // set the host address if the object id carries a device id
        if (0 != RenbeLioUtils.getDeviceId(objectId)) {
            command.setHostAddress(hostAddress);
        }

        command.send();
    }

    /**
     * function setMinBrightness
     */
    @FunctionType(EFirmwareFunctionType.ACTION)
    public void setMinBrightness(int minBrightness)
            throws BusException {
        logger.finest("setMinBrightness minBrightness = " + minBrightness);

        // Id 0x06 carries minBrightness alone as one byte, separate from the setLedConfiguration
        // payload, which also includes it.
        RenbeLioCommand command = new RenbeLioCommand(objectId, 0x06, "setMinBrightness");
        command.addByte(minBrightness);

        // set the host address if the object id carries a device id
        if (0 != RenbeLioUtils.getDeviceId(objectId)) {
            command.setHostAddress(hostAddress);
        }

        command.send();
    }

    /**
     * function getMinBrightness
     */
    @FunctionType(EFirmwareFunctionType.FUNCTION)
    public void getMinBrightness()
            throws BusException {
        logger.finest("getMinBrightness");
        RenbeLioCommand command = new RenbeLioCommand(objectId, 0x07, "getMinBrightness");

        // set the host address if the object id carries a device id
        if (0 != RenbeLioUtils.getDeviceId(objectId)) {
            command.setHostAddress(hostAddress);
        }

        command.send();
    }
}
