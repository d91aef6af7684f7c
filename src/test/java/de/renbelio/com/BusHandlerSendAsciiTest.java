/*
 * Sends a text command that switches LED 50 of device 2294 on at brightness 77, polls the Led
 * proxy until it reports that brightness, and switches the LED off again afterwards.
 */
package de.renbelio.com;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.renbelio.proxy.Led;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** BusHandler.sendAscii sends the text to the current IP of the Ethernet device (the stand-in), inside renbelio-pc */
class BusHandlerSendAsciiTest {

	@BeforeAll
	static void insideBusNamespace() throws Exception {
		StandIn.assumeInsideBusNamespace();
	}

	@Test
	void theTextCommandReachesTheDeviceAtTheAddressTheEthernetFeatureReports() throws Exception {
		StandIn.searchedHomeServer();
		Led led = new Led(2294, 50);
		try {
			BusHandler.instance().sendAscii("2294.LED.50.ON.77.0", 2043, false);
			long end = System.currentTimeMillis() + 3000;
			// Polls every 50 ms for at most 3 s, since the status may change only after the
			// command has been processed.
			while (led.getStatus().getBrightness() != 77 && System.currentTimeMillis() < end) {
				Thread.sleep(50);
			}
			assertEquals(77, led.getStatus().getBrightness());
		} finally {
			// Runs even after a failed assertion, so the LED is left off for later tests.
			BusHandler.instance().sendAscii("2294.LED.50.OFF", 2043, false);
		}
	}
}
