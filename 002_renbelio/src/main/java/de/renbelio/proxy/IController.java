/*
 * Declares the operations a controller bus object offers as an IBusFeature. These are get methods
 * returning data classes, setters and actions, events prefixed ev, and capitalized methods named
 * after the data type of a matching get method. For example, getTime pairs with Time and
 * getRuleState pairs with RuleState. No implementation is given, so addressing and reply handling
 * are left to implementing classes. Every method declares BusException.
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

public interface IController extends IBusFeature {

  /**
   * The matching ModuleId method carries name, device and build versions, parity and firmware id.
   */
  ModuleId getModuleId(EIndex index) throws BusException;

  void ModuleId(String name, int deviceVersion, int buildVersion, int parity, EFirmwareId firmwareId)
      throws BusException;

  Configuration getConfiguration() throws BusException;

  /**
   * Has four more values than the twelve-argument setConfiguration: senderOffset, dimFactor,
   * standbyTime and standbyDimFactor.
   */
  void Configuration(int startupGroupId, MLogicalButtonMask logicalButtons, int debounceTime,
      int holdDetectionTime, ESlotType slot1Type, ESlotType slot2Type, ESlotType slot3Type,
      ESlotType slot4Type, ESlotType slot5Type, ESlotType slot6Type, ESlotType slot7Type,
      ESlotType slot8Type, int senderOffset, int dimFactor, int standbyTime, int standbyDimFactor)
      throws BusException;

  RemoteObjects getRemoteObjects() throws BusException;

  void RemoteObjects(Map<Integer, Integer> deviceIds) throws BusException;

  void generateRandomDeviceId() throws BusException;

  void reset() throws BusException;

  UnusedMemory getUnusedMemory() throws BusException;

  /**
   * Covers the startup group, button mask, the two timing values and the eight slot types only;
   * the last four values of the Configuration method have no parameter here.
   */
  void setConfiguration(int startupGroupId, MLogicalButtonMask logicalButtons, int debounceTime,
      int holdDetectionTime, ESlotType slot1Type, ESlotType slot2Type, ESlotType slot3Type,
      ESlotType slot4Type, ESlotType slot5Type, ESlotType slot6Type, ESlotType slot7Type,
      ESlotType slot8Type) throws BusException;

  void setConfiguration(Configuration data) throws BusException;

  /**
   * Same cache-or-call pattern as the other proxies, returning the controller Configuration type.
   */
  Configuration getConfigurationFromCacheOrCall() throws BusException;

  void UnusedMemory(int freePages, int largestBlockAtLogicalAddress) throws BusException;

  /**
   * Returns MemoryData; the MemoryData method carries the same address together with a byte array.
   */
  MemoryData readMemory(int address, int length) throws BusException;

  /**
   * Returns MemoryStatus, whose counterpart method carries an EStatus code and the address.
   */
  MemoryStatus writeMemory(int address, byte[] cell) throws BusException;

  /**
   * Returns a Pong, while the lowercase pong takes a single int.
   */
  Pong ping() throws BusException;

  void pong(int data) throws BusException;

  void MemoryData(int address, byte[] cell) throws BusException;

  void MemoryStatus(EStatus code, int address) throws BusException;

  /**
   * Unlike readMemory, writeRules and readRules return nothing; RulesData carries an offset with a
   * byte array.
   */
  void writeRules(int offset, byte[] rule) throws BusException;

  void readRules(int offset, int length) throws BusException;

  void RulesData(int offset, byte[] cell) throws BusException;

  void evTime(WeekTime weekTime) throws BusException;

  void evNewDeviceId(int deviceId) throws BusException;

  void evStarted(EReason reason) throws BusException;

  void evError(EErrorCode errorCode) throws BusException;

  Time getTime() throws BusException;

  void setTime(WeekTime weekTime) throws BusException;

  void Time(WeekTime weekTime) throws BusException;

  RuleState getRuleState(int ruleId) throws BusException;

  void setRuleState(int ruleId, int state) throws BusException;

  void triggerRuleElement(int sourceId, int elementIndex) throws BusException;

  void RuleState(int ruleId, int state) throws BusException;

  /**
   * Takes a group, a state, a deviceId and a unitIndex, while UnitGroupStatus carries only a group
   * and a state.
   */
  void setUnitGroupState(int groupId, int state, int deviceId, int unitIndex) throws BusException;

  void evGroupOn(int groupId, int deviceId) throws BusException;

  void evGroupOff(int groupId, int deviceId) throws BusException;

  void evGroupUndefined(int groupId, int deviceId) throws BusException;

  void TriggeredRule(int id, int elementIndex) throws BusException;

  void setDebugOptions(MOption options) throws BusException;

  void TimeDifference(int minutes) throws BusException;

  void evDay() throws BusException;

  void evNight() throws BusException;

  void setSunTimes(WeekTime sunrise, WeekTime sunset) throws BusException;

  void setSystemVariable(EType type, int sourceId, int value) throws BusException;

  SystemVariable getSystemVariable(EType type, int sourceId) throws BusException;

  void SystemVariable(EType type, int sourceId, int value) throws BusException;

  UnitGroupStatus getUnitGroupStatus(int unitGroup) throws BusException;

  void UnitGroupStatus(int unitGroup, int state) throws BusException;

  void evConsole(String text) throws BusException;

  void evResetWifi() throws BusException;
  
  /**
   * Takes 35 separate values, z0 through z34, so adding or removing one changes the signature for
   * every implementer.
   */
  void evZeroCrossData(int z0,int z1, int z2, int z3,int z4,int z5,int z6,int z7,int z8,int z9,int z10,int z11,
      int z12,int z13,int z14,int z15,int z16, int z17,int z18,int z19,int z20,int z21,int z22,int z23,
      int z24,int z25,int z26,int z27,int z28, int z29,int z30,int z31,int z32,int z33,int z34) throws BusException;

  /**
   * The feature is chosen by enum and its options are passed as a string.
   */
  void enableFeature(EFeatureId featureId, String options) throws BusException;

  void evSystemVariableChanged(EType type, int sourceId, int value) throws BusException;

  void resetOneWireManager(int parentBus) throws BusException;

  void setWatchDogTime(int AlivePort) throws BusException;
}
