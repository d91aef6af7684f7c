/*
 * Turns calls on one bus object of class 45 into RenbeLioCommand frames. Each method builds a
 * command from the object id and a one-byte function code, then appends its parameters as bytes,
 * words or a blob in a fixed order. It sets the host address only when the object id carries a
 * device id, and then either sends the frame or sends it and waits for a typed reply. The two
 * getters store their replies through addToLastReceived, and getConfigurationFromCacheOrCall reads
 * from that store. Result and event methods use codes 0x80 and above and repeat the field layout
 * of their matching setters.
 */
package de.renbelio.proxy;

import de.renbelio.com.ABusFeature;
import de.renbelio.com.BusException;
import de.renbelio.com.RenbeLioCommand;
import de.renbelio.com.RenbeLioUtils;
import de.renbelio.datatypes.EFirmwareFunctionType;
import de.renbelio.datatypes.FunctionType;
import de.renbelio.proxy.modBusRTU.data.Configuration;
import de.renbelio.proxy.modBusRTU.data.RegisterConfiguration;
import de.renbelio.proxy.modBusRTU.params.EBaudrate;
import de.renbelio.proxy.modBusRTU.params.EDataSetting;
import de.renbelio.proxy.modBusRTU.params.EErrorCode;
import de.renbelio.proxy.modBusRTU.params.EFunction;
import de.renbelio.proxy.modBusRTU.params.ERegisterType;
import de.renbelio.proxy.modBusRTU.params.ESensorType;
import de.renbelio.proxy.modBusRTU.params.ESiPrefix;

/**
 * Holds no state of its own beyond what ABusFeature provides, so every call rebuilds its frame
 * from objectId and hostAddress.
 */
public class ModBusRTU extends ABusFeature {
    private static final long serialVersionUID = 4349604218110754763L;
    /**
     * Combined with device address and instance in the two-argument constructor to form the object
     * id.
     */
    public static final int CLASS_ID = 45;

    /**
     * Uses the given object id unchanged, so it must already encode device, class and instance.
     */
    public ModBusRTU(int objectId) {
        super(objectId);
    }

    public ModBusRTU(int deviceAddress, int instance) {
        // Packs the device address, CLASS_ID and instance into one object id through
        // RenbeLioUtils.
        super(RenbeLioUtils.getObjectId(deviceAddress, CLASS_ID, instance));
    }

    @FunctionType(EFirmwareFunctionType.FUNCTION)
    public RegisterConfiguration getRegisterConfiguration(int idx)
            throws BusException {
        logger.finest("getRegisterConfiguration idx = " + idx);
        // Function code 0x02, with idx sent as a single byte to select which register slot is
        // read.
        RenbeLioCommand command = new RenbeLioCommand(objectId, 0x02, "getRegisterConfiguration");
        command.addByte(idx);

        // set the host address if the object id carries a device id
        if (0 != RenbeLioUtils.getDeviceId(objectId)) {
            command.setHostAddress(hostAddress);
        }

        // Blocks in sendAndReceive with 1500 as the timeout argument and decodes the reply as
        // RegisterConfiguration; any BusException it raises leaves this method before the cache is
        // touched.
        RegisterConfiguration result = command.sendAndReceive(RegisterConfiguration.class, 1500);
        // Records the reply so later cache lookups in the base class can return it without another
        // bus round trip.
        addToLastReceived(result);
        logger.finest("returns " + result);
        return result;
    }

