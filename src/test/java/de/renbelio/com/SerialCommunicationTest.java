package de.renbelio.com;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.renbelio.proxy.controller.params.EType;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * the bus over RS485: the pseudo-terminal /dev/ttyUSB7 of stubs/netns-up.sh (jSerialComm lists it as "PTY Device"), whose
 * other end the stand-in serves with the RS485 framing
 */
class SerialCommunicationTest {

	private static final int[] SIMULATED = { 1541, 12345, 2227, 2086, 2192, 2146, 2043, 2294, 3510 };
	private static final String PORT = "PTY Device";

	@BeforeAll
	static void insideBusNamespace() throws Exception {
		StandIn.assumeInsideBusNamespace();
	}

	@Test
	void aSearchOverThePseudoTerminalFindsTheSimulatedDevices() throws Exception {
		HomeServer homeServer = StandIn.searchedHomeServer();
		BusHandler busHandler = BusHandler.instance();
		SerialCommunication com = SerialCommunication.getInstance();
		assertTrue(com.searchForPorts().contains(PORT), "no /dev/ttyUSB7 (stubs/netns-up.sh makes it with socat): " + com.searchForPorts());

		// BusHandler.Rs485ReceiveWorker checks each frame's checksum, drops a wrong one and says so
		List<String> errors = new CopyOnWriteArrayList<>();
		Handler handler = new Handler() {
			public void publish(LogRecord r) {
				// Compares by intValue so SEVERE and any higher level both count as errors.
				if (r.getLevel().intValue() >= Level.SEVERE.intValue()) {
					errors.add(r.getMessage());
				}
			}

			public void flush() {
			}

			public void close() {
			}
		};
		Logger.getLogger("renbelio.BusHandler").addHandler(handler);
		Path serialBin = Path.of("persistence", "serial.bin");
		// The file's bytes, or null when the file is absent, are taken before connecting, so
		// finally can write it back or delete it.
		byte[] keptChoice = Files.exists(serialBin) ? Files.readAllBytes(serialBin) : null;
		BusHandler.shutdownNetworkIfUsbConnected = true; // UDP neither sent nor taken: only RS485 can answer
		try {
			com.connect(PORT);
			// Only the serial link counts as connected here.
			assertEquals(EConnectionStatus.RS485, busHandler.getConnectionStatus());
			homeServer.searchDevices(false); // a device that does not answer is set offline at its end
			for (int id : SIMULATED) {
				assertTrue(homeServer.getDevice(id).isOnline(), "device " + id + " answered over RS485");
			}
			// 0xFE in the request and in the answer: both ways stuffed as FC 7E
			assertEquals(0xFE, homeServer.getDevice(3510).getSystemVariable(EType.BYTE, 0xFE).getIndex());
			// An empty list means no frame was dropped for a bad checksum and no other SEVERE
			// message was logged.
			assertEquals(List.of(), errors);
		}
		finally {
			// Disconnects only if the connect succeeded.
			if (com.isConnected()) {
				com.disconnect();
			}
			// A static flag, reset here so later tests use the network again.
			BusHandler.shutdownNetworkIfUsbConnected = false;
			Logger.getLogger("renbelio.BusHandler").removeHandler(handler);
			if (keptChoice != null) {
				Files.write(serialBin, keptChoice); // the configurator's stored choice stays as it was
			} else {
				Files.deleteIfExists(serialBin);
			}
		}
		assertFalse(com.isConnected());
		// After the disconnect, the status falls back to LAN.
		assertEquals(EConnectionStatus.LAN, busHandler.getConnectionStatus());
		// the devices answer over UDP again (and so get their host addresses back for the tests after this one)
		homeServer.searchDevices(false);
		for (int id : SIMULATED) {
			assertTrue(homeServer.getDevice(id).isOnline(), "device " + id + " answered over UDP");
		}
	}
}
