/*
 * Proxy for a WiFi object on the bus. Each method marked with @FunctionType sends one
 * RenbeLioCommand to objectId with a fixed function id and its arguments in a fixed order.
 * getConfiguration (0) and getCurrentIp (3) use sendAndReceive and record the typed reply through
 * addToLastReceived. setConfiguration (1, two overloads), wakeUpDevice (2) and the Configuration
 * (128), CurrentIp (129) and evError (255) methods only send. setConfiguration and Configuration
 * share one field sequence: SSID, password, port as a word, then four address bytes.
 */
package de.renbelio.proxy;

import de.renbelio.com.ABusFeature;
import de.renbelio.com.BusException;
import de.renbelio.com.RenbeLioCommand;
import de.renbelio.com.RenbeLioUtils;
import de.renbelio.datatypes.EFirmwareFunctionType;
import de.renbelio.datatypes.FunctionType;
import de.renbelio.proxy.wiFi.data.Configuration;
import de.renbelio.proxy.wiFi.data.CurrentIp;
import de.renbelio.proxy.wiFi.params.EErrorCode;

public class WiFi extends ABusFeature {
    /**
     * The second constructor combines this value with deviceId and instanceId to form objectId.
     */
    public static final int CLASS_ID = 0xA4;
    private static final long serialVersionUID = 4320592646346913068L;

    public WiFi(int addrObject) {
        super(addrObject);
    }

    /**
     * Builds the object address through RenbeLioUtils.getObjectId instead of taking it ready-made
     * as the first constructor does.
     */
    public WiFi(int deviceId, int instanceId) {
        super(RenbeLioUtils.getObjectId(deviceId, CLASS_ID, instanceId));
    }

    /**
     * Call for error report
     */
    @FunctionType(value = EFirmwareFunctionType.EVENT)
    public void evError(EErrorCode errorCode) throws BusException {
        logger.finest("evError errorCode = " + errorCode);
        // Event id 255 carrying one byte, the numeric value of errorCode; a null errorCode throws
        // NullPointerException before sending.
        RenbeLioCommand renbeLioCommand = new RenbeLioCommand(objectId, 255, "evError");
        renbeLioCommand.addByte(errorCode.getValue());
        if (RenbeLioUtils.getDeviceId(objectId) != 0) renbeLioCommand.setHostAddress(hostAddress);
        renbeLioCommand.send();
    }