    /**
     * function setRegisterConfiguration
     */
    @FunctionType(EFirmwareFunctionType.FUNCTION)
    public void setRegisterConfiguration(int idx, int node, ERegisterType registerType, int address, ESensorType sensorType, ESiPrefix siPrefix)
            throws BusException {
        logger.finest("setRegisterConfiguration idx = " + idx + " node = " + node + " registerType = " + registerType + " address = " + address + " sensorType = " + sensorType + " siPrefix = " + siPrefix);

        // Frame after code 0x03 is idx, node, register type, address as a word, sensor type, SI
        // prefix; for example idx 2, node 1, address 300 gives byte 2, byte 1, type byte, word
        // 300, sensor byte, prefix byte.
        RenbeLioCommand command = new RenbeLioCommand(objectId, 0x03, "setRegisterConfiguration");
        command.addByte(idx);
        command.addByte(node);
        // Enum parameters are sent through getValue(), so a null enum throws NullPointerException
        // before anything is sent.
        command.addByte(registerType.getValue());
        command.addWord(address);
        command.addByte(sensorType.getValue());
        command.addByte(siPrefix.getValue());

        // set the host address if the object id carries a device id
        if (0 != RenbeLioUtils.getDeviceId(objectId)) {
            command.setHostAddress(hostAddress);
        }

        command.send();
    }

    /**
     * Result-function RegisterConfiguration
     */
    @FunctionType(EFirmwareFunctionType.RESULT)
    public void RegisterConfiguration(int idx, int node, ERegisterType registerType, int address, ESensorType sensorType, ESiPrefix siPrefix)
            throws BusException {
        logger.finest("RegisterConfiguration idx = " + idx + " node = " + node + " registerType = " + registerType + " address = " + address + " sensorType = " + sensorType + " siPrefix = " + siPrefix);

        // Uses the same field order as setRegisterConfiguration but under result code 0x81.
        RenbeLioCommand command = new RenbeLioCommand(objectId, 0x81, "RegisterConfiguration");
        command.addByte(idx);
        command.addByte(node);
        command.addByte(registerType.getValue());
        command.addWord(address);
        command.addByte(sensorType.getValue());
        command.addByte(siPrefix.getValue());

        // set the host address if the object id carries a device id
        if (0 != RenbeLioUtils.getDeviceId(objectId)) {
            command.setHostAddress(hostAddress);
        }

        command.send();
    }

    /**
     * Result-function Response
     */
    @FunctionType(EFirmwareFunctionType.RESULT)
    public void Response(int node, EFunction function, byte[] data)
            throws BusException {
        logger.finest("Response node = " + node + " function = " + function + " data = " + data);

        // Result code 0x82 carries node and function as bytes, followed by the raw data.
        RenbeLioCommand command = new RenbeLioCommand(objectId, 0x82, "Response");
        command.addByte(node);
        command.addByte(function.getValue());
        // The blob is appended last; how its length is encoded is left to addBlob.
        command.addBlob(data);

        // set the host address if the object id carries a device id
        if (0 != RenbeLioUtils.getDeviceId(objectId)) {
            command.setHostAddress(hostAddress);
        }

        command.send();
    }

    /**
     * function sendRequest
     */
    @FunctionType(EFirmwareFunctionType.FUNCTION)
    public void sendRequest(int node, EFunction function, int address, byte[] data)
            throws BusException {
        logger.finest("sendRequest node = " + node + " function = " + function + " address = " + address + " data = " + data);

        // Code 0x04 is sent without waiting for any reply, so this method returns as soon as send
        // completes.
        RenbeLioCommand command = new RenbeLioCommand(objectId, 0x04, "sendRequest");
        command.addByte(node);
        command.addByte(function.getValue());
        // The address goes in as a word between the function byte and the data blob.
        command.addWord(address);
        command.addBlob(data);

        // set the host address if the object id carries a device id
        if (0 != RenbeLioUtils.getDeviceId(objectId)) {
            command.setHostAddress(hostAddress);
        }

        command.send();
    }

