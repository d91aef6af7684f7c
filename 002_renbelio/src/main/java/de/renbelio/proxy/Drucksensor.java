/*
 * Proxy for a pressure sensor on the bus: each method turns its arguments into one RenbeLioCommand
 * carrying this object's id, an opcode and a name, appends the payload fields in a fixed order and
 * sends it. Events use opcodes 0xc8 to 0xcb, requests 0x00 to 0x02 and results 0x80 and 0x81. The
 * two getters wait for a typed reply and hand it to the inherited addToLastReceived before
 * returning it. getConfigurationFromCacheOrCall asks the inherited lookup for that same
 * Configuration type. The constructors fix objectId, which every method reads for addressing.
 */
package de.renbelio.proxy;

import de.renbelio.com.ABusFeature;
import de.renbelio.com.BusException;
import de.renbelio.com.RenbeLioCommand;
import de.renbelio.com.RenbeLioUtils;
import de.renbelio.datatypes.EFirmwareFunctionType;
import de.renbelio.datatypes.FunctionType;
import de.renbelio.proxy.drucksensor.data.Configuration;
import de.renbelio.proxy.drucksensor.data.Status;
import de.renbelio.proxy.drucksensor.params.ELastEvent;

/**
 * Drucksensor (Class ID 0x30) The class Drucksensor encapsulates the functionalities of a pressure sensor.
 */
public class Drucksensor extends ABusFeature {

    /**
     * Class id placed between device id and instance id when the two-argument constructor builds
     * the object id.
     */
    public static final int CLASS_ID = 0x30;
    private static final long serialVersionUID = 3601509922982867610L;

    /**
     * Takes a finished object id as given; no class id is combined in here, so the caller must
     * pass an id that already addresses this kind of object.
     */
    public Drucksensor(int objectId) {
        super(objectId);
    }

    /**
     * Combines deviceId, CLASS_ID and instanceId into one object id through
     * RenbeLioUtils.getObjectId.
     */
    public Drucksensor(int deviceId, int instanceId) {
        super(RenbeLioUtils.getObjectId(deviceId, CLASS_ID, instanceId));
    }

    /**
     * evLow, evInRange and evHigh send no payload and differ only in opcode: 0xc8, 0xc9 and 0xca.
     */
    @FunctionType(EFirmwareFunctionType.EVENT)
    public void evLow() throws BusException {
        logger.finest("evLow");
        RenbeLioCommand command = new RenbeLioCommand(this.objectId, 0xc8, "evLow");
        // The host address is attached only when the device part of objectId is nonzero; with
        // device id 0 the command goes out without one. Every method in this class repeats this
        // check before sending.
        if (RenbeLioUtils.getDeviceId(objectId) != 0) {
            command.setHostAddress(this.hostAddress);
        }
        command.send();
    }

    @FunctionType(EFirmwareFunctionType.EVENT)
    public void evInRange() throws BusException {
        logger.finest("evInRange");
        RenbeLioCommand command = new RenbeLioCommand(this.objectId, 0xc9, "evInRange");
        if (RenbeLioUtils.getDeviceId(objectId) != 0) {
            command.setHostAddress(this.hostAddress);
        }
        command.send();
    }

    @FunctionType(EFirmwareFunctionType.EVENT)
    public void evHigh() throws BusException {
        logger.finest("evHigh");
        RenbeLioCommand command = new RenbeLioCommand(this.objectId, 0xca, "evHigh");
        if (RenbeLioUtils.getDeviceId(objectId) != 0) {
            command.setHostAddress(this.hostAddress);
        }
        command.send();
    }

    @FunctionType(EFirmwareFunctionType.EVENT)
    public void evStatus(final int PressureValue, final ELastEvent LastEvent) throws BusException {
        logger.finest("evStatus value = " + PressureValue + " lastEvent = " + LastEvent);
        RenbeLioCommand command = new RenbeLioCommand(this.objectId, 0xcb, "evStatus");
        command.addWord(PressureValue);
        command.addByte(LastEvent.getValue());
        if (RenbeLioUtils.getDeviceId(objectId) != 0) {
            command.setHostAddress(this.hostAddress);
        }
        command.send();
    }

    @FunctionType(EFirmwareFunctionType.FUNCTION)
    public Configuration getConfiguration() throws BusException {
        logger.finest("getConfiguration");
        RenbeLioCommand command = new RenbeLioCommand(this.objectId, 0x00, "getConfiguration");
        if (RenbeLioUtils.getDeviceId(objectId) != 0) {
            command.setHostAddress(this.hostAddress);
        }
        Configuration value = command.sendAndReceive(Configuration.class, 1500);
        addToLastReceived(value);
        logger.finest("returns " + value);
        return value;
    }

