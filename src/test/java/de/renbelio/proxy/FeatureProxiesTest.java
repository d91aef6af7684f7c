/*
 * Exercises the feature proxies of the devices found by the shared HomeServer search against the
 * bus simulation. Most features are on device 2146; the Feuchtesensor is on 1541, and Ethernet and
 * Gateway are on the bridge 2192. A listener added once in @BeforeAll puts every bus message whose
 * data class name starts with "Ev" into EVENTS. Tests cause changes through proxy calls or
 * StandIn.control, then take events with next, event and value, which drop events from other
 * features. Each test first brings its features to a known state and calls settle to drop the
 * events this causes, and it restores the configurations it changes. A log handler collects frames
 * BusHandler could not decode, and @AfterAll fails if any were logged.
 */
package de.renbelio.proxy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.renbelio.com.BusDevice;
import de.renbelio.com.BusMessage;
import de.renbelio.com.HomeServer;
import de.renbelio.com.IBusFeature;
import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.StandIn;
import de.renbelio.proxy.analogEingang.data.EvInRange;
import de.renbelio.proxy.feuchtesensor.data.EvConfortable;
import de.renbelio.proxy.feuchtesensor.data.EvDry;
import de.renbelio.proxy.feuchtesensor.data.EvWet;
import de.renbelio.proxy.gateway.params.EValue;
import de.renbelio.proxy.helligkeitssensor.data.EvBright;
import de.renbelio.proxy.helligkeitssensor.data.EvDark;
import de.renbelio.proxy.helligkeitssensor.data.EvLight;
import de.renbelio.proxy.powerMeter.data.EvHighPower;
import de.renbelio.proxy.powerMeter.data.EvLowPower;
import de.renbelio.proxy.powerMeter.data.EvMediumPower;
import de.renbelio.proxy.rFIDReader.data.EvData;
import de.renbelio.proxy.rollladen.data.EvClosed;
import de.renbelio.proxy.rollladen.data.EvOpen;
import de.renbelio.proxy.schalter.data.EvToggle;
import de.renbelio.proxy.taster.data.EvClicked;
import de.renbelio.proxy.taster.data.EvCovered;
import de.renbelio.proxy.taster.data.EvDoubleClick;
import de.renbelio.proxy.taster.data.EvFree;
import de.renbelio.proxy.taster.data.EvHoldEnd;
import de.renbelio.proxy.taster.data.EvHoldStart;
import de.renbelio.proxy.taster.params.MEventMask;
import de.renbelio.proxy.taster.params.MOptionMask;
import de.renbelio.proxy.temperatursensor.data.EvCold;
import de.renbelio.proxy.temperatursensor.data.EvHot;
import de.renbelio.proxy.temperatursensor.data.EvWarm;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.stream.IntStream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * the feature proxies as a caller uses them, against the bus stand-in inside renbelio-pc: the features of device
 * 2146, the Feuchtesensor of 1541, Ethernet and Gateway of the bridge 2192. Events arrive through the HomeServer's listener.
 */
class FeatureProxiesTest {

	/**
	 * Shared by all tests for the whole class; the listener is never removed, so events left from
	 * one step are seen by the next unless settle clears them.
	 */
	private static final BlockingQueue<BusMessage> EVENTS = new LinkedBlockingQueue<>();
	/** BusHandler's SEVERE "could instantiate class": a frame that did not decode to its data class */
	private static final List<String> UNDECODED = new CopyOnWriteArrayList<>();
	/**
	 * Matches on the log message text only, so other SEVERE records of BusHandler are not
	 * collected.
	 */
	private static final Handler DECODE_FAILURES = new Handler() {
		@Override
		public void publish(LogRecord record) {
			// String.valueOf turns a null message into "null", which does not match instead of
			// throwing.
			if (String.valueOf(record.getMessage()).startsWith("could instantiate class")) {
				UNDECODED.add(record.getMessage());
			}
		}

		@Override
		public void flush() {
		}

		@Override
		public void close() {
		}
	};
	private static HomeServer homeServer;

	@BeforeAll
	static void searchBus() throws Exception {
		StandIn.assumeInsideBusNamespace();
		Logger.getLogger("renbelio.BusHandler").addHandler(DECODE_FAILURES);
		homeServer = StandIn.searchedHomeServer();
		// Filters by simple class name only: data of any package whose name starts with "Ev"
		// counts as an event, and other answers never reach the queue.
		homeServer.addBusMessageListener(m -> {
			if (m.getData() != null && m.getData().getClass().getSimpleName().startsWith("Ev")) {
				EVENTS.add(m);
			}
		});
	}

