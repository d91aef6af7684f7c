/*
 * Proxy for a class 164 bus object that covers network configuration, the current IP and a wake-up
 * request. Each method builds a RenbeLioCommand from objectId, a function code and a name, appends
 * its parameters in a fixed order, and attaches hostAddress only when the device id in objectId is
 * nonzero. getConfiguration (code 0) and getCurrentIp (code 3) block in sendAndReceive and pass
 * the typed reply to addToLastReceived, while the other methods only send. Codes 1 and 2 are the
 * setConfiguration and wakeUpDevice requests, 128 and 129 belong to the methods named after the
 * Configuration and CurrentIp data, and 255 is evError.
 */
package de.renbelio.proxy;

import de.renbelio.com.ABusFeature;
import de.renbelio.com.BusException;
import de.renbelio.com.RenbeLioCommand;
import de.renbelio.com.RenbeLioUtils;
import de.renbelio.proxy.wiFi.data.Configuration;
import de.renbelio.proxy.wiFi.data.CurrentIp;
import de.renbelio.proxy.wiFi.params.EErrorCode;

public class WiFi extends ABusFeature {
    /**
     * The two-argument constructor combines this with deviceId and instance; for example new
     * WiFi(3, 0) uses RenbeLioUtils.getObjectId(3, 164, 0).
     */
    public static final int CLASS_ID = 164;
    private static final long serialVersionUID = 4320592646346913068L;

    public WiFi(int objectId) {
        super(objectId);
    }

    public WiFi(int deviceId, int instance) {
        super(RenbeLioUtils.getObjectId(deviceId, CLASS_ID, instance));
    }

    /**
     * Sends code 255 with errorCode.getValue() as one byte; a null errorCode throws
     * NullPointerException before send.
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
     * Code 0 request answered through sendAndReceive with Configuration.class and 1500; the
     * Configuration here is the wiFi.data type, not the temperature sensor's.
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
        addToLastReceived(response);

        logger.finest("returns " + response);
        return response;
    }

    /**
     * Appends mac1 to mac6 in argument order via addByte under code 2; for example 0, 17, 34, 51,
     * 68, 85 go out in exactly that sequence, and no reply is awaited.
     */
    public void wakeUpDevice(int mac1, int mac2, int mac3, int mac4, int mac5,
            int mac6) throws BusException {
        logger.finest("wakeUpDevice" + " mac1 = " + mac1 + " mac2 = " + mac2
                + " mac3 = " + mac3 + " mac4 = " + mac4 + " mac5 = " + mac5
                + " mac6 = " + mac6);

        RenbeLioCommand command = new RenbeLioCommand(this.objectId, 2,
                "wakeUpDevice");

        command.addByte(mac1);

        command.addByte(mac2);

        command.addByte(mac3);

        command.addByte(mac4);

        command.addByte(mac5);

        command.addByte(mac6);

        if (RenbeLioUtils.getDeviceId(this.objectId) != 0) {
            command.setHostAddress(this.hostAddress);
        }

        command.send();

        logger.finest("returns");
    }

    /**
     * Code 1 payload is SSID and Password as strings, Server_Port as a word, then Server_IP0 to
     * Server_IP3 as bytes; for example port 8080 with 192, 168, 1, 20 appends 8080 followed by
     * those four values.
     */
    public void setConfiguration(String SSID, String Password, int Server_Port,
            int Server_IP0, int Server_IP1, int Server_IP2, int Server_IP3)
            throws BusException {
        // The log shows Password only as the fixed text ***, while the real value still goes into
        // the payload.
        logger.finest("setConfiguration" + " SSID = " + SSID + " Password = "
                + "***" + " Server_Port = " + Server_Port + " Server_IP0 = "
                + Server_IP0 + " Server_IP1 = " + Server_IP1 + " Server_IP2 = "
                + Server_IP2 + " Server_IP3 = " + Server_IP3);

        RenbeLioCommand command = new RenbeLioCommand(this.objectId, 1,
                "setConfiguration");

        command.addString(SSID);

        command.addString(Password);

        command.addWord(Server_Port);

        command.addByte(Server_IP0);

        command.addByte(Server_IP1);

        command.addByte(Server_IP2);

        command.addByte(Server_IP3);

        if (RenbeLioUtils.getDeviceId(this.objectId) != 0) {
            command.setHostAddress(this.hostAddress);
        }

        command.send();

        logger.finest("returns");
    }

