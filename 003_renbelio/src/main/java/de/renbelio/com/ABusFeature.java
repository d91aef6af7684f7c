/*
 * Base class for bus features. It keeps the last data object received for each data class, and it
 * tracks the feature's device, online state and filter flag. Incoming data goes through
 * addToLastReceived, which updates the device's last-communication time and the specials markers,
 * stores the data and tells the HomeServer that something needs saving. getFromLastReceivedOrCall
 * reads that cache and, on a miss, invokes a named method by reflection that is expected to fill
 * it. The transient cache map is written and read explicitly during serialization, and the logger
 * is rebuilt through initTransientMembers.
 */
package de.renbelio.com;

import de.renbelio.proxy.RFIDReader;
import de.renbelio.proxy.RGBDimmer;
import de.renbelio.proxy.Temperatursensor;
import de.renbelio.proxy.controller.data.Configuration;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class ABusFeature implements IBusFeature, Serializable {

	/**
	 * The three marker strings exclude one another in specials: addToLastReceived picks one from a
	 * Configuration's startup delay of 1, 2 or 3.
	 */
	public static final String LEISTUNGSREGLER = "LEISTUNGSREGLER";
	public static final String ROLLOMODUL = "ROLLOMODUL";
	public static final String PWMMODUL = "PWMMODUL";
	private static final long serialVersionUID = -3423946971687203674L;

	protected String hostAddress = null;

	protected transient Logger logger;
	/**
	 * isFiltered reads the owning device's list, so markers set on a device change how its
	 * features are filtered.
	 */
	public List<String> specials = new ArrayList<>();

	/**
	 * Keyed by the exact runtime class of each received object, so a newer object of the same
	 * class replaces the older entry; transient, yet saved by writeObject.
	 */
	private transient Map<Class<IBusData>, LastReceived> lastReceived;
	protected volatile int objectId;
	protected volatile String name = "";
	/**
	 * Stays null until setDevice is called; for a BusDevice itself, getDevice returns this
	 * instead.
	 */
	private volatile BusDevice device;
	private volatile boolean online = true;

	public ABusFeature(int objectId) {
		this.objectId = objectId;
		initTransientMembers();
	}

	/**
	 * Always creates a new logger, but only creates the cache and specials when they are null, so
	 * existing entries are kept.
	 */
	protected void initTransientMembers() {
		logger = RenbeLioUtils.getLogger(getClass());
		if (lastReceived == null) {
			lastReceived = new HashMap<>();
		}
		if (specials == null) {
			this.specials = new ArrayList<>();
		}
	}

	/**
	 * A cache miss calls getConfiguration, which must store its result through addToLastReceived
	 * for this to return anything other than null.
	 */
	public <T extends IBusData> T getConfigurationFromCacheOrCall(final Class<T> configClass) {
		return getFromLastReceivedOrCall(configClass, "getConfiguration");
	}

	/**
	 * @return Map with last received configuration objects from bus
	 */
	public Map<Class<IBusData>, LastReceived> getLastReceived() {
		return lastReceived;
	}

	public void setDevice(final IBusDevice device) {
		this.device = (BusDevice) device;
	}

	@Override
	public int getObjectId() {
		return objectId;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(final String name) {
		// Only a real change is applied; the name RenbeLioTool is set without triggering the
		// HomeServer persistence hook.
		if (this.name.equals(name) == false) {
			final String oldName = this.name;
			this.name = name;
			if (!name.equals("RenbeLioTool")) {
				((HomeServer) HomeServer.getInstance()).persistenceRelevantChangeOccured("setName for " + oldName + " to " + name);
			}
		}
	}

	/**
	 * A device gives its name, with " BOOTER" added while its booter is active; any other feature
	 * gives deviceName.featureName, or unknownDevice.featureName when no device is set.
	 */
	String getFeatureString() {
		if (this instanceof BusDevice == true) {
			if (((BusDevice) this).isBooterActive()) {
				return name + " BOOTER";
			}

			return name;
		}
		else {
			if (device == null) {
				return "unknownDevice." + name;
			}
			return device.getName() + "." + name;
		}
	}

	@Override
	public ObjectId getObjectIdObj() {
		return new ObjectId(objectId);
	}

	@SuppressWarnings("unchecked")
	protected void addToLastReceived(final IBusData data) {

		// Every call counts as communication with the device, even when data is null.
		if (device != null) {
			device.setLastCommunication(RenbeLioUtils.getClockIndependMillis());
		}

		if (data != null) {
			logger.finest("added to lastReceived " + data.getClass() + " = " + data);

			// All three markers are removed first, so at most one remains: delay 1 gives
			// LEISTUNGSREGLER, 2 gives ROLLOMODUL, 3 gives PWMMODUL, and any other value gives
			// none.
			if (data instanceof Configuration) {
				specials.remove(LEISTUNGSREGLER);
				specials.remove(ROLLOMODUL);
				specials.remove(PWMMODUL);
				if (((Configuration) data).getStartupDelay() == 1) {
					specials.add(LEISTUNGSREGLER);
				}
				else if (((Configuration) data).getStartupDelay() == 2) {
					specials.add(ROLLOMODUL);
				}
				else if (((Configuration) data).getStartupDelay() == 3) {
					specials.add(PWMMODUL);
				}
			}

			lastReceived.put((Class<IBusData>) data.getClass(), new LastReceived(data));

			((HomeServer) HomeServer.getInstance()).persistenceRelevantChangeOccured("addToLastReceived " + getFeatureString());
		}
	}

	/**
	 * Returns null when nothing of that class is cached; the caller's target type is not checked
	 * here, so a wrong type fails with ClassCastException where the result is assigned.
	 */
	@SuppressWarnings("unchecked")
	public <T extends IBusData> T getFromLastReceived(final Class<?> lookupData) {
		LastReceived lastReceived = this.lastReceived.get(lookupData);
		if (lastReceived == null) {
			return null;
		}

		return (T) lastReceived.getData();
	}

	public <T extends IBusData> T getFromLastReceivedOrCall(final Class<T> lookupData, final String method) {
		return getFromLastReceivedOrCall(lookupData, method, new Class[0], new Object[0]);
	}

	/**
	 * On a miss, the public method with the given parameter types is invoked on this and its
	 * return value is ignored. The result comes from a second lookup, so the method must store its
	 * data through addToLastReceived. Reflection errors are logged and give null, and so does a
	 * method that stores nothing.
	 */
	@SuppressWarnings("unchecked")
	public <T extends IBusData> T getFromLastReceivedOrCall(final Class<T> lookupData, final String method, final Class[] params,
			final Object[] objects) {
		System.nanoTime();

		LastReceived lastReceived = this.lastReceived.get(lookupData);

		if (lastReceived == null) {
			try {
				getClass().getMethod(method, params).invoke(this, objects);
			}
			catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
				logger.log(Level.SEVERE, "", e);
				return null;
			}

			lastReceived = this.lastReceived.get(lookupData);
			if (lastReceived == null) {
				return null;
			}
		}
		return (T) lastReceived.getData();
	}

	public <T extends IBusData> void clearFromLastReceived(final Class<T> lookupData) {
		LastReceived lastReceived = this.lastReceived.get(lookupData);
		if (lastReceived != null) {
			// Removes by the cached object's own class, which is the key addToLastReceived used.
			this.lastReceived.remove(lastReceived.getData().getClass());
		}
	}

	/**
	 * Return the object without casting to bus data
	 */
	public Object getObjectFromLastReceived(final Class<?> lookupData) {
		LastReceived lastReceived = this.lastReceived.get(lookupData);
		if (lastReceived == null) {
			return null;
		}

		return lastReceived.getData();
	}

	@Override
	public IBusDevice getDevice() {
		if (this instanceof BusDevice) {
			return (IBusDevice) this;
		}
		return this.device;
	}

	@Override
	public boolean isOnline() {
		// A feature counts as offline when its device, if that is not itself, is offline;
		// otherwise its own flag decides.
		if (device != null && device != this && device.isOnline() == false) {
			return false;
		}
		else {
			return online;
		}
	}

	/**
	 * @return true, if the new state is different from old state
	 */
	@Override
	public boolean setOnline(final boolean online) {
		// Only a real transition is stored and reported as a persistence-relevant change.
		if (this.online != online) {
			this.online = online;
			((HomeServer) HomeServer.getInstance()).persistenceRelevantChangeOccured("setOnline for " + getFeatureString() + " to " + online);

			return true;
		}
		return false;
	}

	@SuppressWarnings("unchecked")
	private void readObject(final ObjectInputStream aInputStream) throws ClassNotFoundException, IOException {
		// Must match writeObject: default fields first, then the cache map as a single object.
		aInputStream.defaultReadObject();
		lastReceived = (Map<Class<IBusData>, LastReceived>) aInputStream.readObject();
	}

	private void writeObject(final ObjectOutputStream aOutputStream) throws IOException {
		aOutputStream.defaultWriteObject();
		aOutputStream.writeObject(lastReceived);
	}

	private volatile boolean filtered = false;

	/**
	 * Returns this so that calls can be chained.
	 */
	public ABusFeature setFiltered(final boolean filtered) {
		this.filtered = filtered;
		return this;
	}

	@Override
	public boolean isFiltered() {
		int classId = RenbeLioUtils.getClassId(objectId);
		// features of these classes are never filtered
		if (classId == RFIDReader.CLASS_ID || classId == Temperatursensor.CLASS_ID) {
			return false;
		}
		// An RGBDimmer on a device marked PWMMODUL is always filtered, whatever its own flag says;
		// this step reads device.specials, so a device must be set.
		if (device.specials.contains(PWMMODUL) && this instanceof RGBDimmer) {
			return true;
		}

		return filtered;
	}

	@Override
	public String toString() {
		return getFeatureString();
	}

	protected void setHostAddress(String hostAddress) {
		if (hostAddress != null && hostAddress.endsWith(".254")) {
			hostAddress = null;
		}
		if (hostAddress == null && this.hostAddress != null) {
			logger.finer("setting host address null for " + objectId + " (Device )" + RenbeLioUtils.getDeviceId(objectId) + ") name " + this.name);
		}
		else if (hostAddress != null && !hostAddress.equals(this.hostAddress)) {
			logger.finer("setting host address " + hostAddress + " for " + objectId + " (Device )" + RenbeLioUtils.getDeviceId(objectId) + ") name " + this.name);
		}
		this.hostAddress = hostAddress;
	}
}