	@AfterAll
	static void everyFrameDecoded() {
		Logger.getLogger("renbelio.BusHandler").removeHandler(DECODE_FAILURES);
		// Runs after all tests, so a decode failure in any of them fails here rather than in the
		// test that caused it.
		assertEquals(List.of(), UNDECODED);
	}

	@Test
	void actuators() throws Exception {
		Schalter relay = feature(Schalter.class, 0x21);
		Led led = feature(Led.class, 0x31);
		Dimmer dimmer = feature(Dimmer.class, 0x41);
		Rollladen blind = feature(Rollladen.class, 0x51);
		RGBDimmer rgb = feature(RGBDimmer.class, 0x61);
		// Kept so it can be written back at the end, since the test shortens the blind's run time.
		var blindBefore = blind.getConfiguration();
		relay.off(0);
		led.off(0);
		dimmer.setBrightness(0, 0);
		rgb.setColor(0, 0, 0, 0);
		blind.setPosition(0);
		// After settle, the first event() below sees only the reaction to relay.on and not the
		// resets above.
		settle();

		relay.on(0, 0);
		// event() fails unless the next event from this relay within 3 s is EvOn; events from
		// other features in between are consumed and lost.
		event(relay, de.renbelio.proxy.schalter.data.EvOn.class);
		assertEquals("ON", relay.getStatus().getState().name());
		relay.toggle(1, 2, 0);
		// The second argument of toggle comes back as the event's onTime.
		assertEquals(2, event(relay, EvToggle.class).getOnTime());
		assertEquals("TOGGLE", relay.getStatus().getState().name());
		relay.off(0);
		event(relay, de.renbelio.proxy.schalter.data.EvOff.class);
		assertEquals("OFF", relay.getStatus().getState().name());

		led.on(80, 0, 0);
		assertEquals(80, event(led, de.renbelio.proxy.led.data.EvOn.class).getBrightness());
		assertEquals(80, led.getStatus().getBrightness());
		led.blink(50, 1, 1, 0);
		event(led, de.renbelio.proxy.led.data.EvBlink.class);
		led.off(0);
		event(led, de.renbelio.proxy.led.data.EvOff.class);
		assertEquals(0, led.getStatus().getBrightness());

		dimmer.setBrightness(40, 0);
		assertEquals(40, event(dimmer, de.renbelio.proxy.dimmer.data.EvOn.class).getBrightness());
		dimmer.start(de.renbelio.proxy.dimmer.params.EDirection.TO_LIGHT);
		assertEquals("TO_LIGHT", event(dimmer, de.renbelio.proxy.dimmer.data.EvStart.class).getDirection().name());
		dimmer.stop();
		assertEquals(100, event(dimmer, de.renbelio.proxy.dimmer.data.EvOn.class).getBrightness());
		assertEquals(100, dimmer.getStatus().getBrightness());

		blind.setConfiguration(50, 50, new de.renbelio.proxy.rollladen.params.MOptions()); // 5 s for the whole way
		assertEquals(50, blind.getConfiguration().getCloseTime());
		blind.moveToPosition(20);
		assertEquals("TO_CLOSE", event(blind, de.renbelio.proxy.rollladen.data.EvStart.class).getDirection().name());
		assertEquals(20, event(blind, EvClosed.class).getPosition());
		assertEquals(20, blind.getStatus().getPosition());
		blind.start(de.renbelio.proxy.rollladen.params.EDirection.TO_OPEN);
		assertEquals("TO_OPEN", event(blind, de.renbelio.proxy.rollladen.data.EvStart.class).getDirection().name());
		blind.stop();
		// The stop comes while the blind opens from 20, so the position is above 0 and at most 20;
		// the exact value depends on timing, so the status is compared with the reported position,
		// not a constant.
		int stopped = event(blind, EvClosed.class).getPosition();
		assertTrue(stopped > 0 && stopped <= 20, "stopped at " + stopped);
		assertEquals(stopped, blind.getStatus().getPosition());
		blind.moveToPosition(0);
		event(blind, de.renbelio.proxy.rollladen.data.EvStart.class);
		event(blind, EvOpen.class);
		blind.setConfiguration(blindBefore);

		rgb.setColor(10, 20, 30, 0);
		var on = event(rgb, de.renbelio.proxy.rGBDimmer.data.EvOn.class);
		assertEquals(List.of(10, 20, 30), List.of(on.getBrightnessRed(), on.getBrightnessGreen(), on.getBrightnessBlue()));
		assertEquals(30, rgb.getStatus().getBrightnessBlue());
		rgb.setColor(0, 0, 0, 0);
		event(rgb, de.renbelio.proxy.rGBDimmer.data.EvOff.class);
	}

