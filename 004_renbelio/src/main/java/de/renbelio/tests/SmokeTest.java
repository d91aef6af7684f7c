/*
 * Entry point for a full run. It silences java.util.logging, sends test debug output to stdout,
 * searches for devices, then runs ControllerTest and HumidityTest one after the other, because
 * each constructor executes its own tests. It prints the bus handler's sent and received totals
 * and ends the JVM with System.exit in both the success and the exception path. The device
 * listener callbacks only print discovery events.
 */
package de.renbelio.tests;

import de.renbelio.com.BusHandler;
import de.renbelio.com.HomeServer;
import de.renbelio.com.IBusDevice;
import de.renbelio.com.IBusDeviceListener;
import de.renbelio.com.IHomeServer;

import java.util.logging.Level;
import java.util.logging.LogManager;

public class SmokeTest implements IBusDeviceListener {

	public static void main(String[] args) {
		@SuppressWarnings("unused")
		SmokeTest smokeTest = new SmokeTest();
	}

	public SmokeTest() {
		// Resetting removes all handlers, and setting the root level to OFF keeps later loggers
		// silent, so only System.out output appears.
		LogManager.getLogManager().reset();
		LogManager.getLogManager().getLogger("").setLevel(Level.OFF);
		ATest.withSystemOuts = true;
		try {
			IHomeServer homeserver = HomeServer.getInstance();
			homeserver.addBusDeviceListener(this);
			homeserver.searchDevices(true);

			System.out.println("Smoketest startet");
			new ControllerTest();
			new HumidityTest(100999768);
			System.out.println("TotalSent = " + BusHandler.totalSent + " TotalReceived = " + BusHandler.totalReceived);

			System.exit(0);

		} catch (Exception e) {
			System.out.println("Smoketest failed");
			e.printStackTrace();
			System.exit(0);
		}
	}

	@Override
	public void newDeviceDetected(IBusDevice newDevice) {
		System.out.println("NEW DEVICE " + newDevice.getDeviceId());
	}

	@Override
	public void knownDeviceRestarted(IBusDevice newDevice) {
		System.out.println("KOWN DEVICE restarted" + newDevice.getDeviceId());
	}

	@Override
	public void devicesSearchFinished() {
		System.out.println("devicesSearched");
	}

	@Override
	public void deviceSearched(IBusDevice foundDevice) {
		// nothing to do
	}

	@Override
	public void devicesSearchStarted() {
		// nothing to do
	}

	@Override
	public void deviceGoneOffline(IBusDevice offlineDevice) {
		// nothing to do
	}

}