    /**
     * function getConfiguration
     */
    @FunctionType(EFirmwareFunctionType.FUNCTION)
    public Configuration getConfiguration()
            throws BusException {
        logger.finest("getConfiguration");
        RenbeLioCommand command = new RenbeLioCommand(objectId, 0x00, "getConfiguration");

        // set the host address if the object id carries a device id
        if (0 != RenbeLioUtils.getDeviceId(objectId)) {
            command.setHostAddress(hostAddress);
        }

        // Same 1500 timeout argument as the register getter; the decoded Configuration is also
        // cached.
        Configuration result = command.sendAndReceive(Configuration.class, 1500);
        addToLastReceived(result);
        logger.finest("returns " + result);
        return result;
    }

    /**
     * function setConfiguration
     */
    @FunctionType(EFirmwareFunctionType.FUNCTION)
    public void setConfiguration(EBaudrate baudrate, EDataSetting dataSetting, int responseTimeout)
            throws BusException {
        logger.finest("setConfiguration baudrate = " + baudrate + " dataSetting = " + dataSetting + " responseTimeout = " + responseTimeout);

        // Frame after code 0x01 is baudrate byte, data-setting byte, then responseTimeout as a
        // word.
        RenbeLioCommand command = new RenbeLioCommand(objectId, 0x01, "setConfiguration");
        command.addByte(baudrate.getValue());
        command.addByte(dataSetting.getValue());
        command.addWord(responseTimeout);

        // set the host address if the object id carries a device id
        if (0 != RenbeLioUtils.getDeviceId(objectId)) {
            command.setHostAddress(hostAddress);
        }

        command.send();
    }

    /**
     * function setConfiguration
     *
     * @param inConf Input parameter
     */
    @FunctionType(EFirmwareFunctionType.FUNCTION)
    public void setConfiguration(Configuration inConf)
            throws BusException {
        // Unpacks the Configuration first; a null inConf fails here with NullPointerException, and
        // a null enum field fails at getValue() below.
        final EBaudrate baudrate = inConf.getBaudrate();
        final EDataSetting dataSetting = inConf.getDataSetting();
        final int responseTimeout = inConf.getResponseTimeout();
        logger.finest("setConfiguration baudrate = " + baudrate + " dataSetting = " + dataSetting + " responseTimeout = " + responseTimeout + " baudrate = " + baudrate + " dataSetting = " + dataSetting + " responseTimeout = " + responseTimeout);

        // Same code 0x01 and field order as the three-argument overload, so both overloads put
        // identical frames on the bus for equal values.
        RenbeLioCommand command = new RenbeLioCommand(objectId, 0x01, "setConfiguration");
        command.addByte(baudrate.getValue());
        command.addByte(dataSetting.getValue());
        command.addWord(responseTimeout);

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
        // Delegates to the base class with the Configuration type, which either returns the cached
        // value or falls back to getConfiguration().
        return getConfigurationFromCacheOrCall(Configuration.class);
    }

    /**
     * Result-function Configuration
     */
    @FunctionType(EFirmwareFunctionType.RESULT)
    public void Configuration(EBaudrate baudrate, EDataSetting dataSetting, int responseTimeout)
            throws BusException {
        logger.finest("Configuration baudrate = " + baudrate + " dataSetting = " + dataSetting + " responseTimeout = " + responseTimeout);

        // Result code 0x80 repeats the setConfiguration layout: two bytes, then one word.
        RenbeLioCommand command = new RenbeLioCommand(objectId, 0x80, "Configuration");
        command.addByte(baudrate.getValue());
        command.addByte(dataSetting.getValue());
        command.addWord(responseTimeout);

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
    public void evError(EErrorCode errorCode, int data)
            throws BusException {
        logger.finest("evError errorCode = " + errorCode + " data = " + data);

        // Event code 0xFF carries the error code byte followed by one data byte.
        RenbeLioCommand command = new RenbeLioCommand(objectId, 0xFF, "evError");
        command.addByte(errorCode.getValue());
        command.addByte(data);

        // set the host address if the object id carries a device id
        if (0 != RenbeLioUtils.getDeviceId(objectId)) {
            command.setHostAddress(hostAddress);
        }

        command.send();
    }
}