	@Test
	void sensors() throws Exception {
		Temperatursensor temperature = feature(Temperatursensor.class, 0x91);
		Feuchtesensor humidity = homeServer.getDevice(1541).getFeature(Feuchtesensor.class, 88, true);
		Helligkeitssensor light = feature(Helligkeitssensor.class, 0x92);
		AnalogEingang analog = feature(AnalogEingang.class, 0x93);
		PowerMeter power = feature(PowerMeter.class, 0x94);
		// The thresholds are given as whole and fraction pairs: 18 with 0 and 26 with 50 make a
		// lower threshold of 18.00 and an upper one of 26.50.
		temperature.setConfiguration(18, 0, 26, 50, 1, 5, 60, 5, 0, 0);
		assertEquals(50, temperature.getConfiguration().getUpperThresholdFraction());
		humidity.setConfiguration(40, 0, 60, 0, 1, 5, 60, 5, 0, 0); // the stand-in's start values, HumidityTest needs them
		light.setConfiguration(100, 1000, 1, 5, 60, 10, 0, 0);
		assertEquals(1000, light.getConfiguration().getUpperThreshold());
		analog.setConfiguration(200, 800, 1, 5, 60, 10, -2, 0);
		assertEquals(-2, analog.getConfiguration().getCalibration());
		power.setConfiguration(10, 0, 50, 0, 1, 5, 60, 5, 0, 0);
		assertEquals(50, power.getConfiguration().getUpperThreshold());
		// Puts every sensor inside its band without awaiting an event, and settle drops what they
		// send, so each value() below must cross a threshold from the middle.
		value(temperature, "21.5", null);
		value(humidity, "45.37", null);
		value(light, "400", null);
		value(analog, "500", null);
		value(power, "25", null);
		settle();

		// 30.25 is above 26.50, so EvHot comes first, then EvStatus with celsius 30 and
		// centiCelsius 25.
		de.renbelio.proxy.temperatursensor.data.EvStatus celsius = value(temperature, "30.25", EvHot.class);
		assertEquals(List.of(30, 25, "HOT"), List.of(celsius.getCelsius(), celsius.getCentiCelsius(), celsius.getLastEvent().name()));
		assertEquals("HOT", temperature.getStatus().getLastEvent().name());
		celsius = value(temperature, "-3.5", EvCold.class);
		// -3.5 splits into -3 and -50: the fraction carries the sign too.
		assertEquals(List.of(-3, -50), List.of(celsius.getCelsius(), celsius.getCentiCelsius()));
		value(temperature, "21.5", EvWarm.class);

		de.renbelio.proxy.feuchtesensor.data.EvStatus wet = value(humidity, "70", EvWet.class);
		assertEquals(70, wet.getRelativeHumidity());
		assertEquals("WET", humidity.getStatus().getLastEvent().name());
		value(humidity, "30", EvDry.class);
		value(humidity, "45.37", EvConfortable.class);

		de.renbelio.proxy.helligkeitssensor.data.EvStatus bright = value(light, "1500", EvBright.class);
		assertEquals(1500, bright.getBrightness());
		assertEquals("BRIGHT", light.getStatus().getLastEvent().name());
		value(light, "50", EvDark.class);
		value(light, "400", EvLight.class);

		de.renbelio.proxy.analogEingang.data.EvStatus high = value(analog, "900", de.renbelio.proxy.analogEingang.data.EvHigh.class);
		assertEquals(List.of(900, "HIGH"), List.of(high.getValue(), high.getLastEvent().name()));
		assertEquals(900, analog.getStatus().getValue());
		value(analog, "100", de.renbelio.proxy.analogEingang.data.EvLow.class);
		value(analog, "500", EvInRange.class);

		// 60.5 is above the upper threshold of 50, so EvHighPower follows, and power 60 with
		// centiPower 50 is reported.
		de.renbelio.proxy.powerMeter.data.EvStatus watts = value(power, "60.5", EvHighPower.class);
		assertEquals(60, watts.getPower());
		var status = power.getStatus();
		assertEquals(List.of(60, 50, "HIGH"), List.of(status.getPower(), status.getCentiPower(), status.getLastEvent().name()));
		value(power, "5", EvLowPower.class);
		value(power, "25", EvMediumPower.class);
	}

