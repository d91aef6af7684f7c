package de.renbelio.proxy;

import de.renbelio.com.ABusFeature;
import de.renbelio.com.BusException;
import de.renbelio.com.RenbeLioCommand;
import de.renbelio.com.RenbeLioUtils;
import de.renbelio.datatypes.EFirmwareFunctionType;
import de.renbelio.datatypes.FunctionType;
import de.renbelio.proxy.digitalPort.data.Configuration;
import de.renbelio.proxy.digitalPort.params.EErrorCode;
import de.renbelio.proxy.digitalPort.params.EPin;

/**
 * This class represents a RenbeLio device of CLASS_ID <b>15</b>
 * @see ABusFeature
 */
public class DigitalPort extends ABusFeature
{
    /**
     * Renbelio-Classidentifier
     */
    public static final int CLASS_ID = 15;

    /**
     * Eindeutige Serial-ID für die Klasse
     */
    private static final long serialVersionUID = 3814279930159916425L;

    /**
     * Konstruktor
     * @param objectId Objektaddresse
     */
    public DigitalPort(int objectId)
    {
        super(objectId);
    }

	/**
	 * Constructor
	 *
	 * @param deviceId the device id of the BusAddressable
	 * @param instance the instance id of the feature
	 */
	public DigitalPort (int deviceId, int instance)
	{
		// The class part of the object id is always CLASS_ID 15.
		super(RenbeLioUtils.getObjectId(deviceId, CLASS_ID, instance));
	}
    /**
     * Gibt die Konfiguration zurück
     * @return Configuration
     * @throws BusException Falls es zu einem Protokollfehler kommt.
     */
    @FunctionType(EFirmwareFunctionType.FUNCTION)
    public Configuration getConfiguration() throws BusException
    {
        logger.finest("getConfiguration");
        // Function id 0 with an empty payload. The reply is read as Configuration and recorded as
        // last received.
        RenbeLioCommand renbeLioCommand = new RenbeLioCommand(this.objectId, 0, "getConfiguration");
        if (RenbeLioUtils.getDeviceId(this.objectId) != 0)
            renbeLioCommand.setHostAddress(this.hostAddress);
        Configuration rv = renbeLioCommand.sendAndReceive(Configuration.class, 1500);
        addToLastReceived(rv);
        logger.finest("returns " + rv);
        return rv;
    }

