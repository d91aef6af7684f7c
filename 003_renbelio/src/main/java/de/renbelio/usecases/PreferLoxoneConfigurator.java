/*
 * Sets or clears the prefer option in a device's gateway feature options and then resets the
 * device. With a non-zero id, the constructor configures that device directly. With 0, it runs a
 * device search, registers itself and configures each newly detected, unprotected device.
 * configureDevice calls System.exit on each of its normal paths, so at most one device is
 * configured per run.
 */
package de.renbelio.usecases;

import de.renbelio.com.BusDevice;
import de.renbelio.com.BusException;
import de.renbelio.com.HomeServer;
import de.renbelio.com.IBusDevice;
import de.renbelio.com.IBusDeviceListener;
import de.renbelio.com.IHomeServer;
import de.renbelio.proxy.Gateway;
import de.renbelio.proxy.gateway.params.MOptions;

public class PreferLoxoneConfigurator implements IBusDeviceListener {

	/**
	 * Set once in the constructor before any configureDevice call, and read there to pick the
	 * branch, including for calls triggered by the listener.
	 */
	private boolean activatePreferLoxone = false;

	public static void main(String[] args) throws Exception {
		HomeServer.hideOwnDevices = true;
		new PreferLoxoneConfigurator(true, 2192);
		
	}

	public PreferLoxoneConfigurator(boolean activatePreferLoxone, int deviceIdToConfigure) throws Exception {
		this.activatePreferLoxone = activatePreferLoxone;
		IHomeServer homeserver = HomeServer.getInstance();
		if (deviceIdToConfigure != 0) {
			configureDevice(deviceIdToConfigure);
		} else {
			homeserver.searchDevices(true);
			homeserver.addBusDeviceListener(this);
			System.out.println("Warte auf neu angeschlossene Module");
		}
	}

	private void configureDevice(int deviceIdToConfigure) {
		Gateway gw = new Gateway(deviceIdToConfigure, 4);
		try {
			if (activatePreferLoxone) {
				MOptions mOpt = null;
				try {
					mOpt = gw.getConfiguration().getOptions();
				} catch (BusException e) {
					System.out.println("Options nicht abfragbar. Wahrscheinlich ist preferLoxone bereits aktiv.");
					System.exit(0);
				}

				// Changes only the prefer flag in the options just read, then reads them back. The
				// reset happens only if the device reports both enabled and the flag set.
				gw.setConfiguration(mOpt.setPreferLoxone(true));
				mOpt = gw.getConfiguration().getOptions();
				if (mOpt.isEnabled() && mOpt.isPreferLoxone()) {
					BusDevice bd = new BusDevice(deviceIdToConfigure);
					bd.reset();
					System.out.println("OK PREFER LOXONE ACTIVIERT UND RESETTED");
				} else {
					System.out.println("FEHLER: " + mOpt);
				}

			} else {
				// Deactivation writes a fresh MOptions with only enabled and the flag set, without
				// reading the current options first or verifying them afterwards.
				gw.setConfiguration(new MOptions().setEnabled(true).setPreferLoxone(false));
				BusDevice bd = new BusDevice(deviceIdToConfigure);
				bd.reset();
				System.out.println("OK PREFER LOXONE DEAKTIVIERT UND RESETTED");
			}
		} catch (BusException e) {
			System.out.println("Gerät (noch) nicht gefunden");
		}
		System.exit(0);
	}

	@Override
	public void newDeviceDetected(IBusDevice newDevice) {
		if (newDevice.isProtectedDevice()) {
			System.out.println(newDevice.getDeviceId() + " ist ein geschütztes Device - Keine Konfiguration!");
		} else {
			System.out.println("Neues Device: " + newDevice.getDeviceId() + ", konfiguriere Loxone");
			configureDevice(newDevice.getDeviceId());
		}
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
