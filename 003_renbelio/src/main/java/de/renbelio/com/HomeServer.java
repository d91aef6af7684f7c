/*
 * Runs a single bus server that tracks every device heard on the bus in a map keyed by device ID
 * and keeps that map on disk. getInstance builds the instance once, and init loads the own-device
 * list and the saved map, registers the message worker with the BusHandler and then starts five
 * threads. HomeServerWorker drains incoming bus messages, creates unknown devices, updates online
 * and booter state, names devices from configuration data and forwards BusMessages to listeners.
 * Follow-up reads go to NewDeviceWorker, listener notifications to BusDeviceEventWorker, and
 * PatrolWorker pings devices one by one. Every change to the map schedules a delayed write through
 * AsyncSaveWorker, and searchDevices sends a module-ID request and waits until answers stop.
 */
package de.renbelio.com;

import de.renbelio.proxy.Controller;
import de.renbelio.proxy.Gateway;
import de.renbelio.proxy.Schalter;
import de.renbelio.proxy.controller.data.Configuration;
import de.renbelio.proxy.controller.data.EvStarted;
import de.renbelio.proxy.controller.data.ModuleId;
import de.renbelio.proxy.controller.data.RemoteObjects;
import de.renbelio.proxy.controller.params.EFirmwareId;
import de.renbelio.proxy.controller.params.EIndex;
import de.renbelio.proxy.gateway.params.MOptions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.logging.ConsoleHandler;
import java.util.logging.FileHandler;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * Der HomeServer registriert sich beim Bus und hält alle gefundenen/angemeldeten Elemente intern in einer Liste.
 * 
 */
public class HomeServer implements IHomeServer {

	// *********************************************************
	// PARAMETER
	// *********************************************************
	/**
	 * Enable the file cache
	 */
	public static boolean cacheEnabled = false;

	/**
	 * If true, devices added to OwnDevices.txt will not be listed anymore on the bus.
	 */
	public static boolean hideOwnDevices = false;

	/**
	 * Patrol interval in milliseconds
	 */
	public static final int PATROL_INTERVAL = 10 * 1000;

	public static boolean disablePreferLoxone = false;

	/**
	 * Version of the persistence format. Change this if there is a change in the content of the files that will make it impossible to load previous data.
	 */
	static final int PERSISTENCE_VERSION = 1;

	/**
	 * The fictive device ID of the HomeServer. The HomeServer is creating messages with this device ID as sender.
	 */
	public static final int HOMESERVER_DEVICE_ID = 9998;
	public static final int HOMESERVER_OBJECT_ID = RenbeLioUtils.getObjectId(HOMESERVER_DEVICE_ID, 0, 1);

	/**
	 * Read only once, in configureLogging, so it must be set before the first getInstance call to
	 * affect the console handlers.
	 */
	public static Level CONSOLE_LEVEL = Level.WARNING;

	/**
	 * When true, configureLogging creates no logs directory and attaches no file handlers. Like
	 * CONSOLE_LEVEL, it only counts if set before logging is configured.
	 */
	public static boolean SKIP_FILE_HANDLERS = false;

	/**
	 * Used as the sender or receiver feature of a BusMessage whenever that side's device ID equals
	 * HOMESERVER_DEVICE_ID. getInstance sets its name.
	 */
	private static final BusDevice ME = new BusDevice(HOMESERVER_DEVICE_ID);

	// *********************************************************
	// END PARAMETER
	// *********************************************************

	public static void main(String[] args) throws Exception {
		((HomeServer) getInstance()).searchDevices(false);
	}

	/**
	 * Created lazily by getInstance. init sets it back to null when initialisation throws, so a
	 * later getInstance call starts over.
	 */
	private static HomeServer INSTANCE = null;

	/**
	 * Filled from OwnDevices.txt. Supplies names for newly configured devices, and with
	 * hideOwnDevices it suppresses their creation.
	 */
	private static final HashMap<Integer, String> ownDeviceNames = new HashMap<Integer, String>();
	/**
	 * Device IDs whose third column in OwnDevices.txt is true; queried through isProtectedDevice.
	 */
	private static final List<Integer> protectedDevices = new ArrayList<Integer>();
	// HomeServer sollte nur nach init() verwendet werden
	private boolean initDone = false;

	private static final Logger logger = Logger.getLogger("renbelio.HomeServer");
	private static boolean loggingConfigDone = false;
	private GregorianCalendar calendar = new GregorianCalendar();

	/**
	 * Guarded by synchronizing on the map object itself. load replaces this reference in init
	 * before any worker thread starts, so all threads lock the same object afterwards.
	 */
	private Map<Integer, BusDevice> devices = new HashMap<Integer, BusDevice>();
	private final BusDeviceEventWorker eventWorker = new BusDeviceEventWorker();
	private final PatrolWorker patrolWorker = new PatrolWorker();
	public final NewDeviceWorker newDeviceWorker = new NewDeviceWorker();
	private final AsyncSaveWorker asyncSaveWorker = new AsyncSaveWorker();
	/**
	 * Clock-independent time of the latest batch taken from the message queue. NewDeviceWorker
	 * compares against it to cut short its delay after a search starts.
	 */
	private volatile long lastReceived = 0;

	private HomeServerWorker worker = new HomeServerWorker();
	/**
	 * Refreshed by the message worker on ModuleId, Configuration and RemoteObjects answers.
	 * searchDevices stops waiting once this is 2 seconds old.
	 */
	private long searchDevicesLastAnswer = 0;
	/**
	 * Blocks a second concurrent search. While true, the message worker forwards no BusMessages
	 * and queues search jobs instead of restart jobs.
	 */
	private volatile boolean searchDevicesRunning = false;
	// FIXME thread safety
	private volatile long searchDevicesStart = 0;

	/**
	 * Maps firmware ID and FCKE to a module name when a Configuration message arrives for an
	 * unnamed device.
	 */
	private volatile Templates templates;

