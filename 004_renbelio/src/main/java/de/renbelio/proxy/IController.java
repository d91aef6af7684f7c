/*
 * Declares the operations a controller object on the bus offers, each able to throw BusException.
 * They fall into queries that return a data object (ModuleId, Configuration, Time, RuleState and
 * others), void methods whose names match those data types and take the same kind of fields as
 * plain parameters, set and trigger commands, and void ev-prefixed methods. Several queries come
 * in pairs where one overload takes an MGroupMask and the other omits it. The interface only fixes
 * signatures, so argument order and count are the contract any implementation must keep.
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
import de.renbelio.proxy.controller.params.MGroupMask;
import de.renbelio.proxy.controller.params.MLogicalButtonMask;
import de.renbelio.proxy.controller.params.MOption;

import java.util.Map;

public interface IController extends IBusFeature {

	/**
	 * Callers with no group mask use the overload below, which takes only the index.
	 */
	ModuleId getModuleId(EIndex index, MGroupMask groupMask) throws BusException;

	ModuleId getModuleId(EIndex index) throws BusException;

	Configuration getConfiguration(MGroupMask groupMask) throws BusException;

	Configuration getConfiguration() throws BusException;

	/**
	 * Takes the firmware date as a String, three ints and an EFirmwareId and returns nothing,
	 * whereas getModuleId hands back a ModuleId object.
	 */
	void ModuleId(String fwDate, int fwVersion, int supportedRevision, int hwId, EFirmwareId fwId)
			throws BusException;

	/**
	 * The first twelve parameters match setConfiguration below in order; the last four ints
	 * (sensor threshold, dimmer min, max and steps) have no counterpart in setConfiguration, so
	 * they cannot be set through it.
	 */
	void Configuration(int gatewayDeviceId, MLogicalButtonMask logicalButtonMask, int logicalButtonDelayOn,
			int logicalButtonDelayOff, ESlotType slot0, ESlotType slot1, ESlotType slot2, ESlotType slot3,
			ESlotType slot4, ESlotType slot5, ESlotType slot6, ESlotType slot7, int sensorDefaultThreshold, int dimmerDefaultMin, int dimmerDefaultMax,
			int dimmerSteps) throws BusException;

	RemoteObjects getRemoteObjects(MGroupMask mask) throws BusException;
	RemoteObjects getRemoteObjects() throws BusException;

	/**
	 * Takes the objects as an Integer-to-Integer map rather than as a RemoteObjects value.
	 */
	void RemoteObjects(Map<Integer, Integer> remoteObjects) throws BusException;

	void generateRandomDeviceId() throws BusException;

	void reset() throws BusException;

	UnusedMemory getUnusedMemory() throws BusException;

	/**
	 * The eight slots are separate ESlotType parameters, slot0 to slot7, so the slot count of
	 * eight is fixed by the signature.
	 */
	void setConfiguration(int gatewayDeviceId, MLogicalButtonMask logicalButtonMask, int logicalButtonDelayOn,
			int logicalButtonDelayOff, ESlotType slot0, ESlotType slot1, ESlotType slot2, ESlotType slot3,
			ESlotType slot4, ESlotType slot5, ESlotType slot6, ESlotType slot7) throws BusException;

	/**
	 * Same command as the overload above, but with the values packed into a Configuration object.
	 */
	void setConfiguration(Configuration configuration) throws BusException;

	Configuration getConfigurationFromCacheOrCall() throws BusException;

	void UnusedMemory(int bytes, int last16Bytes) throws BusException;

	/**
	 * The caller gives a byte count here, while writeMemory takes the bytes themselves and their
	 * array length sets the count.
	 */
	MemoryData readMemory(int offset, int numBytes) throws BusException;

	MemoryStatus writeMemory(int offset, byte[] data) throws BusException;

	Pong ping() throws BusException;

	void pong(int nodeId) throws BusException;

	void MemoryData(int offset, byte[] data) throws BusException;

	void MemoryStatus(EStatus status, int percent) throws BusException;

	/**
	 * Returns a MemoryStatus, while readRules below returns nothing, so rule data read back does
	 * not come to the caller through that method's result.
	 */
	MemoryStatus writeRules(int sourceNodeId, byte[] data) throws BusException;

	void readRules(int sourceNodeId, int offset) throws BusException;

	void RulesData(int sourceNodeId, byte[] data) throws BusException;

	void evTime(WeekTime time) throws BusException;

	void evNewDeviceId(int nodeId) throws BusException;

	void evStarted(EReason reason) throws BusException;

	void evError(EErrorCode errorCode) throws BusException;

	Time getTime() throws BusException;

	void setTime(WeekTime weekTime) throws BusException;

	void Time(WeekTime weekTime) throws BusException;

	/**
	 * setRuleState and RuleState take a ruleType plus a state, but this query takes a single int.
	 */
	RuleState getRuleState(int ruleState) throws BusException;

	void setRuleState(int ruleType, int state) throws BusException;

	void triggerRuleElement(int ruleType, int savedIndex) throws BusException;

	void RuleState(int ruleType, int state) throws BusException;

	/**
	 * The group state is one int bitmask rather than a list of flags.
	 */
	void setUnitGroupState(int groupId, int stateBitmask, int deviceId, int objectId) throws BusException;

	void evGroupOn(int deviceId, int objectId) throws BusException;

	void evGroupOff(int deviceId, int objectId) throws BusException;

	void evGroupUndefined(int deviceId, int objectId) throws BusException;

	void TriggeredRule(int ruleType, int savedIndex) throws BusException;

	void setDebugOptions(MOption enable) throws BusException;

	void TimeDifference(int difference) throws BusException;

	void evDay() throws BusException;

	void evNight() throws BusException;

	void setSunTimes(WeekTime sunset, WeekTime sunrise) throws BusException;

	void setSystemVariable(EType type, int index, int value) throws BusException;

	SystemVariable getSystemVariable(EType type, int index) throws BusException;

	void SystemVariable(EType type, int index, int value) throws BusException;

	UnitGroupStatus getUnitGroupStatus(int groupId) throws BusException;

	void UnitGroupStatus(int groupId, int stateBitmask) throws BusException;

	void evConsole(String str) throws BusException;

	void evResetWifi() throws BusException;

	/**
	 * Takes 35 separate ints, b0 to b34, rather than an array, so the number of values is fixed by
	 * the signature.
	 */
	void evZeroCrossData(int b0, int b1, int b2, int b3, int b4, int b5, int b6, int b7, int b8, int b9, int b10,
			int b11, int b12, int b13, int b14, int b15, int b16, int b17, int b18, int b19, int b20, int b21,
			int b22, int b23, int b24, int b25, int b26, int b27, int b28, int b29, int b30, int b31, int b32,
			int b33, int b34) throws BusException;

	/**
	 * The feature is chosen by EFeatureId and enabled with a String key.
	 */
	void enableFeature(EFeatureId id, String key) throws BusException;

	void evSystemVariableChanged(EType type, int index, int value) throws BusException;

	void resetOneWireManager(int deviceType) throws BusException;

	/**
	 * The watchdog time is given in minutes.
	 */
	void setWatchDogTime(int minutes) throws BusException;

}
