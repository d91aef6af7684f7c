package de.renbelio.proxy;

import de.renbelio.com.ABusFeature;
import de.renbelio.com.BusException;
import de.renbelio.com.RenbeLioCommand;
import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.WeekTime;
import de.renbelio.proxy.controller.data.Configuration;
import de.renbelio.proxy.controller.data.MemoryData;
import de.renbelio.proxy.controller.data.MemoryStatus;
import de.renbelio.proxy.controller.data.ModuleId;
import de.renbelio.proxy.controller.data.Pong;
import de.renbelio.proxy.controller.data.RemoteObjects;
import de.renbelio.proxy.controller.data.RuleState;
import de.renbelio.proxy.controller.data.SystemVariable;
import de.renbelio.proxy.controller.data.Time;
import de.renbelio.proxy.controller.data.UnitGroupStatus;
import de.renbelio.proxy.controller.data.UnusedMemory;
import de.renbelio.proxy.controller.params.EErrorCode;
import de.renbelio.proxy.controller.params.EFeatureId;
import de.renbelio.proxy.controller.params.EFirmwareId;
import de.renbelio.proxy.controller.params.EIndex;
import de.renbelio.proxy.controller.params.EReason;
import de.renbelio.proxy.controller.params.ESlotType;
import de.renbelio.proxy.controller.params.EStatus;
import de.renbelio.proxy.controller.params.EType;
import de.renbelio.proxy.controller.params.MLogicalButtonMask;
import de.renbelio.proxy.controller.params.MOption;

import java.util.Map;

/**
 * Proxy for the controller object, class id 0. Every method follows one pattern. It builds a
 * RenbeLioCommand for objectId with a fixed function id and appends the parameters in the exact
 * order and width the receiving side decodes. It sets the host address when the object's device id
 * is non-zero. It then either calls send() without waiting or calls sendAndReceive() and decodes
 * the reply into a data class. In this file the requests use ids below 128 (0 to 21 and 124 to
 * 127). The messages named after the data classes use 128 to 138. Pong, Time, TimeDifference and
 * the ev* messages use 197 and up. Changing an id, a field order or a field width changes what
 * goes on the wire.
 */
public class Controller extends ABusFeature
{
    /**
     * If instances are serialized, changing this value makes previously serialized Controller
     * objects fail to deserialize.
     */
    private static final long serialVersionUID = 4626084517237938006L;
    /**
     * The second constructor combines this class id into the object id.
     */
    public static final int CLASS_ID = 0;

    /**
     * constructor
     * @param objectId --> id describing the object
     */
    public Controller(int objectId)
    {
        super(objectId);
    }

    /**
     * constructor
     * @param deviceId --> id of the device
     * @param instance --> instance id of the object
     */
    public Controller(int deviceId, int instance)
    {
        // The object id is built from deviceId, CLASS_ID and instance. getDeviceId(objectId) is
        // what each method tests before it sets a host address.
        super(RenbeLioUtils.getObjectId(deviceId, CLASS_ID, instance));
    }

    /**
     * getModuleId in detail
     * @param index
     * @throws BusException
     */
    public ModuleId getModuleId(EIndex index) throws BusException
    {
        logger.finest("getModuleId index = " + index);

        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 2, "getModuleId");

        // getValue() is called on index before anything is sent. A null index throws
        // NullPointerException, and no command goes out.
        cmd.addByte(index.getValue()); //add index to the packet

        // The if has no braces, so only setHostAddress depends on it. A statement added below it
        // would run for every device id. When the device id in objectId is 0, no host address is
        // set on the command here.
        if(RenbeLioUtils.getDeviceId(objectId) != 0) // RR-Messages
        cmd.setHostAddress(hostAddress);

        //send, receive and decode the received message
        ModuleId data = cmd.sendAndReceive(ModuleId.class, 1500);
        // This is reached only after sendAndReceive has returned a decoded reply. A BusException
        // from it skips this line, so a failed request adds nothing here.
        addToLastReceived(data);