    /**
     * Reads the seven fields from inConf and sends the same code 1 message as the seven-argument
     * overload; a null inConf fails at getSSID before any command exists.
     */
    public void setConfiguration(Configuration inConf) throws BusException {
        String SSID = inConf.getSSID();

        String Password = inConf.getPassword();

        int Server_Port = inConf.getServer_Port();

        int Server_IP0 = inConf.getServer_IP0();

        int Server_IP1 = inConf.getServer_IP1();

        int Server_IP2 = inConf.getServer_IP2();

        int Server_IP3 = inConf.getServer_IP3();

        logger.finest("setConfiguration" + " SSID = " + SSID + " Password = "
                + "***" + " Server_Port = " + Server_Port + " Server_IP0 = "
                + Server_IP0 + " Server_IP1 = " + Server_IP1 + " Server_IP2 = "
                + Server_IP2 + " Server_IP3 = " + Server_IP3 + " SSID = "
                + SSID + " Password = " + "***" + " Server_Port = "
                + Server_Port + " Server_IP0 = " + Server_IP0
                + " Server_IP1 = " + Server_IP1 + " Server_IP2 = "
                + Server_IP2 + " Server_IP3 = " + Server_IP3);

        RenbeLioCommand command = new RenbeLioCommand(this.objectId, 1,
                "setConfiguration");

        command.addString(SSID);

        command.addString(Password);

        command.addWord(Server_Port);

        command.addByte(Server_IP0);

        command.addByte(Server_IP1);

        command.addByte(Server_IP2);

        command.addByte(Server_IP3);

        if (RenbeLioUtils.getDeviceId(this.objectId) != 0) {
            command.setHostAddress(this.hostAddress);
        }

        command.send();

        logger.finest("returns");
    }

    /**
     * Delegates to the inherited lookup with the WiFi Configuration class; it declares no
     * BusException.
     */
    public Configuration getConfigurationFromCacheOrCall() {
        return getConfigurationFromCacheOrCall(Configuration.class);
    }

    /**
     * Same fields and order as setConfiguration, sent one-way under code 128 and the name
     * Configuration.
     */
    public void Configuration(String SSID, String Password, int Server_Port,
            int Server_IP0, int Server_IP1, int Server_IP2, int Server_IP3)
            throws BusException {
        logger.finest("Configuration" + " SSID = " + SSID + " Password = "
                + "***" + " Server_Port = " + Server_Port + " Server_IP0 = "
                + Server_IP0 + " Server_IP1 = " + Server_IP1 + " Server_IP2 = "
                + Server_IP2 + " Server_IP3 = " + Server_IP3);

        RenbeLioCommand command = new RenbeLioCommand(this.objectId, 128,
                "Configuration");

        command.addString(SSID);

        command.addString(Password);

        command.addWord(Server_Port);

        command.addByte(Server_IP0);

        command.addByte(Server_IP1);

        command.addByte(Server_IP2);

        command.addByte(Server_IP3);

        if (RenbeLioUtils.getDeviceId(this.objectId) != 0) {
            command.setHostAddress(this.hostAddress);
        }

        command.send();

        logger.finest("returns");
    }

    /**
     * Code 3 request with no payload; the CurrentIp reply from sendAndReceive is passed to
     * addToLastReceived and then returned.
     */
    public CurrentIp getCurrentIp() throws BusException {
        logger.finest("getCurrentIp");

        RenbeLioCommand command = new RenbeLioCommand(this.objectId, 3,
                "getCurrentIp");

        if (RenbeLioUtils.getDeviceId(this.objectId) != 0) {
            command.setHostAddress(this.hostAddress);
        }

        CurrentIp response = command.sendAndReceive(
                CurrentIp.class, 1500);
        addToLastReceived(response);

        logger.finest("returns " + response);
        return response;
    }

    /**
     * Sends code 129 with IP0 to IP3 as four bytes in argument order.
     */
    public void CurrentIp(int IP0, int IP1, int IP2, int IP3)
            throws BusException {
        logger.finest("CurrentIp" + " IP0 = " + IP0 + " IP1 = " + IP1
                + " IP2 = " + IP2 + " IP3 = " + IP3);

        RenbeLioCommand command = new RenbeLioCommand(this.objectId, 129,
                "CurrentIp");

        command.addByte(IP0);

        command.addByte(IP1);

        command.addByte(IP2);

        command.addByte(IP3);

        if (RenbeLioUtils.getDeviceId(this.objectId) != 0) {
            command.setHostAddress(this.hostAddress);
        }

        command.send();

        logger.finest("returns");
    }
}
