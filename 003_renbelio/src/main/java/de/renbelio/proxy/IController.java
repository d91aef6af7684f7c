/*
 * Declares the operations of a bus controller object as Java methods. Most methods with a data
 * return type have a void counterpart named after that type, such as getConfiguration and
 * Configuration, readMemory and MemoryData, getTime and Time, getRuleState and RuleState. The
 * remaining void methods are either setters and commands or, when prefixed with ev, events. Apart
 * from getConfigurationFromCacheOrCall, every method declares BusException.
 */
package de.renbelio.proxy;

import de.renbelio.com.BusException;
import de.renbelio.com.IBusFeature;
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
 * Parameter types are limited to primitives, String, byte[], a Map, WeekTime and enum or mask
 * types from the controller params package.
 */
public interface IController extends IBusFeature {

	/**
	 * EIndex selects which module id is requested; the void ModuleId method takes the same content
	 * as name, three version numbers and an EFirmwareId.
	 */
	public ModuleId getModuleId(EIndex index) throws BusException;
	public Configuration getConfiguration() throws BusException;
	public void ModuleId(String name, int major, int minor, int build, EFirmwareId buildType) throws BusException;
	/**
	 * Besides the twelve values that the twelve-argument setConfiguration accepts, this method
	 * takes four buttonParam values that that overload has no parameters for.
	 */
	public void Configuration(int watchdogTime, MLogicalButtonMask logicalButtonConfig, int rccDevideId, int timeDifference, ESlotType buttonType1, ESlotType buttonType2, ESlotType buttonType3, ESlotType buttonType4, ESlotType buttonType5, ESlotType buttonType6, ESlotType buttonType7, ESlotType buttonType8, int buttonParam1, int buttonParam2, int buttonParam3, int buttonParam4) throws BusException;
	public RemoteObjects getRemoteObjects() throws BusException;
	public void RemoteObjects(Map<Integer,Integer> objectList) throws BusException;
	public void generateRandomDeviceId() throws BusException;
	public void reset() throws BusException;
	public UnusedMemory getUnusedMemory() throws BusException;
	public void setConfiguration(int watchdogTime, MLogicalButtonMask logicalButtonConfig, int rccDevideId, int timeDifference, ESlotType buttonType1, ESlotType buttonType2, ESlotType buttonType3, ESlotType buttonType4, ESlotType buttonType5, ESlotType buttonType6, ESlotType buttonType7, ESlotType buttonType8) throws BusException;
	public void setConfiguration(Configuration inConfig) throws BusException;
	public void UnusedMemory(int flashFreePages, int ramFree) throws BusException;
	/**
	 * readMemory returns MemoryData, while readRules below is void; RulesData takes the same
	 * address and byte array pair as MemoryData.
	 */
	public MemoryData readMemory(int address, int length) throws BusException;
	/**
	 * writeMemory and writeRules both return MemoryStatus, and the void MemoryStatus method takes
	 * an EStatus and an address.
	 */
	public MemoryStatus writeMemory(int address, byte[] data) throws BusException;
	/**
	 * ping returns a Pong, while the lowercase void pong method takes a single echoData int.
	 */
	public Pong ping() throws BusException;
	public void pong(int echoData) throws BusException;
	public void MemoryData(int address, byte[] data) throws BusException;
	public void MemoryStatus(EStatus status, int address) throws BusException;
	public MemoryStatus writeRules(int offset, byte[] rules) throws BusException;
	public void readRules(int offset, int length) throws BusException;
	public void RulesData(int address, byte[] rules) throws BusException;
	/**
	 * WeekTime is the type of every time value in this interface: evTime, setTime, Time and both
	 * arguments of setSunTimes.
	 */
	public void evTime(WeekTime time) throws BusException;
	public void evNewDeviceId(int new_handle) throws BusException;
	public void evStarted(EReason reason) throws BusException;
	public void evError(EErrorCode reason) throws BusException;
	public Time getTime() throws BusException;
	public void setTime(WeekTime timePoint) throws BusException;
	public void Time(WeekTime timePoint) throws BusException;
	public RuleState getRuleState(int ruleID) throws BusException;
	public void setRuleState(int ruleID, int ruleState) throws BusException;
	public void triggerRuleElement(int ruleID, int conditionLine) throws BusException;
	public void RuleState(int ruleID, int ruleState) throws BusException;
	/**
	 * Four plain ints with no enum, so the declared order classInstanceNumber, index, state, value
	 * is the only guard; swapped arguments still compile.
	 */
	public void setUnitGroupState(int classInstanceNumber, int index, int state, int value) throws BusException;
	public void evGroupOn(int parameter1, int parameter2) throws BusException;
	public void evGroupOff(int parameter1, int parameter2) throws BusException;
	public void evGroupUndefined(int parameter1, int parameter2) throws BusException;
	public void TriggeredRule(int ruleID, int ruleLine) throws BusException;
	public void setDebugOptions(MOption debugOption) throws BusException;
	public void TimeDifference(int timeDifference) throws BusException;
	public void evDay() throws BusException;
	public void evNight() throws BusException;
	public void setSunTimes(WeekTime sunRiseTime, WeekTime sunSetTime) throws BusException;
	public void setSystemVariable(EType type, int index, int value) throws BusException;
	public SystemVariable getSystemVariable(EType type, int index) throws BusException;
	public void SystemVariable(EType type, int index, int value) throws BusException;
	public UnitGroupStatus getUnitGroupStatus(int groupIndex) throws BusException;
	public void UnitGroupStatus(int groupIndex, int groupStatus) throws BusException;
	public void evConsole(String message) throws BusException;
	public void evResetWifi() throws BusException;
	/**
	 * Takes 35 int parameters: cycles, zeroFlag and frequency first, then measurements grouped by
	 * L1, L2 and L3. Because all are int, a misordered argument compiles without error, so callers
	 * and implementations must follow the declared order exactly.
	 */
	public void evZeroCrossData(int cycles, int zeroFlag, int frequency, int voltageRms_L1, int currentRms1_L1, int apparentPower_L1, int activePower1_L1, int reactivePower1_L1, int phase1_L1, int powerFactor1_L1, int currentRms2_L1, int apparentPower2_L1, int activePower2_L1, int reactivePower2_L1, int phase2_L1, int powerFactor2_L1, int voltageRms_L2, int currentRms1_L2, int apparentPower_L2, int activePower1_L2, int reactivePower1_L2, int phase1_L2, int powerFactor1_L2, int currentRms2_L2, int apparentPower2_L2, int activePower2_L2, int reactivePower2_L2, int phase2_L2, int powerFactor2_L2, int voltageRms_L3, int currentRms1_L3, int apparentPower_L3, int activePower1_L3, int reactivePower1_L3, int phase1_L3) throws BusException;
	public void enableFeature(EFeatureId featureId, String arguments) throws BusException;
	public void evSystemVariableChanged(EType type, int index, int value) throws BusException;
	public void resetOneWireManager(int classInstanceNumber) throws BusException;
	/**
	 * The same watchdogTime value is also the first argument of setConfiguration and of
	 * Configuration.
	 */
	public void setWatchDogTime(int watchdogTime) throws BusException;

	/**
	 * It is the only method here without a throws clause, so implementations cannot throw the
	 * checked BusException from it.
	 */
	public Configuration getConfigurationFromCacheOrCall();

}
