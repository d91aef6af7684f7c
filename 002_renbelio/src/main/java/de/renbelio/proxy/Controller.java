/*
 * Acts as a Java proxy for one controller object on a RenbeLio bus. Each public method turns one
 * firmware call into a RenbeLioCommand addressed by the inherited objectId and a numeric command
 * code, appends its arguments in a fixed order, and transmits it. FUNCTION calls that return data
 * use sendAndReceive with the expected reply class and a timeout argument of 1500, then pass the
 * reply to the inherited addToLastReceived before returning it; the other protocol methods call
 * send once and return nothing. RESULT and EVENT methods encode the replies and notifications of
 * the same protocol, and their codes here are all 128 or higher, while every FUNCTION and ACTION
 * code is below 128. Apart from writeMemory, each method attaches the inherited hostAddress only
 * when RenbeLioUtils.getDeviceId(objectId) is non-zero, and always before the command is sent.
 */
package de.renbelio.proxy;

import de.renbelio.com.ABusFeature;
import de.renbelio.com.BusException;
import de.renbelio.com.RenbeLioCommand;
import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.WeekTime;
import de.renbelio.datatypes.EFirmwareFunctionType;
import de.renbelio.datatypes.FunctionType;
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
 * The class declares no mutable fields of its own, only the two constants below, so every call
 * depends only on its arguments and on the objectId, hostAddress and logger it inherits from
 * ABusFeature.
 */
public class Controller extends ABusFeature {

	/**
	 * This is the Java serialization version for this type; if it changes, instances serialized
	 * under the old value can no longer be deserialized.
	 */
	private static final long serialVersionUID = 4626084517237938006L;

	/**
	 * The class identifier is 0, which is the same value the proxy constructor passes as the
	 * middle argument of RenbeLioUtils.getObjectId.
	 */
	public final static int CLASS_ID = 0;
    
    /**
      <p>return the version and the unique identifier to identify different releases

     * @param index
     * @return unique moduleID
     * @throws BusException 
     */
    @FunctionType(value = EFirmwareFunctionType.FUNCTION)
    public ModuleId getModuleId(EIndex index) throws BusException {
    	
    	logger.finest("getModuleId" + " index = " + index);
    	
    	// Command code 2 selects this call, and the third constructor argument is the call's name;
    	// each method in this class pairs a distinct code with its own name.
    	RenbeLioCommand cmd = new RenbeLioCommand(objectId, 2, "getModuleId");
    	
    	// The enum travels as its numeric getValue through addByte, and the order of the add calls
    	// fixes the field order in the command; a null index throws NullPointerException here,
    	// before anything is sent.
    	cmd.addByte(index.getValue());

		// A device id of zero in objectId leaves the command without a host address, while any
		// non-zero device id routes it to the inherited hostAddress; this must happen before
		// sendAndReceive below.
		if (RenbeLioUtils.getDeviceId(objectId)!=0)
			cmd.setHostAddress(hostAddress);
    	
    	// sendAndReceive sends the command and returns the reply typed as ModuleId, given a
    	// timeout argument of 1500. If it throws BusException, nothing below runs, so the failed
    	// call is neither recorded nor logged.
    	ModuleId retVal = cmd.sendAndReceive(ModuleId.class, 1500);
    	
		// Every sendAndReceive call in this class is followed by addToLastReceived, so the
		// inherited bookkeeping gets each reply before the caller does.
		addToLastReceived(retVal);

		logger.finest("returns " + retVal);
    	
    	return retVal;
    }
    
    /**
      <p>returns the configurable system settings

     * @return deviceConfig
     * @throws BusException 
     */
    @FunctionType(value = EFirmwareFunctionType.FUNCTION)
    public Configuration getConfiguration() throws BusException {
    	logger.finest("getConfiguration");
    	
    	// Code 5 carries no parameters; the whole request is the code plus the routing decided
    	// below.
    	RenbeLioCommand cmd = new RenbeLioCommand(objectId, 5, "getConfiguration");
    	
		if (RenbeLioUtils.getDeviceId(objectId)!=0)
			cmd.setHostAddress(hostAddress);
		
    	// The Configuration reply carries sixteen settings, and its RESULT form below encodes
    	// them; setConfiguration writes back only the first twelve.
    	Configuration retVal = cmd.sendAndReceive(Configuration.class, 1500);

		addToLastReceived(retVal);

		logger.finest("returns " + retVal);    	
    	return retVal;
    }
    

    /**
      <p>information about module id

     * @param name
     * @param size
     * @param majorRelease
     * @param minorRelease
     * @param firmwareId
     * @throws BusException 
     */
    @FunctionType(value = EFirmwareFunctionType.RESULT)
    public void ModuleId(String name, int size, int majorRelease, int minorRelease, EFirmwareId firmwareId) throws BusException {
    	logger.finest("ModuleId" + " name = " + name + " size = " + size + " majorRelease = " + majorRelease + " minorRelease = " + minorRelease + " firmwareId = " + firmwareId);
    	
    	// This is the RESULT form of getModuleId under code 0x80, and it is sent without waiting
    	// for any answer.
    	RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0x80, "ModuleId");
    	
    	// The field order is name as a string, size via addDWord, the major and minor release via
    	// addByte, then the firmware id's numeric value via addByte.
    	cmd.addString(name);
    	cmd.addDWord(size);
    	cmd.addByte(majorRelease);
    	cmd.addByte(minorRelease);
    	cmd.addByte(firmwareId.getValue());

		if (RenbeLioUtils.getDeviceId(objectId)!=0)
			cmd.setHostAddress(hostAddress);
    	
