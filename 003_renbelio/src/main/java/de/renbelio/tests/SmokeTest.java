/*
 * Starts the home server, registers itself as a device listener and runs a device search. It then
 * constructs ControllerTest and HumidityTest in that order, prints the BusHandler sent and
 * received totals and exits. Any exception from these steps is printed as a failure, and the
 * process exits with status 0 in both cases.
 */
package de.renbelio.tests;

import de.renbelio.com.BusHandler;
import de.renbelio.com.HomeServer;
import de.renbelio.com.IBusDevice;
import de.renbelio.com.IBusDeviceListener;
import de.renbelio.com.IHomeServer;

public class SmokeTest implements IBusDeviceListener {

	public static void main(String[] args) {
		new SmokeTest();
	}

	public SmokeTest() {
		try {
			IHomeServer hs = HomeServer.getInstance();
			// Registered before the search, so detection callbacks fired during the search reach
			// this listener.
			hs.addBusDeviceListener(this);
			hs.searchDevices(true);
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

	}

	@Override
	public void devicesSearchStarted() {
	}

	@Override
	public void deviceGoneOffline(IBusDevice offlineDevice) {
	}

}
