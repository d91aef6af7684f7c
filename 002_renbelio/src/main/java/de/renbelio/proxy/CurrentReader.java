package de.renbelio.proxy;

import de.renbelio.com.ABusFeature;
import de.renbelio.com.BusException;
import de.renbelio.com.RenbeLioCommand;
import de.renbelio.com.RenbeLioUtils;
import de.renbelio.datatypes.EFirmwareFunctionType;
import de.renbelio.datatypes.FunctionType;
import de.renbelio.proxy.currentReader.data.Configuration;
import de.renbelio.proxy.currentReader.data.Current;
import de.renbelio.proxy.currentReader.data.Power;
import de.renbelio.proxy.currentReader.data.SignalCount;
import de.renbelio.proxy.currentReader.params.EErrorCode;
import de.renbelio.proxy.currentReader.params.MConfig;

/**
 * This class represents a RenbeLio device of CLASS_ID <b>90</b>
 * @see ABusFeature
 */
public class CurrentReader extends ABusFeature
{
    /**
     * Renbelio-Classidentifier
     */
    public static final int CLASS_ID = 90;

    /**
     * Eindeutige Serial-ID für die Klasse
     */
    private static final long serialVersionUID = -1245638754648835913L;

    /**
     * Konstruktor
     * @param objectId Objektaddresse
     */
    public CurrentReader(int objectId)
    {
        // Use this when the object id is already packed. Otherwise use the two-argument
        // constructor, which packs device id, CLASS_ID and instance.
        super(objectId);
    }

	/**
	 * Constructor
	 *
	 * @param deviceId the device id of the BusAddressable
	 * @param instance the instance id of the feature
	 */
	public CurrentReader (int deviceId, int instance)
	{
		// The class part of the object id is always CLASS_ID 90, so only the device and the
		// instance are chosen by the caller.
		super(RenbeLioUtils.getObjectId(deviceId, CLASS_ID, instance));
	}
    /**
     * Methode zum Setzen des Konfigurationparameter
     * @param config MConfig
     * @param impPerKwh Impulse pro Kwh
     * @param startCurrent Strom ab dem gezählt wird
     * @param currentReportInterval Zeitintervall zu dem der aktuelle Strom gemeldet wird
     * @throws BusException Falls es zu einem Protokollfehler kommt.
     */
    @FunctionType(EFirmwareFunctionType.FUNCTION)
    public void setConfiguration(MConfig config, int impPerKwh, int startCurrent, int currentReportInterval) throws BusException
    {
        // The format string is built even when finest logging is off, so every call pays for the
        // formatting.
        logger.finest(String.format("setConfiguration config = %s impPerKwh = %s startCurrent = %s currentReportInterval = %s", config, impPerKwh, startCurrent, currentReportInterval));
        // Function id 3 selects setConfiguration. The add calls carry no field names, so the frame
        // is defined only by their order and sizes: one byte, one word, one double word, one word.
        // Reordering or resizing any of them changes what the device receives.
        RenbeLioCommand renbeLioCommand = new RenbeLioCommand(this.objectId, 3, "setConfiguration");
        // A null config throws NullPointerException here, before send, so nothing goes out on the
        // bus.
        renbeLioCommand.addByte(config.getValue());
        renbeLioCommand.addWord(impPerKwh);
        renbeLioCommand.addDWord(startCurrent);
        renbeLioCommand.addWord(currentReportInterval);
        // The host address is attached only when the device part of the object id is nonzero. With
        // device id 0 the command goes out without one. Every send in this class makes the same
        // test.
        if (RenbeLioUtils.getDeviceId(this.objectId) != 0)
            renbeLioCommand.setHostAddress(this.hostAddress);
        renbeLioCommand.send();
    }

