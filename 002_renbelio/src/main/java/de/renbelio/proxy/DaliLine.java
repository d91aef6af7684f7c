package de.renbelio.proxy;

import de.renbelio.com.ABusFeature;
import de.renbelio.com.BusException;
import de.renbelio.com.RenbeLioCommand;
import de.renbelio.com.RenbeLioUtils;
import de.renbelio.datatypes.EFirmwareFunctionType;
import de.renbelio.datatypes.FunctionType;
import de.renbelio.proxy.daliLine.data.Configuration;
import de.renbelio.proxy.daliLine.params.EErrorCode;

/**
 * This class represents a RenbeLio device of CLASS_ID <b>160</b>
 * @see ABusFeature
 */
public class DaliLine extends ABusFeature
{
    /**
     * Renbelio-Classidentifier
     */
    public static final int CLASS_ID = 160;

    /**
     * Eindeutige Serial-ID für die Klasse
     */
    private static final long serialVersionUID = 3581744054590649612L;

    /**
     * Konstruktor
     * @param objectId Objektaddresse
     */
    public DaliLine(int objectId)
    {
        super(objectId);
    }

	/**
	 * Constructor
	 *
	 * @param deviceId the device id of the BusAddressable
	 * @param instance the instance id of the feature
	 */
	public DaliLine (int deviceId, int instance)
	{
		// The class part of the object id is always CLASS_ID 160.
		super(RenbeLioUtils.getObjectId(deviceId, CLASS_ID, instance));
	}
    /**
     * Methode zum Anfordern der Konfiguration
     * @param address0 Addresse
     * @param address1 Addresse
     * @param address2 Addresse
     * @param address3 Addresse
     * @return Configuration
     * @throws BusException Falls es zu einem Protokollfehler kommt.
     */
    @FunctionType(EFirmwareFunctionType.FUNCTION)
    public Configuration getConfiguration(int address0, int address1, int address2, int address3) throws BusException
    {
        logger.finest(String.format("getConfiguration address0 = %s address1 = %s address2 = %s address3 = %s", address0, address1, address2, address3));
        // Unlike the getters of the other classes, this request carries a payload of four address
        // bytes, address0 first. It uses id 0 and differs from setConfiguration only in that id,
        // so both must keep the same layout.
        RenbeLioCommand renbeLioCommand = new RenbeLioCommand(this.objectId, 0, "getConfiguration");
        renbeLioCommand.addByte(address0);
        renbeLioCommand.addByte(address1);
        renbeLioCommand.addByte(address2);
        renbeLioCommand.addByte(address3);
        // The host address is attached only for a nonzero device id, as everywhere in these
        // classes.
        if (RenbeLioUtils.getDeviceId(this.objectId) != 0)
            renbeLioCommand.setHostAddress(this.hostAddress);
        // The reply is read as Configuration and recorded as last received. 1500 is the same value
        // every request in these classes passes.
        Configuration rv = renbeLioCommand.sendAndReceive(Configuration.class, 1500);
        addToLastReceived(rv);
        logger.finest("returns " + rv);
        return rv;
    }

    /**
     * Methode zum Setzen der Konfiguration
     * @param address0 Addresse
     * @param address1 Addresse
     * @param address2 Addresse
     * @param address3 Addresse
     * @throws BusException Falls es zu einem Protokollfehler kommt.
     */
    @FunctionType(EFirmwareFunctionType.FUNCTION)
    public void setConfiguration(int address0, int address1, int address2, int address3) throws BusException
    {
        logger.finest(String.format("setConfiguration address0 = %s address1 = %s address2 = %s address3 = %s", address0, address1, address2, address3));
        RenbeLioCommand renbeLioCommand = new RenbeLioCommand(this.objectId, 1, "setConfiguration");
        renbeLioCommand.addByte(address0);
        renbeLioCommand.addByte(address1);
        renbeLioCommand.addByte(address2);
        renbeLioCommand.addByte(address3);
        if (RenbeLioUtils.getDeviceId(this.objectId) != 0)
            renbeLioCommand.setHostAddress(this.hostAddress);
        renbeLioCommand.send();
    }

    /**
     * Methode zum Setzen der Konfiguration
     * @param inConf Konfiguration
     * @throws BusException Falls es zu einem Protokollfehler kommt.
     */
    @FunctionType(EFirmwareFunctionType.FUNCTION)
    public void setConfiguration(Configuration inConf) throws BusException
    {
        // A null inConf throws NullPointerException here, before any command is built.
        int address0 = inConf.getAddress0();
        int address1 = inConf.getAddress1();
        int address2 = inConf.getAddress2();
        int address3 = inConf.getAddress3();
        logger.finest(String.format("setConfiguration address0 = %s address1 = %s address2 = %s address3 = %s address0 = %s address1 = %s address2 = %s address3 = %s", address0, address1, address2, address3, address0, address1, address2, address3));
        // This uses the same id 1 and four-byte layout as the int-argument setConfiguration. Keep
        // both in step.
        RenbeLioCommand renbeLioCommand = new RenbeLioCommand(this.objectId, 1, "setConfiguration");
        renbeLioCommand.addByte(address0);
        renbeLioCommand.addByte(address1);
        renbeLioCommand.addByte(address2);
        renbeLioCommand.addByte(address3);
        if (RenbeLioUtils.getDeviceId(this.objectId) != 0)
            renbeLioCommand.setHostAddress(this.hostAddress);
        renbeLioCommand.send();
    }

