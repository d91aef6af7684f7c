/*
 * Writes one click rule with RuleWriter to device 3510, reads the rule memory back with a
 * readRules command to compare it byte for byte, and checks that the Taster's clicked notification
 * was switched back on.
 */
package de.renbelio.rules;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.renbelio.com.BusDevice;
import de.renbelio.com.RenbeLioCommand;
import de.renbelio.com.StandIn;
import de.renbelio.proxy.Schalter;
import de.renbelio.proxy.Taster;
import de.renbelio.proxy.controller.data.RulesData;
import de.renbelio.proxy.taster.data.Configuration;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** rules written to a device of the stand-in, inside renbelio-pc */
class RuleWriterTest {

	@Test
	void aClickRuleIsWrittenToTheRuleMemoryAndSwitchesTheClickEventOn() throws Exception {
		StandIn.assumeInsideBusNamespace();
		BusDevice device = StandIn.searchedHomeServer().getDevice(3510);
		Taster taster = device.getFeature(Taster.class, 0x11, true);
		Schalter schalter = device.getFeature(Schalter.class, 0x21, true);
		Configuration configuration = taster.getConfiguration();
		// Clicked notification is switched off first, so the last assertion passes only if
		// activateMissingTasterEvents switched it on.
		configuration.setEventMask(configuration.getEventMask().setNotifyOnClicked(false));
		taster.setConfiguration(configuration);

		Rule rule = new Rule();
		rule.signals.add(new RuleSignal(taster.getObjectId(), 201));
		RuleAction on = new RuleAction();
		on.receiver = schalter.getObjectId();
		on.functionId = 0x03;
		rule.actions.add(on);
		RuleWriter writer = new RuleWriter();
		writer.addSingleRuleGroup(device, rule);
		writer.activateMissingTasterEvents();
		writer.writeRules();

		// Expected memory image: a leading 1, the rule's own bytes from addRuleData, then two 0
		// entries; byteValue cuts each Integer to its low byte.
		List<Integer> expected = new ArrayList<>(List.of(1));
		rule.addRuleData(expected);
		expected.add(0);
		expected.add(0);
		byte[] bytes = new byte[expected.size()];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = expected.get(i).byteValue();
		}
		RenbeLioCommand readRules = new RenbeLioCommand(device.getObjectId(), 10, "readRules");
		// Offset 0 and the exact expected length, so the read covers the whole written image and
		// nothing after it.
		readRules.addWord(0);
		readRules.addWord(bytes.length);
		assertArrayEquals(bytes, readRules.sendAndReceive(RulesData.class, 1500).getData());
		assertTrue(taster.getConfiguration().getEventMask().isNotifyOnClicked());
	}
}
