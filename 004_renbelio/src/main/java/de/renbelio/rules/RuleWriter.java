/*
 * Collects rule groups per bus device and writes them into each device's rule memory. Callers add
 * groups, optionally set a listener, and may call activateMissingTasterEvents so that every Taster
 * used as a signal sender reports the events the rules rely on. writeRules then gives every online
 * device without rules an empty entry, encodes each device's groups into one byte array, sends it
 * in blocks of the device's data block size, and resets the state of each written group. Progress
 * and per-device errors go only to the listener.
 */
package de.renbelio.rules;

import de.renbelio.com.BusDevice;
import de.renbelio.com.BusException;
import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.HomeServer;
import de.renbelio.com.IBusFeature;
import de.renbelio.proxy.Taster;
import de.renbelio.proxy.controller.data.MemoryStatus;
import de.renbelio.proxy.controller.params.EStatus;
import de.renbelio.proxy.taster.data.Configuration;
import de.renbelio.proxy.taster.data.EvClicked;
import de.renbelio.proxy.taster.data.EvCovered;
import de.renbelio.proxy.taster.data.EvDoubleClick;
import de.renbelio.proxy.taster.data.EvFree;
import de.renbelio.proxy.taster.data.EvHoldEnd;
import de.renbelio.proxy.taster.data.EvHoldStart;
import de.renbelio.proxy.taster.params.MEventMask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

public class RuleWriter {

    /**
     * Device to ordered list of rule groups, each group a list of rules; writeRules also inserts
     * empty lists here for online devices.
     */
    private final HashMap<BusDevice, List<List<Rule>>> rulesPerDeviceId = new HashMap<>();
    private final Logger logger;
    private IRuleWriteListener listener = null;

    public RuleWriter() {
        logger = RenbeLioUtils.getLogger(this.getClass());
    }

    public void addSingleRuleGroup(final BusDevice aDevice, final Rule aRule) {
        final List<Rule> ruleList = new ArrayList<>();
        ruleList.add(aRule);
        addRuleGroup(aDevice, ruleList);
    }

    /**
     * Appends; an existing group for the device is never replaced, and the same list may be added
     * twice.
     */
    public void addRuleGroup(final BusDevice aDevice, final List<Rule> aRuleList) {
        List<List<Rule>> deviceRuleGroupList = rulesPerDeviceId.get(aDevice);
        if (deviceRuleGroupList == null) {
            deviceRuleGroupList = new ArrayList<>();
            rulesPerDeviceId.put(aDevice, deviceRuleGroupList);
        }
        deviceRuleGroupList.add(aRuleList);
    }

    public void setListener(final IRuleWriteListener aListener) {
        listener = aListener;
    }

    /**
     * True as soon as any group was added for the device, even an empty one, or after writeRules
     * has inserted an empty list for it.
     */
    public boolean hasRules(final BusDevice aDevice) {
        return rulesPerDeviceId.get(aDevice) != null;
    }

    /**
     * For every signal whose sender resolves to a Taster, switches on each event-mask flag
     * matching the signal's event id that is still off. The configuration is sent back only when
     * at least one flag changed. A BusException on one taster skips that taster and the walk
     * continues.
     */
    public void activateMissingTasterEvents() {
        logger.finer("activateMissingTasterEvents");
        final HomeServer homeServer = (HomeServer) HomeServer.getInstance();
        for (Map.Entry<BusDevice, List<List<Rule>>> deviceRulesEntry : rulesPerDeviceId.entrySet()) {
            for (List<Rule> rules : deviceRulesEntry.getValue()) {
                for (Rule rule : rules) {
                    for (RuleSignal signal : rule.signals) {
                        final IBusFeature feature = homeServer.getFeature(signal.sender);
                        if (feature instanceof Taster) {
                            final Taster taster = (Taster) feature;
                            try {
                                boolean configChanged = false;
                                final Configuration configuration = taster.getConfigurationFromCacheOrCall();
                                final MEventMask mask = configuration.getEventMask();
                                if (signal.eventId == EvCovered.FUNCTION_ID && !mask.isNotifyOnCovered()) {
                                    logger.finer("aktiviere EvCovered auf " + taster.getName());
                                    configChanged = true;
                                    mask.setNotifyOnCovered(true);
                                }
                                if (signal.eventId == EvFree.FUNCTION_ID && !mask.isNotifyOnFree()) {
                                    logger.finer("aktiviere EvFree auf " + taster.getName());
                                    configChanged = true;
                                    mask.setNotifyOnFree(true);
                                }
                                if (signal.eventId == EvClicked.FUNCTION_ID && !mask.isNotifyOnClicked()) {
                                    logger.finer("aktiviere EvClicked auf " + taster.getName());
                                    configChanged = true;
                                    mask.setNotifyOnClicked(true);
                                }
                                if (signal.eventId == EvDoubleClick.FUNCTION_ID && !mask.isNotifyOnDoubleClicked()) {
                                    logger.finer("aktiviere EvDoubleClick auf " + taster.getName());
                                    configChanged = true;
                                    mask.setNotifyOnDoubleClicked(true);
                                }
                                if (signal.eventId == EvHoldStart.FUNCTION_ID && !mask.isNotifyOnStartHold()) {
                                    logger.finer("aktiviere EvHoldStart auf " + taster.getName());
                                    configChanged = true;
                                    mask.setNotifyOnStartHold(true);
                                }
                                if (signal.eventId == EvHoldEnd.FUNCTION_ID && !mask.isNotifyOnEndHold()) {
                                    logger.finer("aktiviere EvHoldEnd auf " + taster.getName());
                                    configChanged = true;
                                    mask.setNotifyOnEndHold(true);
                                }
                                if (configChanged) {
                                    configuration.setEventMask(mask);
                                    taster.setConfiguration(configuration);
                                }
                            } catch (BusException e) {
                                // ignore
                            }
                        }
                    }
                }
            }
        }

    }