    /**
     * setzt die Konfiguration
     * @param pin0 Pin Modus
     * @param pin1 Pin Modus
     * @param pin2 Pin Modus
     * @param pin3 Pin Modus
     * @param pin4 Pin Modus
     * @param pin5 Pin Modus
     * @param pin6 Pin Modus
     * @param pin7 Pin Modus
     * @throws BusException Falls es zu einem Protokollfehler kommt.
     */
    @FunctionType(EFirmwareFunctionType.FUNCTION)
    public void setConfiguration(EPin pin0, EPin pin1, EPin pin2, EPin pin3, EPin pin4, EPin pin5, EPin pin6, EPin pin7) throws BusException
    {
        logger.finest(String.format("setConfiguration pin0 = %s pin1 = %s pin2 = %s pin3 = %s pin4 = %s pin5 = %s pin6 = %s pin7 = %s", pin0, pin1, pin2, pin3, pin4, pin5, pin6, pin7));
        // Eight pin bytes follow, pin0 first through pin7. The add calls carry no index, so
        // position alone tells the pins apart.
        RenbeLioCommand renbeLioCommand = new RenbeLioCommand(this.objectId, 1, "setConfiguration");
        // A null pin throws NullPointerException while the frame is being built. Because send
        // comes last, no partial frame goes out.
        renbeLioCommand.addByte(pin0.getValue());
        renbeLioCommand.addByte(pin1.getValue());
        renbeLioCommand.addByte(pin2.getValue());
        renbeLioCommand.addByte(pin3.getValue());
        renbeLioCommand.addByte(pin4.getValue());
        renbeLioCommand.addByte(pin5.getValue());
        renbeLioCommand.addByte(pin6.getValue());
        renbeLioCommand.addByte(pin7.getValue());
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
        // A null inConf throws NullPointerException on this first getter. All eight pins are read
        // before anything is logged or built.
        EPin pin0 = inConf.getPin0();
        EPin pin1 = inConf.getPin1();
        EPin pin2 = inConf.getPin2();
        EPin pin3 = inConf.getPin3();
        EPin pin4 = inConf.getPin4();
        EPin pin5 = inConf.getPin5();
        EPin pin6 = inConf.getPin6();
        EPin pin7 = inConf.getPin7();
        logger.finest(String.format("setConfiguration pin0 = %s pin1 = %s pin2 = %s pin3 = %s pin4 = %s pin5 = %s pin6 = %s pin7 = %s pin0 = %s pin1 = %s pin2 = %s pin3 = %s pin4 = %s pin5 = %s pin6 = %s pin7 = %s", pin0, pin1, pin2, pin3, pin4, pin5, pin6, pin7, pin0, pin1, pin2, pin3, pin4, pin5, pin6, pin7));
        // This uses the same id 1 and byte order as the eight-argument setConfiguration. Keep both
        // in step.
        RenbeLioCommand renbeLioCommand = new RenbeLioCommand(this.objectId, 1, "setConfiguration");
        renbeLioCommand.addByte(pin0.getValue());
        renbeLioCommand.addByte(pin1.getValue());
        renbeLioCommand.addByte(pin2.getValue());
        renbeLioCommand.addByte(pin3.getValue());
        renbeLioCommand.addByte(pin4.getValue());
        renbeLioCommand.addByte(pin5.getValue());
        renbeLioCommand.addByte(pin6.getValue());
        renbeLioCommand.addByte(pin7.getValue());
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
     * Meldet die aktuelle Konfiguration
     * @param pin0 IO-Konfiguration
     * @param pin1 IO-Konfiguration
     * @param pin2 IO-Konfiguration
     * @param pin3 IO-Konfiguration
     * @param pin4 IO-Konfiguration
     * @param pin5 IO-Konfiguration
     * @param pin6 IO-Konfiguration
     * @param pin7 IO-Konfiguration
     * @throws BusException Falls es zu einem Protokollfehler kommt.
     */
    @FunctionType(EFirmwareFunctionType.RESULT)
    public void Configuration(EPin pin0, EPin pin1, EPin pin2, EPin pin3, EPin pin4, EPin pin5, EPin pin6, EPin pin7) throws BusException
    {
        logger.finest(String.format("Configuration pin0 = %s pin1 = %s pin2 = %s pin3 = %s pin4 = %s pin5 = %s pin6 = %s pin7 = %s", pin0, pin1, pin2, pin3, pin4, pin5, pin6, pin7));
        // Result id 128 mirrors the setConfiguration layout of eight pin bytes, so both must
        // change together.
        RenbeLioCommand renbeLioCommand = new RenbeLioCommand(this.objectId, 128, "Configuration");
        renbeLioCommand.addByte(pin0.getValue());
        renbeLioCommand.addByte(pin1.getValue());
        renbeLioCommand.addByte(pin2.getValue());
        renbeLioCommand.addByte(pin3.getValue());
        renbeLioCommand.addByte(pin4.getValue());
        renbeLioCommand.addByte(pin5.getValue());
        renbeLioCommand.addByte(pin6.getValue());
        renbeLioCommand.addByte(pin7.getValue());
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
        // evError uses id 255 and sends the error code as one byte from its enum value.
        RenbeLioCommand renbeLioCommand = new RenbeLioCommand(this.objectId, 255, "evError");
        renbeLioCommand.addByte(errorCode.getValue());
        if (RenbeLioUtils.getDeviceId(this.objectId) != 0)
            renbeLioCommand.setHostAddress(this.hostAddress);
        renbeLioCommand.send();
    }
}