    /**
     * Methode zum Setzen des Konfigurationparameter
     * @param inConf Konfiguration
     * @throws BusException Falls es zu einem Protokollfehler kommt.
     */
    @FunctionType(EFirmwareFunctionType.FUNCTION)
    public void setConfiguration(Configuration inConf) throws BusException
    {
        // A null inConf throws NullPointerException on this first getter, before any command is
        // built.
        MConfig config = inConf.getConfig();
        int impPerKwh = inConf.getImpPerKwh();
        int startCurrent = inConf.getStartCurrent();
        int currentReportInterval = inConf.getCurrentReportInterval();
        logger.finest(String.format("setConfiguration config = %s impPerKwh = %s startCurrent = %s currentReportInterval = %s config = %s impPerKwh = %s startCurrent = %s currentReportInterval = %s", config, impPerKwh, startCurrent, currentReportInterval, config, impPerKwh, startCurrent, currentReportInterval));
        // This uses the same id and field layout as the four-argument setConfiguration. Keep both
        // in step.
        RenbeLioCommand renbeLioCommand = new RenbeLioCommand(this.objectId, 3, "setConfiguration");
        renbeLioCommand.addByte(config.getValue());
        renbeLioCommand.addWord(impPerKwh);
        renbeLioCommand.addDWord(startCurrent);
        renbeLioCommand.addWord(currentReportInterval);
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
     * Methode zum Anfordern der aktuellen Konfiguration
     * @return Configuration
     * @throws BusException Falls es zu einem Protokollfehler kommt.
     */
    @FunctionType(EFirmwareFunctionType.FUNCTION)
    public Configuration getConfiguration() throws BusException
    {
        logger.finest("getConfiguration");
        // Function id 4 with an empty payload. Its reply is read as Configuration.
        RenbeLioCommand renbeLioCommand = new RenbeLioCommand(this.objectId, 4, "getConfiguration");
        if (RenbeLioUtils.getDeviceId(this.objectId) != 0)
            renbeLioCommand.setHostAddress(this.hostAddress);
        // 1500 is the same value every sendAndReceive in these classes passes.
        Configuration rv = renbeLioCommand.sendAndReceive(Configuration.class, 1500);
        // The reply is recorded as last received. That record is what
        // getConfigurationFromCacheOrCall serves instead of asking the device again.
        addToLastReceived(rv);
        logger.finest("returns " + rv);
        return rv;
    }

    /**
     * Methode zum Melden der Konfiguration
     * @param config MConfig
     * @param impPerKwh Impulse pro Kwh
     * @param startCurrent Strom ab dem gezählt wird
     * @param currentReportInterval Zeitintervall zu dem der aktuelle Strom gemeldet wird
     * @throws BusException Falls es zu einem Protokollfehler kommt.
     */
    @FunctionType(EFirmwareFunctionType.RESULT)
    public void Configuration(MConfig config, int impPerKwh, int startCurrent, int currentReportInterval) throws BusException
    {
        logger.finest(String.format("Configuration config = %s impPerKwh = %s startCurrent = %s currentReportInterval = %s", config, impPerKwh, startCurrent, currentReportInterval));
        // Result frames in this class use ids from 128 upward: Current 128, Configuration 129,
        // Power 130, SignalCount 131. Function ids stay between 1 and 10. This frame repeats the
        // setConfiguration layout (byte, word, double word, word), so the two must change
        // together.
        RenbeLioCommand renbeLioCommand = new RenbeLioCommand(this.objectId, 129, "Configuration");
        renbeLioCommand.addByte(config.getValue());
        renbeLioCommand.addWord(impPerKwh);
        renbeLioCommand.addDWord(startCurrent);
        renbeLioCommand.addWord(currentReportInterval);
        if (RenbeLioUtils.getDeviceId(this.objectId) != 0)
            renbeLioCommand.setHostAddress(this.hostAddress);
        renbeLioCommand.send();
    }

    /**
     * Methode zum Melden eines Stromimpulses
     * @param time speichert die Zeit zwischen den Impulsen
     * @param signalCount speichert die Anzahl der Stromimpulse
     * @param power Leistung zum Zeitpunkt der Erkennung des Signals
     * @param signalDuration Zeitdauer des Signals
     * @throws BusException Falls es zu einem Protokollfehler kommt.
     */
    @FunctionType(EFirmwareFunctionType.EVENT)
    public void evSignal(int time, int signalCount, int power, int signalDuration) throws BusException
    {
        logger.finest(String.format("evSignal time = %s signalCount = %s power = %s signalDuration = %s", time, signalCount, power, signalDuration));
        // Event frames use ids from 200 upward, and evError uses 255. Time, signalCount and
        // signalDuration are written as double words. Power is written only as a word, the same
        // width Power uses.
        RenbeLioCommand renbeLioCommand = new RenbeLioCommand(this.objectId, 200, "evSignal");
        renbeLioCommand.addDWord(time);
        renbeLioCommand.addDWord(signalCount);
        renbeLioCommand.addWord(power);
        renbeLioCommand.addDWord(signalDuration);
        if (RenbeLioUtils.getDeviceId(this.objectId) != 0)
            renbeLioCommand.setHostAddress(this.hostAddress);
        renbeLioCommand.send();
    }

    /**
     * Methode zum Anfordern des aktuellen Stromwertes
     * @return Current
     * @throws BusException Falls es zu einem Protokollfehler kommt.
     */
    @FunctionType(EFirmwareFunctionType.FUNCTION)
    public Current getCurrent() throws BusException
    {
        logger.finest("getCurrent");
        RenbeLioCommand renbeLioCommand = new RenbeLioCommand(this.objectId, 1, "getCurrent");
        if (RenbeLioUtils.getDeviceId(this.objectId) != 0)
            renbeLioCommand.setHostAddress(this.hostAddress);
        Current rv = renbeLioCommand.sendAndReceive(Current.class, 1500);
        addToLastReceived(rv);
        logger.finest("returns " + rv);
        return rv;
    }

    /**
     * Methode zum Melden des aktuellen Stromwertes
     * @param current Strom
     * @throws BusException Falls es zu einem Protokollfehler kommt.
     */
    @FunctionType(EFirmwareFunctionType.EVENT)
    public void evCurrent(int current) throws BusException
    {
        logger.finest(String.format("evCurrent current = %s", current));
        RenbeLioCommand renbeLioCommand = new RenbeLioCommand(this.objectId, 201, "evCurrent");
        // current is a double word here and in Current. Keep that width aligned between the two
        // frames.
        renbeLioCommand.addDWord(current);
        if (RenbeLioUtils.getDeviceId(this.objectId) != 0)
            renbeLioCommand.setHostAddress(this.hostAddress);
        renbeLioCommand.send();
    }

    /**
     * Methode zum Melden der aktuellen Leistung
     * @param power Leistung
     * @throws BusException Falls es zu einem Protokollfehler kommt.
     */
    @FunctionType(EFirmwareFunctionType.RESULT)
    public void Power(int power) throws BusException
    {
        logger.finest(String.format("Power power = %s", power));
        RenbeLioCommand renbeLioCommand = new RenbeLioCommand(this.objectId, 130, "Power");
        renbeLioCommand.addWord(power);
        if (RenbeLioUtils.getDeviceId(this.objectId) != 0)
            renbeLioCommand.setHostAddress(this.hostAddress);
        renbeLioCommand.send();
    }

    /**
     * Methode zum Melden des aktuellen Stromwertes
     * @param current Strom
     * @throws BusException Falls es zu einem Protokollfehler kommt.
     */
    @FunctionType(EFirmwareFunctionType.RESULT)
    public void Current(int current) throws BusException
    {
        logger.finest(String.format("Current current = %s", current));
        RenbeLioCommand renbeLioCommand = new RenbeLioCommand(this.objectId, 128, "Current");
        renbeLioCommand.addDWord(current);
        if (RenbeLioUtils.getDeviceId(this.objectId) != 0)
            renbeLioCommand.setHostAddress(this.hostAddress);
        renbeLioCommand.send();
    }

    /**
     * Methode zum Anfordern der Zähler-Impulse
     * @return SignalCount
     * @throws BusException Falls es zu einem Protokollfehler kommt.
     */
    @FunctionType(EFirmwareFunctionType.FUNCTION)
    public SignalCount getSignalCount() throws BusException
    {
        logger.finest("getSignalCount");
        RenbeLioCommand renbeLioCommand = new RenbeLioCommand(this.objectId, 6, "getSignalCount");
        if (RenbeLioUtils.getDeviceId(this.objectId) != 0)
            renbeLioCommand.setHostAddress(this.hostAddress);
        // The reply is read as SignalCount and recorded as last received, like the other getters.
        SignalCount rv = renbeLioCommand.sendAndReceive(SignalCount.class, 1500);
        addToLastReceived(rv);
        logger.finest("returns " + rv);
        return rv;
    }

    /**
     * Methode zum Melden des Signalcounters
     * @param signalCount speichert die Anzahl der Stromimpulse
     * @throws BusException Falls es zu einem Protokollfehler kommt.
     */
    @FunctionType(EFirmwareFunctionType.RESULT)
    public void SignalCount(int signalCount) throws BusException
    {
        logger.finest(String.format("SignalCount signalCount = %s", signalCount));
        RenbeLioCommand renbeLioCommand = new RenbeLioCommand(this.objectId, 131, "SignalCount");
        // signalCount is a double word here, in setSignalCount and in evSignal alike.
        renbeLioCommand.addDWord(signalCount);
        if (RenbeLioUtils.getDeviceId(this.objectId) != 0)
            renbeLioCommand.setHostAddress(this.hostAddress);
        renbeLioCommand.send();
    }

    /**
     * Methode zum Löschen des Signalcounters
     * @throws BusException Falls es zu einem Protokollfehler kommt.
     */
    @FunctionType(EFirmwareFunctionType.FUNCTION)
    public void clearSignalCount() throws BusException
    {
        logger.finest("clearSignalCount");
        // This sends no payload and gets no reply, because send returns nothing. A caller that
        // needs the resulting count must call getSignalCount afterwards. incSignalCount and
        // decSignalCount behave the same way.
        RenbeLioCommand renbeLioCommand = new RenbeLioCommand(this.objectId, 7, "clearSignalCount");
        if (RenbeLioUtils.getDeviceId(this.objectId) != 0)
            renbeLioCommand.setHostAddress(this.hostAddress);
        renbeLioCommand.send();
    }

    /**
     * Methode zum Setzen des Signalcounters
     * @param signalCount speichert die Anzahl der Stromimpulse
     * @throws BusException Falls es zu einem Protokollfehler kommt.
     */
    @FunctionType(EFirmwareFunctionType.FUNCTION)
    public void setSignalCount(int signalCount) throws BusException
    {
        logger.finest(String.format("setSignalCount signalCount = %s", signalCount));
        RenbeLioCommand renbeLioCommand = new RenbeLioCommand(this.objectId, 2, "setSignalCount");
        renbeLioCommand.addDWord(signalCount);
        if (RenbeLioUtils.getDeviceId(this.objectId) != 0)
            renbeLioCommand.setHostAddress(this.hostAddress);
        renbeLioCommand.send();
    }

    /**
     * Methode zum Anfordern der aktuellen Leistung
     * @return Power
     * @throws BusException Falls es zu einem Protokollfehler kommt.
     */
    @FunctionType(EFirmwareFunctionType.FUNCTION)
    public Power getPower() throws BusException
    {
        logger.finest("getPower");
        RenbeLioCommand renbeLioCommand = new RenbeLioCommand(this.objectId, 5, "getPower");
        if (RenbeLioUtils.getDeviceId(this.objectId) != 0)
            renbeLioCommand.setHostAddress(this.hostAddress);
        Power rv = renbeLioCommand.sendAndReceive(Power.class, 1500);
        addToLastReceived(rv);
        logger.finest("returns " + rv);
        return rv;
    }

    /**
     * Methode zum Inkrementieren des Signalcounters
     * @throws BusException Falls es zu einem Protokollfehler kommt.
     */
    @FunctionType(EFirmwareFunctionType.FUNCTION)
    public void incSignalCount() throws BusException
    {
        logger.finest("incSignalCount");
        // Function id 9. Like the clear command, it carries no payload and nothing confirms the
        // step.
        RenbeLioCommand renbeLioCommand = new RenbeLioCommand(this.objectId, 9, "incSignalCount");
        if (RenbeLioUtils.getDeviceId(this.objectId) != 0)
            renbeLioCommand.setHostAddress(this.hostAddress);
        renbeLioCommand.send();
    }

    /**
     * Methode zum Dekrementieren des Signalcounters
     * @throws BusException Falls es zu einem Protokollfehler kommt.
     */
    @FunctionType(EFirmwareFunctionType.FUNCTION)
    public void decSignalCount() throws BusException
    {
        logger.finest("decSignalCount");
        RenbeLioCommand renbeLioCommand = new RenbeLioCommand(this.objectId, 10, "decSignalCount");
        if (RenbeLioUtils.getDeviceId(this.objectId) != 0)
            renbeLioCommand.setHostAddress(this.hostAddress);
        renbeLioCommand.send();
    }

    /**
     * D E B U G - Methode
     * @param data Debug-Daten
     * @param type Debug-Art
     * @throws BusException Falls es zu einem Protokollfehler kommt.
     */
    @FunctionType(EFirmwareFunctionType.EVENT)
    public void evDebug(int data, MConfig type) throws BusException
    {
        logger.finest(String.format("evDebug data = %s type = %s", data, type));
        RenbeLioCommand renbeLioCommand = new RenbeLioCommand(this.objectId, 210, "evDebug");
        renbeLioCommand.addDWord(data);
        // The type follows the data double word as a single byte taken from its MConfig value.
        renbeLioCommand.addByte(type.getValue());
        if (RenbeLioUtils.getDeviceId(this.objectId) != 0)
            renbeLioCommand.setHostAddress(this.hostAddress);
        renbeLioCommand.send();
    }

    /**
     * D E B U G - Methode
     * @param value Eingang der ausgelöst hat
     * @param stamp Ablaufzeit
     * @throws BusException Falls es zu einem Protokollfehler kommt.
     */
    @FunctionType(EFirmwareFunctionType.EVENT)
    public void evInterrupt(int value, int stamp) throws BusException
    {
        logger.finest(String.format("evInterrupt value = %s stamp = %s", value, stamp));
        RenbeLioCommand renbeLioCommand = new RenbeLioCommand(this.objectId, 211, "evInterrupt");
        // value goes first as one byte, then stamp as a double word.
        renbeLioCommand.addByte(value);
        renbeLioCommand.addDWord(stamp);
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
        RenbeLioCommand renbeLioCommand = new RenbeLioCommand(this.objectId, 255, "evError");
        // evError uses id 255 in all three proxy classes. The error code is sent as one byte from
        // its enum value.
        renbeLioCommand.addByte(errorCode.getValue());
        if (RenbeLioUtils.getDeviceId(this.objectId) != 0)
            renbeLioCommand.setHostAddress(this.hostAddress);
        renbeLioCommand.send();
    }
}