	@Test
	void inputs() throws Exception {
		// The instance 0x11 is 17 in decimal, the number the control commands below use.
		Taster button = feature(Taster.class, 0x11);
		LogicalButton group = feature(LogicalButton.class, 1);
		RFIDReader reader = feature(RFIDReader.class, 1);
		var buttonBefore = button.getConfiguration();
		group.off(0);
		settle();

		// holdTimeout 200 ms, double click within 300 ms
		button.setConfiguration(20, 30, new MEventMask().setNotifyOnCovered(true).setNotifyOnClicked(true).setNotifyOnStartHold(true)
				.setNotifyOnEndHold(true).setNotifyOnFree(true), new MOptionMask(), 40);
		// The mask is read back to make sure the new configuration reached the device before the
		// simulated clicks.
		assertTrue(button.getConfiguration().getEventMask().isNotifyOnStartHold());
		StandIn.control("click", "2146", "17");
		event(button, EvCovered.class);
		event(button, EvClicked.class);
		assertEquals("FREE", event(button, EvFree.class).getState().name());
		StandIn.control("hold", "2146", "17", "400");
		// During a hold the Covered event already reports the state COVERED.
		assertEquals("COVERED", event(button, EvCovered.class).getState().name());
		event(button, EvHoldStart.class);
		event(button, EvHoldEnd.class);
		event(button, EvFree.class);
		// only the events of the mask (the next event must be the expected one): no Covered and Free
		button.setConfiguration(100, 30, new MEventMask().setNotifyOnClicked(true).setNotifyOnDoubleClicked(true), new MOptionMask(), 40);
		// Covered and Free are not in the mask, so the first event from the button must be
		// EvClicked; a Covered would fail event().
		StandIn.control("dclick", "2146", "17");
		event(button, EvClicked.class);
		event(button, EvDoubleClick.class);
		// null means that nothing else came from the button within 400 ms.
		assertNull(next(button, 400));
		StandIn.control("press", "2146", "17");
		// A press alone sends no event under this mask, so the state is read from the device
		// instead.
		assertEquals("COVERED", button.getStatus().getState().name());
		StandIn.control("release", "2146", "17");
		event(button, EvClicked.class);
		// Writes back the configuration read at the start.
		button.setConfiguration(buttonBefore);

		var members = group.getConfiguration();
		// The logical button's members are the Taster 0x11 and the Led 0x31 of the same device.
		assertEquals(List.of(0x11, 0x31), List.of(members.getButton1(), members.getLed1()));
		members.setButton2(0x12);
		group.setConfiguration(members);
		assertEquals(0x12, group.getConfiguration().getButton2());
		// Button2 is set back to 0 so that the member list is as before the on, blink and off
		// checks.
		members.setButton2(0);
		group.setConfiguration(members);
		group.on(60, 0, 0);
		assertEquals(60, event(group, de.renbelio.proxy.logicalButton.data.EvOn.class).getBrightness());
		assertEquals("ON", group.getStatus().getStatus().name());
		group.blink(60, 2, 2, 0);
		event(group, de.renbelio.proxy.logicalButton.data.EvBlink.class);
		assertEquals("BLINK", group.getStatus().getStatus().name());
		group.off(0);
		event(group, de.renbelio.proxy.logicalButton.data.EvOff.class);

		// EState names no state yet: the state arrives, its value reads as SER_UNKNOWN
		assertNotNull(reader.getState().getState());
		reader.setConfiguration(7);
		assertEquals(7, reader.getConfiguration().getReaderId());
		// Maps physical tag 0x1234567 to logical id 42, which getLastData reports after the
		// simulated read.
		reader.setTagMapping(0, 0x1234567, 42);
		// The tag id goes to the control script as decimal text.
		StandIn.control("tag", "2146", "1", "" + 0x1234567);
		assertEquals(0x1234567, event(reader, EvData.class).getPhysicalTagId());
		var last = reader.getLastData();
		assertEquals(List.of(0x1234567, 42), List.of(last.getTagID(), last.getLogicalTagId()));
		reader.setConfiguration(1);
	}

