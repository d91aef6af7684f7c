/*
 * Models a module as a Controller proxy that also owns a list of feature proxies. Features come
 * from a remote object list of instance and class pairs, or, in createOfflineDevice, from
 * templates without bus traffic; both create them by reflection through ProxyFactory class names.
 * Each change to the list notifies HomeServer for persistence. The list is locked on itself and
 * readers get copies. The booter, the last communication time and the patrol flag are transient
 * and are reset in initTransientMembers.
 */
package de.renbelio.com;

import de.renbelio.com.Templates.FeatureEntry;
import de.renbelio.com.Templates.ModuleType;
import de.renbelio.proxy.Controller;
import de.renbelio.proxy.ProxyFactory;
import de.renbelio.proxy.controller.data.EvStarted;
import de.renbelio.proxy.controller.data.ModuleId;
import de.renbelio.proxy.controller.data.Pong;
import de.renbelio.proxy.controller.data.RemoteObjects;
import de.renbelio.proxy.controller.params.EFirmwareId;
import de.renbelio.proxy.controller.params.EIndex;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

/**
 * a module on the bus: its controller (class 0, instance 1) together with its features
 */
public class BusDevice extends Controller implements IBusDevice {

	private static final long serialVersionUID = 5148735905416251097L;

	/**
	 * Limit passed to waitForResponse when resetAndWaitForReboot waits for the EvStarted answer.
	 */
	private static final int REBOOT_TIMEOUT = 5000;

	/** features are hidden also when their module has no template, set from conf.props (filterBridgeInputs) */
	public static boolean filteBridgeInputs = false;

	/**
	 * Guarded by its own monitor; createOfflineDevice adds without the lock while the new device
	 * is still local to that method.
	 */
	private final List<IBusFeature> features = new ArrayList<>();
	/**
	 * Stays -1 until set; it is used together with the firmware id to look up template features.
	 */
	private int fcke = -1;

	/**
	 * Created lazily by getBooter as controller instance 2 of the same device id.
	 */
	private transient BusDevice booter;
	private transient volatile boolean booterActive;
	private transient volatile long lastCommunication;
	/**
	 * Set by ping before the call is made, so a ping that fails still counts.
	 */
	transient volatile boolean initialPatrolDone;
	/**
	 * Not transient, so it is serialized with the device; setOnline(true) clears it.
	 */
	volatile boolean markedOfflineForDeviceSearch;

	public BusDevice(int deviceId) {
		this(deviceId, 1, false);
	}

	/**
	 * @param auxiliary
	 *            not a registered module (broadcast placeholder, booter)
	 */
	public BusDevice(int deviceId, int controllerInstance, boolean auxiliary) {
		super(deviceId, controllerInstance);
		setDevice(this);
	}

	@Override
	protected void initTransientMembers() {
		super.initTransientMembers();
		booter = null;
		booterActive = false;
		lastCommunication = 0;
		initialPatrolDone = false;
		// Skips the loop when features is still null at this point.
		if (features != null) {
			for (IBusFeature feature : features) {
				((ABusFeature) feature).initTransientMembers();
			}
		}
	}

	@Override
	public int getDeviceId() {
		return RenbeLioUtils.getDeviceId(objectId);
	}

