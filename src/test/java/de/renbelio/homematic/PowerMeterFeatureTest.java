/*
 * Wraps the PowerMeter of device 2146 in a PowerMeterFeature as channel 7 of a HomematicBridge.
 * The bridge's event callback turns each event into an "address key = value" string in a queue.
 * The test reads the MASTER paramset, writes a changed send delta and interval back and checks the
 * device configuration, then restores both values. Finally it sets a new power value through
 * StandIn and checks the resulting VALUE event.
 */
package de.renbelio.homematic;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.renbelio.com.BusDevice;
import de.renbelio.com.StandIn;
import de.renbelio.homematic.features.PowerMeterFeature;
import de.renbelio.proxy.PowerMeter;
import de.renbelio.proxy.powerMeter.data.Configuration;

import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/** the PowerMeter of the stand-in as a Homematic channel, inside renbelio-pc */
class PowerMeterFeatureTest {

	@Test
	void masterValuesComeFromTheDeviceAreWrittenBackAndEvStatusBecomesAValueEvent() throws Exception {
		StandIn.assumeInsideBusNamespace();
		BusDevice device = StandIn.searchedHomeServer().getDevice(2146);
		PowerMeter powerMeter = device.getFeatures(PowerMeter.class, true).get(0);
		BlockingQueue<String> events = new LinkedBlockingQueue<>();
		HomematicBridge bridge = new HomematicBridge(StandIn.searchedHomeServer(), (address, key, value) -> events.add(address + " " + key + " = " + value));
		new PowerMeterFeature(powerMeter, 7, device, null, bridge);

		int hysteresis = powerMeter.getConfiguration().getHysteresis();
		// SEND_DELTA is the hysteresis in tenths: a hysteresis of 30 shows as 3.0.
		assertEquals(hysteresis * 0.1, (Double) bridge.getParamset(7, HomematicBridge.MASTER).get("SEND_DELTA"), 1e-9);
		HashMap<String, Object> master = new HashMap<>(bridge.getParamset(7, HomematicBridge.MASTER));
		Object sendInterval = master.get("SEND_INTERVAL");
		// Adding 2.5 to SEND_DELTA must raise the device hysteresis by 25, as checked below.
		master.put("SEND_DELTA", hysteresis * 0.1 + 2.5);
		master.put("SEND_INTERVAL", 120);
		bridge.putParamset(7, HomematicBridge.MASTER, master);
		Configuration configuration = powerMeter.getConfiguration();
		assertEquals(hysteresis + 25, configuration.getHysteresis());
		// the device reports every 120 s
		assertEquals(120, configuration.getReportTimeBase() * configuration.getMaxReportTime());
		// Puts both values back so that later tests see the device's configuration as it was.
		master.put("SEND_DELTA", hysteresis * 0.1);
		master.put("SEND_INTERVAL", sendInterval);
		bridge.putParamset(7, HomematicBridge.MASTER, master);

		// The new value must differ from the current one to cause an event: 2.25 if the power
		// reads 1, otherwise 1.5. The event carries it times 1000.
		boolean atOneAndAHalf = powerMeter.getStatus().getPower() == 1;
		events.clear();
		// The low byte of the object id is the instance id that the simulation expects.
		StandIn.control("value", "2146", Integer.toString(powerMeter.getObjectId() & 0xff), atOneAndAHalf ? "2.25" : "1.5");
		assertEquals(atOneAndAHalf ? "7 VALUE = 2250" : "7 VALUE = 1500", events.poll(5, TimeUnit.SECONDS));
	}
}
