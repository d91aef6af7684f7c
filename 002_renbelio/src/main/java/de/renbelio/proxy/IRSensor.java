/*
 * Wraps bus objects of class 33 so that each call becomes one outgoing RenbeLioCommand. Each
 * method logs the call and builds a command from the inherited objectId, a fixed function code and
 * a name. It appends any word arguments, adds the inherited hostAddress when the object id has a
 * nonzero device part, and sends without waiting for a reply. Codes 0 and 1 are the on and off
 * functions, and codes 200 to 204 are events. No state is kept beyond the inherited objectId,
 * hostAddress and logger.
 */
package de.renbelio.proxy;

import de.renbelio.com.ABusFeature;
import de.renbelio.com.BusException;
import de.renbelio.com.RenbeLioCommand;
import de.renbelio.com.RenbeLioUtils;
import de.renbelio.datatypes.EFirmwareFunctionType;
import de.renbelio.datatypes.FunctionType;

public class IRSensor extends ABusFeature {

    /**
     * Class part of the object id built by the two-argument constructor, where
     * RenbeLioUtils.getObjectId combines it with the device id and the instance.
     */
    public static final int      CLASS_ID          = 33;

    private static final long    serialVersionUID  = 1586063060048951600L;

    public IRSensor(int objectId) {
        super(objectId);
    }

    public IRSensor(int deviceId, int instance) {
        super(RenbeLioUtils.getObjectId(deviceId, CLASS_ID, instance));
    }

    @FunctionType(EFirmwareFunctionType.FUNCTION)
    public void off() throws BusException {
        logger.finest("off");
        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0, "off");
        // When the device part of the object id is 0, the command keeps no host address; for any
        // other device id it is pointed at the inherited hostAddress before sending.
        if (RenbeLioUtils.getDeviceId(objectId) != 0) {
            cmd.setHostAddress(hostAddress);
        }
        cmd.send();
    }

    @FunctionType(EFirmwareFunctionType.FUNCTION)
    public void on() throws BusException {
        logger.finest("on");
        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 1, "on");
        if (RenbeLioUtils.getDeviceId(objectId) != 0) {
            cmd.setHostAddress(hostAddress);
        }
        cmd.send();
    }

    @FunctionType(EFirmwareFunctionType.EVENT)
    public void evClicked(int address, int command) throws BusException {
        logger.finest("evClicked address = " + address + " command = " + command);
        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 202, "evClicked");
        // Address is written before command, each as a word; evHoldStart (203) and evHoldEnd (204)
        // use the same two-word layout, so these three events differ only in their code.
        cmd.addWord(address);
        cmd.addWord(command);
        if (RenbeLioUtils.getDeviceId(objectId) != 0) {
            cmd.setHostAddress(hostAddress);
        }
        cmd.send();
    }

    @FunctionType(EFirmwareFunctionType.EVENT)
    public void evOff() throws BusException {
        logger.finest("evOff");
        // Event codes in this class start at 200, apart from the plain on and off functions at 1
        // and 0.
        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 200, "evOff");
        if (RenbeLioUtils.getDeviceId(objectId) != 0) {
            cmd.setHostAddress(hostAddress);
        }
        cmd.send();
    }

    @FunctionType(EFirmwareFunctionType.EVENT)
    public void evOn() throws BusException {
        logger.finest("evOn");
        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 201, "evOn");
        if (RenbeLioUtils.getDeviceId(objectId) != 0) {
            cmd.setHostAddress(hostAddress);
        }
        cmd.send();
    }

    @FunctionType(EFirmwareFunctionType.EVENT)
    public void evHoldStart(int address, int command) throws BusException {
        logger.finest("evHoldStart address = " + address + " command = " + command);
        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 203, "evHoldStart");
        cmd.addWord(address);
        cmd.addWord(command);
        if (RenbeLioUtils.getDeviceId(objectId) != 0) {
            cmd.setHostAddress(hostAddress);
        }
        cmd.send();
    }

    @FunctionType(EFirmwareFunctionType.EVENT)
    public void evHoldEnd(int address, int command) throws BusException {
        logger.finest("evHoldEnd address = " + address + " command = " + command);
        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 204, "evHoldEnd");
        cmd.addWord(address);
        cmd.addWord(command);
        if (RenbeLioUtils.getDeviceId(objectId) != 0) {
            cmd.setHostAddress(hostAddress);
        }
        cmd.send();
    }

}
