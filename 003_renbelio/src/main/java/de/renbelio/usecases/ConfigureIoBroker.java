/*
 * Sets or clears a server port in the Ethernet feature configuration of one device, resets the
 * device and exits the process, all inside the constructor. Before that, main sets hideOwnDevices
 * and creates the home server instance, but it starts no device search.
 */
package de.renbelio.usecases;

import de.renbelio.com.BusDevice;
import de.renbelio.com.HomeServer;
import de.renbelio.com.IBusDevice;
import de.renbelio.com.IBusDeviceListener;
import de.renbelio.proxy.Ethernet;
import de.renbelio.proxy.ethernet.data.Configuration;

/**
 * (Un)Configure IoBroker on module with specified deviceId.
 *
 */
public class ConfigureIoBroker implements IBusDeviceListener {

	public static void main(String[] args) throws Exception {
		HomeServer.hideOwnDevices = true;
		HomeServer.getInstance();
		new ConfigureIoBroker(true, 2227);
	}

	public ConfigureIoBroker(boolean activateIoBroker, int deviceIdToConfigure) throws Exception {
		// Instanziierung eines Proxies fuer das Ethernet-Feature
		Ethernet eth = new Ethernet(deviceIdToConfigure, 1);
		// Abfrage der Konfiguration zur Aenderung des Konfigurationsobjektes
		Configuration ethCfgOrg = eth.getConfiguration();

		if (activateIoBroker) {
			ethCfgOrg.setServer_Port(5855);
		} else {
			ethCfgOrg.setServer_Port(0);
		}
		eth.setConfiguration(ethCfgOrg);
		BusDevice bd = new BusDevice(deviceIdToConfigure);
		// The reset is issued after the write, and the constructor does not wait for a reboot
		// before printing OK and exiting.
		bd.reset();
		System.out.println("OK");
		System.exit(0);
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
