/*
 * Base class for the hardware tests. The constructor takes the HomeServer singleton and registers
 * the instance as a bus message listener, so every message the server delivers is appended to the
 * shared incomings list, which subclasses read and clear. Subclasses pick devices through
 * getDevicesToTest and report progress through debugMessage. The device listener callbacks are
 * empty.
 */
package de.renbelio.tests;

import de.renbelio.com.BusDevice;
import de.renbelio.com.BusException;
import de.renbelio.com.BusMessage;
import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.HomeServer;
import de.renbelio.com.HomeserverException;
import de.renbelio.com.IBusDevice;
import de.renbelio.com.IBusDeviceListener;
import de.renbelio.com.IBusMessageListener;
import de.renbelio.com.IHomeServer;
import de.renbelio.proxy.controller.params.EFirmwareId;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

public abstract class ATest implements IBusDeviceListener, IBusMessageListener {
	private final Logger logger = RenbeLioUtils.getLogger(getClass());

	final IHomeServer homeserver;

	/**
	 * busMessageReceived adds to this list while holding the list's own lock, so a reader that
	 * copies and clears it under the same lock never loses a message.
	 */
	final List<BusMessage> incomings = new ArrayList<BusMessage>();

	protected final int objectId;

	/**
	 * Static, so one switch affects every test instance; it must be set before tests are
	 * constructed.
	 */
	public static boolean withSystemOuts = false;

	public ATest(int objectId) throws HomeserverException, BusException {
		this.objectId = objectId;
		this.homeserver = HomeServer.getInstance();

		homeserver.addBusMessageListener(this);
	}

	/**
	 * Reads the firmware id of each device in the server's list and keeps every device that is
	 * neither SONOFF nor ESP32C3, in list order.
	 */
	protected List<BusDevice> getDevicesToTest() throws BusException {
		List<BusDevice> ret = new ArrayList<BusDevice>();
		for (BusDevice dev : homeserver.getDevicesAsList()) {
			if (dev.getDeviceId() == 4003) {
				long temp = System.nanoTime();
			}

			// SONOFF- und ESP32C3-Geräte werden nicht getestet
			if (dev.getModuleIdFromCacheOrCall().getFirmwareId() == EFirmwareId.SONOFF) {
				continue;
			}
			if (dev.getModuleIdFromCacheOrCall().getFirmwareId() == EFirmwareId.ESP32C3) {
				continue;
			}
			ret.add(dev);
		}
		return ret;
	}

	@Override
	public void busMessageReceived(BusMessage message) {
		synchronized (incomings) {
			incomings.add(message);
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

	/**
	 * Always logs at FINER, and also prints to stdout only while withSystemOuts is true.
	 */
	public void debugMessage(String message) {
		if (withSystemOuts) {
			System.out.println(message);
		}
		logger.finer(message);
	}
}
