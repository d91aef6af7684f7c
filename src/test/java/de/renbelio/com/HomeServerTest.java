/*
 * Tests HomeServer against the simulated bus. A search must find every simulated device id and map
 * device 3510's remote objects to Schalter and Taster features with computed object ids. Switching
 * a device offline and rebooting it through StandIn.control must raise listener events. A
 * malformed OwnDevices.txt must make a separately launched HomeServer JVM die with "Init failed".
 */
package de.renbelio.com;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.renbelio.proxy.Schalter;
import de.renbelio.proxy.Taster;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** the HomeServer against the bus stand-in, inside renbelio-pc */
class HomeServerTest {

	/**
	 * The device ids the simulated bus answers for; the search must find each one.
	 */
	private static final int[] SIMULATED = { 1541, 12345, 2227, 2086, 2192, 2146, 2043, 2294, 3510 };

	@BeforeAll
	static void insideBusNamespace() throws Exception {
		StandIn.assumeInsideBusNamespace();
	}

	@Test
	void searchFindsTheDevicesWithTheFeaturesOfTheirRemoteObjects() throws Exception {
		HomeServer homeServer = StandIn.searchedHomeServer();

		for (int id : SIMULATED) {
			assertNotNull(homeServer.getDevice(id), "device " + id);
		}
		BusDevice device = homeServer.getDevice(3510);
		assertEquals("StandIn Modul", device.getName());
		// Device 3510 has exactly two features: the relay output and the push-button input.
		assertEquals(2, device.getFeatures().size());

		Schalter relay = device.getFeatures(Schalter.class, false).get(0);
		// The object id is derived from the device id, the Schalter class id and the object's
		// number 0x21.
		assertEquals(RenbeLioUtils.getObjectId(3510, Schalter.CLASS_ID, 0x21), relay.getObjectId());
		assertEquals("Ausgang 1", relay.getName());
		Taster input = device.getFeature(Taster.class, 0x11, false);
		assertEquals("Taster 1", input.getName());
		assertTrue(homeServer.getFeatures(Taster.class).contains(input));
		assertEquals(input, homeServer.getFeature(input.getObjectId()));
	}

	@Test
	void aDeviceThatStopsAnsweringGoesOfflineAndARestartIsReported() throws Exception {
		HomeServer homeServer = StandIn.searchedHomeServer();
		BlockingQueue<String> events = new LinkedBlockingQueue<>();
		// Only offline and restart events are queued, so the test can wait for them with a
		// timeout.
		homeServer.addBusDeviceListener(new IBusDeviceListener() {
			public void devicesSearchStarted() {
			}

			public void devicesSearchFinished() {
			}

			public void deviceSearched(IBusDevice device) {
			}

			public void newDeviceDetected(IBusDevice device) {
			}

			public void knownDeviceRestarted(IBusDevice device) {
				events.add("restarted " + device.getDeviceId());
			}

			public void deviceGoneOffline(IBusDevice device) {
				events.add("offline " + device.getDeviceId());
			}
		});
		BusDevice device = homeServer.getDevice(2086);

		StandIn.control("offline", "2086");
		try {
			// poll returns null after 5 s without an event, which fails the assertEquals.
			assertThrows(BusException.class, device::ping);
			assertEquals("offline 2086", events.poll(5, TimeUnit.SECONDS));
			assertFalse(device.isOnline());
		}
		finally {
			// The device is brought back even when an assertion fails, so later tests using 2086
			// find it online.
			StandIn.control("online", "2086");
		}

		// the patrol may report the same offline device once more: wait for the restart
		StandIn.control("reboot", "2086");
		String event;
		// Repeated offline reports are skipped; if nothing arrives within 20 s, the null ends the
		// loop and fails the assert.
		do {
			event = events.poll(20, TimeUnit.SECONDS);
		}
		while ("offline 2086".equals(event));
		assertEquals("restarted 2086", event);
		assertTrue(device.isOnline());
	}

	@Test
	void aMalformedOwnDevicesFileStopsTheStartInsteadOfLeavingAHalfStartedServer(@TempDir Path dir) throws Exception {
		Files.writeString(dir.resolve("OwnDevices.txt"), "2086,Modul\n"); // the protect flag is missing
		File out = dir.resolve("out.txt").toFile();
		// Runs HomeServer's main in a new JVM on the same classpath, in the temp folder, so it
		// reads the OwnDevices.txt written there; stderr is merged into out.txt.
		Process p = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
				System.getProperty("java.class.path"), HomeServer.class.getName()).directory(dir.toFile()).redirectErrorStream(true)
				.redirectOutput(out).start();
		try {
			assertTrue(p.waitFor(60, TimeUnit.SECONDS), "the start ends");
		}
		finally {
			// Kills the child process if waitFor gave up, so no server is left running after the
			// test.
			p.destroyForcibly();
		}
		String output = Files.readString(out.toPath(), StandardCharsets.UTF_8);
		assertTrue(output.contains("Exception in thread \"main\" java.lang.IllegalStateException: Init failed"), output);
		assertFalse(output.contains("Timeout"), output); // no search on a server without its bus handling
	}
}