    public void writeRules() {
        logger.finer("writing rules " + rulesPerDeviceId);

        for (final BusDevice device : HomeServer.getInstance().getDevicesAsList()) {
            // Online devices without rules still get an entry, so their rule memory is overwritten
            // with an empty table: count 0 followed by the final 0, two bytes in all.
            if (!rulesPerDeviceId.containsKey(device) && device.isOnline()) {
                rulesPerDeviceId.put(device, new ArrayList<List<Rule>>());
            }
        }
        for (final Map.Entry<BusDevice, List<List<Rule>>> entry : rulesPerDeviceId.entrySet()) {
            final BusDevice device = entry.getKey();
            final List<List<Rule>> ruleGroupsList = entry.getValue();
            int rulesCount = 0;
            int groupCount = 0;
            // Only non-empty groups are counted; the device header and setRuleState both use
            // groupCount.
            for (List<Rule> ruleGroup : ruleGroupsList) {
                if (ruleGroup.size() > 0) {
                    groupCount++;
                    rulesCount += ruleGroup.size();
                }
            }
            if (rulesCount == 1) {
                writeListenerMessage("Schreibe " + rulesCount + " Regel in Device " + device.getDeviceId());
            } else {
                writeListenerMessage("Schreibe " + rulesCount + " Regeln in Device " + device.getDeviceId());
            }
            try {
                final List<Integer> buffer = new ArrayList<>();
                // Layout: group count, then each non-empty group's rule data followed by a 0
                // terminator, then a final 0. A rule without signals adds no bytes, but its group
                // still gets the terminator.
                buffer.add(groupCount);
                for (List<Rule> ruleGroup : ruleGroupsList) {
                    boolean ruleDataWritten = false;
                    for (Rule rule : ruleGroup) {
                        ruleDataWritten = true;
                        rule.addRuleData(buffer);
                    }
                    if (ruleDataWritten) {
                        buffer.add(0);
                    }
                }
                buffer.add(0);
                final byte[] dataToWrite = new byte[buffer.size()];
                for (int i = 0; i < buffer.size(); i++) {
                    // byteValue keeps the low eight bits of each buffered int.
                    dataToWrite[i] = buffer.get(i).byteValue();
                }
                final int blocksize = device.getConfiguration().getDataBlockSize();
                int dataPos = 0;
                int remaining = dataToWrite.length;
                // Blocks are written at increasing offsets. For example, block size 32 and 70
                // bytes give writes of 32 at 0, 32 at 32 and 6 at 64; 64 bytes give 32, 32 and
                // then the empty write at 64.
                while (remaining > 0) {
                    int dataBytesToWriteInThisLoop = blocksize;
                    if (remaining < blocksize) {
                        dataBytesToWriteInThisLoop = remaining;
                    }
                    final byte[] dataPart = new byte[dataBytesToWriteInThisLoop];
                    System.arraycopy(dataToWrite, dataPos, dataPart, 0, dataPart.length);
                    final MemoryStatus memoryStatus = device.writeRules(dataPos, dataPart);
                    if (memoryStatus.getStatus() != EStatus.OK) {
                        // Thrown into the catch below, which reports it and moves on to the next
                        // device; blocks written before the failure are not undone.
                        throw new BusException("Controller hat fehlerhaften MemoryStatus " + memoryStatus.getStatus() + " gemeldet", logger);
                    }
                    dataPos += dataPart.length;
                    remaining = dataToWrite.length - dataPos;
                    // endet der letzte Block genau an der Blockgrenze, folgt ein leerer Schreibaufruf
                    if (remaining < 1 && dataPart.length == blocksize) {
                        final MemoryStatus memoryStatus2 = device.writeRules(dataPos, new byte[0]);
                        if (memoryStatus2.getStatus() != EStatus.OK) {
                            throw new BusException("Controller hat fehlerhaften MemoryStatus " + memoryStatus2.getStatus() + " gemeldet", logger);
                        }
                        break;
                    }
                }
                // Runs only after every block was accepted, setting each group index
                // 0..groupCount-1 to state 0.
                for (int i = 0; i < groupCount; i++) {
                    device.setRuleState(i, 0);
                }
            } catch (Throwable e) {
                writeListenerMessage("Fehler bei Device " + device.getDeviceId() + ": " + e.toString());
            }
        }
        writeListenerMessage("Schreiben beendet");
    }

    /**
     * Without a listener, messages are dropped and no delay occurs; with one, each message is
     * followed by a 700 ms sleep, which slows writeRules.
     */
    void writeListenerMessage(String aMessage) {
        if (listener != null) {
            listener.ruleWriteMessageOccured(aMessage);
            RenbeLioUtils.sleep(700);
        }
    }

}