        logger.finest("returns " + data);
        return data;
    }

    /**
     * getConfiguration in detail
     * @throws BusException
     */
    public Configuration getConfiguration() throws BusException
    {
        logger.finest("getConfiguration");

        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 5, "getConfiguration");

        if(RenbeLioUtils.getDeviceId(objectId) != 0) // RR-Messages
        cmd.setHostAddress(hostAddress);

        //send, receive and decode the received message
        Configuration data = cmd.sendAndReceive(Configuration.class, 1500);
        addToLastReceived(data);

        logger.finest("returns " + data);
        return data;
    }

    /**
     * ModuleId in detail
     * @param name
     * @param size
     * @param majorRelease
     * @param minorRelease
     * @param firmwareId
     * @throws BusException
     */
    public void ModuleId(String name, int size, int majorRelease, int minorRelease, EFirmwareId firmwareId) throws BusException
    {
        logger.finest("ModuleId name = " + name + " size = " + size + " majorRelease = " + majorRelease + " minorRelease = " + minorRelease + " firmwareId = " + firmwareId);

        // Java keeps method and type names apart. This method named ModuleId, and the other
        // methods named after data classes, do not hide the types that the get* methods decode
        // into.
        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 128, "ModuleId");

        // Field order is name string, size dword, then majorRelease, minorRelease and firmwareId
        // as single bytes. A null firmwareId throws NullPointerException before sending.
        cmd.addString(name); //add name to the packet
        cmd.addDWord(size); //add size to the packet
        cmd.addByte(majorRelease); //add majorRelease to the packet
        cmd.addByte(minorRelease); //add minorRelease to the packet
        cmd.addByte(firmwareId.getValue()); //add firmwareId to the packet

        if(RenbeLioUtils.getDeviceId(objectId) != 0) // RR-Messages
        cmd.setHostAddress(hostAddress);

        //send
        cmd.send();

        logger.finest("returns");
    }

    /**
     * Configuration in detail
     * @param startupDelay
     * @param logicalButtonMask
     * @param deviceId
     * @param reportMemoryStatusTime
     * @param slotType0
     * @param slotType1
     * @param slotType2
     * @param slotType3
     * @param slotType4
     * @param slotType5
     * @param slotType6
     * @param slotType7
     * @param timeCorrection
     * @param reserve
     * @param dataBlockSize
     * @param FCKE
     * @throws BusException
     */
    public void Configuration(int startupDelay, MLogicalButtonMask logicalButtonMask, 
        int deviceId, int reportMemoryStatusTime, ESlotType slotType0, ESlotType slotType1, 
        ESlotType slotType2, ESlotType slotType3, ESlotType slotType4, ESlotType slotType5, 
        ESlotType slotType6, ESlotType slotType7, int timeCorrection, int reserve, 
        int dataBlockSize, int FCKE) throws BusException
    {
        logger.finest("Configuration startupDelay = " + startupDelay + " logicalButtonMask = " + logicalButtonMask + " deviceId = " + deviceId + " reportMemoryStatusTime = " + reportMemoryStatusTime + " slotType0 = " + slotType0 + " slotType1 = " + slotType1 + " slotType2 = " + slotType2 + " slotType3 = " + slotType3 + " slotType4 = " + slotType4 + " slotType5 = " + slotType5 + " slotType6 = " + slotType6 + " slotType7 = " + slotType7 + " timeCorrection = " + timeCorrection + " reserve = " + reserve + " dataBlockSize = " + dataBlockSize + " FCKE = " + FCKE);

        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 131, "Configuration");

        // The first twelve fields match setConfiguration in order and width. They are followed by
        // timeCorrection as a byte, reserve and dataBlockSize as words, and FCKE as a byte, giving
        // sixteen fields in all.
        cmd.addByte(startupDelay); //add startupDelay to the packet
        // A null logicalButtonMask or a null slotType throws NullPointerException while the packet
        // is being built, so nothing is sent.
        cmd.addByte(logicalButtonMask.getValue()); //add logicalButtonMask to the packet
        cmd.addWord(deviceId); //add deviceId to the packet
        cmd.addByte(reportMemoryStatusTime); //add reportMemoryStatusTime to the packet
        cmd.addByte(slotType0.getValue()); //add slotType0 to the packet
        cmd.addByte(slotType1.getValue()); //add slotType1 to the packet
        cmd.addByte(slotType2.getValue()); //add slotType2 to the packet
        cmd.addByte(slotType3.getValue()); //add slotType3 to the packet
        cmd.addByte(slotType4.getValue()); //add slotType4 to the packet
        cmd.addByte(slotType5.getValue()); //add slotType5 to the packet
        cmd.addByte(slotType6.getValue()); //add slotType6 to the packet
        cmd.addByte(slotType7.getValue()); //add slotType7 to the packet
        cmd.addByte(timeCorrection); //add timeCorrection to the packet
        cmd.addWord(reserve); //add reserve to the packet
        cmd.addWord(dataBlockSize); //add dataBlockSize to the packet
        cmd.addByte(FCKE); //add FCKE to the packet

        if(RenbeLioUtils.getDeviceId(objectId) != 0) // RR-Messages
        cmd.setHostAddress(hostAddress);

        //send
        cmd.send();

        logger.finest("returns");
    }

    /**
     * getRemoteObjects in detail
     * @throws BusException
     */
    public RemoteObjects getRemoteObjects() throws BusException
    {
        logger.finest("getRemoteObjects");

        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 3, "getRemoteObjects");

        if(RenbeLioUtils.getDeviceId(objectId) != 0) // RR-Messages
        cmd.setHostAddress(hostAddress);

        //send, receive and decode the received message
        RemoteObjects data = cmd.sendAndReceive(RemoteObjects.class, 1500);
        addToLastReceived(data);

        logger.finest("returns " + data);
        return data;
    }

    /**
     * RemoteObjects in detail
     * @param objectList
     * @throws BusException
     */
    public void RemoteObjects(Map<Integer, Integer> objectList) throws BusException
    {
        logger.finest("RemoteObjects objectList = " + objectList);

        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 129, "RemoteObjects");

        // How the map's entries and their count are encoded is left to addMap. Entry order on the
        // wire follows the map's own iteration order.
        cmd.addMap(objectList); //add objectList to the packet

        if(RenbeLioUtils.getDeviceId(objectId) != 0) // RR-Messages
        cmd.setHostAddress(hostAddress);

        //send
        cmd.send();

        logger.finest("returns");
    }

    /**
     * generateRandomDeviceId in detail
     * @throws BusException
     */
    public void generateRandomDeviceId() throws BusException
    {
        logger.finest("generateRandomDeviceId");

        // The request is sent without waiting, so the call gives no confirmation that a new device
        // id was generated.
        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0, "generateRandomDeviceId");

        if(RenbeLioUtils.getDeviceId(objectId) != 0) // RR-Messages
        cmd.setHostAddress(hostAddress);

        //send
        cmd.send();

        logger.finest("returns");
    }

    /**
     * reset in detail
     * @throws BusException
     */
    public void reset() throws BusException
    {
        logger.finest("reset");

        // The request is sent without waiting. Returning normally only means the command was
        // handed to send().
        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 1, "reset");

        if(RenbeLioUtils.getDeviceId(objectId) != 0) // RR-Messages
        cmd.setHostAddress(hostAddress);

        //send
        cmd.send();

        logger.finest("returns");
    }

    /**
     * getUnusedMemory in detail
     * @throws BusException
     */
    public UnusedMemory getUnusedMemory() throws BusException
    {
        logger.finest("getUnusedMemory");

        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 4, "getUnusedMemory");

        if(RenbeLioUtils.getDeviceId(objectId) != 0) // RR-Messages
        cmd.setHostAddress(hostAddress);

        //send, receive and decode the received message
        UnusedMemory data = cmd.sendAndReceive(UnusedMemory.class, 1500);
        addToLastReceived(data);

        logger.finest("returns " + data);
        return data;
    }

    /**
     * setConfiguration in detail
     * @param startupDelay
     * @param logicalButtonMask
     * @param deviceId
     * @param reportMemoryStatusTime
     * @param slotType0
     * @param slotType1
     * @param slotType2
     * @param slotType3
     * @param slotType4
     * @param slotType5
     * @param slotType6
     * @param slotType7
     * @throws BusException
     */
    public void setConfiguration(int startupDelay, MLogicalButtonMask logicalButtonMask, 
        int deviceId, int reportMemoryStatusTime, ESlotType slotType0, ESlotType slotType1, 
        ESlotType slotType2, ESlotType slotType3, ESlotType slotType4, ESlotType slotType5, 
        ESlotType slotType6, ESlotType slotType7) throws BusException
    {
        logger.finest("setConfiguration startupDelay = " + startupDelay + " logicalButtonMask = " + logicalButtonMask + " deviceId = " + deviceId + " reportMemoryStatusTime = " + reportMemoryStatusTime + " slotType0 = " + slotType0 + " slotType1 = " + slotType1 + " slotType2 = " + slotType2 + " slotType3 = " + slotType3 + " slotType4 = " + slotType4 + " slotType5 = " + slotType5 + " slotType6 = " + slotType6 + " slotType7 = " + slotType7);

        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 6, "setConfiguration");

        cmd.addByte(startupDelay); //add startupDelay to the packet
        cmd.addByte(logicalButtonMask.getValue()); //add logicalButtonMask to the packet
        // deviceId is the only word among the leading configuration fields; the rest are bytes.
        cmd.addWord(deviceId); //add deviceId to the packet
        cmd.addByte(reportMemoryStatusTime); //add reportMemoryStatusTime to the packet
        cmd.addByte(slotType0.getValue()); //add slotType0 to the packet
        cmd.addByte(slotType1.getValue()); //add slotType1 to the packet
        cmd.addByte(slotType2.getValue()); //add slotType2 to the packet
        cmd.addByte(slotType3.getValue()); //add slotType3 to the packet
        cmd.addByte(slotType4.getValue()); //add slotType4 to the packet
        cmd.addByte(slotType5.getValue()); //add slotType5 to the packet
        cmd.addByte(slotType6.getValue()); //add slotType6 to the packet
        cmd.addByte(slotType7.getValue()); //add slotType7 to the packet

        if(RenbeLioUtils.getDeviceId(objectId) != 0) // RR-Messages
        cmd.setHostAddress(hostAddress);

        //send
        cmd.send();

        logger.finest("returns");
    }

    /**
     * setConfiguration in detail
     * @param inConf
     * @throws BusException
     */
    public void setConfiguration(Configuration inConf) throws BusException
    {
        //use the bean to get the data from the Configuration
        int startupDelay = inConf.getStartupDelay();
        // If inConf is null, the getter call just above throws NullPointerException before any
        // command is built.
        MLogicalButtonMask logicalButtonMask = inConf.getLogicalButtonMask();
        int deviceId = inConf.getDeviceId();
        int reportMemoryStatusTime = inConf.getReportMemoryStatusTime();
        ESlotType slotType0 = inConf.getSlotType0();
        ESlotType slotType1 = inConf.getSlotType1();
        ESlotType slotType2 = inConf.getSlotType2();
        ESlotType slotType3 = inConf.getSlotType3();
        ESlotType slotType4 = inConf.getSlotType4();
        ESlotType slotType5 = inConf.getSlotType5();
        ESlotType slotType6 = inConf.getSlotType6();
        ESlotType slotType7 = inConf.getSlotType7();

        //log in finest without definitions
        logger.finest("setConfiguration startupDelay = " + startupDelay + " logicalButtonMask = " + logicalButtonMask + " deviceId = " + deviceId + " reportMemoryStatusTime = " + reportMemoryStatusTime + " slotType0 = " + slotType0 + " slotType1 = " + slotType1 + " slotType2 = " + slotType2 + " slotType3 = " + slotType3 + " slotType4 = " + slotType4 + " slotType5 = " + slotType5 + " slotType6 = " + slotType6 + " slotType7 = " + slotType7 + " startupDelay = " + startupDelay + " logicalButtonMask = " + logicalButtonMask + " deviceId = " + deviceId + " reportMemoryStatusTime = " + reportMemoryStatusTime + " slotType0 = " + slotType0 + " slotType1 = " + slotType1 + " slotType2 = " + slotType2 + " slotType3 = " + slotType3 + " slotType4 = " + slotType4 + " slotType5 = " + slotType5 + " slotType6 = " + slotType6 + " slotType7 = " + slotType7);

        // Same function id and field layout as the twelve-argument setConfiguration above. A
        // change to one must be made to both.
        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 6, "setConfiguration");

        // Only the first twelve fields are sent with id 6. The Configuration method (id 131) also
        // sends timeCorrection, reserve, dataBlockSize and FCKE, but those fields are not part of
        // this message, so this call does not write them back.
        cmd.addByte(startupDelay); //add startupDelay to the packet
        cmd.addByte(logicalButtonMask.getValue()); //add logicalButtonMask to the packet
        cmd.addWord(deviceId); //add deviceId to the packet
        cmd.addByte(reportMemoryStatusTime); //add reportMemoryStatusTime to the packet
        cmd.addByte(slotType0.getValue()); //add slotType0 to the packet
        cmd.addByte(slotType1.getValue()); //add slotType1 to the packet
        cmd.addByte(slotType2.getValue()); //add slotType2 to the packet
        cmd.addByte(slotType3.getValue()); //add slotType3 to the packet
        cmd.addByte(slotType4.getValue()); //add slotType4 to the packet
        cmd.addByte(slotType5.getValue()); //add slotType5 to the packet
        cmd.addByte(slotType6.getValue()); //add slotType6 to the packet
        cmd.addByte(slotType7.getValue()); //add slotType7 to the packet

        if(RenbeLioUtils.getDeviceId(objectId) != 0) // RR-Messages
        cmd.setHostAddress(hostAddress);

        //send
        cmd.send();

        logger.finest("returns");
    }
    
    public Configuration getConfigurationFromCacheOrCall()
	{
		// Passing Configuration.class lets the superclass return the typed configuration. Unlike
		// getConfiguration, this method declares no BusException.
		return super.getConfigurationFromCacheOrCall(Configuration.class);
	}


    /**
     * UnusedMemory in detail
     * @param freeStack
     * @param freeHeap
     * @throws BusException
     */
    public void UnusedMemory(int freeStack, int freeHeap) throws BusException
    {
        logger.finest("UnusedMemory freeStack = " + freeStack + " freeHeap = " + freeHeap);

        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 130, "UnusedMemory");

        // freeStack precedes freeHeap, and both are words.
        cmd.addWord(freeStack); //add freeStack to the packet
        cmd.addWord(freeHeap); //add freeHeap to the packet

        if(RenbeLioUtils.getDeviceId(objectId) != 0) // RR-Messages
        cmd.setHostAddress(hostAddress);

        //send
        cmd.send();

        logger.finest("returns");
    }

    /**
     * readMemory in detail
     * @param address
     * @param length
     * @throws BusException
     */
    public MemoryData readMemory(int address, int length) throws BusException
    {
        logger.finest("readMemory address = " + address + " length = " + length);

        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 7, "readMemory");

        // The address is a dword and the length a word, in that order.
        cmd.addDWord(address); //add address to the packet
        cmd.addWord(length); //add length to the packet

        if(RenbeLioUtils.getDeviceId(objectId) != 0) // RR-Messages
        cmd.setHostAddress(hostAddress);

        //send, receive and decode the received message
        MemoryData data = cmd.sendAndReceive(MemoryData.class, 1500);
        addToLastReceived(data);

        logger.finest("returns " + data);
        return data;
    }

    /**
     * writeMemory in detail
     * @param address
     * @param data
     * @throws BusException
     */
    public MemoryStatus writeMemory(int address, byte[] data) throws BusException
    {
        // String concatenation of a byte[] logs the array type and an identity hash code, not the
        // bytes. This log line does not show what was written.
        logger.finest("writeMemory address = " + address + " data = " + data);

        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 8, "writeMemory");

        // The address dword precedes the data blob. The MemoryStatus reply is decoded and
        // returned.
        cmd.addDWord(address); //add address to the packet
        cmd.addBlob(data); //add data to the packet

        if(RenbeLioUtils.getDeviceId(objectId) != 0) // RR-Messages
        cmd.setHostAddress(hostAddress);

        //send, receive and decode the received message
        MemoryStatus status = cmd.sendAndReceive(MemoryStatus.class, 1500);
        addToLastReceived(status);

        logger.finest("returns " + status);
        return status;
    }

    /**
     * ping in detail
     * @throws BusException
     */
    public Pong ping() throws BusException
    {
        logger.finest("ping");

        // ping waits for a reply decoded as Pong. A missing or undecodable answer surfaces as
        // BusException from sendAndReceive.
        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 127, "ping");

        if(RenbeLioUtils.getDeviceId(objectId) != 0) // RR-Messages
        cmd.setHostAddress(hostAddress);

        //send, receive and decode the received message
        Pong data = cmd.sendAndReceive(Pong.class, 1500);
        addToLastReceived(data);

        logger.finest("returns " + data);
        return data;
    }

    /**
     * pong in detail
     * @param watchDogTime
     * @throws BusException
     */
    public void pong(int watchDogTime) throws BusException
    {
        logger.finest("pong watchDogTime = " + watchDogTime);

        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 199, "pong");

        // The watch-dog time is sent as a word, the same width that setWatchDogTime uses.
        cmd.addWord(watchDogTime); //add watchDogTime to the packet

        if(RenbeLioUtils.getDeviceId(objectId) != 0) // RR-Messages
        cmd.setHostAddress(hostAddress);

        //send
        cmd.send();

        logger.finest("returns");
    }

    /**
     * MemoryData in detail
     * @param address
     * @param data
     * @throws BusException
     */
    public void MemoryData(int address, byte[] data) throws BusException
    {
        // Concatenating the byte[] logs only its type and identity hash, not the data.
        logger.finest("MemoryData address = " + address + " data = " + data);

        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 132, "MemoryData");

        // Same layout as writeMemory, but this message is sent with id 132 and no reply is
        // awaited.
        cmd.addDWord(address); //add address to the packet
        cmd.addBlob(data); //add data to the packet

        if(RenbeLioUtils.getDeviceId(objectId) != 0) // RR-Messages
        cmd.setHostAddress(hostAddress);

        //send
        cmd.send();

        logger.finest("returns");
    }

    /**
     * MemoryStatus in detail
     * @param status
     * @param address
     * @throws BusException
     */
    public void MemoryStatus(EStatus status, int address) throws BusException
    {
        logger.finest("MemoryStatus status = " + status + " address = " + address);

        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 133, "MemoryStatus");

        // Here the status byte comes before the address dword. This is the reverse of MemoryData
        // and writeMemory, where the address leads.
        cmd.addByte(status.getValue()); //add status to the packet
        cmd.addDWord(address); //add address to the packet

        if(RenbeLioUtils.getDeviceId(objectId) != 0) // RR-Messages
        cmd.setHostAddress(hostAddress);

        //send
        cmd.send();

        logger.finest("returns");
    }

    /**
     * writeRules in detail
     * @param offset
     * @param data
     * @throws BusException
     */
    public MemoryStatus writeRules(int offset, byte[] data) throws BusException
    {
        // As in writeMemory, the data array appears in this log as a type and hash only.
        logger.finest("writeRules offset = " + offset + " data = " + data);

        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 9, "writeRules");

        // Rule offsets are encoded as a word, while memory addresses in readMemory and writeMemory
        // are dwords. The two ranges are not interchangeable on the wire.
        cmd.addWord(offset); //add offset to the packet
        cmd.addBlob(data); //add data to the packet

        if(RenbeLioUtils.getDeviceId(objectId) != 0) // RR-Messages
        cmd.setHostAddress(hostAddress);

        //send, receive and decode the received message
        MemoryStatus status = cmd.sendAndReceive(MemoryStatus.class, 1500);

        logger.finest("returns " + status);
        return status;
    }

    /**
     * readRules in detail
     * @param offset
     * @param length
     * @throws BusException
     */
    public void readRules(int offset, int length) throws BusException
    {
        logger.finest("readRules offset = " + offset + " length = " + length);

        // This only sends the request. Nothing is decoded here and the method returns nothing, so
        // any rule data has to be picked up elsewhere.
        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 10, "readRules");

        cmd.addWord(offset); //add offset to the packet
        cmd.addWord(length); //add length to the packet

        if(RenbeLioUtils.getDeviceId(objectId) != 0) // RR-Messages
        cmd.setHostAddress(hostAddress);

        //send
        cmd.send();

        logger.finest("returns");
    }

    /**
     * RulesData in detail
     * @param offset
     * @param data
     * @throws BusException
     */
    public void RulesData(int offset, byte[] data) throws BusException
    {
        // The data array is logged by identity, not by contents.
        logger.finest("RulesData offset = " + offset + " data = " + data);

        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 134, "RulesData");

        // Same offset-word-then-blob layout as writeRules, sent as id 134 without waiting.
        cmd.addWord(offset); //add offset to the packet
        cmd.addBlob(data); //add data to the packet

        if(RenbeLioUtils.getDeviceId(objectId) != 0) // RR-Messages
        cmd.setHostAddress(hostAddress);

        //send
        cmd.send();

        logger.finest("returns");
    }

    /**
     * evTime in detail
     * @param weektime
     * @throws BusException
     */
    public void evTime(WeekTime weektime) throws BusException
    {
        logger.finest("evTime weektime = " + weektime);

        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 200, "evTime");

        // All three time messages (evTime, setTime and Time) encode WeekTime.getValue() as a
        // single word. A null WeekTime throws NullPointerException before sending.
        cmd.addWord(weektime.getValue()); //add weektime to the packet

        if(RenbeLioUtils.getDeviceId(objectId) != 0) // RR-Messages
        cmd.setHostAddress(hostAddress);

        //send
        cmd.send();

        logger.finest("returns");
    }

    /**
     * evNewDeviceId in detail
     * @param deviceId
     * @throws BusException
     */
    public void evNewDeviceId(int deviceId) throws BusException
    {
        logger.finest("evNewDeviceId deviceId = " + deviceId);

        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 201, "evNewDeviceId");

        // The new device id is a word, matching its width in the configuration messages.
        cmd.addWord(deviceId); //add deviceId to the packet

        if(RenbeLioUtils.getDeviceId(objectId) != 0) // RR-Messages
        cmd.setHostAddress(hostAddress);

        //send
        cmd.send();

        logger.finest("returns");
    }

    /**
     * evStarted in detail
     * @param reason
     * @throws BusException
     */
    public void evStarted(EReason reason) throws BusException
    {
        logger.finest("evStarted reason = " + reason);

        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 202, "evStarted");

        // A null reason throws NullPointerException before sending.
        cmd.addByte(reason.getValue()); //add reason to the packet

        if(RenbeLioUtils.getDeviceId(objectId) != 0) // RR-Messages
        cmd.setHostAddress(hostAddress);

        //send
        cmd.send();

        logger.finest("returns");
    }

    /**
     * evError in detail
     * @param errorCode
     * @throws BusException
     */
    public void evError(EErrorCode errorCode) throws BusException
    {
        logger.finest("evError errorCode = " + errorCode);

        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 255, "evError");

        // A null errorCode throws NullPointerException before sending.
        cmd.addByte(errorCode.getValue()); //add errorCode to the packet

        if(RenbeLioUtils.getDeviceId(objectId) != 0) // RR-Messages
        cmd.setHostAddress(hostAddress);

        //send
        cmd.send();

        logger.finest("returns");
    }

    /**
     * getTime in detail
     * @throws BusException
     */
    public Time getTime() throws BusException
    {
        logger.finest("getTime");

        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 126, "getTime");

        if(RenbeLioUtils.getDeviceId(objectId) != 0) // RR-Messages
        cmd.setHostAddress(hostAddress);

        //send, receive and decode the received message
        Time data = cmd.sendAndReceive(Time.class, 1500);
        addToLastReceived(data);

        logger.finest("returns " + data);
        return data;
    }

    /**
     * setTime in detail
     * @param weekTime
     * @throws BusException
     */
    public void setTime(WeekTime weekTime) throws BusException
    {
        logger.finest("setTime weekTime = " + weekTime);

        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 125, "setTime");

        cmd.addWord(weekTime.getValue()); //add weekTime to the packet

        if(RenbeLioUtils.getDeviceId(objectId) != 0) // RR-Messages
        cmd.setHostAddress(hostAddress);

        //send
        cmd.send();

        logger.finest("returns");
    }

    /**
     * Time in detail
     * @param weekTime
     * @throws BusException
     */
    public void Time(WeekTime weekTime) throws BusException
    {
        logger.finest("Time weekTime = " + weekTime);

        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 198, "Time");

        cmd.addWord(weekTime.getValue()); //add weekTime to the packet

        if(RenbeLioUtils.getDeviceId(objectId) != 0) // RR-Messages
        cmd.setHostAddress(hostAddress);

        //send
        cmd.send();

        logger.finest("returns");
    }

    /**
     * getRuleState in detail
     * @param index
     * @throws BusException
     */
    public RuleState getRuleState(int index) throws BusException
    {
        logger.finest("getRuleState index = " + index);

        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 12, "getRuleState");

        // The index is one byte. The state comes back in the decoded RuleState.
        cmd.addByte(index); //add index to the packet

        if(RenbeLioUtils.getDeviceId(objectId) != 0) // RR-Messages
        cmd.setHostAddress(hostAddress);

        //send, receive and decode the received message
        RuleState data = cmd.sendAndReceive(RuleState.class, 1500);
        addToLastReceived(data);

        logger.finest("returns " + data);
        return data;
    }

    /**
     * setRuleState in detail
     * @param index
     * @param state
     * @throws BusException
     */
    public void setRuleState(int index, int state) throws BusException
    {
        logger.finest("setRuleState index = " + index + " state = " + state);

        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 11, "setRuleState");

        // Index and state each take one byte. RuleState (id 135) sends the same two fields in the
        // same order.
        cmd.addByte(index); //add index to the packet
        cmd.addByte(state); //add state to the packet

        if(RenbeLioUtils.getDeviceId(objectId) != 0) // RR-Messages
        cmd.setHostAddress(hostAddress);

        //send
        cmd.send();

        logger.finest("returns");
    }

    /**
     * triggerRuleElement in detail
     * @param indexRule
     * @param indexElement
     * @throws BusException
     */
    public void triggerRuleElement(int indexRule, int indexElement) throws BusException
    {
        logger.finest("triggerRuleElement indexRule = " + indexRule + " indexElement = " + indexElement);

        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 13, "triggerRuleElement");

        // The rule index goes before the element index. TriggeredRule (id 136) uses the same
        // order.
        cmd.addByte(indexRule); //add indexRule to the packet
        cmd.addByte(indexElement); //add indexElement to the packet

        if(RenbeLioUtils.getDeviceId(objectId) != 0) // RR-Messages
        cmd.setHostAddress(hostAddress);

        //send
        cmd.send();

        logger.finest("returns");
    }

    /**
     * RuleState in detail
     * @param index
     * @param state
     * @throws BusException
     */
    public void RuleState(int index, int state) throws BusException
    {
        logger.finest("RuleState index = " + index + " state = " + state);

        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 135, "RuleState");

        cmd.addByte(index); //add index to the packet
        cmd.addByte(state); //add state to the packet

        if(RenbeLioUtils.getDeviceId(objectId) != 0) // RR-Messages
        cmd.setHostAddress(hostAddress);

        //send
        cmd.send();

        logger.finest("returns");
    }

    /**
     * setUnitGroupState in detail
     * @param index
     * @param member
     * @param state
     * @param triggerBits
     * @throws BusException
     */
    public void setUnitGroupState(int index, int member, int state, int triggerBits) throws BusException
    {
        logger.finest("setUnitGroupState index = " + index + " member = " + member + " state = " + state + " triggerBits = " + triggerBits);

        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 14, "setUnitGroupState");

        // The four fields go as single bytes in the order index, member, state, triggerBits.
        cmd.addByte(index); //add index to the packet
        cmd.addByte(member); //add member to the packet
        cmd.addByte(state); //add state to the packet
        cmd.addByte(triggerBits); //add triggerBits to the packet

        if(RenbeLioUtils.getDeviceId(objectId) != 0) // RR-Messages
        cmd.setHostAddress(hostAddress);

        //send
        cmd.send();

        logger.finest("returns");
    }

    /**
     * evGroupOn in detail
     * @param index
     * @param status
     * @throws BusException
     */
    public void evGroupOn(int index, int status) throws BusException
    {
        logger.finest("evGroupOn index = " + index + " status = " + status);

        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 203, "evGroupOn");

        cmd.addByte(index); //add index to the packet
        cmd.addWord(status); //add status to the packet

        if(RenbeLioUtils.getDeviceId(objectId) != 0) // RR-Messages
        cmd.setHostAddress(hostAddress);

        //send
        cmd.send();

        logger.finest("returns");
    }

    /**
     * evGroupOff in detail
     * @param index
     * @param status
     * @throws BusException
     */
    public void evGroupOff(int index, int status) throws BusException
    {
        logger.finest("evGroupOff index = " + index + " status = " + status);

        // Function ids do not follow the order of the methods. evGroupOn is 203, evGroupUndefined
        // is 204 and evGroupOff is 205, so they cannot be renumbered by position.
        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 205, "evGroupOff");

        cmd.addByte(index); //add index to the packet
        cmd.addWord(status); //add status to the packet

        if(RenbeLioUtils.getDeviceId(objectId) != 0) // RR-Messages
        cmd.setHostAddress(hostAddress);

        //send
        cmd.send();

        logger.finest("returns");
    }

    /**
     * evGroupUndefined in detail
     * @param index
     * @param status
     * @throws BusException
     */
    public void evGroupUndefined(int index, int status) throws BusException
    {
        logger.finest("evGroupUndefined index = " + index + " status = " + status);

        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 204, "evGroupUndefined");

        cmd.addByte(index); //add index to the packet
        cmd.addWord(status); //add status to the packet

        if(RenbeLioUtils.getDeviceId(objectId) != 0) // RR-Messages
        cmd.setHostAddress(hostAddress);

        //send
        cmd.send();

        logger.finest("returns");
    }

    /**
     * TriggeredRule in detail
     * @param ruleIndex
     * @param elementIndex
     * @throws BusException
     */
    public void TriggeredRule(int ruleIndex, int elementIndex) throws BusException
    {
        logger.finest("TriggeredRule ruleIndex = " + ruleIndex + " elementIndex = " + elementIndex);

        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 136, "TriggeredRule");

        cmd.addByte(ruleIndex); //add ruleIndex to the packet
        cmd.addByte(elementIndex); //add elementIndex to the packet

        if(RenbeLioUtils.getDeviceId(objectId) != 0) // RR-Messages
        cmd.setHostAddress(hostAddress);

        //send
        cmd.send();

        logger.finest("returns");
    }

    /**
     * setDebugOptions in detail
     * @param option
     * @throws BusException
     */
    public void setDebugOptions(MOption option) throws BusException
    {
        logger.finest("setDebugOptions option = " + option);

        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 124, "setDebugOptions");

        // A null option throws NullPointerException before sending.
        cmd.addByte(option.getValue()); //add option to the packet

        if(RenbeLioUtils.getDeviceId(objectId) != 0) // RR-Messages
        cmd.setHostAddress(hostAddress);

        //send
        cmd.send();

        logger.finest("returns");
    }

    /**
     * TimeDifference in detail
     * @param timeDifference
     * @throws BusException
     */
    public void TimeDifference(int timeDifference) throws BusException
    {
        logger.finest("TimeDifference timeDifference = " + timeDifference);

        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 197, "TimeDifference");

        // The time difference is a single byte field.
        cmd.addByte(timeDifference); //add timeDifference to the packet

        if(RenbeLioUtils.getDeviceId(objectId) != 0) // RR-Messages
        cmd.setHostAddress(hostAddress);

        //send
        cmd.send();

        logger.finest("returns");
    }

    /**
     * evDay in detail
     * @throws BusException
     */
    public void evDay() throws BusException
    {
        logger.finest("evDay");

        // evDay and evNight carry no fields and differ only in function id (206 and 207).
        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 206, "evDay");

        if(RenbeLioUtils.getDeviceId(objectId) != 0) // RR-Messages
        cmd.setHostAddress(hostAddress);

        //send
        cmd.send();

        logger.finest("returns");
    }

    /**
     * evNight in detail
     * @throws BusException
     */
    public void evNight() throws BusException
    {
        logger.finest("evNight");

        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 207, "evNight");

        if(RenbeLioUtils.getDeviceId(objectId) != 0) // RR-Messages
        cmd.setHostAddress(hostAddress);

        //send
        cmd.send();

        logger.finest("returns");
    }

    /**
     * setSunTimes in detail
     * @param sunriseTime
     * @param sunsetTime
     * @throws BusException
     */
    public void setSunTimes(WeekTime sunriseTime, WeekTime sunsetTime) throws BusException
    {
        logger.finest("setSunTimes sunriseTime = " + sunriseTime + " sunsetTime = " + sunsetTime);

        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 15, "setSunTimes");

        // Sunrise goes first and sunset second, each as one word. Swapping the arguments swaps
        // them on the wire.
        cmd.addWord(sunriseTime.getValue()); //add sunriseTime to the packet
        cmd.addWord(sunsetTime.getValue()); //add sunsetTime to the packet

        if(RenbeLioUtils.getDeviceId(objectId) != 0) // RR-Messages
        cmd.setHostAddress(hostAddress);

        //send
        cmd.send();

        logger.finest("returns");
    }

    /**
     * setSystemVariable in detail
     * @param type
     * @param index
     * @param value
     * @throws BusException
     */
    public void setSystemVariable(EType type, int index, int value) throws BusException
    {
        logger.finest("setSystemVariable type = " + type + " index = " + index + " value = " + value);

        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 16, "setSystemVariable");

        // A null type throws NullPointerException before sending.
        cmd.addByte(type.getValue()); //add type to the packet
        cmd.addByte(index); //add index to the packet
        cmd.addWord(value); //add value to the packet

        if(RenbeLioUtils.getDeviceId(objectId) != 0) // RR-Messages
        cmd.setHostAddress(hostAddress);

        //send
        cmd.send();

        logger.finest("returns");
    }

    /**
     * getSystemVariable in detail
     * @param type
     * @param index
     * @throws BusException
     */
    public SystemVariable getSystemVariable(EType type, int index) throws BusException
    {
        logger.finest("getSystemVariable type = " + type + " index = " + index);

        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 17, "getSystemVariable");

        // The request carries only type and index. The value comes back in the decoded
        // SystemVariable.
        cmd.addByte(type.getValue()); //add type to the packet
        cmd.addByte(index); //add index to the packet

        if(RenbeLioUtils.getDeviceId(objectId) != 0) // RR-Messages
        cmd.setHostAddress(hostAddress);

        //send, receive and decode the received message
        SystemVariable data = cmd.sendAndReceive(SystemVariable.class, 1500);
        addToLastReceived(data);

        logger.finest("returns " + data);
        return data;
    }

    /**
     * SystemVariable in detail
     * @param type
     * @param index
     * @param value
     * @throws BusException
     */
    public void SystemVariable(EType type, int index, int value) throws BusException
    {
        logger.finest("SystemVariable type = " + type + " index = " + index + " value = " + value);

        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 137, "SystemVariable");

        // setSystemVariable, SystemVariable and evSystemVariableChanged share this layout: type
        // byte, index byte, value word.
        cmd.addByte(type.getValue()); //add type to the packet
        cmd.addByte(index); //add index to the packet
        cmd.addWord(value); //add value to the packet

        if(RenbeLioUtils.getDeviceId(objectId) != 0) // RR-Messages
        cmd.setHostAddress(hostAddress);

        //send
        cmd.send();

        logger.finest("returns");
    }

    /**
     * getUnitGroupStatus in detail
     * @param index
     * @throws BusException
     */
    public UnitGroupStatus getUnitGroupStatus(int index) throws BusException
    {
        logger.finest("getUnitGroupStatus index = " + index);

        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 18, "getUnitGroupStatus");

        // The group index is one byte. The status comes back in the decoded UnitGroupStatus.
        cmd.addByte(index); //add index to the packet

        if(RenbeLioUtils.getDeviceId(objectId) != 0) // RR-Messages
        cmd.setHostAddress(hostAddress);

        //send, receive and decode the received message
        UnitGroupStatus data = cmd.sendAndReceive(UnitGroupStatus.class, 1500);
        addToLastReceived(data);

        logger.finest("returns " + data);
        return data;
    }

    /**
     * UnitGroupStatus in detail
     * @param index
     * @param status
     * @throws BusException
     */
    public void UnitGroupStatus(int index, int status) throws BusException
    {
        logger.finest("UnitGroupStatus index = " + index + " status = " + status);

        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 138, "UnitGroupStatus");

        // Same layout as evGroupOn, evGroupOff and evGroupUndefined: the index as a byte, then the
        // status as a word.
        cmd.addByte(index); //add index to the packet
        cmd.addWord(status); //add status to the packet

        if(RenbeLioUtils.getDeviceId(objectId) != 0) // RR-Messages
        cmd.setHostAddress(hostAddress);

        //send
        cmd.send();

        logger.finest("returns");
    }

    /**
     * evConsole in detail
     * @param consoleString
     * @throws BusException
     */
    public void evConsole(String consoleString) throws BusException
    {
        logger.finest("evConsole consoleString = " + consoleString);

        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 250, "evConsole");

        // The whole console text goes as one string field.
        cmd.addString(consoleString); //add consoleString to the packet

        if(RenbeLioUtils.getDeviceId(objectId) != 0) // RR-Messages
        cmd.setHostAddress(hostAddress);

        //send
        cmd.send();

        logger.finest("returns");
    }

    /**
     * evResetWifi in detail
     * @throws BusException
     */
    public void evResetWifi() throws BusException
    {
        logger.finest("evResetWifi");

        // The message carries no fields; the function id alone is the event.
        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 208, "evResetWifi");

        if(RenbeLioUtils.getDeviceId(objectId) != 0) // RR-Messages
        cmd.setHostAddress(hostAddress);

        //send
        cmd.send();

        logger.finest("returns");
    }

    /**
     * evZeroCrossData in detail
     * @param channel
     * @param pulseCount
     * @param deltaTime
     * @param lowTime0
     * @param lowTime1
     * @param lowTime2
     * @param lowTime3
     * @param lowTime4
     * @param lowTime5
     * @param lowTime6
     * @param lowTime7
     * @param lowTime8
     * @param lowTime9
     * @param lowTime10
     * @param lowTime11
     * @param lowTime12
     * @param lowTime13
     * @param lowTime14
     * @param lowTime15
     * @param pulsWidth0
     * @param pulsWidth1
     * @param pulsWidth2
     * @param pulsWidth3
     * @param pulsWidth4
     * @param pulsWidth5
     * @param pulsWidth6
     * @param pulsWidth7
     * @param pulsWidth8
     * @param pulsWidth9
     * @param pulsWidth10
     * @param pulsWidth11
     * @param pulsWidth12
     * @param pulsWidth13
     * @param pulsWidth14
     * @param pulsWidth15
     * @throws BusException
     */
    public void evZeroCrossData(int channel, int pulseCount, int deltaTime, int lowTime0, 
        int lowTime1, int lowTime2, int lowTime3, int lowTime4, int lowTime5, int lowTime6, 
        int lowTime7, int lowTime8, int lowTime9, int lowTime10, int lowTime11, int lowTime12, 
        int lowTime13, int lowTime14, int lowTime15, int pulsWidth0, int pulsWidth1, int pulsWidth2, 
        int pulsWidth3, int pulsWidth4, int pulsWidth5, int pulsWidth6, int pulsWidth7, int pulsWidth8, 
        int pulsWidth9, int pulsWidth10, int pulsWidth11, int pulsWidth12, int pulsWidth13, 
        int pulsWidth14, int pulsWidth15) throws BusException
    {
        logger.finest("evZeroCrossData channel = " + channel + " pulseCount = " + pulseCount + " deltaTime = " + deltaTime + " lowTime0 = " + lowTime0 + " lowTime1 = " + lowTime1 + " lowTime2 = " + lowTime2 + " lowTime3 = " + lowTime3 + " lowTime4 = " + lowTime4 + " lowTime5 = " + lowTime5 + " lowTime6 = " + lowTime6 + " lowTime7 = " + lowTime7 + " lowTime8 = " + lowTime8 + " lowTime9 = " + lowTime9 + " lowTime10 = " + lowTime10 + " lowTime11 = " + lowTime11 + " lowTime12 = " + lowTime12 + " lowTime13 = " + lowTime13 + " lowTime14 = " + lowTime14 + " lowTime15 = " + lowTime15 + " pulsWidth0 = " + pulsWidth0 + " pulsWidth1 = " + pulsWidth1 + " pulsWidth2 = " + pulsWidth2 + " pulsWidth3 = " + pulsWidth3 + " pulsWidth4 = " + pulsWidth4 + " pulsWidth5 = " + pulsWidth5 + " pulsWidth6 = " + pulsWidth6 + " pulsWidth7 = " + pulsWidth7 + " pulsWidth8 = " + pulsWidth8 + " pulsWidth9 = " + pulsWidth9 + " pulsWidth10 = " + pulsWidth10 + " pulsWidth11 = " + pulsWidth11 + " pulsWidth12 = " + pulsWidth12 + " pulsWidth13 = " + pulsWidth13 + " pulsWidth14 = " + pulsWidth14 + " pulsWidth15 = " + pulsWidth15);

        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 209, "evZeroCrossData");

        // Layout is channel, pulseCount and deltaTime as bytes, then all sixteen lowTime words,
        // then all sixteen pulsWidth words. That makes 3 byte fields and 32 word fields. lowTime n
        // and pulsWidth n sit 16 word positions apart, not interleaved.
        cmd.addByte(channel); //add channel to the packet
        cmd.addByte(pulseCount); //add pulseCount to the packet
        cmd.addByte(deltaTime); //add deltaTime to the packet
        cmd.addWord(lowTime0); //add lowTime0 to the packet
        cmd.addWord(lowTime1); //add lowTime1 to the packet
        cmd.addWord(lowTime2); //add lowTime2 to the packet
        cmd.addWord(lowTime3); //add lowTime3 to the packet
        cmd.addWord(lowTime4); //add lowTime4 to the packet
        cmd.addWord(lowTime5); //add lowTime5 to the packet
        cmd.addWord(lowTime6); //add lowTime6 to the packet
        cmd.addWord(lowTime7); //add lowTime7 to the packet
        cmd.addWord(lowTime8); //add lowTime8 to the packet
        cmd.addWord(lowTime9); //add lowTime9 to the packet
        cmd.addWord(lowTime10); //add lowTime10 to the packet
        cmd.addWord(lowTime11); //add lowTime11 to the packet
        cmd.addWord(lowTime12); //add lowTime12 to the packet
        cmd.addWord(lowTime13); //add lowTime13 to the packet
        cmd.addWord(lowTime14); //add lowTime14 to the packet
        cmd.addWord(lowTime15); //add lowTime15 to the packet
        cmd.addWord(pulsWidth0); //add pulsWidth0 to the packet
        cmd.addWord(pulsWidth1); //add pulsWidth1 to the packet
        cmd.addWord(pulsWidth2); //add pulsWidth2 to the packet
        cmd.addWord(pulsWidth3); //add pulsWidth3 to the packet
        cmd.addWord(pulsWidth4); //add pulsWidth4 to the packet
        cmd.addWord(pulsWidth5); //add pulsWidth5 to the packet
        cmd.addWord(pulsWidth6); //add pulsWidth6 to the packet
        cmd.addWord(pulsWidth7); //add pulsWidth7 to the packet
        cmd.addWord(pulsWidth8); //add pulsWidth8 to the packet
        cmd.addWord(pulsWidth9); //add pulsWidth9 to the packet
        cmd.addWord(pulsWidth10); //add pulsWidth10 to the packet
        cmd.addWord(pulsWidth11); //add pulsWidth11 to the packet
        cmd.addWord(pulsWidth12); //add pulsWidth12 to the packet
        cmd.addWord(pulsWidth13); //add pulsWidth13 to the packet
        cmd.addWord(pulsWidth14); //add pulsWidth14 to the packet
        cmd.addWord(pulsWidth15); //add pulsWidth15 to the packet

        if(RenbeLioUtils.getDeviceId(objectId) != 0) // RR-Messages
        cmd.setHostAddress(hostAddress);

        //send
        cmd.send();

        logger.finest("returns");
    }

    /**
     * enableFeature in detail
     * @param featureId
     * @param key
     * @throws BusException
     */
    public void enableFeature(EFeatureId featureId, String key) throws BusException
    {
        // The key is written as *** so its value never reaches the log, even at finest level. The
        // actual key is still appended to the packet below.
        logger.finest("enableFeature featureId = " + featureId + " key = ***");

        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 19, "enableFeature");

        // The feature id byte precedes the key string. A null featureId throws
        // NullPointerException before sending.
        cmd.addByte(featureId.getValue()); //add featureId to the packet
        cmd.addString(key); //add key to the packet

        if(RenbeLioUtils.getDeviceId(objectId) != 0) // RR-Messages
        cmd.setHostAddress(hostAddress);

        //send
        cmd.send();

        logger.finest("returns");
    }

    /**
     * evSystemVariableChanged in detail
     * @param type
     * @param index
     * @param value
     * @throws BusException
     */
    public void evSystemVariableChanged(EType type, int index, int value) throws BusException
    {
        logger.finest("evSystemVariableChanged type = " + type + " index = " + index + " value = " + value);

        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 210, "evSystemVariableChanged");

        cmd.addByte(type.getValue()); //add type to the packet
        cmd.addByte(index); //add index to the packet
        cmd.addWord(value); //add value to the packet

        if(RenbeLioUtils.getDeviceId(objectId) != 0) // RR-Messages
        cmd.setHostAddress(hostAddress);

        //send
        cmd.send();

        logger.finest("returns");
    }

    /**
     * resetOneWireManager in detail
     * @param index
     * @throws BusException
     */
    public void resetOneWireManager(int index) throws BusException
    {
        logger.finest("resetOneWireManager index = " + index);

        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 20, "resetOneWireManager");

        // The manager index is one byte.
        cmd.addByte(index); //add index to the packet

        if(RenbeLioUtils.getDeviceId(objectId) != 0) // RR-Messages
        cmd.setHostAddress(hostAddress);

        //send
        cmd.send();

        logger.finest("returns");
    }

    /**
     * setWatchDogTime in detail
     * @param time
     * @throws BusException
     */
    public void setWatchDogTime(int time) throws BusException
    {
        logger.finest("setWatchDogTime time = " + time);

        RenbeLioCommand cmd = new RenbeLioCommand(objectId, 21, "setWatchDogTime");

        // The watch-dog time is a word.
        cmd.addWord(time); //add time to the packet

        if(RenbeLioUtils.getDeviceId(objectId) != 0) // RR-Messages
        cmd.setHostAddress(hostAddress);

        //send
        cmd.send();

        logger.finest("returns");
    }

}