	private HomeServer() {
	}

	/**
	 * The first call creates and initialises the instance. If init throws, the
	 * IllegalStateException reaches the caller and INSTANCE is null again.
	 */
	public static IHomeServer getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new HomeServer();
			((HomeServer) INSTANCE).init();
			ME.setName("RenbeLioTool");
		}
		return INSTANCE;
	}

	/**
	 * The order matters. Logging is set up first, then the own-device list and the saved map are
	 * loaded. Only then does startServer register the bus listener and the threads start, so no
	 * worker ever sees the map reference being replaced.
	 */
	private void init() {
		if (initDone) {
			return;
		}
		try {
			// Set before the work starts, so a repeated call on the same object returns at once
			// even if this attempt failed.
			initDone = true;
			templates = Templates.getInstance();
			configureLogging();

			logger.finer("THREAD IDENTIFIER: " + Thread.currentThread().getId() + "#" + "Main");

			loadOwnDeviceList();

			load();

			for (BusDevice device : devices.values()) {
				logger.finer("loaded device " + device.getDeviceId() + " - " + device);
			}

			startServer();

			worker.start();
			eventWorker.start();
			patrolWorker.start();
			newDeviceWorker.start();
			asyncSaveWorker.start();

		} catch (Throwable t) {
			logger.log(Level.SEVERE, "Init failed", t);
			INSTANCE = null;
			throw new IllegalStateException("Init failed", t);
		}
	}

	/**
	 * Sends an MOptions configuration to Gateway(0, 4), waits 500 ms and reads the configuration
	 * back. setPreferLoxone is only called when the flag is true, so false sends whatever new
	 * MOptions(1) holds. Bus and interrupt errors are swallowed, and "done" is printed in every
	 * case.
	 */
	public static void globalyConfigurePreferLoxone(boolean preferLoxone) {

		RenbeLioUtils.getStaticLogger().finer("globalyConfigurePreferLoxone " + preferLoxone);

		MOptions moptions = new MOptions(1);
		if (preferLoxone) {
			moptions.setPreferLoxone(true);
		}
		System.out.println("preferLoxone = " + preferLoxone);

		try {
			Gateway g = new Gateway(0, 4);
			g.setConfiguration(moptions);
			Thread.sleep(500);
			g.getConfiguration();
		} catch (BusException | InterruptedException ex) {
		}
		System.out.println("done");
	}

	/**
	 * Each usable line of OwnDevices.txt reads "deviceId,name,protected". For example,
	 * "1234,Kitchen,true" maps 1234 to "Kitchen" and adds it to protectedDevices. A line
	 * containing '#' anywhere is skipped. A missing file leaves both collections empty. A line
	 * with too few tokens or a non-numeric ID aborts loading with a HomeserverException.
	 */
	private void loadOwnDeviceList() throws HomeserverException {
		protectedDevices.clear();
		ownDeviceNames.clear();
		File file = new File("OwnDevices.txt");
		if (file.exists()) {
			try {
				for (String line : RenbeLioUtils.loadFile("OwnDevices.txt")) {
					if (line.contains("#")) {
						// Auskommentiert
						continue;
					}
					// Only the whole line and the flag token are trimmed. "1234 ,Kitchen,true"
					// therefore fails in parseInt, and spaces around the name stay in the stored
					// name.
					StringTokenizer st = new StringTokenizer(line.trim(), ",");
					int deviceId = Integer.parseInt(st.nextToken());
					String name = st.nextToken();
					if (Boolean.parseBoolean(st.nextToken().trim())) {
						protectedDevices.add(deviceId);
					}
					ownDeviceNames.put(deviceId, name);
				}
			} catch (Throwable t) {
				if (t instanceof HomeserverException)
					throw (HomeserverException) t;
				else
					throw new HomeserverException("Fehler in OwnDevices.txt", t, logger);
			}
		}
		logger.finer("ProtectedDevices = " + protectedDevices);
	}

	/**
	 * Gibt Map mit allen Devices (deviceId als key) zurück. Die Map ist Kopie, enthält also nicht aktualisierte Werte
	 */
	@Override
	public Map<Integer, BusDevice> getDevices() {
		// Copies under the map lock so callers can iterate without holding it. The BusDevice
		// objects are the same instances the server keeps updating.
		synchronized (devices) {
			return new HashMap<Integer, BusDevice>(devices);
		}
	}

	@Override
	public void searchDevicesAsync(final boolean clearDeviceList) {
		// Runs the search via RenbeLioUtils.invokeLater. Bus and server exceptions are dropped
		// there, so callers only see the search through the device listener events.
		RenbeLioUtils.invokeLater(new Runnable() {

			@Override
			public void run() {
				try {
					searchDevices(clearDeviceList);
				} catch (BusException | HomeserverException e) {
				}
			}
		}, 0, "searchDevicesAsync");
	}

	/**
	 * Versucht, alle Geräte im Netzwerk zu finden.
	 * @throws HomeserverException
	 */
	@Override
	public void searchDevices(boolean clearDeviceList) throws BusException, HomeserverException {
		// A call made while a search is running returns immediately and sends no request.
		if (searchDevicesRunning) {
			logger.warning("SearchDevices is already active");
			return;
		}
		searchDevicesRunning = true;
		try {
			// Queued before the map is cleared or marked, so listeners get devicesSearchStarted
			// ahead of any per-device event from this search.
			eventWorker.devicesSearchStarted();
			if (clearDeviceList) {
				clearDevices();// TODO was macht man, wenn searchdevice aktiv ist...
			} else {
				// Sets the search mark on every known device. The finally block takes devices that
				// still carry the mark offline.
				markAllDevicesForDeviceSearch(false);
			}
			searchDevicesStart = RenbeLioUtils.getClockIndependMillis();
			// Answers arrive asynchronously as ModuleId messages in HomeServerWorker. That worker
			// refreshes searchDevicesLastAnswer and queues configuration jobs while the search
			// flag is set.
			new Controller(0).getModuleId(EIndex.RUNNING);
			searchDevicesLastAnswer = RenbeLioUtils.getClockIndependMillis();
			// höchstens 10 Sekunden warten
			long waitUntil = RenbeLioUtils.getClockIndependMillis() + 10 * 1000;
			int maxIdleMillis = 2 * 1000;// keine Antwort seit 2 Sekunden
			// Stops after at most 10 s, or earlier once 2 s pass without an answer. For example,
			// if the last answer comes 3.1 s after the request, the loop ends at about 5.1 s.
			while (RenbeLioUtils.getClockIndependMillis() < waitUntil && RenbeLioUtils.getClockIndependMillis() - searchDevicesLastAnswer < maxIdleMillis) {
				RenbeLioUtils.sleep(100);
			}
		} finally {
			searchDevicesRunning = false;
			// Also runs when the request throws. Still-marked devices go offline, and the rest
			// receive the mark.
			markAllDevicesForDeviceSearch(true); // devices without answer are set offline
			eventWorker.devicesSearchFinished();
			logger.finer("Total devices: " + getDevices().size());
		}
	}

	/**
	 * Speichert Liste der aktuellen Devices auf den Plattspeicher
	 */
	private void save() {
		// Holds the map lock for the whole write so no thread can change the map during
		// serialisation. The file in the persistence directory, which configureLogging creates, is
		// overwritten each time.
		synchronized (devices) {
			for (BusDevice device : devices.values()) {
				logger.finer("saving device " + device.getDeviceId() + " - " + device);
			}
			try {
				ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream("persistence/devices.bin"));

				oos.writeObject(devices);
				oos.close();
			} catch (IOException e) {
				logger.log(Level.SEVERE, "", e);
				e.printStackTrace();
			}
		}
	}

	/**
	 * Lädt Liste von Devices vom Plattspeicher
	 */
	private void load() {
		// Replaces the map field with the deserialised map, removes an entry under key 0 and lets
		// each device rebuild its non-serialised members. If readObject throws, the field keeps
		// the empty map created with the instance. Every failure is only logged.
		File file = new File("persistence/devices.bin");
		if (file.exists()) {
			try {
				ObjectInputStream ois = new ObjectInputStream(new FileInputStream(file));
				devices = (Map<Integer, BusDevice>) ois.readObject();

				if (devices.containsKey(0)) {
					System.out.println("L\u00f6sche ung\u00fcltiges Device mit ID 0");
					devices.remove(0);
				}

				for (BusDevice device : devices.values()) {
					if (device.getDeviceId() == 3333) {
						System.nanoTime();
					}
					device.initTransientMembers();
				}

				ois.close();
			} catch (Throwable e) {
				logger.log(Level.SEVERE, "", e);
				System.out.println(e.toString());
			}
		} else {
			logger.finer("no persistence file present");
		}

	}

	/**
	 * Clears the list of ALL devices. Use with care, this loses the name of all devices.
	 */
	private void clearDevices() {
		// Also schedules a save, so the empty list replaces the file on disk after the save delay.
		logger.finer("clearing all devices");
		synchronized (devices) {
			devices.clear();
		}
		persistenceRelevantChangeOccured("device list cleared");
	}

	/**
	 * 
	 * Mark all devices for a new device search. For each device, the markedOfflineForDeviceSearch flag is set to true.
	 * 
	 * If setOffline is true, all devices that are still marked are set to offline. This is called when the device search has finished. The devices that responded during
	 * device search mode are not affected and not set to offline.
	 * 
	 */
	private void markAllDevicesForDeviceSearch(boolean setOffline) {
		// With setOffline false, every device gets the mark. With setOffline true, a marked device
		// is set offline and keeps its mark, and an unmarked one gets marked. For example, silent
		// device A goes offline, while B, whose mark was cleared by an answer, is only marked
		// again.
		synchronized (devices) {
			for (BusDevice busDevice : devices.values()) {
				if (setOffline && busDevice.markedOfflineForDeviceSearch) {
					// kein Kommunikation beim Start der Suche
					// kein Kommunikation während der Suche
					busDevice.setOnline(false);
				} else {
					busDevice.markedOfflineForDeviceSearch = true;
				}
			}
		}
	}

	// *********************************************************
	// Zum Starten des Servers
	// *********************************************************
	/**
	 * Startet den Homeserver. Damit wird der Server auf den Bus freigeschaltet und Ereignisse von Geräten können empfangen werden.
	 * @throws HomeserverException
	 */
	private void startServer() throws HomeserverException {
		// Once the listener is registered, messages pile up in the worker's queue even before its
		// thread is started a few steps later in init.
		BusHandler.instance().init();
		BusHandler.instance().addBusDataMessageListener(worker);
	}

	/**
	 * Runs at most once per JVM. It creates the logs directory (unless skipped) and the firmware
	 * and persistence directories. It then gives the root logger's console handlers CONSOLE_LEVEL
	 * and a BusLogFormatter, and attaches two rotating file handlers to the logger named
	 * "renbelio.".
	 */
	public static void configureLogging() throws HomeserverException {

		if (loggingConfigDone) {
			return;
		}

		loggingConfigDone = true;

		if (!SKIP_FILE_HANDLERS)
			new File("logs").mkdir();
		new File("firmware").mkdir();
		new File("persistence").mkdir();

		BusLogFormatter formatter = new BusLogFormatter();

		for (Handler handler : Logger.getLogger("").getHandlers()) {
			if (handler instanceof ConsoleHandler) {
				((ConsoleHandler) handler).setLevel(CONSOLE_LEVEL);
				((ConsoleHandler) handler).setFormatter(formatter);
			}
		}

		Logger logger = Logger.getLogger("renbelio.");
		logger.setLevel(Level.ALL);
		if (!SKIP_FILE_HANDLERS) {
			try {
				// The trace handler keeps up to 100 files of about 15 MB at every level. The error
				// handler keeps 2 files with WARNING and above. %u and %g are FileHandler's unique
				// and generation numbers.
				FileHandler trace = new FileHandler("logs/trace_%u_%g.txt", 15 * 1000 * 1000, 100, false);
				trace.setLevel(Level.ALL);
				trace.setFormatter(formatter);
				logger.addHandler(trace);

				FileHandler error = new FileHandler("logs/error_%u_%g.txt", 15 * 1000 * 1000, 2, false);
				error.setLevel(Level.WARNING);
				error.setFormatter(formatter);
				logger.addHandler(error);
			} catch (IOException e) {
				throw new HomeserverException("Initializing logging failed", e, HomeServer.logger);
			}
		}

		HomeServer.logger.fine("STARTUP");
	}

	/**
	 * Formats with the instance's shared calendar. Calendar.MONTH is zero-based, and no field is
	 * padded, so 09:05:07.042 prints as "9:5:7.42".
	 */
	private Formatter getFormatter() {
		return new Formatter() {

			@Override
			public String format(LogRecord record) {

				calendar.setTimeInMillis(record.getMillis());
				StringBuilder builder = new StringBuilder();
				builder.append(calendar.get(Calendar.DAY_OF_MONTH)).append(".").append(calendar.get(Calendar.MONTH)).append(".").append(calendar.get(Calendar.YEAR)).append(" ")
						.append(calendar.get(Calendar.HOUR_OF_DAY)).append(":").append(calendar.get(Calendar.MINUTE)).append(":").append(calendar.get(Calendar.SECOND))
						.append(".").append(calendar.get(Calendar.MILLISECOND));
				builder.append(" ").append(record.getLevel()).append(" ").append(record.getMessage()).append("  -  ").append(record.getLoggerName()).append(" ")
						.append(record.getThreadID()).append(System.lineSeparator());
				if (record.getThrown() != null) {
					StringWriter sw = new StringWriter();
					PrintWriter pw = new PrintWriter(sw);
					record.getThrown().printStackTrace(pw);
					builder.append(sw.toString());
				}
				return builder.toString();
			}
		};
	}

	/**
	 * jobType counts down through the read steps in one pass. A job starting at MODULE_ID (3)
	 * reads the module ID, then the configuration (2), then the remote objects (1). One starting
	 * at CONFIGURATION skips the module-ID read, and NONE (4) runs no step. notifyJob selects the
	 * listener event that follows.
	 */
	public class DeviceWorkerJob {
		public static final int NONE = 4;
		public static final int MODULE_ID = 3;
		public static final int CONFIGURATION = 2;
		public static final int REMOTE_OBJECTS = 1;
		public static final int NOTIFY_JOB_NONE = 0;
		public static final int NOTIFY_NEW = 1;
		public static final int NOTIFY_KNOWN = 2;
		public static final int NOTIFY_SEARCHED = 3;
		final BusDevice device;
		volatile int jobType;
		final int notifyJob;

		DeviceWorkerJob(BusDevice device, int jobType, int notifyJob) {
			this.device = device;
			this.jobType = jobType;
			this.notifyJob = notifyJob;
		}

		@Override
		public String toString() {
			StringBuilder builder = new StringBuilder();
			builder.append("DeviceWorkerJob [device=");
			builder.append(device.getDeviceId());
			builder.append(", jobType=");
			builder.append(jobType);
			builder.append(", notifyJob=");
			builder.append(notifyJob);
			builder.append("]");
			return builder.toString();
		}

	}

	/**
	 * Single consumer of a FIFO job list. Bus reads for one device therefore run one after another
	 * and never in the message worker's thread.
	 */
	public class NewDeviceWorker extends Thread {

		private final List<DeviceWorkerJob> jobs = new ArrayList<DeviceWorkerJob>();

		public NewDeviceWorker() {
			super("NewDeviceWorker");
		}

		@Override
		public void run() {
			logger.finer(RenbeLioUtils.getThreadIdentifier());
			while (true) {
				DeviceWorkerJob job = null;
				try {

					synchronized (jobs) {
						while (jobs.isEmpty()) {
							jobs.wait();
						}
						job = jobs.remove(0);
					}

					// Verzögere Jobs, die direkt nach dem Öffnen des SearchDevices aktiv werden
					// Für die ersten 500 ms bei laufender Suche
					if (searchDevicesRunning && RenbeLioUtils.getClockIndependMillis() - searchDevicesStart < 500) {
						long msSinceSearchStart = RenbeLioUtils.getClockIndependMillis() - searchDevicesStart;
						long toSleep = 500 - msSinceSearchStart;
						logger.finer("delaying after start of searchDevices for " + toSleep + " ms");
						while (toSleep > 0) {
							RenbeLioUtils.sleep(50);
							toSleep -= 50;
							if (RenbeLioUtils.getClockIndependMillis() - lastReceived > toSleep) {
								// Seit der Wartezeit keine Nachrichten mehr empfangen
								// Dann abbrechen
								logger.finer("aborting delay due to idle");
								break;
							}
						}
					}

					BusDevice device = job.device;
					logger.finer("Handling job " + job.jobType + " for device " + device.getDeviceId());

					try {
						// ##################################################################################
						// analyze job
						// ##################################################################################

						if (job.jobType == DeviceWorkerJob.MODULE_ID) {
							// Lowered before the call so the next if runs the following step in
							// the same pass. If the call throws a BusException, all later steps
							// and the notification are skipped.
							job.jobType -= 1;

							if (device.isBooterActive()) {
								// While the booter is active, its module ID and configuration are
								// read through getBooter instead of the device.
								device.getBooter().getModuleId(EIndex.RUNNING);
							} else {
								device.getModuleId(EIndex.RUNNING);
							}
						}

						if (job.jobType == DeviceWorkerJob.CONFIGURATION) {
							job.jobType -= 1;

							// Configuration over Booter if available, else directly
							Configuration configuration = null;
							if (device.isBooterActive()) {
								configuration = device.getBooter().getConfiguration();
							} else {
								configuration = device.getConfiguration();
							}
							// The FCKE from the configuration is stored on the device. Remote
							// objects are read and features created afterwards only when no booter
							// is active.
							device.setFcke(configuration.getFCKE());
						}

						if (job.jobType == DeviceWorkerJob.REMOTE_OBJECTS) {
							if (!device.isBooterActive()) {

								// create device features for all objects
								RemoteObjects remoteObjects = device.getRemoteObjects();
								device.createFeatures(remoteObjects);

							}
						}

						if (job.notifyJob == DeviceWorkerJob.NOTIFY_NEW) {
							eventWorker.newDeviceDetected(device);
						} else if (job.notifyJob == DeviceWorkerJob.NOTIFY_KNOWN) {
							eventWorker.knownDeviceRestarted(device);
						} else if (job.notifyJob == DeviceWorkerJob.NOTIFY_SEARCHED) {
							eventWorker.deviceSearched(device);
						}

					} catch (BusException e) {
						// Only the abort is logged, not the exception, and no listener event is
						// sent for this job.
						logger.log(Level.SEVERE, "Job aborted");
					}

				} catch (Throwable t) {
					// Catching everything keeps the thread alive for later jobs.
					logger.log(Level.SEVERE, "new device worker almost crashed", t);
				}
			}
		}

		/**
		 * Appends to the end, so jobs run in the order they were added.
		 */
		public void addJob(DeviceWorkerJob job) {
			logger.finest(job.toString());
			synchronized (jobs) {
				jobs.add(job);
				jobs.notifyAll();
			}
		}
	}

	/**
	 * After a 3 s start delay, pings every known device once (initial patrol). It then pings one
	 * device per round, round-robin, every PATROL_INTERVAL. A ping whose online state changes
	 * shortens the next wait to 100 ms.
	 */
	class PatrolWorker extends Thread {
		public PatrolWorker() {
			super("PatrolWorker");
		}

		@Override
		public void run() {
			logger.finer(RenbeLioUtils.getThreadIdentifier());
			RenbeLioUtils.sleep(3 * 1000);
			int patrolIndex = -1;
			boolean onceBeenPatrolling = false;
			int iterationSleep = PATROL_INTERVAL;
			while (true) {
				try {

					// Evtl. wurden die Threads auch installiert, obwohl keine Verbindung besteht
					if (!BusHandler.instance().getConnectionStatus().isConnected()) {
						RenbeLioUtils.sleep(5 * 1000);
						continue;
					}

					if (onceBeenPatrolling) {
						RenbeLioUtils.sleep(iterationSleep);
					}
					// Waits out a running search. If that happens before the initial patrol has
					// finished, the initial patrol is abandoned.
					while (searchDevicesRunning) {
						if (!onceBeenPatrolling) {
							logger.finest("aborting initial patrol due to device search");
							onceBeenPatrolling = true;
						}
						RenbeLioUtils.sleep(5000);
					}
					BusDevice actDevice = null;
					synchronized (devices) {
						// skip if no device known
						if (devices.isEmpty()) {
							onceBeenPatrolling = true;
							continue;
						}

						// at startup, ping all once
						if (!onceBeenPatrolling) {
							// In the initial phase, takes the first device with a positive ID that
							// is not yet flagged initialPatrolDone. The phase ends when no such
							// device is left.
							for (BusDevice search : devices.values()) {
								if (!search.initialPatrolDone && search.getDeviceId() > 0) {
									logger.finer("Initial patrol for " + search.getDeviceId());
									actDevice = search;
									break;
								}
							}
							if (actDevice == null) {
								onceBeenPatrolling = true;
								continue;
							}
						} else {
							// Ansonsten jedes Gerät nach und nach kontaktieren
							patrolIndex++;
							if (patrolIndex + 1 > devices.size()) {
								patrolIndex = 0;
							}
							int countPatrolIndex = 0;
							for (BusDevice search : devices.values()) {
								if (countPatrolIndex == patrolIndex) {
									// Offline devices, the server's own ID and the other listed
									// IDs are never patrolled.
									if (!search.isOnline() || search.getDeviceId() == 9999 || search.getDeviceId() == HOMESERVER_DEVICE_ID || search.getDeviceId() == 12222) {
										// don't patrol this one
										patrolIndex++;
										// continue with next index in loop
									} else if (RenbeLioUtils.getClockIndependMillis() - search.getLastCommunication() >= 60 * 1000) {
										if (search.isBooterActive()) {
											actDevice = search.getBooter();
										} else {
											actDevice = search;
										}
										logger.finer("Patrol for index " + patrolIndex + " Device: " + actDevice);
										break;
									} else {
										// communication during last minute. don't patrol, continue with next index
										patrolIndex++;
									}
								}
								countPatrolIndex++;
							}
						}
					}

					iterationSleep = PATROL_INTERVAL;

					if (actDevice != null) {
						boolean set;
						// Captured before the ping, so the offline event fires only when the
						// device was online before this patrol.
						boolean previousOnlineState = actDevice.isOnline();
						try {
							actDevice.ping();
							// setOnline returns true only when the state actually changed.
							set = actDevice.setOnline(true);
							if (set) {
								// back online, patrol next device soon
								iterationSleep = 100;
							}
						} catch (BusException e) {
							set = actDevice.setOnline(false);
							if (set) {
								// offline now, patrol next device soon
								iterationSleep = 100;
							}
							// first transition to offline?
							if (previousOnlineState) {
								eventWorker.deviceGoneOffline(actDevice);
							}
						}
					}
				} catch (Throwable t) {
					logger.log(Level.SEVERE, "patrol worker almost crashed", t);
				}
			}
		}
	}

	/**
	 * Consumes BusDataMessages queued by the BusHandler callback. It resolves sender and receiver
	 * devices, keeps device state current, drives search and restart jobs, and outside a search
	 * passes each message to the BusMessage listeners.
	 */
	class HomeServerWorker extends Thread implements IBusDataMessageListener {
		private final Logger logger = Logger.getLogger("renbelio." + this.getClass().getSimpleName());

		private final List<BusDataMessage> queue = new ArrayList<>();

		final List<IBusMessageListener> busMessageListeners = new ArrayList<>();
		final List<IBusDeviceListener> busDeviceListeners = new ArrayList<>();

		public HomeServerWorker() {
			super("HomeServerWorker");
		}

		@Override
		public void run() {
			logger.finer(RenbeLioUtils.getThreadIdentifier());
			while (true) {
				// Takes the whole queue at once under the lock and processes it outside, so the
				// bus callback is never blocked by message handling.
				List<BusDataMessage> toProcess = new ArrayList<>();
				synchronized (queue) {
					while (queue.isEmpty()) {
						try {
							queue.wait();
						} catch (InterruptedException e) {
							logger.log(Level.SEVERE, "", e);
						}
					}
					toProcess.addAll(queue);
					queue.clear();
				}

				lastReceived = RenbeLioUtils.getClockIndependMillis();

				for (BusDataMessage dataMessage : toProcess) {
					try {
						int senderObjectId = dataMessage.getSenderObjectId();
						if (senderObjectId == 243934225) {
							System.nanoTime();
						}

						int deviceId = RenbeLioUtils.getDeviceId(senderObjectId);

						// Messages from device ID 0 and from these listed IDs are dropped before
						// any device lookup.
						if (deviceId == 9999 || deviceId == 12222 || deviceId == 12223) {
							// messages from these device ids are ignored
							continue;
						} else if (deviceId == 0) {
							// messages with device id 0 are ignored
							continue;
						}

						if (deviceId == 2043) {
							System.nanoTime();
						}

						BusDevice senderDevice = getDevice(deviceId);

						// ###########################################
						// else... create a new device
						// ###########################################
						boolean newDevice = senderDevice == null;

						int receiverObjectId = dataMessage.getReceiverObjectId();
						int receiverDeviceId = RenbeLioUtils.getDeviceId(receiverObjectId);
						BusDevice receiverDevice = null;
						// A receiver with device ID 0 or instance ID 0 counts as broadcast.
						// Otherwise an unknown receiver ID resolves to UnknownDevice.INSTANCE.
						if (receiverDeviceId == 0 || RenbeLioUtils.getInstanceId(dataMessage.getReceiverObjectId()) == 0) {
							receiverDevice = BroadCastDevice.INSTANCE;
						} else {
							receiverDevice = getDevice(receiverDeviceId);
							if (receiverDevice == null) {
								receiverDevice = UnknownDevice.INSTANCE;
							}
						}

						// An unknown sender is created and added to the map, which schedules a
						// save. With hideOwnDevices, a sender listed in OwnDevices.txt is skipped
						// entirely. During a search, no job is queued here, because its ModuleId
						// answer queues the configuration job.
						if (newDevice && deviceId != HOMESERVER_DEVICE_ID && deviceId != 9999 && deviceId != 12222) {
							String ownName = ownDeviceNames.get(deviceId);
							if (ownName != null && hideOwnDevices) {
								logger.finest("filtering own device " + ownName);
								continue;
							}

							logger.finer("got message from unknown device " + deviceId + "(" + senderObjectId + "). Creating device and reading moduleId.");

							senderDevice = new BusDevice(deviceId);
							addDevice(senderDevice);

							if (!searchDevicesRunning) {
								newDeviceWorker.addJob(new DeviceWorkerJob(senderDevice, DeviceWorkerJob.MODULE_ID, DeviceWorkerJob.NOTIFY_NEW));
							}
						}

						if (senderDevice != null && senderDevice.getDeviceId() == 3333) {
							System.nanoTime();
						}

						if (senderDevice != null) {
							senderDevice.setHostAddress(dataMessage.getHostAddress());

							// The ModuleId answer is stored on the device, so
							// getModuleIdFromCacheOrCall further down can use it.
							if (dataMessage.data instanceof ModuleId) {
								senderDevice.addToLastReceived(dataMessage.data);
							}

							boolean stateChanged = senderDevice.setOnline(true);

							int classId = RenbeLioUtils.getClassId(senderObjectId);

							// Only messages from class 0 change the booter flag: instance 2 turns
							// it on, and any other instance turns it off.
							if (classId == 0) {
								if (RenbeLioUtils.getInstanceId(senderObjectId) == 2) {
									senderDevice.setBooterActive(true);
								} else {
									senderDevice.setBooterActive(false);
								}
							}

							// ###########################################
							// new device detected on bus
							// ###########################################
							if (dataMessage.data instanceof ModuleId) {
								// During a search, each ModuleId answer extends the wait and
								// queues a configuration read with a NOTIFY_SEARCHED event, unless
								// FirmwareUpdater.SKIP_ACTIVATE_BOOTER is set.
								if (searchDevicesRunning) {
									searchDevicesLastAnswer = RenbeLioUtils.getClockIndependMillis();
									if (!FirmwareUpdater.SKIP_ACTIVATE_BOOTER) {
										newDeviceWorker.addJob(new DeviceWorkerJob(senderDevice, DeviceWorkerJob.CONFIGURATION, DeviceWorkerJob.NOTIFY_SEARCHED));
									}
								}

							} else if (dataMessage.data instanceof EvStarted || (stateChanged && !searchDevicesRunning)) {

								// A started event, or a device coming back online outside a
								// search, triggers a full re-read. A device created from this very
								// message already got its NOTIFY_NEW job earlier, so it gets no
								// second one.
								if (searchDevicesRunning) {
									newDeviceWorker.addJob(new DeviceWorkerJob(senderDevice, DeviceWorkerJob.MODULE_ID, DeviceWorkerJob.NOTIFY_SEARCHED));
								} else if (!newDevice) {
									newDeviceWorker.addJob(new DeviceWorkerJob(senderDevice, DeviceWorkerJob.MODULE_ID, DeviceWorkerJob.NOTIFY_KNOWN));
								}

							} else if (dataMessage.data instanceof Configuration) {
								// give it more time as long as we are find configuration messages coming from the bus
								searchDevicesLastAnswer = RenbeLioUtils.getClockIndependMillis();
								// Names a device only while its name is empty. The name comes from
								// OwnDevices.txt first, then from the template for firmware ID and
								// FCKE. The template name is refined by the device's specials, and
								// a fallback text with firmware ID, FCKE and device ID is used
								// when no template matches.
								if (senderDevice.getName().isEmpty()) {
									Configuration configuration = (Configuration) dataMessage.data;
									if (senderDevice.getModuleIdFromCacheOrCall() == null) {
										System.nanoTime();
									}
									EFirmwareId firmwareId = senderDevice.getModuleIdFromCacheOrCall().getFirmwareId();
									int fcke = configuration.getFCKE();
									String humanName = ownDeviceNames.get(deviceId);
									if (humanName == null) {
										humanName = templates.getModuleName(firmwareId, fcke);
										if (humanName != null && humanName.contains("32")) {
											// 32er-Klassen Device
											senderDevice.getConfigurationFromCacheOrCall();
											if (senderDevice.specials.contains("LEISTUNGSREGLER")) {
												humanName = "SSR Leistungsregler";
											}
										} else if (humanName != null && humanName.contains("Relais")) {
											senderDevice.getConfigurationFromCacheOrCall();
											if (senderDevice.specials.contains("ROLLOMODUL")) {
												// Specify device names
												if (senderDevice.getFeatures(Schalter.class, true).size() > 6) {
													humanName = "8-fach Rollos";
												} else {
													humanName = "2-fach Rollos";
												}
											}
										} else if (humanName != null && humanName.contains("RGB")) {
											senderDevice.getConfigurationFromCacheOrCall();
											if (senderDevice.specials.contains("PWMMODUL")) {
												humanName = "6-fach PWM Modul";
											}
										}
									}

									if (humanName != null) {
										senderDevice.setName(humanName);
									} else {
										// do it for logging/testing...
										templates.getModuleName(firmwareId, fcke);
										logger.finer("Unbekanntes Modul " + deviceId + " mit FCKE " + ((Configuration) dataMessage.data).getFCKE());

										senderDevice.setName("Modul " + firmwareId + "_" + fcke + " " + deviceId
												+ " / Unbekanntes Ger\u00e4t: Bitte Tool aktualisieren, diesen Eintrag l\u00f6schen und dann Ger\u00e4te neu suchen.");
									}

								}
							} else if (dataMessage.data instanceof RemoteObjects) {
								if (searchDevicesRunning) {
									searchDevicesLastAnswer = RenbeLioUtils.getClockIndependMillis();
								}
							}

						} else {
							System.nanoTime();
						}

						// BusMessages go to listeners only outside a search. A side with the
						// server's own device ID uses ME instead of a device feature.
						if (!searchDevicesRunning) {
							// create bus message
							IBusFeature senderFeature = null;
							if (deviceId == HOMESERVER_DEVICE_ID) {
								senderFeature = ME;
							} else if (senderDevice != null) {
								senderFeature = senderDevice.getFeature(senderObjectId);
							}

							IBusFeature receiverFeature = null;
							if (receiverDeviceId == HOMESERVER_DEVICE_ID) {
								receiverFeature = ME;
							} else if (receiverDevice != null) {
								receiverFeature = receiverDevice.getFeature(receiverObjectId);
							}

							BusMessage busMessage = new BusMessage(senderFeature, receiverFeature, dataMessage.data);

							for (IBusMessageListener ibml : busMessageListeners) {
								ibml.busMessageReceived(busMessage);
							}
						}
					} catch (Throwable t) {

						logger.log(Level.SEVERE, "exception in Homeserver worker", t);

						// After an exception, the loop pauses for 1 s and then continues with the
						// rest of the same batch.
						RenbeLioUtils.sleep(1000);
					}

				}
			}
		}

		@Override
		public void busDataMessageReceived(BusDataMessage message) {
			// Runs on the BusHandler's thread and only enqueues, so handling happens on this
			// worker's thread.
			synchronized (queue) {
				queue.add(message);
				queue.notifyAll();
			}
		}
	}

	/**
	 * Gets a list of all features of the specified type of all devices
	 */
	@Override
	public <T extends IBusFeature> List<T> getFeatures(Class<T> type) {
		// Matches on the exact class, so subclasses of type are not returned.
		List<T> result = new ArrayList<T>();
		for (BusDevice dev : devices.values()) {
			for (IBusFeature feature : dev.getFeatures()) {
				if (feature.getClass().equals(type)) {
					result.add((T) feature);
				}
			}
		}

		return result;
	}

	@Override
	public BusDevice getDevice(int deviceId) {
		BusDevice device = null;
		synchronized (devices) {
			device = devices.get(deviceId);
		}
		return device;
	}

	@Override
	public void addDevice(BusDevice device) {
		addDevice(device, false);
	}

	/**
	 * Replaces any device already stored under the same ID and schedules a save. Only with isNew
	 * true does it queue a newDeviceDetected event; the one-argument form passes false.
	 */
	public void addDevice(BusDevice device, boolean isNew) {
		synchronized (devices) {
			devices.put(device.getDeviceId(), device);
		}
		persistenceRelevantChangeOccured("device added " + device.getName());
		if (isNew) {
			eventWorker.newDeviceDetected(device);
		}
	}

	@Override
	public void deleteDevice(IBusDevice busDevice) {
		synchronized (devices) {
			// Removes by ID, so a different BusDevice object with the same ID is removed too. A
			// save is scheduled afterwards.
			devices.remove(busDevice.getDeviceId());
		}
		persistenceRelevantChangeOccured("device deleted " + busDevice.getName());
	}

	public static boolean isProtectedDevice(int deviceId) {
		return protectedDevices.contains(deviceId);
	}

	/**
	 * Runs listener notifications one at a time on its own thread, in the order they were queued.
	 * A slow listener therefore delays later events but never the message or patrol workers.
	 */
	class BusDeviceEventWorker extends Thread {
		private final List<Runnable> jobs = new ArrayList<Runnable>();

		public BusDeviceEventWorker() {
			super("BusDeviceEventWorker");
		}

		@Override
		public void run() {
			logger.finer(RenbeLioUtils.getThreadIdentifier());
			while (true) {
				Runnable job;
				try {
					synchronized (jobs) {
						while (jobs.isEmpty()) {
							jobs.wait();
						}
						job = jobs.remove(0);
					}
					job.run();
				} catch (Throwable t) {
					logger.log(Level.SEVERE, "EventWorker almost crashed", t);
					RenbeLioUtils.sleep(1000);
				}
			}
		}

		public void addJob(Runnable job) {
			synchronized (jobs) {
				jobs.add(job);
				jobs.notifyAll();
			}
		}

		public void knownDeviceRestarted(IBusDevice device) {
			logger.finest("knownDeviceRestarted " + device);
			addJob(() -> worker.busDeviceListeners.stream().forEach(e -> e.knownDeviceRestarted(device)));
		}

		public void deviceSearched(IBusDevice device) {
			logger.finest("deviceSearched " + device);
			addJob(() -> worker.busDeviceListeners.stream().forEach(e -> e.deviceSearched(device)));
		}

		public void newDeviceDetected(IBusDevice createdDevice) {
			logger.finest("newDeviceDetected " + createdDevice);
			addJob(() -> worker.busDeviceListeners.stream().forEach(e -> e.newDeviceDetected(createdDevice)));
		}

		public void devicesSearchStarted() {
			logger.finest("devicesSearchStarted ");
			addJob(() -> worker.busDeviceListeners.stream().forEach(e -> e.devicesSearchStarted()));
		}

		public void deviceGoneOffline(BusDevice busDevice) {
			// might have been deleted from device list
			if (devices.containsValue(busDevice)) {
				logger.finest("deviceGoneOffline " + busDevice);
				addJob(() -> worker.busDeviceListeners.stream().forEach(e -> e.deviceGoneOffline(busDevice)));
			}
		}

		public void devicesSearchFinished() {
			logger.finest("devicesSearchFinished ");
			addJob(() -> worker.busDeviceListeners.stream().forEach(e -> e.devicesSearchFinished()));
		}
	}

	@Override
	public void addBusMessageListener(IBusMessageListener listener) {
		// Adding the same listener twice has no effect.
		if (!worker.busMessageListeners.contains(listener))
			worker.busMessageListeners.add(listener);
	}

	@Override
	public void addBusDeviceListener(IBusDeviceListener listener) {
		if (!worker.busDeviceListeners.contains(listener))
			worker.busDeviceListeners.add(listener);
	}

	// Dumper

	class AsyncSaveWorker extends Thread {
		/**
		 * Zero means no save is pending. Otherwise it holds the clock-independent time at which
		 * the next write may start.
		 */
		private long nextSave = 0;

		public AsyncSaveWorker() {
			super("AsyncSaveWorker");
		}

		@Override
		public void run() {
			logger.finer(RenbeLioUtils.getThreadIdentifier());
			while (true) {
				try {
					synchronized (this) {
						// Polls at least once per second. For example, a change at 10 s sets
						// nextSave to 13 s, and a second change at 12 s pushes it to 15 s. One
						// save then runs at about 15 to 16 s.
						while ((nextSave == 0 || RenbeLioUtils.getClockIndependMillis() < nextSave)) {
							this.wait(1000);
						}
						// Der Speicher-Prozess soll beginnen.
						nextSave = 0;
					}
					logger.finer("saving...");
					save();

				} catch (Throwable t) {
					logger.log(Level.SEVERE, "AsyncSaveWorker almost crashed", t);
					// Drops a pending save after a failure. The next change schedules a new one.
					nextSave = 0;
				}
			}
		}

		void triggerSave() {
			synchronized (this) {
				// Zeit, während der Veränderungen an Devices gesammelt werden, bevor sie auf die Festplatte geschrieben werden
				long dumpCollectDelay = 3 * 1000;
				// Each call restarts the 3 s collection window, so a burst of changes leads to a
				// single write.
				nextSave = RenbeLioUtils.getClockIndependMillis() + dumpCollectDelay;
				notifyAll();
			}
		}

	}

	/**
	 * Every map change goes through here, so writes to disk are always delayed and batched, never
	 * immediate.
	 */
	void persistenceRelevantChangeOccured(String reason) {
		logger.finest("persistenceRelevantChangeOccured: " + reason);
		asyncSaveWorker.triggerSave();
	}

	/**
	 * Sets the device of the given object offline after a failed command.
	 * @param problemObjectId
	 */
	public void commandFailed(int problemObjectId) {
		logger.finer("command failed for receiver " + problemObjectId);
		ObjectId objectId = new ObjectId(problemObjectId);
		// The device ID is taken from the object ID. An unknown device is ignored, and the offline
		// event is queued only when the device was online before.
		BusDevice busDevice = devices.get(objectId.getDeviceId());
		if (busDevice != null) {
			logger.finer("setting device " + busDevice.getDeviceId() + " offline after failed command");
			if (busDevice.setOnline(false)) {
				eventWorker.deviceGoneOffline(busDevice);
			}
		}
	}

}
