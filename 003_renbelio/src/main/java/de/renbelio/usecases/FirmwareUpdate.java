/*
 * Updates firmware in one of two modes, chosen by the device id. A non-zero id updates that one
 * device and exits. An id of 0 registers this object with the home server and updates each newly
 * detected, unprotected device as it appears. The forced flag, fixed at construction, decides
 * whether updateFirmware is called directly or checkFirmwareUpdate decides. Progress reported by
 * the updater is printed as a percentage.
 */
package de.renbelio.usecases;

import de.renbelio.com.BusDevice;
import de.renbelio.com.BusException;
import de.renbelio.com.FirmwareUpdater;
import de.renbelio.com.HomeServer;
import de.renbelio.com.HomeserverException;
import de.renbelio.com.IBusDevice;
import de.renbelio.com.IBusDeviceListener;
import de.renbelio.com.IFirmwareUpdateListener;
import de.renbelio.com.IHomeServer;

import java.io.IOException;

public class FirmwareUpdate implements IBusDeviceListener, IFirmwareUpdateListener {

	private final boolean forced;
	private final FirmwareUpdater updater;

	public static void main(String[] args) throws Exception {
		new FirmwareUpdate(2086, true);
	}

	public FirmwareUpdate(int deviceId, boolean forced) throws Exception {
		this.forced = forced;

		IHomeServer hs = HomeServer.getInstance();
		updater = new FirmwareUpdater();
		if (deviceId != 0) {
			BusDevice bd = new BusDevice(deviceId);
			updateDevice(bd);
			System.out.println("Fertig");
			System.exit(0);
		} else {
			System.out.println("Warte auf neu angeschlossene Module");
			hs.addBusDeviceListener(this);
		}

	}

	/**
	 * Catches I/O, home server and bus failures for each device separately, so in listener mode
	 * one failed update is logged and later devices are still handled.
	 */
	private void updateDevice(IBusDevice bd) {
		try {
			if (forced) {
				updater.updateFirmware(bd, this);
			} else {
				// A false result is reported as the device already running the newest firmware.
				if (!updater.checkFirmwareUpdate(bd, this)) {
					System.out.println(bd.getDeviceId() + " hat bereits die neuste FW");
				}
			}
		} catch (IOException | HomeserverException | BusException e) {
			System.out.println("Update von " + bd.getDeviceId() + " fehlgeschlagen");
			e.printStackTrace();
		}
	}

	@Override
	public void updateProgress(int progress) {
		System.out.println("Firmwareupdate: " + progress + " %");
	}

	@Override
	public void newDeviceDetected(IBusDevice newDevice) {
		if (newDevice.isProtectedDevice()) {
			System.out.println(newDevice.getDeviceId() + " ist ein geschütztes Device - Kein Update!");
		} else {
			System.out.println("Neues Gerät angeschlossen: " + newDevice);
			updateDevice(newDevice);
			System.out.println("Update fertig. Warte auf weitere Geräte...");
		}
	}

	@Override
	public void knownDeviceRestarted(IBusDevice newDevice) {
		System.out.println("Bekanntes Gerät neu gestartet: " + newDevice);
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