	@Override
	public List<IBusFeature> getFeatures() {
		// The copy lets callers iterate or filter without holding the lock.
		synchronized (features) {
			return new ArrayList<>(features);
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T extends IBusFeature> List<T> getFeatures(Class<T> clazz, boolean includeFiltered) {
		List<T> result = new ArrayList<>();
		for (IBusFeature feature : getFeatures()) {
			if (clazz.isInstance(feature) && (includeFiltered || !feature.isFiltered())) {
				result.add((T) feature);
			}
		}
		// Sorting by instance id means instances 3, 1, 2 come back as 1, 2, 3 whatever the
		// creation order was.
		result.sort(Comparator.comparingInt(f -> RenbeLioUtils.getInstanceId(f.getObjectId())));
		return result;
	}

	@Override
	public <T extends IBusFeature> T getFeature(Class<T> clazz, int instance, boolean includeFiltered) {
		// Uses the sorted, filtered list, so a filtered feature is not found unless
		// includeFiltered is true.
		for (T feature : getFeatures(clazz, includeFiltered)) {
			if (RenbeLioUtils.getInstanceId(feature.getObjectId()) == instance) {
				return feature;
			}
		}
		return null;
	}

	/**
	 * @return the feature with this object id; the device itself for its own controller or an unknown feature
	 */
	public IBusFeature getFeature(int objectId) {
		for (IBusFeature feature : getFeatures()) {
			if (feature.getObjectId() == objectId) {
				return feature;
			}
		}
		// Returning the device itself, not null, is the not-found result that createFeatures tests
		// for.
		return this;
	}

	@Override
	public Map<Class<?>, List<IBusFeature>> getFeaturesByFeatureClass() {
		// LinkedHashMap keeps the groups in the order their runtime class first appears.
		Map<Class<?>, List<IBusFeature>> result = new LinkedHashMap<>();
		for (IBusFeature feature : getFeatures()) {
			result.computeIfAbsent(feature.getClass(), c -> new ArrayList<>()).add(feature);
		}
		return result;
	}

	/**
	 * creates the proxies of all features listed in the remote objects, which are not known yet
	 */
	public void createFeatures(RemoteObjects remoteObjects) {
		List<Integer> objectList = remoteObjects.getObjectList();
		Templates templates = Templates.getInstance();
		ModuleId moduleId = getModuleIdFromCacheOrCall();
		// Template naming applies only when the module id is known and the templates have entries
		// for its firmware and fcke.
		boolean withTemplate = moduleId != null && templates.getFeatures(moduleId.getFirmwareId(), fcke) != null;

		// The list is flat: instance, class id, instance, class id. For [1, 16, 2, 16, 3] this
		// gives (1, 16) and (2, 16), and the unpaired trailing 3 is ignored.
		for (int i = 0; i + 1 < objectList.size(); i = i + 2) {
			int instance = objectList.get(i);
			int classId = objectList.get(i + 1);
			int featureObjectId = RenbeLioUtils.getObjectId(getDeviceId(), classId, instance);

			// Features that already exist are kept as they are, so calling this again adds only
			// new objects.
			if (getFeature(featureObjectId) != this) {
				continue;
			}

			String className = ProxyFactory.getBusClassNameFor(classId);
			ABusFeature feature;
			try {
				// Needs a public constructor taking the int object id; a missing class or
				// constructor is logged at FINE and that object is skipped.
				feature = (ABusFeature) Class.forName(className).getConstructor(int.class).newInstance(featureObjectId);
			}
			catch (ReflectiveOperationException | ClassCastException e) {
				logger.log(Level.FINE, "no feature class for class id " + classId + " (" + className + ")", e);
				continue;
			}
			feature.setDevice(this);

			// When the template has no name for this class and instance, the feature gets the
			// class name plus the instance, such as "Foo 2".
			String name = withTemplate ? templates.getFeatureNameFromTemplate(this, classId, instance) : null;
			if (name == null) {
				feature.name = feature.getClass().getSimpleName() + " " + instance;
				// a feature that the module's template does not list
				feature.setFiltered(withTemplate || filteBridgeInputs);
			}
			else {
				feature.name = name;
			}

			synchronized (features) {
				features.add(feature);
			}
		}

		// Called once per run, even when no feature was added.
		persistenceRelevantChangeOccured("createFeatures for " + getName());
	}

	@Override
	public void deleteFeature(IBusFeature feature) {
		synchronized (features) {
			features.remove(feature);
		}
		persistenceRelevantChangeOccured("deleteFeature " + feature);
	}

	@Override
	public void addSimulatedFeature(IBusFeature featureToAdd, String className) {
		((ABusFeature) featureToAdd).setDevice(this);
		synchronized (features) {
			features.add(featureToAdd);
		}
		persistenceRelevantChangeOccured("addSimulatedFeature " + className);
	}

	private void persistenceRelevantChangeOccured(String reason) {
		((HomeServer) HomeServer.getInstance()).persistenceRelevantChangeOccured(reason);
	}

	/** a device that answers is no longer marked for the end of a device search (HomeServer.markAllDevicesForDeviceSearch) */
	@Override
	public boolean setOnline(boolean online) {
		if (online) {
			markedOfflineForDeviceSearch = false;
		}
		return super.setOnline(online);
	}

	@Override
	public boolean isBooterActive() {
		return booterActive;
	}

	public void setBooterActive(boolean booterActive) {
		this.booterActive = booterActive;
	}

	/**
	 * @return the booter of this device, controller instance 2
	 */
	@Override
	public synchronized BusDevice getBooter() {
		// The booter takes name and host address only when it is created, so later changes to this
		// device do not reach it.
		if (booter == null) {
			booter = new BusDevice(getDeviceId(), 2, true);
			booter.name = name;
			booter.hostAddress = hostAddress;
		}
		return booter;
	}

	@Override
	public int getFcke() {
		return fcke;
	}

	public void setFcke(int fcke) {
		this.fcke = fcke;
	}

	@Override
	public boolean isProtectedDevice() {
		return HomeServer.isProtectedDevice(getDeviceId());
	}

	@Override
	public Pong ping() throws BusException {
		initialPatrolDone = true;
		return super.ping();
	}

	/**
	 * resets the device and waits for its EvStarted
	 */
	@Override
	public void resetAndWaitForReboot() throws BusException {
		reset();
		// The EvStarted must come from controller instance 1 of this device; a null result means
		// the wait ran out, and it becomes a BusException.
		EvStarted started = BusHandler.instance().waitForResponse(EvStarted.class, RenbeLioUtils.getObjectId(getDeviceId(), CLASS_ID, 1), REBOOT_TIMEOUT);
		if (started == null) {
			throw new BusException("Modul " + getDeviceId() + " ist nach dem Reset nicht neu gestartet", logger);
		}
	}

	@Override
	public ModuleId getModuleIdFromCacheOrCall() {
		// Asks for the running firmware's module id through the cached-or-call path.
		return getFromLastReceivedOrCall(ModuleId.class, "getModuleId", new Class[] { EIndex.class }, new Object[] { EIndex.RUNNING });
	}

	public long getLastCommunication() {
		return lastCommunication;
	}

	public void setLastCommunication(long lastCommunication) {
		this.lastCommunication = lastCommunication;
	}

	/**
	 * creates a device from the templates without any bus traffic (offline mode of the Miniserver export)
	 * 
	 * @param moduleName
	 *            name of the module type, "SSR Leistungsregler", "8-fach Rollos" or "... - Verkauf vor 2023"
	 * @return the device, its name is null if the module type is unknown
	 */
	public static BusDevice createOfflineDevice(int deviceId, EFirmwareId firmwareId, String moduleName, int fcke) throws BusException {
		BusDevice device = new BusDevice(deviceId);
		device.fcke = fcke;
		// The module id is stored locally, so no bus call is needed for it.
		device.addToLastReceived(new ModuleId(moduleName, 0, 0, 0, firmwareId));

		// Removing the suffix maps "8-fach Rollos - Verkauf vor 2023" to "8-fach Rollos", which
		// adds ROLLOMODUL and finds the same module type.
		String typeName = moduleName.replace(" - Verkauf vor 2023", "");
		if (typeName.equals("SSR Leistungsregler")) {
			device.specials.add(LEISTUNGSREGLER);
		}
		else if (typeName.equals("8-fach Rollos")) {
			device.specials.add(ROLLOMODUL);
		}

		Templates templates = Templates.getInstance();
		ModuleType moduleType = templates.getModuleTypeByName(typeName);
		// entries is null for an unknown type name or for a firmware and fcke without a template;
		// the null name then marks the device as unknown, though specials may already be set.
		List<FeatureEntry> entries = moduleType == null ? null : templates.getFeatures(firmwareId, fcke);
		if (entries == null) {
			device.name = null;
			return device;
		}

		for (FeatureEntry entry : entries) {
			String className = ProxyFactory.getBusClassNameFor(entry.getClassId());
			try {
				ABusFeature feature = (ABusFeature) Class.forName(className).getConstructor(int.class)
						.newInstance(RenbeLioUtils.getObjectId(deviceId, entry.getClassId(), entry.getInstanceId()));
				feature.setDevice(device);
				feature.name = entry.name;
				device.features.add(feature);
			}
			catch (ReflectiveOperationException | ClassCastException e) {
				// Unlike createFeatures, which skips a failing feature, any failure here aborts
				// the whole device.
				throw new BusException("Feature " + entry + " kann nicht angelegt werden", e, device.logger);
			}
		}
		// The name keeps the full moduleName, including any " - Verkauf vor 2023" suffix.
		device.name = moduleName;
		return device;
	}
}
