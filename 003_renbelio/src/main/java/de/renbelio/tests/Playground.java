/*
 * Starts the home server, runs a device search and then sends a fixed sequence of ASCII commands
 * through the shared BusHandler: one reset, a 10 s pause, six LED commands, a 1 s pause, then the
 * same six commands with 0 in place of 100, and finally exits. The constructor does all of this,
 * so main only sets the static hideOwnDevices flag and creates the object. A private helper holds
 * a read, modify and verify routine for the gateway options. The listener callbacks are empty.
 */
package de.renbelio.tests;

import de.renbelio.com.BusDevice;
import de.renbelio.com.BusException;
import de.renbelio.com.BusHandler;
import de.renbelio.com.HomeServer;
import de.renbelio.com.IBusDevice;
import de.renbelio.com.IBusDeviceListener;
import de.renbelio.com.IHomeServer;
import de.renbelio.proxy.Gateway;
import de.renbelio.proxy.gateway.params.MOptions;

/**
 * Testen von einzelnen Modulen.
 *
 */
public class Playground implements IBusDeviceListener{

	public static void main(String[] args) throws Exception {
		// Set before the constructor runs, so the static flag is already in place when
		// HomeServer.getInstance is first called.
		HomeServer.hideOwnDevices = true;
		new Playground();
	}

	public Playground() throws Exception {

		// Online devices suchen
		IHomeServer hs = HomeServer.getInstance();
		hs.searchDevices(false);

		BusHandler bh = BusHandler.instance();

		bh.sendAscii("2294.SYS.1.RESET", 2043, false);
		Thread.sleep(10000);

		bh.sendAscii("2294.LED.49.ON.100.0", 2043, false);
		bh.sendAscii("2294.LED.50.ON.100.0", 2043, false);
		bh.sendAscii("2294.LED.51.ON.100.0", 2043, false);
		bh.sendAscii("2294.LED.52.ON.100.0", 2043, false);
		bh.sendAscii("2294.LED.53.ON.100.0", 2043, false);
		bh.sendAscii("2294.LED.54.ON.100.0", 2043, false);

		Thread.sleep(1000);

		bh.sendAscii("2294.LED.49.ON.0.0", 2043, false);
		bh.sendAscii("2294.LED.50.ON.0.0", 2043, false);
		bh.sendAscii("2294.LED.51.ON.0.0", 2043, false);
		bh.sendAscii("2294.LED.52.ON.0.0", 2043, false);
		bh.sendAscii("2294.LED.53.ON.0.0", 2043, false);
		bh.sendAscii("2294.LED.54.ON.0.0", 2043, false);
		System.exit(0);
	}

	private void configurePreferLoxone(int deviceIdToConfigure, boolean activatePreferLoxone) {
		Gateway gw = new Gateway(deviceIdToConfigure, 4);
		try {
			if (activatePreferLoxone) {
				MOptions mOpt = null;
				try {
					mOpt = gw.getConfiguration().getOptions();
				} catch (BusException e) {
					System.out.println("Options nicht abfragbar. Wahrscheinlich ist preferLoxone bereits aktiv.");
					return;
				}
				// Writes back the options just read with only the flag changed. It then reads them
				// again, so the reset below happens only if the device reports both enabled and
				// the flag set.
				gw.setConfiguration(mOpt.setPreferLoxone(true));
				mOpt = gw.getConfiguration().getOptions();
				if (mOpt.isEnabled() && mOpt.isPreferLoxone()) {
					BusDevice bd = new BusDevice(deviceIdToConfigure);
					bd.resetAndWaitForReboot();
					System.out.println("OK PREFER LOXONE ACTIVIERT UND RESETTED");
				} else {
					System.out.println("FEHLER: " + mOpt);
				}
			} else {
				gw.setConfiguration(new MOptions().setEnabled(true).setPreferLoxone(false));
				BusDevice bd = new BusDevice(deviceIdToConfigure);
				bd.resetAndWaitForReboot();
				System.out.println("OK PREFER LOXONE DEAKTIVIERT UND RESETTED");
			}
		} catch (BusException e) {
			System.out.println("Gerät (noch) nicht gefunden");
		}

	}

	@Override
	public void newDeviceDetected(IBusDevice newDevice) {
	}

	@Override
	public void knownDeviceRestarted(IBusDevice newDevice) {
	}

	@Override
	public void devicesSearchFinished() {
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
