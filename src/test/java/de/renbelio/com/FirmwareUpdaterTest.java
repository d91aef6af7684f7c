/*
 * Checks FirmwareUpdater against the simulated update host and bus. The tests read the online
 * version list for the latest and develop channels, download an image over HTTPS and update a
 * device through the booter or, with USE_WIFI set, by uploading to a device that has WiFi. The
 * develop flag and USE_WIFI are static, so they are shared by every test and are reset after each
 * one. chooseOtherVersion picks a target that differs from what the device runs, so each update
 * visibly changes the version.
 */
package de.renbelio.com;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.renbelio.proxy.WiFi;
import de.renbelio.proxy.controller.data.ModuleId;
import de.renbelio.proxy.controller.params.EIndex;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * firmware updates inside renbelio-pc: versions and files from the host stand-in (stubs/HostsStandIn.java, whose test
 * images stubs/netns-up.sh makes: latest SD6 1.06, HBC 2.10; develop SD6 1.07), the update through the booter of the
 * bus stand-in, and the WiFi upload
 */
class FirmwareUpdaterTest {

	@BeforeAll
	static void insideBusNamespace() throws Exception {
		StandIn.assumeInsideBusNamespace();
		Files.createDirectories(Path.of("firmware")); // the downloads' folder (git-ignored, so missing in a fresh checkout)
	}

	@AfterEach
	void backToDefaults() {
		// Both flags outlive a test in the same JVM: a develop flag left true would make the next
		// test read the develop list instead of the latest one.
		FirmwareUpdater.setDevelop(false);
		FirmwareUpdater.USE_WIFI = false;
	}

	@Test
	void theOnlineVersionListIsReadFromTheHostStandIn() throws Exception {
		// The raw answer is TYPE#VERSION entries joined by '*'; readOnlineVersions turns
		// "HBC#2.10*SD6#1.06" into {HBC=2.10, SD6=1.06}.
		assertEquals("HBC#2.10*SD6#1.06", RenbeLioUtils.readUrl("http://updates.example/fw.php?develop=false"));
		FirmwareUpdater updater = new FirmwareUpdater();
		assertEquals(Map.of("HBC", "2.10", "SD6", "1.06"), updater.readOnlineVersions());
		assertTrue(updater.isOnline());

		FirmwareUpdater.setDevelop(true);
		assertEquals("1.07", new FirmwareUpdater().readOnlineVersions().get("SD6"));
	}

	@Test
	void firmwareIsDownloadedOverHttps() throws Exception {
		Path log = Path.of("/tmp/renbelio-hosts.log"); // the host stand-in's log (stubs/netns-up.sh)
		// Only the part of the log written after this length is searched, so requests from earlier
		// tests can't satisfy the check.
		int before = Files.readString(log).length();
		new FirmwareUpdater().downloadFirmware("HBC", "2.10");
		String requests = Files.readString(log).substring(before);
		assertTrue(requests.contains("HTTPS 10.77.0.1 GET /firmware/latest/HBC.bin -> 200"), requests);
	}

	@Test
	void updatingASimulatedDeviceThroughTheBooterEndsAtTheNewVersion() throws Exception {
		HomeServer homeServer = StandIn.searchedHomeServer();
		BusDevice device = homeServer.getDevice(2086);
		String target = chooseOtherVersion(device);
		FirmwareUpdater updater = new FirmwareUpdater();
		assertEquals(target, updater.init().get("SD6")); // and downloads firmware/SD6.bin
		// Device 1541 runs a version other than the target, so it still counts as updateable while
		// 2086 is being updated.
		assertTrue(updater.isDeviceUpdateable(homeServer.getDevice(1541)), "1541 still runs 1.05");

		List<Integer> progress = new CopyOnWriteArrayList<>();
		updater.updateFirmware(device, progress::add);

		assertEquals(target, version(device));
		assertFalse(updater.isDeviceUpdateable(device));
		// With the device already at the target, checkFirmwareUpdate reports that no update is
		// needed.
		assertFalse(updater.checkFirmwareUpdate(device, progress::add));
		updater.verifyFirmware(device, null);
		Thread.sleep(100); // the progress thread reports the last step
		assertEquals(100, progress.get(progress.size() - 1));
	}

	@Test
	void theWifiPathUploadsTheFirmwareToTheDeviceItself() throws Exception {
		BusDevice device = StandIn.searchedHomeServer().getDevice(2146);
		// Without a WiFi feature, the WiFi upload path could not be exercised on this device.
		assertFalse(device.getFeatures(WiFi.class, true).isEmpty());
		String target = chooseOtherVersion(device);
		FirmwareUpdater updater = new FirmwareUpdater();
		updater.init();
		List<String> messages = new CopyOnWriteArrayList<>();
		// Collects the updater's log messages, which are the only sign here of which path the
		// update took.
		Handler handler = new Handler() {
			public void publish(LogRecord record) {
				messages.add(record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		};
		Logger logger = RenbeLioUtils.getLogger(FirmwareUpdater.class);
		logger.addHandler(handler);
		try {
			FirmwareUpdater.USE_WIFI = true;
			updater.updateFirmware(device, p -> {
			});
		} finally {
			// The logger is shared, so the handler is removed even when the update throws.
			logger.removeHandler(handler);
		}

		assertTrue(messages.contains("Update erfolgreich übertragen"), "over WiFi, not the booter: " + messages);
		long end = System.currentTimeMillis() + 10000; // the device restarts with the uploaded image
		while (System.currentTimeMillis() < end) {
			// A BusException while the device reboots is expected; polling every 200 ms for up to
			// 10 s, and the assert below fails if the target never shows.
			try {
				if (target.equals(version(device))) {
					break;
				}
			} catch (BusException e) {
				// still restarting
			}
			Thread.sleep(200);
		}
		assertEquals(target, version(device));
		updater.verifyFirmware(device, null);
	}

	/** latest, or develop if the device runs latest already: the update changes the version either way */
	private static String chooseOtherVersion(BusDevice device) throws Exception {
		// Example: a device on 1.06 sets develop true and gets 1.07 as target; on any other
		// version the target is latest 1.06.
		FirmwareUpdater.setDevelop(version(device).equals("1.06"));
		return FirmwareUpdater.isDevelop() ? "1.07" : "1.06";
	}

	private static String version(BusDevice device) throws Exception {
		ModuleId moduleId = device.getModuleId(EIndex.RUNNING);
		// Pads the minor release to two digits: major 1 with minor 6 gives "1.06", and minor 10
		// gives "1.10".
		return moduleId.getMajorRelease() + "." + String.format("%02d", moduleId.getMinorRelease());
	}
}