    @FunctionType(EFirmwareFunctionType.FUNCTION)
    public void setConfiguration(final int LowerThreshold, final int UpperThreshold, final int ReportTimeBase, final int MinReportTime, final int MaxReportTime, final int Hysteresis, final int Calibration, final int DeltaSensor) throws BusException {
        logger.finest("setConfiguration lowerThreshold = " + LowerThreshold + " upperThreshold = " + UpperThreshold + " reportTimeBase = " + ReportTimeBase + " minReportTime = " + MinReportTime + " maxReportTime = " + MaxReportTime + " hysteresis = " + Hysteresis + " calibration = " + Calibration + " deltaSensorID = " + DeltaSensor);
        RenbeLioCommand command = new RenbeLioCommand(this.objectId, 0x01, "setConfiguration");
        command.addWord(LowerThreshold);
        command.addWord(UpperThreshold);
        command.addByte(ReportTimeBase);
        command.addByte(MinReportTime);
        command.addByte(MaxReportTime);
        command.addByte(Hysteresis);
        command.addSByte(Calibration);
        command.addByte(DeltaSensor);
        if (RenbeLioUtils.getDeviceId(objectId) != 0) {
            command.setHostAddress(this.hostAddress);
        }
        command.send();
    }

    /**
     * @param inConf set the contents of an Configuration
     * @throws BusException
     */
    @FunctionType(EFirmwareFunctionType.FUNCTION)
    public void setConfiguration(Configuration inConf) throws BusException {
        final int LowerThreshold = inConf.getLowerThreshold();
        final int UpperThreshold = inConf.getUpperThreshold();
        final int ReportTimeBase = inConf.getReportTimeBase();
        final int MinReportTime = inConf.getMinReportTime();
        final int MaxReportTime = inConf.getMaxReportTime();
        final int Hysteresis = inConf.getHysteresis();
        final int Calibration = inConf.getCalibration();
        final int DeltaSensor = inConf.getDeltaSensorID();
        logger.finest("setConfiguration lowerThreshold = " + LowerThreshold + " upperThreshold = " + UpperThreshold + " reportTimeBase = " + ReportTimeBase + " minReportTime = " + MinReportTime + " maxReportTime = " + MaxReportTime + " hysteresis = " + Hysteresis + " calibration = " + Calibration + " deltaSensorID = " + DeltaSensor + " lowerThreshold = " + LowerThreshold + " upperThreshold = " + UpperThreshold + " reportTimeBase = " + ReportTimeBase + " minReportTime = " + MinReportTime + " maxReportTime = " + MaxReportTime + " hysteresis = " + Hysteresis + " calibration = " + Calibration + " deltaSensorID = " + DeltaSensor);
        RenbeLioCommand command = new RenbeLioCommand(this.objectId, 0x01, "setConfiguration");
        command.addWord(LowerThreshold);
        command.addWord(UpperThreshold);
        command.addByte(ReportTimeBase);
        command.addByte(MinReportTime);
        command.addByte(MaxReportTime);
        command.addByte(Hysteresis);
        command.addSByte(Calibration);
        command.addByte(DeltaSensor);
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
        // Passes Configuration.class to the inherited generic overload, which selects the stored
        // reply of that type.
        return getConfigurationFromCacheOrCall(Configuration.class);
    }

    @FunctionType(EFirmwareFunctionType.FUNCTION)
    public Status getStatus() throws BusException {
        logger.finest("getStatus");
        RenbeLioCommand command = new RenbeLioCommand(this.objectId, 0x02, "getStatus");
        if (RenbeLioUtils.getDeviceId(objectId) != 0) {
            command.setHostAddress(this.hostAddress);
        }
        Status value = command.sendAndReceive(Status.class, 1500);
        addToLastReceived(value);
        logger.finest("returns " + value);
        return value;
    }

    @FunctionType(EFirmwareFunctionType.RESULT)
    public void Configuration(final int LowerThreshold, final int UpperThreshold, final int ReportTimeBase, final int MinReportTime, final int MaxReportTime, final int Hysteresis, final int Calibration, final int DeltaSensor) throws BusException {
        logger.finest("Configuration lowerThreshold = " + LowerThreshold + " upperThreshold = " + UpperThreshold + " reportTimeBase = " + ReportTimeBase + " minReportTime = " + MinReportTime + " maxReportTime = " + MaxReportTime + " hysteresis = " + Hysteresis + " calibration = " + Calibration + " deltaSensorID = " + DeltaSensor);
        RenbeLioCommand command = new RenbeLioCommand(this.objectId, 0x80, "Configuration");
        command.addWord(LowerThreshold);
        command.addWord(UpperThreshold);
        command.addByte(ReportTimeBase);
        command.addByte(MinReportTime);
        command.addByte(MaxReportTime);
        command.addByte(Hysteresis);
        command.addByte(Calibration);
        command.addByte(DeltaSensor);
        if (RenbeLioUtils.getDeviceId(objectId) != 0) {
            command.setHostAddress(this.hostAddress);
        }
        command.send();
    }

    @FunctionType(EFirmwareFunctionType.RESULT)
    public void Status(final int PressureValue, final ELastEvent LastEvent) throws BusException {
        logger.finest("Status value = " + PressureValue + " lastEvent = " + LastEvent);
        RenbeLioCommand command = new RenbeLioCommand(this.objectId, 0x81, "Status");
        command.addWord(PressureValue);
        command.addByte(LastEvent.getValue());
        if (RenbeLioUtils.getDeviceId(objectId) != 0) {
            command.setHostAddress(this.hostAddress);
        }
        command.send();
    }

}