	@Test
	void network() throws Exception {
		BusDevice bridge = homeServer.getDevice(2192);
		Ethernet ethernet = bridge.getFeature(Ethernet.class, 1, true);
		var conf = ethernet.getConfiguration();
		assertEquals(List.of(10, 77, 0, 2), List.of(conf.getIP0(), conf.getIP1(), conf.getIP2(), conf.getIP3()));
		// Kept so that the port can be written back after the round trip to 5000.
		int port = conf.getServer_Port();
		conf.setServer_Port(5000);
		ethernet.setConfiguration(conf);
		assertEquals(5000, ethernet.getConfiguration().getServer_Port());
		conf.setServer_Port(port);
		ethernet.setConfiguration(conf);
		assertEquals("10.77.0.2", ethernet.getCurrentIp().toString());

		WiFi wifi = feature(WiFi.class, 1);
		var wifiBefore = wifi.getConfiguration();
		// The WiFi settings are written, read back field by field and then replaced by the former
		// ones.
		wifi.setConfiguration("haus", "geheim", 8080, 10, 77, 0, 1);
		var set = wifi.getConfiguration();
		assertEquals(List.of("haus", "geheim", 8080, 1), List.of(set.getSSID(), set.getPassword(), set.getServer_Port(), set.getServer_IP3()));
		wifi.setConfiguration(wifiBefore);
		assertTrue(wifi.getCurrentIp().toString().matches("10\\.77\\.0\\.\\d+"), "WiFi address"); // the stand-in's bus or WiFi address

		Gateway gateway = bridge.getFeature(Gateway.class, 4, true);
		var options = gateway.getConfiguration().getOptions();
		// Two option flags are set and read back; afterwards the old options are written again and
		// compared by their raw value.
		gateway.setConfiguration(new de.renbelio.proxy.gateway.params.MOptions().setEnabled(true).setMaster(true));
		assertTrue(gateway.getConfiguration().getOptions().isMaster());
		gateway.setPreferLoxone(EValue.ENABLE);
		assertTrue(gateway.getConfiguration().getOptions().isPreferLoxone());
		gateway.setConfiguration(options);
		assertEquals(options.getValue(), gateway.getConfiguration().getOptions().getValue());
		// the WORDLIST decodes (RenbeLioUtils.bytesToList) to the low and high byte of each device id
		List<Integer> bytes = gateway.getConnectedDevices().getDeviceIds();
		// Each id takes two list entries, low byte first: for example, entries 5 and 6 give 5 | 6
		// << 8 = 1541.
		List<Integer> ids = IntStream.range(0, bytes.size() / 2).mapToObj(i -> bytes.get(2 * i) | bytes.get(2 * i + 1) << 8).toList();
		assertTrue(ids.containsAll(List.of(1541, 2146, 2294)), "connected " + ids);
	}

	private static <T extends IBusFeature> T feature(Class<T> type, int instance) {
		// All lookups go to device 2146; a missing feature fails with its type and instance in the
		// message.
		T feature = homeServer.getDevice(2146).getFeature(type, instance, true);
		assertNotNull(feature, type.getSimpleName() + " " + instance + " of 2146");
		return feature;
	}

	/** lets the stand-in's answers to the preparation arrive, then forgets their events */
	private static void settle() throws InterruptedException {
		// A fixed wait, not tied to any particular answer.
		Thread.sleep(300);
		EVENTS.clear();
	}

	/** the next event from this feature, or null if none comes within ms */
	private static Object next(IBusFeature from, long ms) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		// Each poll waits only for the time left until the deadline; messages from other senders,
		// or with no sender, are consumed and dropped.
		for (BusMessage m; (m = EVENTS.poll(Math.max(0, end - System.currentTimeMillis()), TimeUnit.MILLISECONDS)) != null;) {
			if (m.getSender() != null && m.getSender().getObjectId() == from.getObjectId()) {
				return m.getData();
			}
		}
		return null;
	}

	/** the next event from this feature must be of this type */
	private static <T> T event(IBusFeature from, Class<T> type) throws InterruptedException {
		// assertInstanceOf also fails on null, that is, when nothing came within 3 s.
		return assertInstanceOf(type, next(from, 3000), type.getSimpleName() + " from " + from.getName());
	}

	/** the stand-in's sensor gets this value: its threshold event and then EvStatus (of the same package) must follow */
	@SuppressWarnings("unchecked")
	private static <T> T value(IBusFeature sensor, String value, Class<?> thresholdEvent) throws Exception {
		int id = sensor.getObjectId();
		// The object id is split back into the device and instance ids that the control command
		// expects.
		StandIn.control("value", "" + RenbeLioUtils.getDeviceId(id), "" + RenbeLioUtils.getInstanceId(id), value);
		if (thresholdEvent == null) {
			return null;
		}
		event(sensor, thresholdEvent);
		// EvStatus is looked up by name in the threshold event's package, so each sensor package
		// needs a class of that name; the unchecked cast fails only where the caller uses the
		// result.
		return (T) event(sensor, Class.forName(thresholdEvent.getPackageName() + ".EvStatus"));
	}
}