    /**
     * Returns the last received Configuration from the cache. If the cache is empty,
     * the Configuration will be called from the device and the response returned.
     * @return The response
     * @throws de.renbelio.com.BusException Thrown if a communication error occurs
     */
    public Configuration getConfigurationFromCacheOrCall() throws BusException
    {
        return getConfigurationFromCacheOrCall(Configuration.class);
    }

    /**
     * Methode zum Deaktivieren der Ausgänge für Vorschaltgeräte
     * @throws BusException Falls es zu einem Protokollfehler kommt.
     */
    @FunctionType(EFirmwareFunctionType.ACTION)
    public void allOff() throws BusException
    {
        logger.finest("allOff");
        // This ACTION sends no payload, with id 2 for off and id 3 for on. send returns nothing,
        // so the outcome is not confirmed.
        RenbeLioCommand renbeLioCommand = new RenbeLioCommand(this.objectId, 2, "allOff");
        if (RenbeLioUtils.getDeviceId(this.objectId) != 0)
            renbeLioCommand.setHostAddress(this.hostAddress);
        renbeLioCommand.send();
    }

    /**
     * Methode zum Aktivieren der Ausgänge für Vorschaltgeräte
     * @throws BusException Falls es zu einem Protokollfehler kommt.
     */
    @FunctionType(EFirmwareFunctionType.ACTION)
    public void allOn() throws BusException
    {
        logger.finest("allOn");
        RenbeLioCommand renbeLioCommand = new RenbeLioCommand(this.objectId, 3, "allOn");
        if (RenbeLioUtils.getDeviceId(this.objectId) != 0)
            renbeLioCommand.setHostAddress(this.hostAddress);
        renbeLioCommand.send();
    }

    /**
     * Methode zum Senden eines bel. Kommandos zum Controller
     * @param command Auszuführendes Kommando
     * @param address Addresse
     * @throws BusException Falls es zu einem Protokollfehler kommt.
     */
    @FunctionType(EFirmwareFunctionType.FUNCTION)
    public void sendCommand(int command, int address) throws BusException
    {
        logger.finest(String.format("sendCommand command = %s address = %s", command, address));
        RenbeLioCommand renbeLioCommand = new RenbeLioCommand(this.objectId, 4, "sendCommand");
        // command goes first and address second, each as one byte. Swapping them sends a different
        // frame.
        renbeLioCommand.addByte(command);
        renbeLioCommand.addByte(address);
        if (RenbeLioUtils.getDeviceId(this.objectId) != 0)
            renbeLioCommand.setHostAddress(this.hostAddress);
        renbeLioCommand.send();
    }

    /**
     * Methode zum Empfangen der Konfiguration
     * @param address0 Addresse
     * @param address1 Addresse
     * @param address2 Addresse
     * @param address3 Addresse
     * @throws BusException Falls es zu einem Protokollfehler kommt.
     */
    @FunctionType(EFirmwareFunctionType.RESULT)
    public void Configuration(int address0, int address1, int address2, int address3) throws BusException
    {
        logger.finest(String.format("Configuration address0 = %s address1 = %s address2 = %s address3 = %s", address0, address1, address2, address3));
        // Result ids here are 128 for Configuration and 129 for Status. This frame mirrors the
        // four address bytes of setConfiguration.
        RenbeLioCommand renbeLioCommand = new RenbeLioCommand(this.objectId, 128, "Configuration");
        renbeLioCommand.addByte(address0);
        renbeLioCommand.addByte(address1);
        renbeLioCommand.addByte(address2);
        renbeLioCommand.addByte(address3);
        if (RenbeLioUtils.getDeviceId(this.objectId) != 0)
            renbeLioCommand.setHostAddress(this.hostAddress);
        renbeLioCommand.send();
    }

    /**
     * Methode zum Empfangen des Status vom Dali-Controller
     * @param status Controller-Status
     * @throws BusException Falls es zu einem Protokollfehler kommt.
     */
    @FunctionType(EFirmwareFunctionType.RESULT)
    public void Status(int status) throws BusException
    {
        logger.finest(String.format("Status status = %s", status));
        RenbeLioCommand renbeLioCommand = new RenbeLioCommand(this.objectId, 129, "Status");
        // status is sent as a single byte.
        renbeLioCommand.addByte(status);
        if (RenbeLioUtils.getDeviceId(this.objectId) != 0)
            renbeLioCommand.setHostAddress(this.hostAddress);
        renbeLioCommand.send();
    }

    /**
     * Methode zur Meldung von Error-Codes.
     * @param errorCode Fehlercodes
     * @throws BusException Falls es zu einem Protokollfehler kommt.
     */
    @FunctionType(EFirmwareFunctionType.EVENT)
    public void evError(EErrorCode errorCode) throws BusException
    {
        logger.finest(String.format("evError errorCode = %s", errorCode));
        // evError uses id 255, the same id used by the other proxy classes.
        RenbeLioCommand renbeLioCommand = new RenbeLioCommand(this.objectId, 255, "evError");
        renbeLioCommand.addByte(errorCode.getValue());
        if (RenbeLioUtils.getDeviceId(this.objectId) != 0)
            renbeLioCommand.setHostAddress(this.hostAddress);
        renbeLioCommand.send();
    }
}