    /**
     * get the WiFi-Settings
     */
    @FunctionType(value = EFirmwareFunctionType.FUNCTION)
    public Configuration getConfiguration() throws BusException {
        logger.finest("getConfiguration");
        // Function id 0 with no arguments; the host address is set only for a nonzero device id,
        // as in every method here, and sendAndReceive returns the reply as this package's
        // Configuration.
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
     * wakeup a device
     *
     * @param mac1 mac address
     * @param mac2 mac address
     * @param mac3 mac address
     * @param mac4 mac address
     * @param mac5 mac address
     * @param mac6 mac address
     */
    @FunctionType(value = EFirmwareFunctionType.ACTION)
    public void wakeUpDevice(int mac1, int mac2, int mac3, int mac4, int mac5, int mac6) throws BusException {
        logger.finest("wakeUpDevice mac1 = " + mac1 + " mac2 = " + mac2 + " mac3 = " + mac3 + " mac4 = " + mac4 + " mac5 = " + mac5 + " mac6 = " + mac6);
        // Function id 2, marked ACTION rather than FUNCTION; mac1 through mac6 are appended as six
        // bytes in that order. For example, a caller passing 0x00, 0x1A, 0x2B, 0x3C, 0x4D, 0x5E
        // puts exactly those six bytes on the wire, first to last.
        RenbeLioCommand renbeLioCommand = new RenbeLioCommand(objectId, 2, "wakeUpDevice");
        renbeLioCommand.addByte(mac1);
        renbeLioCommand.addByte(mac2);
        renbeLioCommand.addByte(mac3);
        renbeLioCommand.addByte(mac4);
        renbeLioCommand.addByte(mac5);
        renbeLioCommand.addByte(mac6);
        if (RenbeLioUtils.getDeviceId(objectId) != 0) renbeLioCommand.setHostAddress(hostAddress);
        renbeLioCommand.send();
    }

    /**
     * configure your WiFi-Module
     */
    @FunctionType(value = EFirmwareFunctionType.FUNCTION)
    public void setConfiguration(String SSID, String Password, int Server_Port, int Server_IP0, int Server_IP1, int Server_IP2, int Server_IP3) throws BusException {
        // The password is written to the log only as ***, while SSID, port and address parts
        // appear in full.
        logger.finest("setConfiguration SSID = " + SSID + " Password = ***" + " Server_Port = " + Server_Port + " Server_IP0 = " + Server_IP0 + " Server_IP1 = " + Server_IP1
                + " Server_IP2 = " + Server_IP2 + " Server_IP3 = " + Server_IP3);
        RenbeLioCommand renbeLioCommand = new RenbeLioCommand(objectId, 1, "setConfiguration");
        // Field order: SSID and Password as strings, Server_Port as a word, then Server_IP0 to
        // Server_IP3 as single bytes with Server_IP0 first.
        renbeLioCommand.addString(SSID);
        renbeLioCommand.addString(Password);
        renbeLioCommand.addWord(Server_Port);
        renbeLioCommand.addByte(Server_IP0);
        renbeLioCommand.addByte(Server_IP1);
        renbeLioCommand.addByte(Server_IP2);
        renbeLioCommand.addByte(Server_IP3);
        if (RenbeLioUtils.getDeviceId(objectId) != 0) renbeLioCommand.setHostAddress(hostAddress);
        renbeLioCommand.send();
    }

    /**
     * configure your WiFi-Module
     */
    @FunctionType(value = EFirmwareFunctionType.FUNCTION)
    public void setConfiguration(Configuration inConf) throws BusException {
        // All seven fields are read from inConf before logging; a null inConf throws
        // NullPointerException here and nothing is sent.
        String SSID = inConf.getSSID();
        String Password = inConf.getPassword();
        int Server_Port = inConf.getServer_Port();
        int Server_IP0 = inConf.getServer_IP0();
        int Server_IP1 = inConf.getServer_IP1();
        int Server_IP2 = inConf.getServer_IP2();
        int Server_IP3 = inConf.getServer_IP3();
        logger.finest("setConfiguration SSID = " + SSID + " Password = ***" + " Server_Port = " + Server_Port + " Server_IP0 = " + Server_IP0 + " Server_IP1 = " + Server_IP1
                + " Server_IP2 = " + Server_IP2 + " Server_IP3 = " + Server_IP3 + " SSID = " + SSID + " Password = ***" + " Server_Port = " + Server_Port + " Server_IP0 = "
                + Server_IP0 + " Server_IP1 = " + Server_IP1 + " Server_IP2 = " + Server_IP2 + " Server_IP3 = " + Server_IP3);
        // From here on the frame is built exactly as in the seven-argument overload: same function
        // id 1, field order and append methods.
        RenbeLioCommand renbeLioCommand = new RenbeLioCommand(objectId, 1, "setConfiguration");
        renbeLioCommand.addString(SSID);
        renbeLioCommand.addString(Password);
        renbeLioCommand.addWord(Server_Port);
        renbeLioCommand.addByte(Server_IP0);
        renbeLioCommand.addByte(Server_IP1);
        renbeLioCommand.addByte(Server_IP2);
        renbeLioCommand.addByte(Server_IP3);
        if (RenbeLioUtils.getDeviceId(objectId) != 0) renbeLioCommand.setHostAddress(hostAddress);
        renbeLioCommand.send();
    }

    /**
     * Gets the response from cache or does a call first
     *
     * @returns get the WiFi-Settings
     */
    public Configuration getConfigurationFromCacheOrCall() throws BusException {
        // Delegates to the inherited generic overload with Configuration.class so the result is
        // typed as the WiFi Configuration.
        return getConfigurationFromCacheOrCall(Configuration.class);
    }

    /**
     * the WiFi-Settings
     */
    @FunctionType(value = EFirmwareFunctionType.RESULT)
    public void Configuration(String SSID, String Password, int Server_Port, int Server_IP0, int Server_IP1, int Server_IP2, int Server_IP3) throws BusException {
        logger.finest("Configuration SSID = " + SSID + " Password = ***" + " Server_Port = " + Server_Port + " Server_IP0 = " + Server_IP0 + " Server_IP1 = " + Server_IP1
                + " Server_IP2 = " + Server_IP2 + " Server_IP3 = " + Server_IP3);
        // Result id 128 appends the same fields in the same order as setConfiguration; only the
        // function id and name differ.
        RenbeLioCommand renbeLioCommand = new RenbeLioCommand(objectId, 128, "Configuration");
        renbeLioCommand.addString(SSID);
        renbeLioCommand.addString(Password);
        renbeLioCommand.addWord(Server_Port);
        renbeLioCommand.addByte(Server_IP0);
        renbeLioCommand.addByte(Server_IP1);
        renbeLioCommand.addByte(Server_IP2);
        renbeLioCommand.addByte(Server_IP3);
        if (RenbeLioUtils.getDeviceId(objectId) != 0) renbeLioCommand.setHostAddress(hostAddress);
        renbeLioCommand.send();
    }

    /**
     * get the current IP address
     */
    @FunctionType(value = EFirmwareFunctionType.FUNCTION)
    public CurrentIp getCurrentIp() throws BusException {
        logger.finest("getCurrentIp");
        // Function id 3 with no arguments; the reply comes back as a CurrentIp and is recorded
        // through addToLastReceived like getConfiguration's.
        RenbeLioCommand renbeLioCommand = new RenbeLioCommand(objectId, 3, "getCurrentIp");
        if (RenbeLioUtils.getDeviceId(objectId) != 0) renbeLioCommand.setHostAddress(hostAddress);
        CurrentIp currentIp = renbeLioCommand.sendAndReceive(CurrentIp.class, 1500);
        addToLastReceived(currentIp);
        logger.finest("returns " + currentIp);
        return currentIp;
    }

    /**
     * the current IP address
     */
    @FunctionType(value = EFirmwareFunctionType.RESULT)
    public void CurrentIp(int IP0, int IP1, int IP2, int IP3) throws BusException {
        logger.finest("CurrentIp IP0 = " + IP0 + " IP1 = " + IP1 + " IP2 = " + IP2 + " IP3 = " + IP3);
        // Result id 129 carrying four bytes, IP0 first and IP3 last.
        RenbeLioCommand renbeLioCommand = new RenbeLioCommand(objectId, 129, "CurrentIp");
        renbeLioCommand.addByte(IP0);
        renbeLioCommand.addByte(IP1);
        renbeLioCommand.addByte(IP2);
        renbeLioCommand.addByte(IP3);
        if (RenbeLioUtils.getDeviceId(objectId) != 0) renbeLioCommand.setHostAddress(hostAddress);
        renbeLioCommand.send();
    }
}