    	cmd.send();
    }
    
    /**
      <p>information about configurable system settings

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
    @FunctionType(value = EFirmwareFunctionType.RESULT)
    public void Configuration(int startupDelay, MLogicalButtonMask logicalButtonMask, int deviceId, int reportMemoryStatusTime, ESlotType slotType0, ESlotType slotType1, ESlotType slotType2, ESlotType slotType3, ESlotType slotType4, ESlotType slotType5, ESlotType slotType6, ESlotType slotType7, int timeCorrection, int reserve, int dataBlockSize, int FCKE) throws BusException {
    	logger.finest("Configuration" + " startupDelay = " + startupDelay + " logicalButtonMask = " + logicalButtonMask + " deviceId = " + deviceId + " reportMemoryStatusTime = " + reportMemoryStatusTime + " slotType0 = " + slotType0 + " slotType1 = " + slotType1 + " slotType2 = " + slotType2 + " slotType3 = " + slotType3 + " slotType4 = " + slotType4 + " slotType5 = " + slotType5 + " slotType6 = " + slotType6 + " slotType7 = " + slotType7 + " timeCorrection = " + timeCorrection + " reserve = " + reserve + " dataBlockSize = " + dataBlockSize + " FCKE = " + FCKE);

    	// Code 0x83 is the reply form of getConfiguration. Its first twelve fields use the same
    	// adders in the same order as setConfiguration, and four extra fields follow.
    	RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0x83, "Configuration");
    	
    	cmd.addByte(startupDelay);
    	// Each enum argument is sent as its getValue; a null mask or slot type throws
    	// NullPointerException while the command is being filled, so nothing reaches the bus.
    	cmd.addByte(logicalButtonMask.getValue());
    	// deviceId is the only one of the first twelve fields written with addWord; all the others
    	// use addByte.
    	cmd.addWord(deviceId);
    	cmd.addByte(reportMemoryStatusTime);
    	cmd.addByte(slotType0.getValue());
    	cmd.addByte(slotType1.getValue());
    	cmd.addByte(slotType2.getValue());
    	cmd.addByte(slotType3.getValue());
    	cmd.addByte(slotType4.getValue());
    	cmd.addByte(slotType5.getValue());
    	cmd.addByte(slotType6.getValue());
    	cmd.addByte(slotType7.getValue());
    	// These four trailing fields appear only in this RESULT form, in the order timeCorrection
    	// byte, reserve word, dataBlockSize word, FCKE byte.
    	cmd.addByte(timeCorrection);
    	cmd.addWord(reserve);
    	cmd.addWord(dataBlockSize);
    	cmd.addByte(FCKE);

		if (RenbeLioUtils.getDeviceId(objectId)!=0)
			cmd.setHostAddress(hostAddress);
    	
    	cmd.send();
    }
    
    /**
      <p>request the list of remoteObjects reachable via network

     * @return objectList
     * @throws BusException 
     */
    @FunctionType(value = EFirmwareFunctionType.FUNCTION)
    public RemoteObjects getRemoteObjects() throws BusException {
    	logger.finest("getRemoteObjects");
    	
    	// Code 3 has no parameters; the reply type RemoteObjects is what the RESULT form below,
    	// with code 0x81, encodes from a map.
    	RenbeLioCommand cmd = new RenbeLioCommand(objectId, 3, "getRemoteObjects");
    	
		if (RenbeLioUtils.getDeviceId(objectId)!=0)
			cmd.setHostAddress(hostAddress);
		
    	RemoteObjects retVal = cmd.sendAndReceive(RemoteObjects.class, 1500);

		addToLastReceived(retVal);

		logger.finest("returns " + retVal);
    	
    	return retVal;
    }
    
    /**
      <p>information about list of remoteObjects reachable via network

     * @param objectList
     * @throws BusException 
     */
    @FunctionType(value = EFirmwareFunctionType.RESULT)
    public void RemoteObjects(Map<Integer,Integer> objectList) throws BusException {
    	logger.finest("RemoteObjects" + " objectList = " + objectList);
    	
    	RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0x81, "RemoteObjects");
    	
    	// The whole map is written by a single addMap call, and how its entries are laid out is
    	// decided by RenbeLioCommand.
    	cmd.addMap(objectList);

		if (RenbeLioUtils.getDeviceId(objectId)!=0)
			cmd.setHostAddress(hostAddress);
    			
    	cmd.send();
    }

    /**
      <p>set a random deviceID

     * @throws BusException 
     */
    @FunctionType(value = EFirmwareFunctionType.FUNCTION)
    public void generateRandomDeviceId() throws BusException {
    	logger.finest("generateRandomDeviceId");
    	
    	// Code 0 carries no parameters. Because send does not wait for a reply, this method cannot
    	// tell the caller which device id was chosen.
    	RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0, "generateRandomDeviceId");

		if (RenbeLioUtils.getDeviceId(objectId)!=0)
			cmd.setHostAddress(hostAddress);
    	
    	cmd.send();
    }
    
    /**
      <p>generate a module reset

     * @throws BusException 
     */
    @FunctionType(value = EFirmwareFunctionType.FUNCTION)
    public void reset() throws BusException {
    	logger.finest("reset");
    	
    	// Code 1 carries no parameters and no reply is awaited, so the method returns as soon as
    	// send does.
    	RenbeLioCommand cmd = new RenbeLioCommand(objectId, 1, "reset");

		if (RenbeLioUtils.getDeviceId(objectId)!=0)
			cmd.setHostAddress(hostAddress);
    	
    	cmd.send();
    }
    
    /**
      <p>returns the free ram and heap amount of memory

     * @return unusedMemory
     * @throws BusException 
     */
    @FunctionType(value = EFirmwareFunctionType.FUNCTION)
    public UnusedMemory getUnusedMemory() throws BusException {
    	logger.finest("getUnusedMemory");
    	
    	// Code 4 carries no parameters; the reply form, UnusedMemory with code 0x82, carries
    	// freeStack and then freeHeap, each as a word.
    	RenbeLioCommand cmd = new RenbeLioCommand(objectId, 4, "getUnusedMemory");
    	
		if (RenbeLioUtils.getDeviceId(objectId)!=0)
			cmd.setHostAddress(hostAddress);
		
    	UnusedMemory retVal = cmd.sendAndReceive(UnusedMemory.class, 1500);

		addToLastReceived(retVal);

		logger.finest("returns " + retVal);    	
    	return retVal;
    }

    /**
      <p>setting up configurable system settings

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
    @FunctionType(value = EFirmwareFunctionType.FUNCTION)
    public void setConfiguration(int startupDelay, MLogicalButtonMask logicalButtonMask, int deviceId, int reportMemoryStatusTime, ESlotType slotType0, ESlotType slotType1, ESlotType slotType2, ESlotType slotType3, ESlotType slotType4, ESlotType slotType5, ESlotType slotType6, ESlotType slotType7) throws BusException {
    	logger.finest("setConfiguration" + " startupDelay = " + startupDelay + " logicalButtonMask = " + logicalButtonMask + " deviceId = " + deviceId + " reportMemoryStatusTime = " + reportMemoryStatusTime + " slotType0 = " + slotType0 + " slotType1 = " + slotType1 + " slotType2 = " + slotType2 + " slotType3 = " + slotType3 + " slotType4 = " + slotType4 + " slotType5 = " + slotType5 + " slotType6 = " + slotType6 + " slotType7 = " + slotType7);
    	
    	// Code 6 is a FUNCTION with no reply; the overload that takes a Configuration builds an
    	// identical command for equal values.
    	RenbeLioCommand cmd = new RenbeLioCommand(objectId, 6, "setConfiguration");
    	
    	// The layout matches the first twelve fields of the Configuration RESULT form:
    	// startupDelay byte, mask byte, deviceId word, reportMemoryStatusTime byte, then the eight
    	// slot types one byte each, from slot 0 to slot 7.
    	cmd.addByte(startupDelay);
    	cmd.addByte(logicalButtonMask.getValue());
    	cmd.addWord(deviceId);
    	cmd.addByte(reportMemoryStatusTime);
    	cmd.addByte(slotType0.getValue());
    	cmd.addByte(slotType1.getValue());
    	cmd.addByte(slotType2.getValue());
    	cmd.addByte(slotType3.getValue());
    	cmd.addByte(slotType4.getValue());
    	cmd.addByte(slotType5.getValue());
    	cmd.addByte(slotType6.getValue());
    	cmd.addByte(slotType7.getValue());

		if (RenbeLioUtils.getDeviceId(objectId)!=0)
			cmd.setHostAddress(hostAddress);
    	
    	cmd.send();
    }
    
    /**
      <p>setting up configurable system settings taken from a configuration

     * @param inConf
     * @throws BusException 
     */
    @FunctionType(value = EFirmwareFunctionType.FUNCTION)
    public void setConfiguration(Configuration inConf) throws BusException {
    	
    	// Only twelve getters are read, so a Configuration taken from getConfiguration can be
    	// written back, but its timeCorrection, reserve, dataBlockSize and FCKE are not sent. A
    	// null inConf throws NullPointerException here, before any command is built.
    	int startupDelay =  inConf.getStartupDelay();
    	MLogicalButtonMask logicalButtonMask = inConf.getLogicalButtonMask();
    	int deviceId =  inConf.getDeviceId();
    	int reportMemoryStatusTime = inConf.getReportMemoryStatusTime();
    	ESlotType slotType0 = inConf.getSlotType0();
    	ESlotType slotType1 = inConf.getSlotType1();
    	ESlotType slotType2 = inConf.getSlotType2();
    	ESlotType slotType3 = inConf.getSlotType3();
    	ESlotType slotType4 = inConf.getSlotType4();
    	ESlotType slotType5 = inConf.getSlotType5();
    	ESlotType slotType6 = inConf.getSlotType6();
    	ESlotType slotType7 = inConf.getSlotType7();
    	
    	logger.finest("setConfiguration" + " startupDelay = " + startupDelay + " logicalButtonMask = " + logicalButtonMask + " deviceId = " + deviceId + " reportMemoryStatusTime = " + reportMemoryStatusTime + " slotType0 = " + slotType0 + " slotType1 = " + slotType1 + " slotType2 = " + slotType2 + " slotType3 = " + slotType3 + " slotType4 = " + slotType4 + " slotType5 = " + slotType5 + " slotType6 = " + slotType6 + " slotType7 = " + slotType7 + " startupDelay = " + startupDelay + " logicalButtonMask = " + logicalButtonMask + " deviceId = " + deviceId + " reportMemoryStatusTime = " + reportMemoryStatusTime + " slotType0 = " + slotType0 + " slotType1 = " + slotType1 + " slotType2 = " + slotType2 + " slotType3 = " + slotType3 + " slotType4 = " + slotType4 + " slotType5 = " + slotType5 + " slotType6 = " + slotType6 + " slotType7 = " + slotType7);
    	
    	// This uses the same code 6 and the same adder sequence as the twelve-argument
    	// setConfiguration, so the two overloads must be changed together to stay in step.
    	RenbeLioCommand cmd = new RenbeLioCommand(objectId, 6, "setConfiguration");
    	
    	cmd.addByte(startupDelay);
    	cmd.addByte(logicalButtonMask.getValue());
    	cmd.addWord(deviceId);
    	cmd.addByte(reportMemoryStatusTime);
    	cmd.addByte(slotType0.getValue());
    	cmd.addByte(slotType1.getValue());
    	cmd.addByte(slotType2.getValue());
    	cmd.addByte(slotType3.getValue());
    	cmd.addByte(slotType4.getValue());
    	cmd.addByte(slotType5.getValue());
    	cmd.addByte(slotType6.getValue());
    	cmd.addByte(slotType7.getValue());

		if (RenbeLioUtils.getDeviceId(objectId)!=0)
			cmd.setHostAddress(hostAddress);
    	
    	cmd.send();
    }    

    public Configuration getConfigurationFromCacheOrCall() throws BusException {
    	// Configuration.class is passed to the inherited generic variant to fix the result type;
    	// the lookup itself lives in ABusFeature.
    	return this.getConfigurationFromCacheOrCall(Configuration.class);
    }

    /**
      <p>returns the free ram and heap amount of memory

     * @param freeStack
     * @param freeHeap
     * @throws BusException 
     */
    @FunctionType(value = EFirmwareFunctionType.RESULT)
    public void UnusedMemory(int freeStack, int freeHeap) throws BusException {
    	logger.finest("UnusedMemory" + " freeStack = " + freeStack + " freeHeap = " + freeHeap);
    	
    	// Code 0x82 is the reply form of getUnusedMemory: freeStack, then freeHeap, both via
    	// addWord.
    	RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0x82, "UnusedMemory");
    	
    	cmd.addWord(freeStack);
    	cmd.addWord(freeHeap);

		if (RenbeLioUtils.getDeviceId(objectId)!=0)
			cmd.setHostAddress(hostAddress);
    	
    	cmd.send();
    }
    
    /**
      <p>get Data from memory

     * @param address
     * @param length
     * @return memoryData
     * @throws BusException 
     */
    @FunctionType(value = EFirmwareFunctionType.FUNCTION)
    public MemoryData readMemory(int address, int length) throws BusException {
    	logger.finest("readMemory" + " address = " + address + " length = " + length);
    	
    	// Code 7 takes the address through addDWord and the length through addWord, so the address
    	// field is wider than the length field.
    	RenbeLioCommand cmd = new RenbeLioCommand(objectId, 7, "readMemory");
    	
    	cmd.addDWord(address);
    	cmd.addWord(length);

		if (RenbeLioUtils.getDeviceId(objectId)!=0)
			cmd.setHostAddress(hostAddress);
    	
    	// The typed reply is MemoryData, whose RESULT form with code 0x84 carries an address dword
    	// followed by a blob.
    	MemoryData retVal = cmd.sendAndReceive(MemoryData.class, 1500);

    	addToLastReceived(retVal);
    	
    	logger.finest("returns " + retVal);
    	return retVal;
    }
    
    /**
      <p>write Data to memory

     * @param address
     * @param data
     * @return memoryStatus
     * @throws BusException 
     */
    @FunctionType(value = EFirmwareFunctionType.FUNCTION)
    public MemoryStatus writeMemory(int address,byte[] data) throws BusException {
    	logger.finest("writeMemory" + " address = " + address + " data = " + data);
    	
    	// Code 8 sends a dword address followed by the data as a blob, and the answer is read back
    	// as a MemoryStatus.
    	RenbeLioCommand cmd = new RenbeLioCommand(objectId, 8, "writeMemory");
    	
    	cmd.addDWord(address);
    	cmd.addBlob(data);

		cmd.setHostAddress(hostAddress);
    	
    	// The reply's RESULT form, MemoryStatus with code 0x85, carries a status byte and then the
    	// address as a dword.
    	MemoryStatus retVal = cmd.sendAndReceive(MemoryStatus.class, 1500);

    	addToLastReceived(retVal);

    	logger.finest("returns " + retVal);    	
    	return retVal;
    }
    
    /**
      <p>ping the device

     * @return pong
     * @throws BusException 
     */
    @FunctionType(value = EFirmwareFunctionType.FUNCTION)
    public Pong ping() throws BusException {
    	logger.finest("ping");
    	
    	// Code 127 has no parameters, and the reply is read as a Pong; the matching RESULT method
    	// pong uses code 199 and carries a single word.
    	RenbeLioCommand cmd = new RenbeLioCommand(objectId, 127, "ping");

		if (RenbeLioUtils.getDeviceId(objectId)!=0)
			cmd.setHostAddress(hostAddress);
    	
    	Pong retVal = cmd.sendAndReceive(Pong.class, 1500);
    	
    	addToLastReceived(retVal);

    	logger.finest("returns " + retVal);
    	return retVal;
    }
    
    /**
      <p>answer to a ping

     * @param watchDogTime
     * @throws BusException 
     */
    @FunctionType(value = EFirmwareFunctionType.RESULT)
    public void pong(int watchDogTime) throws BusException {
    	logger.finest("pong" + " watchDogTime = " + watchDogTime);
    	
    	RenbeLioCommand cmd = new RenbeLioCommand(objectId, 199, "pong");
    	
    	// watchDogTime is written with addWord, the same width setWatchDogTime uses under code 21.
    	cmd.addWord(watchDogTime);
    	
		if (RenbeLioUtils.getDeviceId(objectId)!=0)
			cmd.setHostAddress(hostAddress);

    	cmd.send();
    }
    
    /**
      <p>send data to bus

     * @param address
     * @param data
     * @throws BusException 
     */
    @FunctionType(value = EFirmwareFunctionType.RESULT)
    public void MemoryData(int address,byte[] data) throws BusException {
    	logger.finest("MemoryData" + " address = " + address + " data = " + data);
    	
    	// Code 0x84 is the reply form of readMemory: the address through addDWord, then the bytes
    	// through addBlob.
    	RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0x84, "MemoryData");
    	
    	cmd.addDWord(address);
    	cmd.addBlob(data);

		if (RenbeLioUtils.getDeviceId(objectId)!=0)
			cmd.setHostAddress(hostAddress);
    	
    	cmd.send();
    }
    
    /**
      <p>status of a memory write

     * @param status
     * @param address
     * @throws BusException 
     */
    @FunctionType(value = EFirmwareFunctionType.RESULT)
    public void MemoryStatus(EStatus status, int address) throws BusException {
    	logger.finest("MemoryStatus" + " status = " + status + " address = " + address);

    	RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0x85, "MemoryStatus");
    	
    	// The status enum's numeric value comes first as a byte, followed by the address as a
    	// dword.
    	cmd.addByte(status.getValue());
    	cmd.addDWord(address);

		if (RenbeLioUtils.getDeviceId(objectId)!=0)
			cmd.setHostAddress(hostAddress);
    	
    	cmd.send();
    }
    
    /**
      <p>writes rule blocks for dynamic SW configuration

     * @param offset
     * @param data
     * @throws BusException 
     */
    @FunctionType(value = EFirmwareFunctionType.FUNCTION)
    public void writeRules(int offset,byte[] data) throws BusException {
    	logger.finest("writeRules" + " offset = " + offset + " data = " + data);
    	
    	// Code 9 writes the rule offset with addWord, narrower than writeMemory's dword address,
    	// and then the rule bytes as a blob.
    	RenbeLioCommand cmd = new RenbeLioCommand(objectId, 9, "writeRules");
    	
    	cmd.addWord(offset);
    	cmd.addBlob(data);

		if (RenbeLioUtils.getDeviceId(objectId)!=0)
			cmd.setHostAddress(hostAddress);
    	
    	cmd.send();
    }
    
    /**
      <p>read rule blocks for dynamic SW configuration

     * @param offset
     * @param length
     * @throws BusException 
     */
    @FunctionType(value = EFirmwareFunctionType.FUNCTION)
    public void readRules(int offset, int length) throws BusException {
    	logger.finest("readRules" + " offset = " + offset + " length = " + length);
    	
    	// Code 10 carries an offset and a length, both as words; the rule bytes are encoded by the
    	// RulesData form under code 0x86.
    	RenbeLioCommand cmd = new RenbeLioCommand(objectId, 10, "readRules");
    	
    	cmd.addWord(offset);
    	cmd.addWord(length);

		if (RenbeLioUtils.getDeviceId(objectId)!=0)
			cmd.setHostAddress(hostAddress);
    	
    	cmd.send();
    }
    
    /**
      <p>rule blocks read from the device

     * @param offset
     * @param data
     * @throws BusException 
     */
    @FunctionType(value = EFirmwareFunctionType.RESULT)
    public void RulesData(int offset,byte[] data) throws BusException {
    	logger.finest("RulesData" + " offset = " + offset + " data = " + data);
    	
    	// Code 0x86 uses the same offset-word-then-blob layout as writeRules, so rule data read
    	// from the device has the shape it was written in.
    	RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0x86, "RulesData");
    	
    	cmd.addWord(offset);
    	cmd.addBlob(data);

		if (RenbeLioUtils.getDeviceId(objectId)!=0)
			cmd.setHostAddress(hostAddress);
    	
    	cmd.send();
    }
    
    /**
      <p>time was changed

     * @param weektime
     * @throws BusException 
     */
    @FunctionType(value = EFirmwareFunctionType.EVENT)
    public void evTime(WeekTime weektime) throws BusException {
    	logger.finest("evTime" + " weektime = " + weektime);
    	
    	// Code 200 sends the WeekTime as the single word from getValue, the same encoding used by
    	// setTime (code 125) and the Time reply (code 0xc6).
    	RenbeLioCommand cmd = new RenbeLioCommand(objectId, 200, "evTime");
    	
    	cmd.addWord(weektime.getValue());

		if (RenbeLioUtils.getDeviceId(objectId)!=0)
			cmd.setHostAddress(hostAddress);
    	
    	cmd.send();
    }
    
    /**
      <p>new deviceId was set

     * @param deviceId
     * @throws BusException 
     */
    @FunctionType(value = EFirmwareFunctionType.EVENT)
    public void evNewDeviceId(int deviceId) throws BusException {
    	logger.finest("evNewDeviceId" + " deviceId = " + deviceId);

    	// Code 201 carries the new device id as a word, the same width deviceId has inside the
    	// configuration commands.
    	RenbeLioCommand cmd = new RenbeLioCommand(objectId, 201, "evNewDeviceId");

    	cmd.addWord(deviceId);

		if (RenbeLioUtils.getDeviceId(objectId)!=0)
			cmd.setHostAddress(hostAddress);
    	
    	cmd.send();
    }
    
    /**
      <p>module is started

     * @param reason
     * @throws BusException 
     */
    @FunctionType(value = EFirmwareFunctionType.EVENT)
    public void evStarted(EReason reason) throws BusException {
    	logger.finest("evStarted" + " reason = " + reason);
    	
    	// Code 202 carries only the reason enum's numeric value as one byte.
    	RenbeLioCommand cmd = new RenbeLioCommand(objectId, 202, "evStarted");
    	
    	cmd.addByte(reason.getValue());

		if (RenbeLioUtils.getDeviceId(objectId)!=0)
			cmd.setHostAddress(hostAddress);
    	
    	cmd.send();
    }
    
    /**
      <p>error reporting of the system

     * @param errorCode
     * @throws BusException 
     */
    @FunctionType(value = EFirmwareFunctionType.EVENT)
    public void evError(EErrorCode errorCode) throws BusException {
    	logger.finest("evError" + " errorCode = " + errorCode);
    	
    	// Code 255 carries the error code enum's numeric value as one byte.
    	RenbeLioCommand cmd = new RenbeLioCommand(objectId, 255, "evError");

    	cmd.addByte(errorCode.getValue());

		if (RenbeLioUtils.getDeviceId(objectId)!=0)
			cmd.setHostAddress(hostAddress);
    	
    	cmd.send();
    }
    
    /**
      <p>request the current time

     * @return time
     * @throws BusException 
     */
    @FunctionType(value = EFirmwareFunctionType.FUNCTION)
    public Time getTime() throws BusException {
    	logger.finest("getTime");
    	
    	// Code 126 has no parameters; the reply form Time, with code 0xc6, carries one WeekTime
    	// word.
    	RenbeLioCommand cmd = new RenbeLioCommand(objectId, 126, "getTime");
    	
		if (RenbeLioUtils.getDeviceId(objectId)!=0)
			cmd.setHostAddress(hostAddress);    	
    	
    	Time retVal = cmd.sendAndReceive(Time.class, 1500);
    	 
		addToLastReceived(retVal);

		logger.finest("returns " + retVal);    	
    	return retVal;
    }
    
    /**
      <p>set a new Time

     * @param weekTime
     * @throws BusException 
     */
    @FunctionType(value = EFirmwareFunctionType.FUNCTION)
    public void setTime(WeekTime weekTime) throws BusException {
    	logger.finest("setTime" + " weekTime = " + weekTime);
    	
    	// Code 125 sends the new time as one word taken from WeekTime.getValue; a null weekTime
    	// throws NullPointerException before sending.
    	RenbeLioCommand cmd = new RenbeLioCommand(objectId, 125, "setTime");
    	
    	cmd.addWord(weekTime.getValue());
    	
		if (RenbeLioUtils.getDeviceId(objectId)!=0)
			cmd.setHostAddress(hostAddress);    	
    	
    	cmd.send();
    }
    
    /**
      <p>current time

     * @param weekTime
     * @throws BusException 
     */
    @FunctionType(value = EFirmwareFunctionType.RESULT)
    public void Time(WeekTime weekTime) throws BusException {
    	logger.finest("Time"+" weekTime = "+weekTime);
    	
    	// Code 0xc6 is the reply form of getTime; it follows the same build, route and send order
    	// as the other methods, only with a different local name.
    	RenbeLioCommand command=new RenbeLioCommand(objectId, 0xc6, "Time");
    	command.addWord(weekTime.getValue());
    	
		if (RenbeLioUtils.getDeviceId(objectId)!=0)
			command.setHostAddress(hostAddress);

		command.send();
    }

    /**
      <p>read the current state from a rule by its index

     * @param index
     * @return ruleState
     * @throws BusException 
     */
    @FunctionType(value = EFirmwareFunctionType.FUNCTION)
    public RuleState getRuleState(int index) throws BusException {    	
    	logger.finest("getRuleState" + " index = " + index);
    	
    	// Code 12 sends the rule index as one byte, and the reply's RESULT form, RuleState with
    	// code 0x87, carries the index and the state as two bytes.
    	RenbeLioCommand cmd = new RenbeLioCommand(objectId, 12, "getRuleState");

    	cmd.addByte(index);

		if (RenbeLioUtils.getDeviceId(objectId)!=0)
			cmd.setHostAddress(hostAddress);    	
    	
    	RuleState retVal = cmd.sendAndReceive(RuleState.class, 1500);
    	
		addToLastReceived(retVal);

		logger.finest("returns " + retVal);    	
    	return retVal;
    	
    }
    
    /**
      <p>set the state of a rule by its index

     * @param index
     * @param state
     * @throws BusException 
     */
    @FunctionType(value = EFirmwareFunctionType.ACTION)
    public void setRuleState(int index, int state) throws BusException {
    	logger.finest("setRuleState" + " index = " + index + " state = " + state);
    	
    	// Code 11 is an ACTION whose layout, index byte then state byte, matches the RuleState
    	// reply, so a state read with getRuleState can be sent back unchanged.
    	RenbeLioCommand cmd = new RenbeLioCommand(objectId, 11, "setRuleState");
    	
    	cmd.addByte(index);
    	cmd.addByte(state);

		if (RenbeLioUtils.getDeviceId(objectId)!=0)
			cmd.setHostAddress(hostAddress);    	
    	
    	cmd.send();
    }
    
    /**
      <p>simulates a position, in which the rule jumps in case of doit

     * @param indexRule
     * @param indexElement
     * @throws BusException 
     */
    @FunctionType(value = EFirmwareFunctionType.ACTION)
    public void triggerRuleElement(int indexRule, int indexElement) throws BusException {
    	logger.finest("triggerRuleElement" + " indexRule = " + indexRule + " indexElement = " + indexElement);
    	
    	// Code 13 sends the rule index and the element index as two bytes, the same layout as the
    	// TriggeredRule reply form under code 0x88.
    	RenbeLioCommand cmd = new RenbeLioCommand(objectId, 13, "triggerRuleElement");
    	
    	cmd.addByte(indexRule);
    	cmd.addByte(indexElement);

		if (RenbeLioUtils.getDeviceId(objectId)!=0)
			cmd.setHostAddress(hostAddress);
    	
    	cmd.send();
    }
    
    /**
      <p>rule is answered here

     * @param index
     * @param state
     * @throws BusException 
     */
    @FunctionType(value = EFirmwareFunctionType.RESULT)
    public void RuleState(int index, int state) throws BusException {
    	logger.finest("RuleState" + " index = " + index + " state = " + state);
    	
    	RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0x87, "RuleState");
    	
    	cmd.addByte(index);
    	cmd.addByte(state);

		if (RenbeLioUtils.getDeviceId(objectId)!=0)
			cmd.setHostAddress(hostAddress);    	
    	
    	cmd.send();
    }
    
    /**
      <p>set an Unit- or Field-Group of e.g. light, shutter or boiler

     * @param index
     * @param member
     * @param state
     * @param triggerBits
     * @throws BusException 
     */
    @FunctionType(value = EFirmwareFunctionType.ACTION)
    public void setUnitGroupState(int index, int member, int state, int triggerBits) throws BusException {
    	logger.finest("setUnitGroupState" + " index = " + index + " member = " + member + " state = " + state + " triggerBits = " + triggerBits);
    	
    	// Code 14 sends four bytes in the order index, member, state, triggerBits; the device
    	// reads them by position, so this order must not change.
    	RenbeLioCommand cmd = new RenbeLioCommand(objectId, 14, "setUnitGroupState");
    	
    	cmd.addByte(index);
    	cmd.addByte(member);
    	cmd.addByte(state);
    	cmd.addByte(triggerBits);

		if (RenbeLioUtils.getDeviceId(objectId)!=0)
			cmd.setHostAddress(hostAddress);    	
    	
    	cmd.send();
    }
    
    /**
      <p>state from an Unit- or Field-Group on, e.g. for light, shutter or boiler

     * @param index
     * @param status
     * @throws BusException 
     */
    @FunctionType(value = EFirmwareFunctionType.EVENT)
    public void evGroupOn(int index, int status) throws BusException {
    	logger.finest("evGroupOn" + " index = " + index + " status = " + status);
    	
    	// The group events use codes 203 for on, 205 for off and 204 for undefined, so the numbers
    	// do not follow the order of the methods in this class. Each sends the group index as a
    	// byte and the status as a word.
    	RenbeLioCommand cmd = new RenbeLioCommand(objectId, 203, "evGroupOn");

    	cmd.addByte(index);
    	cmd.addWord(status);

		if (RenbeLioUtils.getDeviceId(objectId)!=0)
			cmd.setHostAddress(hostAddress);    	
    	
    	cmd.send();
    }
    
    /**
      <p>state from an Unit- or Field-Group off, e.g. for light, shutter or boiler

     * @param index
     * @param status
     * @throws BusException 
     */
    @FunctionType(value = EFirmwareFunctionType.EVENT)
    public void evGroupOff(int index, int status) throws BusException {
    	logger.finest("evGroupOff" + " index = " + index + " status = " + status);
    	
    	// Code 205 has the same layout as evGroupOn: an index byte followed by a status word.
    	RenbeLioCommand cmd = new RenbeLioCommand(objectId, 205, "evGroupOff");

    	cmd.addByte(index);
    	cmd.addWord(status);

		if (RenbeLioUtils.getDeviceId(objectId)!=0)
			cmd.setHostAddress(hostAddress);    	
    	
    	cmd.send();
    }
    
    /**
      <p>state from an Unit- or Field-Group is undefined, e.g. for light, shutter or boiler

     * @param index
     * @param status
     * @throws BusException 
     */
    @FunctionType(value = EFirmwareFunctionType.EVENT)
    public void evGroupUndefined(int index, int status) throws BusException {
    	logger.finest("evGroupUndefined" + " index = " + index + " status = " + status);
    	
    	// Code 204 sits between the on and off codes but has the same index-byte, status-word
    	// layout as the other two events.
    	RenbeLioCommand cmd = new RenbeLioCommand(objectId, 204, "evGroupUndefined");

    	cmd.addByte(index);
    	cmd.addWord(status);

		if (RenbeLioUtils.getDeviceId(objectId)!=0)
			cmd.setHostAddress(hostAddress);    	
    	
    	cmd.send();
    }
    
    /**
      <p>rule element that was triggered

     * @param ruleIndex
     * @param elementIndex
     * @throws BusException 
     */
    @FunctionType(value = EFirmwareFunctionType.RESULT)
    public void TriggeredRule(int ruleIndex, int elementIndex) throws BusException {
    	logger.finest("TriggeredRule" + " ruleIndex = " + ruleIndex + " elementIndex = " + elementIndex);
    	
    	// Code 0x88 carries the rule index and the element index as two bytes, mirroring the
    	// arguments of triggerRuleElement.
    	RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0x88, "TriggeredRule");
    	
    	cmd.addByte(ruleIndex);
    	cmd.addByte(elementIndex);

		if (RenbeLioUtils.getDeviceId(objectId)!=0)
			cmd.setHostAddress(hostAddress);    	
    	
    	cmd.send();
    }
    
    /**
      <p>set some debug options

     * @param option
     * @throws BusException 
     */
    @FunctionType(value = EFirmwareFunctionType.FUNCTION)
    public void setDebugOptions(MOption option) throws BusException {
    	logger.finest("setDebugOptions" + " option = " + option);
    	
    	// Code 124 sends the option mask's numeric value as one byte.
    	RenbeLioCommand cmd = new RenbeLioCommand(objectId, 124, "setDebugOptions");
    	
    	cmd.addByte(option.getValue());

		if (RenbeLioUtils.getDeviceId(objectId)!=0)
			cmd.setHostAddress(hostAddress);    	
    	
    	cmd.send();
    }
    
    /**
      <p>diff between system-clock and server-clock

     * @param timeDifference
     * @throws BusException 
     */
    @FunctionType(value = EFirmwareFunctionType.RESULT)
    public void TimeDifference(int timeDifference) throws BusException {
    	logger.finest("TimeDifference" + " timeDifference = " + timeDifference);
    	
    	// Code 0xc5 sends the time difference through addByte, one byte, unlike the word-sized
    	// time values elsewhere in this class.
    	RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0xc5, "TimeDifference");

    	cmd.addByte(timeDifference);

		if (RenbeLioUtils.getDeviceId(objectId)!=0)
			cmd.setHostAddress(hostAddress);    	
    	
    	cmd.send();
    }
    
    /**
      <p>start of day

     * @throws BusException 
     */
    @FunctionType(value = EFirmwareFunctionType.EVENT)
    public void evDay() throws BusException {
    	logger.finest("evDay");
    	
    	// Code 206 carries no parameters, and evNight under code 207 is built the same way.
    	RenbeLioCommand cmd = new RenbeLioCommand(objectId, 206, "evDay");
    	
		if (RenbeLioUtils.getDeviceId(objectId)!=0)
			cmd.setHostAddress(hostAddress);
    	
    	cmd.send();
    }
    
    /**
      <p>start of night

     * @throws BusException 
     */
    @FunctionType(value = EFirmwareFunctionType.EVENT)
    public void evNight() throws BusException {
    	logger.finest("evNight");
    	
    	// Code 207 is the counterpart of evDay and likewise carries no parameters.
    	RenbeLioCommand cmd = new RenbeLioCommand(objectId, 207, "evNight");
    	
		if (RenbeLioUtils.getDeviceId(objectId)!=0)
			cmd.setHostAddress(hostAddress);    		
    	
    	cmd.send();
    }
    
    /**
      <p>set the sunrise and sunset times

     * @param sunriseTime
     * @param sunsetTime
     * @throws BusException 
     */
    @FunctionType(value = EFirmwareFunctionType.FUNCTION)
    public void setSunTimes(WeekTime sunriseTime, WeekTime sunsetTime) throws BusException {
    	logger.finest("setSunTimes" + " sunriseTime = " + sunriseTime + " sunsetTime = " + sunsetTime);
    	
    	// Code 15 sends the sunrise time and then the sunset time, each as a WeekTime word;
    	// swapping the two arguments swaps their meaning on the device.
    	RenbeLioCommand cmd = new RenbeLioCommand(objectId, 15, "setSunTimes");
    	
    	cmd.addWord(sunriseTime.getValue());
    	cmd.addWord(sunsetTime.getValue());

		if (RenbeLioUtils.getDeviceId(objectId)!=0)
			cmd.setHostAddress(hostAddress);		
    	
    	cmd.send();
    }
    
    /**
      <p>set a system variable

     * @param type
     * @param index
     * @param value
     * @throws BusException 
     */
    @FunctionType(value = EFirmwareFunctionType.ACTION)
    public void setSystemVariable(EType type, int index, int value) throws BusException {
    	logger.finest("setSystemVariable" + " type = " + type + " index = " + index + " value = " + value);
    	
    	// Code 16 is an ACTION laid out as a type byte, an index byte and a value word, the same
    	// layout as the SystemVariable reply (0x89) and evSystemVariableChanged (210).
    	RenbeLioCommand cmd = new RenbeLioCommand(objectId, 16, "setSystemVariable");
    	
    	cmd.addByte(type.getValue());
    	cmd.addByte(index);
    	cmd.addWord(value);

		if (RenbeLioUtils.getDeviceId(objectId)!=0)
			cmd.setHostAddress(hostAddress);		
    	
    	cmd.send();
    }
    
    /**
      <p>returns a system variable

     * @param type
     * @param index
     * @return systemVariable
     * @throws BusException 
     */
    @FunctionType(value = EFirmwareFunctionType.FUNCTION)
    public SystemVariable getSystemVariable(EType type, int index) throws BusException {
    	logger.finest("getSystemVariable" + " type = " + type + " index = " + index);
    	
    	// Code 17 sends only the type and the index, and the device answers with the three-field
    	// SystemVariable form.
    	RenbeLioCommand cmd = new RenbeLioCommand(objectId, 17, "getSystemVariable");
    	
    	cmd.addByte(type.getValue());
    	cmd.addByte(index);

		if (RenbeLioUtils.getDeviceId(objectId)!=0)
			cmd.setHostAddress(hostAddress);		
    	
    	// The reply comes back typed as SystemVariable and passes through addToLastReceived like
    	// every other fetched reply.
    	SystemVariable retVal = cmd.sendAndReceive(SystemVariable.class, 1500);

		addToLastReceived(retVal);

		logger.finest("returns " + retVal);    	    	
    	return retVal;
    }
    
    /**
      <p>system variable

     * @param type
     * @param index
     * @param value
     * @throws BusException 
     */
    @FunctionType(value = EFirmwareFunctionType.RESULT)
    public void SystemVariable(EType type, int index, int value) throws BusException {
    	logger.finest("SystemVariable" + " type = " + type + " index = " + index + " value = " + value);
    	
    	// Code 0x89 is the reply form of getSystemVariable, with the type byte, the index byte and
    	// the value word.
    	RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0x89, "SystemVariable");
    	
    	cmd.addByte(type.getValue());
    	cmd.addByte(index);
    	cmd.addWord(value);

		if (RenbeLioUtils.getDeviceId(objectId)!=0)
			cmd.setHostAddress(hostAddress);
    	
    	cmd.send();
    }
    
    /**
      <p>returns the state of a boolean Output-Group

     * @param index
     * @return unitGroupStatus
     * @throws BusException 
     */
    @FunctionType(value = EFirmwareFunctionType.FUNCTION)
    public UnitGroupStatus getUnitGroupStatus(int index) throws BusException {
    	logger.finest("getUnitGroupStatus" + " index = " + index);
    	
    	// Code 18 sends the group index as one byte; the reply form, UnitGroupStatus with code
    	// 0x8a, carries the index byte and a status word, like the group events.
    	RenbeLioCommand cmd = new RenbeLioCommand(objectId, 18, "getUnitGroupStatus");
    	
    	cmd.addByte(index);

		if (RenbeLioUtils.getDeviceId(objectId)!=0)
			cmd.setHostAddress(hostAddress);
    	
    	UnitGroupStatus retVal = cmd.sendAndReceive(UnitGroupStatus.class, 1500);
    	
		addToLastReceived(retVal);

		logger.finest("returns " + retVal);    	
    	return retVal;
    }
    
    /**
      <p>state of a boolean Output-Group

     * @param index
     * @param status
     * @throws BusException 
     */
    @FunctionType(value = EFirmwareFunctionType.RESULT)
    public void UnitGroupStatus(int index, int status) throws BusException {
    	logger.finest("UnitGroupStatus" + " index = " + index + " status = " + status);
    	
    	// Code 0x8a uses the same index-byte, status-word layout as evGroupOn, evGroupOff and
    	// evGroupUndefined.
    	RenbeLioCommand cmd = new RenbeLioCommand(objectId, 0x8a, "UnitGroupStatus");
    	
    	cmd.addByte(index);
    	cmd.addWord(status);

		if (RenbeLioUtils.getDeviceId(objectId)!=0)
			cmd.setHostAddress(hostAddress);    	
    	
    	cmd.send();
    }
    
    /**
      <p>string from console

     * @param consoleString
     * @throws BusException 
     */
    @FunctionType(value = EFirmwareFunctionType.EVENT)
    public void evConsole(String consoleString) throws BusException {
    	logger.finest("evConsole" + " consoleString = " + consoleString);
    	
    	// Code 250 carries the console text as one string field.
    	RenbeLioCommand cmd = new RenbeLioCommand(objectId, 250, "evConsole");

    	cmd.addString(consoleString);

		if (RenbeLioUtils.getDeviceId(objectId)!=0)
			cmd.setHostAddress(hostAddress);		
    	
    	cmd.send();
    }
    
    /**
      <p>wifi was reset

     * @throws BusException 
     */
    @FunctionType(value = EFirmwareFunctionType.EVENT)
    public void evResetWifi() throws BusException {
    	logger.finest("evResetWifi");
    	
    	// Code 208 carries no parameters.
    	RenbeLioCommand cmd = new RenbeLioCommand(objectId, 208, "evResetWifi");
    	
		if (RenbeLioUtils.getDeviceId(objectId)!=0)
			cmd.setHostAddress(hostAddress);    		

    	cmd.send();
    }
    
    /**
      <p>measured zero cross data of a channel (low times and pulse widths)

     * @throws BusException 
     */
    @FunctionType(value = EFirmwareFunctionType.EVENT)
    public void evZeroCrossData(int channel, int pulseCount, int deltaTime, int lowTime0, int lowTime1, int lowTime2, int lowTime3, int lowTime4, int lowTime5, int lowTime6, int lowTime7, int lowTime8, int lowTime9, int lowTime10, int lowTime11, int lowTime12, int lowTime13, int lowTime14, int lowTime15, int pulsWidth0, int pulsWidth1, int pulsWidth2, int pulsWidth3, int pulsWidth4, int pulsWidth5, int pulsWidth6, int pulsWidth7, int pulsWidth8, int pulsWidth9, int pulsWidth10, int pulsWidth11, int pulsWidth12, int pulsWidth13, int pulsWidth14, int pulsWidth15) throws BusException {
    	logger.finest("evZeroCrossData" + " channel = " + channel + " pulseCount = " + pulseCount + " deltaTime = " + deltaTime + " lowTime0 = " + lowTime0 + " lowTime1 = " + lowTime1 + " lowTime2 = " + lowTime2 + " lowTime3 = " + lowTime3 + " lowTime4 = " + lowTime4 + " lowTime5 = " + lowTime5 + " lowTime6 = " + lowTime6 + " lowTime7 = " + lowTime7 + " lowTime8 = " + lowTime8 + " lowTime9 = " + lowTime9 + " lowTime10 = " + lowTime10 + " lowTime11 = " + lowTime11 + " lowTime12 = " + lowTime12 + " lowTime13 = " + lowTime13 + " lowTime14 = " + lowTime14 + " lowTime15 = " + lowTime15 + " pulsWidth0 = " + pulsWidth0 + " pulsWidth1 = " + pulsWidth1 + " pulsWidth2 = " + pulsWidth2 + " pulsWidth3 = " + pulsWidth3 + " pulsWidth4 = " + pulsWidth4 + " pulsWidth5 = " + pulsWidth5 + " pulsWidth6 = " + pulsWidth6 + " pulsWidth7 = " + pulsWidth7 + " pulsWidth8 = " + pulsWidth8 + " pulsWidth9 = " + pulsWidth9 + " pulsWidth10 = " + pulsWidth10 + " pulsWidth11 = " + pulsWidth11 + " pulsWidth12 = " + pulsWidth12 + " pulsWidth13 = " + pulsWidth13 + " pulsWidth14 = " + pulsWidth14 + " pulsWidth15 = " + pulsWidth15);
    	
    	// Code 209 has thirty-five fields: channel, pulseCount and deltaTime as bytes, then
    	// sixteen lowTime words, then sixteen pulsWidth words.
    	RenbeLioCommand cmd = new RenbeLioCommand(objectId, 209, "evZeroCrossData");
    	
    	// All sixteen slots of each series are sent no matter what pulseCount is; with a
    	// pulseCount of 3, for example, slots 3 to 15 are still written as given.
    	cmd.addByte(channel);
    	cmd.addByte(pulseCount);
    	cmd.addByte(deltaTime);
    	// The lowTime series goes out in index order 0 to 15, and the whole pulsWidth series
    	// follows it, with no interleaving.
    	cmd.addWord(lowTime0);
    	cmd.addWord(lowTime1);
    	cmd.addWord(lowTime2);
    	cmd.addWord(lowTime3);
    	cmd.addWord(lowTime4);
    	cmd.addWord(lowTime5);
    	cmd.addWord(lowTime6);
    	cmd.addWord(lowTime7);
    	cmd.addWord(lowTime8);
    	cmd.addWord(lowTime9);
    	cmd.addWord(lowTime10);
    	cmd.addWord(lowTime11);
    	cmd.addWord(lowTime12);
    	cmd.addWord(lowTime13);
    	cmd.addWord(lowTime14);
    	cmd.addWord(lowTime15);
    	cmd.addWord(pulsWidth0);
    	cmd.addWord(pulsWidth1);
    	cmd.addWord(pulsWidth2);
    	cmd.addWord(pulsWidth3);
    	cmd.addWord(pulsWidth4);
    	cmd.addWord(pulsWidth5);
    	cmd.addWord(pulsWidth6);
    	cmd.addWord(pulsWidth7);
    	cmd.addWord(pulsWidth8);
    	cmd.addWord(pulsWidth9);
    	cmd.addWord(pulsWidth10);
    	cmd.addWord(pulsWidth11);
    	cmd.addWord(pulsWidth12);
    	cmd.addWord(pulsWidth13);
    	cmd.addWord(pulsWidth14);
    	cmd.addWord(pulsWidth15);

		if (RenbeLioUtils.getDeviceId(objectId)!=0)
			cmd.setHostAddress(hostAddress);    		

    	cmd.send();
    }

    /**
      <p>enable a server feature

     * @param featureId
     * @param key
     * @throws BusException 
     */
    @FunctionType(value = EFirmwareFunctionType.FUNCTION)
    public void enableFeature(EFeatureId featureId, String key) throws BusException {
    	// The key is replaced by three asterisks in the log line, so only the feature id is
    	// traced.
    	logger.finest("enableFeature" + " featureId = " + featureId + " key = ***");
    	
    	// Code 19 sends the feature id's numeric value as a byte, followed by the key as a string.
    	RenbeLioCommand cmd = new RenbeLioCommand(objectId, 19, "enableFeature");
    	
    	cmd.addByte(featureId.getValue());
    	cmd.addString(key);

		if (RenbeLioUtils.getDeviceId(objectId)!=0)
			cmd.setHostAddress(hostAddress);		
    	
    	cmd.send();
    }
    
    /**
      <p>any system variable changed here

     * @param type
     * @param index
     * @param value
     * @throws BusException 
     */
    @FunctionType(value = EFirmwareFunctionType.EVENT)
    public void evSystemVariableChanged(EType type, int index, int value) throws BusException {
    	logger.finest("evSystemVariableChanged" + " type = " + type + " index = " + index + " value = " + value);
    	
    	// Code 210 has the same type-byte, index-byte, value-word layout as setSystemVariable.
    	RenbeLioCommand cmd = new RenbeLioCommand(objectId, 210, "evSystemVariableChanged");
    	
    	cmd.addByte(type.getValue());
    	cmd.addByte(index);
    	cmd.addWord(value);

		if (RenbeLioUtils.getDeviceId(objectId)!=0)
			cmd.setHostAddress(hostAddress);
    	
    	cmd.send();
    }
    
    /**
      <p>resets the OneWire manager with the given index

     * @param index
     * @throws BusException 
     */
    @FunctionType(value = EFirmwareFunctionType.FUNCTION)
    public void resetOneWireManager(int index) throws BusException {
    	logger.finest("resetOneWireManager" + " index = " + index);
    	
    	// Code 20 sends the manager index as one byte, and no reply is awaited.
    	RenbeLioCommand cmd = new RenbeLioCommand(objectId, 20, "resetOneWireManager");
    	
    	cmd.addByte(index);

		if (RenbeLioUtils.getDeviceId(objectId)!=0)
			cmd.setHostAddress(hostAddress);    	
    	
    	cmd.send();
    }
    
    /**
      <p>set a new WatchDogTimeOut during which the device is supposed to respond

     * @param time
     * @throws BusException 
     */
    @FunctionType(value = EFirmwareFunctionType.FUNCTION)
    public void setWatchDogTime(int time) throws BusException {
    	logger.finest("setWatchDogTime" + " time = " + time);
    	
    	// Code 21 sends the time as one word, the same width as the watchDogTime carried by pong.
    	RenbeLioCommand cmd = new RenbeLioCommand(objectId, 21, "setWatchDogTime");
    	
    	cmd.addWord(time);

		if (RenbeLioUtils.getDeviceId(objectId)!=0)
			cmd.setHostAddress(hostAddress);    		
    	
    	cmd.send();
    }
    
    
	/**
	 * The given objectId is used exactly as passed, so its device-id part alone decides whether
	 * commands get the host address.
	 */
	public Controller(int objectId) {
		super(objectId);
	}

	/* this constructor defines a proxy */
	public Controller(int deviceId, int objectIdSpace) {
		// This builds the objectId from the device id and the object id space, passing 0 as the
		// middle argument, the same value as CLASS_ID; a non-zero device id then makes every
		// command except writeMemory get the host address only through the check in each method.
		super(RenbeLioUtils.getObjectId(deviceId, 0, objectIdSpace));
	}    
}
