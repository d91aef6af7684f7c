/*
 * Base for device tests run against the home server. The constructor stores the object id,
 * registers the instance for bus messages on the shared HomeServer, and reads the device map once.
 * Every received message is appended to incomings under that list's own lock, and subclasses
 * collect and drain the messages from there. The device listener callbacks are left empty, because
 * this class registers itself only for bus messages.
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

public abstract class ATest implements IBusDeviceListener, IBusMessageListener {

	private final Logger logger = RenbeLioUtils.getLogger(getClass());

	final IHomeServer homeserver;

	/**
	 * Filled by busMessageReceived. Copy and clear this list while holding its lock, so that
	 * messages added in the meantime are not lost.
	 */
	final List<BusMessage> incomings = new ArrayList<>();

	Map<Integer, BusDevice> devices = null;

	protected final int objectId;

	public ATest(final int objectId) throws HomeserverException, BusException {
		this.objectId = objectId;
		homeserver = HomeServer.getInstance();
		homeserver.addBusMessageListener(this);
		devices = homeserver.getDevices();
	}

	@Override
	public void newDeviceDetected(final IBusDevice newDevice) {
	}

	@Override
	public void knownDeviceRestarted(final IBusDevice newDevice) {
	}

	@Override
	public void devicesSearchFinished() {
	}

	@Override
	public void deviceSearched(final IBusDevice foundDevice) {
	}

	@Override
	public void devicesSearchStarted() {
	}

	@Override
	public void deviceGoneOffline(final IBusDevice offlineDevice) {
	}

	@Override
	public void busMessageReceived(final BusMessage response) {
		synchronized (incomings) {
			incomings.add(response);
		}
	}
}
