/*
 * Runs the home-bus server as a single shared instance: it connects through BusHandler, keeps a
 * registry of BusDevice objects keyed by device id, and saves that registry to
 * persistence/devices.bin. Incoming bus messages are queued to HomeServerWorker, which creates or
 * updates the sender device and passes the message to the registered IBusMessageListeners. Devices
 * that still need reading are handed to NewDeviceWorker as DeviceWorkerJobs, and device events are
 * sent to IBusDeviceListeners in order through BusDeviceEventWorker. PatrolWorker pings quiet
 * devices round-robin, and AsyncSaveWorker writes the registry about 3 s after the last change.
 * getInstance must come first, because it runs init and starts all these threads.
 */
package de.renbelio.com;

import de.renbelio.proxy.Controller;
import de.renbelio.proxy.Ethernet;
import de.renbelio.proxy.Gateway;
import de.renbelio.proxy.Rollladen;
import de.renbelio.proxy.Schalter;
import de.renbelio.proxy.controller.data.EvStarted;
import de.renbelio.proxy.controller.data.ModuleId;
import de.renbelio.proxy.controller.data.RemoteObjects;
import de.renbelio.proxy.controller.params.EFirmwareId;
import de.renbelio.proxy.controller.params.EIndex;
import de.renbelio.proxy.gateway.data.Configuration;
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
import java.util.Collection;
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
 * The only instance is built and initialised by getInstance, since the constructor is private.
 */
public class HomeServer implements IHomeServer
{
    public static boolean                                cacheEnabled                         = false;

    /**
     * Gets the started instance and then runs a blocking device search that keeps existing
     * entries. The worker threads are started from the main thread and are not marked as daemons,
     * so the process keeps running after main returns.
     */
    public static void main(String[] args) throws Exception
    {
        HomeServer homeServer = (HomeServer) HomeServer.getInstance();
        homeServer.searchDevices(false);
    }

    /**
     * Set at the very start of init, so init runs its body at most once per instance, even if that
     * run fails.
     */
    private boolean                                      initDone                             = false;

    /**
     * The normal pause between two pings in PatrolWorker, 10,000 ms. It is restored after every
     * round, and a round that changes a device's online state shortens it to 100 ms.
     */
    public static final int                              PATROL_INTERVAL                      = 10 * 1000;

    private final static Logger                          logger                               = Logger.getLogger("renbelio.HomeServer");

    /**
     * Static, so logging is set up only once per JVM and not once per instance.
     */
    private static boolean                               loggingConfigDone                    = false;

    /**
     * When true, unknown senders that are listed in OwnDevices.txt are never added, so their
     * messages are dropped before they reach any listener.
     */
    public static boolean                                hideOwnDevices                       = false;

    public static boolean                                disablePreferLoxone                  = false;

    /**
     * Reused by the formatter from getFormatter on every record, so that no new calendar is made
     * per log line.
     */
    private GregorianCalendar                            calendar                             = new GregorianCalendar();

    static final int                                     PERSISTENCE_VERSION                  = 1;

    /**
     * Device id of this server on the bus. A message from this id creates no device, and this id
     * resolves to ME when listener messages are built.
     */
    public static final int                              HOMESERVER_DEVICE_ID                 = 9998;

    /**
     * Object id made from HOMESERVER_DEVICE_ID and the two further parts 0 and 1 by
     * RenbeLioUtils.getObjectId.
     */
    public static final int                              HOMESERVER_OBJECT_ID                 = RenbeLioUtils.getObjectId(HOMESERVER_DEVICE_ID, 0, 1);

    /**
     * Level given to the root console handlers in configureLogging. It has effect only if it is
     * set before the first call to configureLogging.
     */
    public static Level                                  CONSOLE_LEVEL                        = Level.WARNING;

    /**
     * When true, no logs directory and no file handlers are created. Like CONSOLE_LEVEL, it must
     * be set before configureLogging runs.
     */
    public static boolean                                SKIP_FILE_HANDLERS                   = false;

    /**
     * BusDevice for this server itself. HomeServerWorker uses it as the sender or receiver feature
     * when a message's device id equals HOMESERVER_DEVICE_ID. getInstance names it.
     */
    private static final BusDevice                       ME                                   = new BusDevice(HOMESERVER_DEVICE_ID);

    private static HomeServer                            instance                             = null;

    /**
     * Registry of known devices. Code synchronises on this map object, so load replaces it before
     * any worker thread starts, and after that the lock object stays the same.
     */
    private Map<Integer, BusDevice>                      deviceIdToDeviceMap                  = new HashMap<>();

    private final BusDeviceEventWorker                   eventWorker                          = new BusDeviceEventWorker();

    private final PatrolWorker                           patrolWorker                         = new PatrolWorker();

    /**
     * Public so that outside code can queue DeviceWorkerJobs directly. addJob on this class goes
     * through it as well.
     */
    public final NewDeviceWorker                         newDeviceWorker                      = new NewDeviceWorker();

    private final AsyncSaveWorker                        asyncSaveWorker                      = new AsyncSaveWorker();

    /**
     * Device id to display name, read from OwnDevices.txt. It is used to name devices and,
     * together with hideOwnDevices, to filter them out.
     */
    private final static HashMap<Integer, String>        ownDevices                           = new HashMap<>();

    /**
     * Ids whose third column in OwnDevices.txt is true. Other code reads them through
     * isProtectedDevice.
     */
    private final static List<Integer>                   protectedDevices                     = new ArrayList<>();

    /**
     * Clock-independent time at which HomeServerWorker last took a batch of messages.
     * NewDeviceWorker compares against it to cut short its start-of-search delay.
     */
    private volatile long                                lastReceived                         = 0;

    /**
     * Holds both listener lists and is registered with BusHandler as the receiver of raw bus data.
     */
    private HomeServerWorker                             upWorker                             = new HomeServerWorker();

    /**
     * Reset each time an answer related to the search arrives. searchDevices waits until 2000 ms
     * pass with no new answer.
     */
    private long                                         searchDevicesLastAnswer              = 0;

    /**
     * Volatile because the message, job and patrol threads all read it to change their behaviour
     * while a search runs.
     */
    private volatile boolean                             searchDevicesRunning                 = false;

    /**
     * Start time of the current search. NewDeviceWorker measures its 500 ms start delay from it.
     */
    private volatile long                                searchDevicesStart                   = 0;

    /**
     * Finds a module name from a firmware id and an FCKE value when a device is named.
     */
    private volatile Templates                           templates;



    private HomeServer()
    {

    }

    /**
     * Creates and initialises the instance on the first call, then polls BusHandler every 200 ms
     * for up to 5 s until UDP is connected. The instance is returned even if that wait times out,
     * and only a warning is logged. If init throws, instance is reset to null and the
     * IllegalStateException reaches the caller, so a later call starts again with a new instance.
     */
    public static IHomeServer getInstance()
    {
        if (instance == null)
        {
            instance = new HomeServer();
            instance.init();
            BusHandler busHandler = BusHandler.instance();
            long t1 = System.currentTimeMillis();

            // Warten auf Verbindungsaufbau
            while (!busHandler.isUdpConnected() && System.currentTimeMillis() - t1 < 5000)
            {
                try
                {
                    Thread.sleep(200);
                }
                catch (InterruptedException e)
                {
                }
            }

            // Success or timeout is decided from the elapsed time, not from a second check of the
            // connection status.
            if (System.currentTimeMillis() - t1 >= 5000)
            {
                logger.warning("Timeout waiting for udp connected");
            }
            else
            {
                logger.info("UDP connected afer " + (System.currentTimeMillis() - t1) + " ms");
            }

            ME.setName("RenbeLioTool");
        }

        return instance;
    }

    /**
     * The order matters. Logging and OwnDevices.txt come before load, and load replaces the
     * registry map before startServer and the five threads start, so every thread locks the final
     * map object. Any failure logs at SEVERE, clears the shared instance and throws
     * IllegalStateException.
     */
    private void init()
    {
        if (!initDone)
        {
            try
            {
                initDone = true;
                templates = Templates.getInstance();

                configureLogging();
                logger.finer("THREAD IDENTIFIER: " + Thread.currentThread().getId() + "#Main");
                loadOwnDeviceList();
                load();

                for (BusDevice device : deviceIdToDeviceMap.values())
                {
                    logger.finer("loaded device " + device.getDeviceId() + " - " + device);
                }

                startServer();
                upWorker.start();
                eventWorker.start();
                patrolWorker.start();
                newDeviceWorker.start();
                asyncSaveWorker.start();
            }
            catch (Throwable t)
            {
                logger.log(Level.SEVERE, "Init failed", t);
                instance = null;
                throw new IllegalStateException("Init failed", t);
            }
        }
    }

    /**
     * Builds fresh gateway options and sets preferLoxone only when the argument is true. When it
     * is false, the options stay as new MOptions(1) creates them. It writes them to Gateway(0, 4),
     * using device id 0, which HomeServerWorker treats as broadcast. It waits 500 ms, reads the
     * configuration back, and silently ignores bus errors and interrupts.
     */
    public static void globalyConfigurePreferLoxone(boolean preferLoxone)
    {
    	RenbeLioUtils.getStaticLogger().finer("globalyConfigurePreferLoxone " + preferLoxone);
    	
        MOptions options = new MOptions(1);

        if (preferLoxone)
        {
            options.setPreferLoxone(true);
        }
        
        System.out.println("preferLoxone = " + preferLoxone);

        try
        {
            Gateway gw4 = new Gateway(0, 4);
            gw4.setConfiguration(options);

            Thread.sleep(500);
            gw4.getConfiguration();
        }
        catch (BusException | InterruptedException e)
        {
        }

        System.out.println("done");
    }

    /**
     * Rebuilds ownDevices and protectedDevices from OwnDevices.txt. Both are cleared first, so a
     * missing file leaves both empty. Each line is "id,name,protect". For example,
     * "1234,Kitchen,true" maps 1234 to "Kitchen" and marks it protected. Any line containing "#"
     * anywhere is skipped. A blank or short line makes the tokenizer throw, and that error is
     * wrapped into a HomeserverException that stops init.
     */
    private void loadOwnDeviceList() throws HomeserverException
    {
        protectedDevices.clear();
        ownDevices.clear();

        File f = new File("OwnDevices.txt");

        if (f.exists())
        {
            try
            {
                List<String> lines = RenbeLioUtils.loadFile("OwnDevices.txt");

                for (String line : lines)
                {
                    if (line.contains("#"))
                    {
                        continue;
                    }

                    StringTokenizer st = new StringTokenizer(line.trim(), ",");
                    int deviceId = Integer.parseInt(st.nextToken());
                    // The name token is not trimmed, so spaces after a comma stay in the stored
                    // name.
                    String deviceName = st.nextToken();
                    boolean protect = Boolean.parseBoolean(st.nextToken().trim());

                    if (protect)
                    {
                        protectedDevices.add(deviceId);
                    }

                    ownDevices.put(deviceId, deviceName);
                }
            }
            catch (Throwable t)
            {
                if (t instanceof HomeserverException)
                {
                    throw t;
                }
                else
                {
                    throw new HomeserverException("Fehler in OwnDevices.txt", t, logger);
                }
            }
        }

        logger.finer("ProtectedDevices = " + protectedDevices);
    }

    /**
     * Returns a copy made under the lock, so callers can iterate without holding the lock. The
     * BusDevice objects inside are the same shared instances.
     */
    @Override
    public Map<Integer, BusDevice> getDevices()
    {
        Map<Integer, BusDevice> result;

        synchronized (deviceIdToDeviceMap)
        {
            result = new HashMap<>(deviceIdToDeviceMap);
        }

        return result;
    }

    /**
     * Runs searchDevices on another thread through RenbeLioUtils.invokeLater with a delay argument
     * of 0. Bus and homeserver exceptions from the search are dropped.
     */
    @Override
    public void searchDevicesAsync(boolean clearDeviceList)
    {
        RenbeLioUtils.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    searchDevices(clearDeviceList);
                }
                catch (BusException | HomeserverException e)
                {
                }
            }
        }, 0, "searchDevicesAsync");
    }

    /**
     * A second call while a search runs only logs a warning and returns. Otherwise it tells
     * listeners the search started, then either empties the registry or flags every device. It
     * sends one module-id request through Controller(0) and waits until no answer has come for
     * 2000 ms, or until 10 s have passed. For example, if the last answer comes 3 s after the
     * request, the wait ends at about 5 s. The finally block always clears the running flag, sets
     * still-flagged devices offline, configures gateway masters and reports the end of the search.
     */
    @Override
    public void searchDevices(boolean clearDeviceList) throws BusException, HomeserverException
    {
        if (searchDevicesRunning)
        {
            logger.warning("SearchDevices is already active");
        }
        else
        {
            searchDevicesRunning = true;

            try
            {
                eventWorker.devicesSearchStarted();

                if (clearDeviceList)
                {
                    clearDevices();
                }
                else
                {
                    markAllDevicesForDeviceSearch(false);
                }

                searchDevicesStart = RenbeLioUtils.getClockIndependMillis();

                // search all devices
                Controller ctrl = new Controller(0);
                ctrl.getModuleId(EIndex.RUNNING);

                // The 2000 ms quiet window starts counting from the request, so a bus with no
                // devices ends the search after about 2 s.
                searchDevicesLastAnswer = RenbeLioUtils.getClockIndependMillis();

                final long maxEnd = RenbeLioUtils.getClockIndependMillis() + 10000;
                final int alteResponseWenigerAls = 2000;

                while (RenbeLioUtils.getClockIndependMillis() < maxEnd && RenbeLioUtils.getClockIndependMillis() - searchDevicesLastAnswer < alteResponseWenigerAls)
                {
                    RenbeLioUtils.sleep(100);
                }
            }
            finally
            {
                // Cleared before the rest of the cleanup, so the message worker goes back to
                // normal handling and listener delivery straight away.
                searchDevicesRunning = false;

                markAllDevicesForDeviceSearch(true);

                checkMasterConfiguration();

                eventWorker.devicesSearchFinished();
                logger.finer("Total devices: " + getDevices().size());
            }
        }
    }

    /**
     * Looks at every Ethernet feature of every device and uses only the online devices that have a
     * Gateway at index 4. The first pass reads each such gateway's configuration and logs those
     * already marked master. The second pass sets master on every one of them, writes the
     * configuration and reads it back. Errors are caught per device, so one unreachable gateway
     * does not stop the others.
     */
    private void checkMasterConfiguration()
    {
        logger.finer("checkMasterConfiguration");

        for (Ethernet eth : this.<Ethernet> getFeatures(Ethernet.class))
        {
            // mehrere Ethernet Module durchsuchen, aber immer nur das Gateway auf dem Index 4
            // Filter: Ethernet ist erreichbar und verfügbar (online) && Gateway existiert
            try
            {
                if (eth.getDevice() != null && eth.getDevice().isOnline())
                {
                    IBusDevice device = eth.getDevice();
                    Gateway gw = device.<Gateway> getFeature(Gateway.class, 4, true);

                    if (gw != null)
                    {
                        Configuration config = gw.getConfiguration();

                        if (config.getOptions().isMaster() == true)
                        {
                            logger.finer("found rs485 master at device " + device.getDeviceId());
                        }
                    }
                }
            }
            catch (BusException e)
            {
            }
        }

        for (Ethernet eth : this.<Ethernet> getFeatures(Ethernet.class))
        {
            // Filter: Ethernet ist erreichbar und verfügbar (online) && Gateway existiert
            try
            {
                if (eth.getDevice() != null && eth.getDevice().isOnline())
                {
                    IBusDevice device = eth.getDevice();
                    Gateway gw = device.<Gateway> getFeature(Gateway.class, 4, true);

                    if (gw != null)
                    {
                        // Uses the cached configuration when one exists, so the write keeps the
                        // other options read earlier and changes only the master bit.
                        Configuration config = gw.getConfigurationFromCacheOrCall();
                        
                        config.getOptions().setMaster(true);

                        logger.finer("configuring rs485 master for device " + device.getDeviceId());
                        
                        try
                        {
                            gw.setConfiguration(config);
                            gw.getConfiguration();
                        }
                        catch (BusException e)
                        {
                        }
                    }
                }
            }
            catch (Exception e)
            {
            }
        }
    }

    /**
     * Writes the whole registry map with Java serialization to persistence/devices.bin and
     * overwrites the previous file. The directory is created by configureLogging. It is called
     * only from AsyncSaveWorker. IO errors are logged and printed, and the save is not retried
     * until the next change.
     */
    private void save()
    {
        for (BusDevice t : deviceIdToDeviceMap.values())
        {
            logger.finer("saving device " + t.getDeviceId() + " - " + t);
        }

        ObjectOutputStream out;

        try
        {
            out = new ObjectOutputStream(new FileOutputStream("persistence/devices.bin"));
            out.writeObject(deviceIdToDeviceMap);
            out.close();
        }
        catch (IOException e)
        {
            logger.log(Level.SEVERE, "", e);
            e.printStackTrace();
        }
    }

    /**
     * Lädt die gespeicherte Geräteliste aus der Persistenzdatei.
     */
    private void load()
    {
        // A missing file leaves the empty registry, so startup continues with no devices.
        File f = new File("persistence/devices.bin");

        if (f.exists())
        {
            ObjectInputStream in;

            try
            {
                in = new ObjectInputStream(new FileInputStream(f));


                // The read map replaces the registry object. This happens inside init, before any
                // thread synchronises on it.
                deviceIdToDeviceMap = (Map<Integer, BusDevice>) in.readObject();
                
                // Device mit ID 0 ist ungültig und wird herausgefiltert
                if (deviceIdToDeviceMap.containsKey(0))
                {
                    System.out.println("Lösche ungültiges Device mit ID 0");
                    deviceIdToDeviceMap.remove(0);
                }

                for (BusDevice device : deviceIdToDeviceMap.values())
                {
                    if (device.getDeviceId() == 3333)
                    {
                        System.nanoTime();
                    }

                    // Transient fields of deserialised objects come back with default values, so
                    // each device rebuilds them here before use.
                    device.initTransientMembers();
                }

                in.close();
            }
            catch (Throwable e)
            {
                logger.log(Level.SEVERE, "", e);
                System.out.println(e.toString());
            }
        }
        else
        {
            logger.finer("no persistence file present");
        }
    }

    /**
     * Empties the registry under its lock and schedules a save. No per-device events are sent.
     */
    private void clearDevices()
    {
        logger.finer("clearing all devices");

        synchronized (deviceIdToDeviceMap)
        {
            deviceIdToDeviceMap.clear();
        }

        persistenceRelevantChangeOccured("device list cleared");
    }

    /**
     * Before a search (false), every device gets markedOfflineForDeviceSearch. After the search
     * (true), devices that still carry the flag are set offline, and the else branch sets the flag
     * again on every other device. So once the search is over, each device either went offline
     * here or carries the flag again.
     */
    private void markAllDevicesForDeviceSearch(boolean endOfSearch)
    {
        synchronized (deviceIdToDeviceMap)
        {
            for (BusDevice device : deviceIdToDeviceMap.values())
            {
                if (endOfSearch && device.markedOfflineForDeviceSearch)
                {
                    device.setOnline(false);
                }
                else
                {
                    device.markedOfflineForDeviceSearch = true;
                }
            }
        }
    }

    /**
     * Registers upWorker after BusHandler.init. Messages that arrive before upWorker's thread runs
     * are kept in its queue, so nothing is dropped in between.
     */
    private void startServer() throws HomeserverException
    {
        BusHandler.instance().init();
        BusHandler.instance().addBusDataMessageListener(upWorker);
    }

    /**
     * Runs once per JVM. It creates the logs, firmware and persistence directories and gives the
     * root console handlers CONSOLE_LEVEL and a BusLogFormatter. It sets the "renbelio." logger to
     * ALL and adds two rotating file handlers: trace logs every level into up to 100 files of
     * 15,000,000 bytes, and error logs WARNING and above into 2 such files. In the file patterns,
     * %u is a unique number and %g the rotation generation. The done flag is set first, so a
     * failed run is not repeated.
     */
    public static void configureLogging() throws HomeserverException
    {
        if (!loggingConfigDone)
        {
            loggingConfigDone = true;

            if (!SKIP_FILE_HANDLERS)
            {
                new File("logs").mkdir();
            }
            new File("firmware").mkdir();
            new File("persistence").mkdir();

            Formatter formatter = new BusLogFormatter();

            Logger l = Logger.getLogger("");

            for (Handler h : l.getHandlers())
            {
                if (h instanceof ConsoleHandler)
                {
                    ConsoleHandler ch = ((ConsoleHandler) h);
                    ch.setLevel(CONSOLE_LEVEL);
                    ch.setFormatter(formatter);
                }
            }

            l = Logger.getLogger("renbelio.");

            l.setLevel(Level.ALL);

            if (!SKIP_FILE_HANDLERS)
            {
                try
                {
                    FileHandler h1 = new FileHandler("logs/trace_%u_%g.txt", 15000000, 100, false);
                    h1.setLevel(Level.ALL);
                    h1.setFormatter(formatter);
                    l.addHandler(h1);

                    FileHandler h2 = new FileHandler("logs/error_%u_%g.txt", 15000000, 2, false);
                    h2.setLevel(Level.WARNING);
                    h2.setFormatter(formatter);
                    l.addHandler(h2);
                }
                catch (IOException e)
                {
                    throw new HomeserverException("Initializing logging failed", e, logger);
                }
            }

            logger.fine("STARTUP");
        }
    }

    /**
     * Builds a formatter that writes the date and time fields from calendar without zero padding,
     * so 9:05:03 prints as "9:5:3". After that come the level, the message, the logger name and
     * the thread id. A stack trace is added when the record carries one.
     */
    private Formatter getFormatter()
    {
        Formatter f = new Formatter()
        {
            public String format(LogRecord logRecord)
            {
                calendar.setTimeInMillis(logRecord.getMillis());

                StringBuilder sb = new StringBuilder();
                sb.append(calendar.get(GregorianCalendar.DAY_OF_MONTH)).append(".").append(calendar.get(GregorianCalendar.MONTH)).append(".").append(calendar.get(GregorianCalendar.YEAR)).append(" ")
                .append(calendar.get(GregorianCalendar.HOUR_OF_DAY)).append(":").append(calendar.get(GregorianCalendar.MINUTE)).append(":").append(calendar.get(GregorianCalendar.SECOND)).append(".")
                .append(calendar.get(GregorianCalendar.MILLISECOND));
                sb.append(" ").append(logRecord.getLevel()).append(" ").append(logRecord.getMessage()).append("  -  ").append(logRecord.getLoggerName()).append(" ")
                .append(logRecord.getThreadID()).append(System.lineSeparator());

                if (logRecord.getThrown() != null)
                {
                    StringWriter sw = new StringWriter();
                    PrintWriter pw = new PrintWriter(sw);
                    logRecord.getThrown().printStackTrace(pw);
                    sb.append(sw.toString());
                }
                return sb.toString();
            }
        };
        return f;
    }

    /**
     * Ignores a listener that is already in the list, judged by equals. Listeners are called on
     * the HomeServerWorker thread.
     */
    @Override
    public void addBusMessageListener(IBusMessageListener homeServerListener)
    {
        if (!upWorker.busMessageListeners.contains(homeServerListener))
        {
            upWorker.busMessageListeners.add(homeServerListener);
        }
    }

    /**
     * Ignores duplicates in the same way. Device events reach these listeners on the
     * BusDeviceEventWorker thread.
     */
    @Override
    public void addBusDeviceListener(IBusDeviceListener busDeviceListener)
    {
        if (!upWorker.busDeviceListeners.contains(busDeviceListener))
        {
            upWorker.busDeviceListeners.add(busDeviceListener);
        }
    }

    /**
     * Returns null for an unknown id.
     */
    @Override
    public BusDevice getDevice(int deviceId)
    {
        synchronized (deviceIdToDeviceMap)
        {
            return deviceIdToDeviceMap.get(deviceId);
        }
    }

    @Override
    public void addDevice(BusDevice t)
    {
        addDevice(t, false);
    }

    /**
     * Replaces any device that already has the same id, schedules a save, and can also queue a
     * newDeviceDetected event.
     */
    public void addDevice(BusDevice t, boolean triggerNewDeviceDetectedEvent)
    {
        synchronized (deviceIdToDeviceMap)
        {
            deviceIdToDeviceMap.put(t.getDeviceId(), t);
        }

        persistenceRelevantChangeOccured("device added " + t.getName());

        if (triggerNewDeviceDetectedEvent)
        {
            eventWorker.newDeviceDetected(t);
        }
    }

    /**
     * Shortcut that wraps the arguments into a DeviceWorkerJob for NewDeviceWorker.
     */
    public void addJob(BusDevice t, int job, int notifyJob)
    {
        newDeviceWorker.addJob(new DeviceWorkerJob(t, job, notifyJob));
    }

    /**
     * The BusHandler thread adds messages to queue through busDataMessageReceived. This thread
     * takes them in batches and processes each message with the queue lock released.
     */
    class HomeServerWorker extends Thread implements IBusDataMessageListener
    {
        private final Logger                 logger             = Logger.getLogger("renbelio." + this.getClass().getSimpleName());

        private final List<BusDataMessage>   queue              = new ArrayList<>();

        final List<IBusMessageListener>      busMessageListeners   = new ArrayList<>();

        final List<IBusDeviceListener>      busDeviceListeners   = new ArrayList<>();

        public HomeServerWorker()
        {
            super("HomeServerWorker");
        }

        @Override
        public void run()
        {
            logger.finer(RenbeLioUtils.getThreadIdentifier());

            while (true)
            {
                // Moving the queue into a fresh list under the lock keeps the time the producer
                // can be blocked short. The slow per-message work, including bus calls, then runs
                // without the lock.
                List<BusDataMessage> oldQueue = new ArrayList<>();

                synchronized (queue)
                {
                    while (queue.isEmpty())
                    {
                        try
                        {
                            queue.wait();
                        }
                        catch (InterruptedException e)
                        {
                            // An interrupt is only logged, and the wait goes on, so this thread
                            // never ends.
                            logger.log(Level.SEVERE, "", e);
                        }
                    }

                    oldQueue.addAll(queue);
                    queue.clear();
                }

                // Recorded once per batch, not once per message.
                lastReceived = RenbeLioUtils.getClockIndependMillis();

                for (BusDataMessage dataMessage : oldQueue)
                {
                    try
                    {
                        int senderObjectId = dataMessage.getSenderObjectId();

                        if (senderObjectId == 243934225)
                        {
                            System.nanoTime();
                        }

                        int senderDeviceId = RenbeLioUtils.getDeviceId(senderObjectId);

                        // Messages from device ids 9999, 12222, 12223 and 0 are skipped entirely.
                        // No device is created and no listener is called.
                        if (senderDeviceId == 9999 || senderDeviceId == 12222 || senderDeviceId == 12223 || senderDeviceId == 0)
                        {
                            // Nachrichten dieser Absender werden ignoriert

                        }
                        else
                        {
                            if (senderDeviceId == 2043)
                            {
                                System.nanoTime();
                            }

                            BusDevice sender = getDevice(senderDeviceId);

                            boolean newDeviceWhichWillBeAdded = false;

                            if (sender == null)
                            {
                                newDeviceWhichWillBeAdded = true;
                            }

                            // receiverObjectId
                            BusDevice receiver = null;
                            int receiverObjectId = dataMessage.getReceiverObjectId();
                            int receiverDeviceId = RenbeLioUtils.getDeviceId(receiverObjectId);

                            // A receiver with device id 0, or with instance id 0, counts as
                            // broadcast. An unknown receiver maps to UnknownDevice.INSTANCE, so
                            // getFeature can be called further down without a null check.
                            if (receiverDeviceId == 0 || RenbeLioUtils.getInstanceId(dataMessage.getReceiverObjectId()) == 0)
                            {
                                receiver = BroadCastDevice.INSTANCE;
                            }
                            else
                            {
                                receiver = getDevice(receiverDeviceId);

                                if (receiver == null)
                                {
                                    receiver = UnknownDevice.INSTANCE;
                                }
                            }

                            if (newDeviceWhichWillBeAdded)
                            {
                                // For an unknown sender, only HOMESERVER_DEVICE_ID matters here,
                                // because 9999 and 12222 were already dropped above. In that case
                                // sender stays null.
                                boolean ignore = senderDeviceId == HOMESERVER_DEVICE_ID || senderDeviceId == 9999 || senderDeviceId == 12222;
                                
                                if (!ignore)
                                {
                                    String ownDeviceName = ownDevices.get(senderDeviceId);

                                    if (ownDeviceName != null && HomeServer.hideOwnDevices)
                                    { // in dem Fall wird einfach nur nichts hinzugefuegt und damit bleibt er immer
                                      // online == false
                                        logger.finest("filtering own device " + ownDeviceName);
                                        // This continue skips the rest of the message, including
                                        // listener delivery, so a hidden own device never enters
                                        // the registry.
                                        continue;
                                    }
                                    else
                                    {
                                        logger.finer("got message from unknown device " + senderDeviceId + "(" + senderObjectId + "). Creating device and reading moduleId.");

                                        sender = new BusDevice(senderDeviceId);

                                        // addDevice schedules a save. Outside a search, a
                                        // MODULE_ID job with NOTIFY_NEW is queued to read the new
                                        // device. During a search, the device's ModuleId answer
                                        // queues the work instead.
                                        addDevice(sender);

                                        if (!searchDevicesRunning)
                                        {
                                            newDeviceWorker.addJob(new DeviceWorkerJob(sender, DeviceWorkerJob.MODULE_ID, DeviceWorkerJob.NOTIFY_NEW));
                                        }
                                    }
                                }
                            }

                            if (sender != null && sender.getDeviceId() == 3333)
                            {
                                System.nanoTime();
                            }

                            if (sender != null)
                            {
                                if (sender.getDeviceId() == 31)
                                {
                                    System.nanoTime();
                                }

                                // The host address is updated on every message, so it follows a
                                // device whose address changes.
                                sender.setHostAddress(dataMessage.getHostAddress());

                                if (dataMessage.data instanceof ModuleId)
                                {
                                   sender.addToLastReceived(dataMessage.data);
                                }

                                // The value returned by setOnline is taken as "the device was
                                // offline before". It decides whether the message is processed
                                // normally or treated as a restart.
                                boolean wasOffline = sender.setOnline(true);

                                // Only messages from the Controller class change the booter flag.
                                // Instance 2 means the booter is active, and any other instance
                                // means it is not. Messages from other classes leave the flag as
                                // it was.
                                if (RenbeLioUtils.getClassId(senderObjectId) == Controller.CLASS_ID)
                                {
                                    if (RenbeLioUtils.getInstanceId(senderObjectId) == 2)
                                    {
                                        sender.setBooterActive(true);
                                    }
                                    else
                                    {
                                        sender.setBooterActive(false);
                                    }
                                }

                                // During a search, a ModuleId answer resets the quiet timer.
                                // Unless FirmwareUpdater.SKIP_ACTIVATE_BOOTER is set, it also
                                // queues a CONFIGURATION job, which reads the configuration and
                                // the remote objects and then reports deviceSearched.
                                if (dataMessage.data instanceof ModuleId)
                                {
                                    if (HomeServer.this.searchDevicesRunning)
                                    {
                                        searchDevicesLastAnswer = RenbeLioUtils.getClockIndependMillis();

                                        if (!FirmwareUpdater.SKIP_ACTIVATE_BOOTER)
                                        {
                                            newDeviceWorker.addJob(new DeviceWorkerJob(sender, DeviceWorkerJob.CONFIGURATION, DeviceWorkerJob.NOTIFY_SEARCHED));
                                        }
                                    }
                                }
                                else if (!(dataMessage.data instanceof EvStarted) && (!wasOffline || HomeServer.this.searchDevicesRunning))
                                {
                                    // A controller Configuration answer always resets the quiet
                                    // timer, search or not. It is also the point where a device
                                    // that still has an empty name gets one.
                                    if (dataMessage.data instanceof de.renbelio.proxy.controller.data.Configuration)
                                    {
                                        HomeServer.this.searchDevicesLastAnswer = RenbeLioUtils.getClockIndependMillis();

                                        if (sender.getName().isEmpty())
                                        {
                                            if (sender.getModuleIdFromCacheOrCall() == null)
                                            {
                                                System.nanoTime();
                                            }

                                            // If no module id can be obtained, this line throws.
                                            // The outer catch then logs the error and pauses the
                                            // worker for 1 s before the next message.
                                            EFirmwareId firmwareId = sender.getModuleIdFromCacheOrCall().getFirmwareId();
                                            int fcke = ((de.renbelio.proxy.controller.data.Configuration) dataMessage.data).getFCKE();

                                            String moduleName = null;

                                            String ownDeviceName = ownDevices.get(senderDeviceId);
                                            
                                            // A name from OwnDevices.txt always wins over the
                                            // template name.
                                            if (ownDeviceName != null)
                                            {
                                                moduleName = ownDeviceName;
                                            }
                                            else
                                            {
                                                moduleName = templates.getModuleName(firmwareId, fcke);
                                                
                                                // A template name containing "32" is renamed only if
                                                // the device's specials contain LEISTUNGSREGLER. The
                                                // configuration is fetched before specials is read.
                                                if (moduleName != null && moduleName.contains("32"))
                                                {
                                                    sender.getConfigurationFromCacheOrCall();

                                                    if (sender.specials.contains("LEISTUNGSREGLER"))
                                                    {
                                                        moduleName = "SSR Leistungsregler";
                                                    }
                                                }
                                                else if (moduleName != null && moduleName.contains("Relais"))
                                                {
                                                    sender.getConfigurationFromCacheOrCall();

                                                    // A relay module marked ROLLOMODUL is told apart by
                                                    // counting its features. Each count is retried up to
                                                    // 10 times with a 100 ms pause, so this can block
                                                    // message handling for up to about 2 s.
                                                    if (sender.specials.contains("ROLLOMODUL"))
                                                    {
                                                        // es können auch Lichtmodule sein ...
                                                        int maxSchalter = 0;
                                                        int maxRollladen = 0;
                                                        final int loopCount = 10;

                                                        for (int i = 0; i < loopCount; i++)
                                                        {
                                                            maxSchalter = sender.getFeatures(Schalter.class, true).size();

                                                            if (maxSchalter > 0)
                                                            {
                                                                break;
                                                            }
                                                            else
                                                            {
                                                                System.out.println("sleep");
                                                                RenbeLioUtils.sleep(100);
                                                            }
                                                        }

                                                        for (int i = 0; i < loopCount; i++)
                                                        {
                                                            maxRollladen = sender.getFeatures(Rollladen.class, true).size();

                                                            if (maxRollladen > 0)
                                                            {
                                                                break;
                                                            }
                                                            else
                                                            {
                                                                System.out.println("sleep");
                                                                RenbeLioUtils.sleep(100);
                                                            }
                                                        }

                                                        // Rollladen counts come first. With 8 Rollladen the
                                                        // name is "8-fach Rollos", and with 4 it is "2-fach
                                                        // Rollos". With 0 or 1 Rollladen the Schalter count
                                                        // decides: 8 gives "8-fach Rollos", anything up to 6
                                                        // gives "2-fach Rollos".
                                                        if (maxRollladen > 6)
                                                        {
                                                            moduleName = "8-fach Rollos";
                                                        }
                                                        else if (maxRollladen > 1)
                                                        {
                                                            moduleName = "2-fach Rollos";
                                                        }
                                                        else if (maxSchalter > 6)
                                                        {
                                                            moduleName = "8-fach Rollos"; // ggf auch 8 fach SwitchingModul
                                                        }
                                                        else
                                                        {
                                                            moduleName = "2-fach Rollos";
                                                        }
                                                    }
                                                }
                                                else if (moduleName != null && moduleName.contains("RGB"))
                                                {
                                                    sender.getConfigurationFromCacheOrCall();

                                                    // An RGB template is renamed to the PWM module name
                                                    // only when specials contain PWMMODUL.
                                                    if (sender.specials.contains("PWMMODUL"))
                                                    {
                                                        moduleName = "6-fach PWM Modul";
                                                    }
                                                }
                                            }

                                            if (moduleName != null)
                                            {
                                                sender.setName(moduleName);
                                            }
                                            else
                                            {
                                                moduleName = templates.getModuleName(firmwareId, fcke);

                                                logger.finer("Unbekanntes Modul " + senderDeviceId + " mit FCKE " + ((de.renbelio.proxy.controller.data.Configuration) dataMessage.data).getFCKE());
                                                // With no name found, the device gets a readable
                                                // placeholder built from firmware id, FCKE and
                                                // device id. It is not empty, so later Configuration
                                                // messages do not try to name it again.
                                                sender.setName("Modul " + firmwareId + "_" + fcke + " " + senderDeviceId + " / Unbekanntes Gerät: Bitte Tool aktualisieren, diesen Eintrag löschen und dann Geräte neu suchen.");
                                            }
                                        }
                                    }
                                    else if (dataMessage.data instanceof RemoteObjects)
                                    {
                                        // A RemoteObjects answer only resets the quiet timer, and
                                        // only while a search runs.
                                        if (HomeServer.this.searchDevicesRunning)
                                        {
                                            HomeServer.this.searchDevicesLastAnswer = RenbeLioUtils.getClockIndependMillis();
                                        }
                                    }
                                }
                                // Gerät gestartet oder wieder online: Modul neu einlesen
                                else if (HomeServer.this.searchDevicesRunning)
                                {
                                    // During a search, a device that reports EvStarted is read
                                    // again from the module id on, and listeners are then told
                                    // deviceSearched.
                                    newDeviceWorker.addJob(new DeviceWorkerJob(sender, DeviceWorkerJob.MODULE_ID, DeviceWorkerJob.NOTIFY_SEARCHED));
                                }
                                else if (!newDeviceWhichWillBeAdded)
                                {
                                    newDeviceWorker.addJob(new DeviceWorkerJob(sender, DeviceWorkerJob.MODULE_ID, DeviceWorkerJob.NOTIFY_KNOWN));
                                }
                            }
                            else
                            {
                                System.nanoTime();
                            }

                            // Listeners get messages only outside a search. Sender and receiver
                            // are resolved to features, with this server's own id resolving to ME.
                            // A null sender gives a null sender feature.
                            if (!HomeServer.this.searchDevicesRunning)
                            {
                            	IBusFeature senderFeature = null;
                            	
                            	if (senderDeviceId == HOMESERVER_DEVICE_ID)
                            	{
                            		senderFeature = ME;
                            	}
                            	else if (sender != null)
                            	{
                            		senderFeature = sender.getFeature(senderObjectId);
                            	}
                            	
                            	IBusFeature receiverFeature = null;
                            	
                            	if (receiverDeviceId == HOMESERVER_DEVICE_ID)
                            	{
                            		receiverFeature = ME;
                            	}
                            	else if (receiver != null)
                            	{
                            		receiverFeature = receiver.getFeature(receiverObjectId);
                            	}

                                BusMessage busMessage = new BusMessage(senderFeature, receiverFeature, dataMessage.data);
                                for (IBusMessageListener listener : busMessageListeners)
                                {
                                    listener.busMessageReceived(busMessage);
                                }
                            }
                        }
                    }
                    catch (Throwable t)
                    {
                        logger.log(Level.SEVERE, "exception in Homeserver worker", t);
                        RenbeLioUtils.sleep(1000);
                    }
                }
            }
        }

        /**
         * Called on the BusHandler thread. It only adds the message and wakes the worker, so the
         * bus thread is never held up by processing.
         */
        @Override
        public void busDataMessageReceived(BusDataMessage dataMessage)
        {
            synchronized (queue)
            {
                queue.add(dataMessage);
                queue.notifyAll();
            }
        }
    }

    /**
     * Collects features whose class is exactly the given class, so subclasses are not included. It
     * works on a snapshot of the registry, so devices added during the loop are not seen.
     */
    @Override
    public <T extends IBusFeature> List<T> getFeatures(Class<T> theClass)
    {
        List<T> result = new ArrayList<>();

        Collection<BusDevice> devices = getDevices().values();

        for (BusDevice t : devices)
        {
            List<? extends IBusFeature> features = t.getFeatures();

            for (IBusFeature f : features)
            {
                if (f.getClass().equals(theClass))
                {
                    result.add((T) f);
                }
            }
        }

        return result;
    }

    @Override
    public List<BusDevice> getDevicesAsList()
    {
        return new ArrayList<>(getDevices().values());
    }

    /**
     * Returns null when the device part of the object id is not registered.
     */
    public IBusFeature getFeature(int objectId)
    {
        BusDevice device = getDevice(RenbeLioUtils.getDeviceId(objectId));
        return device == null ? null : device.getFeature(objectId);
    }

    public static boolean isProtectedDevice(int senderDeviceId)
    {
        return protectedDevices.contains(senderDeviceId);
    }

    /**
     * A single thread runs the queued listener jobs one after another in FIFO order. Listener
     * callbacks therefore never overlap, and they arrive in the order the events were queued.
     */
    class BusDeviceEventWorker extends Thread
    {
        private final List<Runnable> jobs = new ArrayList<>();

        public BusDeviceEventWorker()
        {
            super("BusDeviceEventWorker");
        }

        @Override
        public void run()
        {
            logger.finer(RenbeLioUtils.getThreadIdentifier());

            while (true)
            {
                try
                {
                    Runnable job;

                    synchronized (jobs)
                    {
                        while (jobs.isEmpty())
                        {
                            jobs.wait();
                        }

                        job = jobs.remove(0);
                    }

                    // The job runs outside the jobs lock, so events can still be queued while a
                    // listener is busy.
                    job.run();
                }
                catch (Throwable t)
                {
                    // A throwing listener job is logged and followed by a 1 s pause. It does not
                    // stop later events.
                    logger.log(Level.SEVERE, "EventWorker almost crashed", t);
                    RenbeLioUtils.sleep(1000);
                }
            }
        }

        public void knownDeviceRestarted(IBusDevice actSenderDevice)
        {
            logger.finest("knownDeviceRestarted " + actSenderDevice);

            // The listener list is read when the job runs, not when it is queued, so listeners
            // added in between still receive the event.
            addJob(() -> upWorker.busDeviceListeners.stream().forEach(listener -> listener.knownDeviceRestarted(actSenderDevice)));
        }

        public void deviceSearched(IBusDevice actSenderDevice)
        {
            logger.finest("deviceSearched " + actSenderDevice);

            addJob(() -> upWorker.busDeviceListeners.stream().forEach(listener -> listener.deviceSearched(actSenderDevice)));
        }

        public void newDeviceDetected(IBusDevice actSenderDevice)
        {
            logger.finest("newDeviceDetected " + actSenderDevice);

            addJob(() -> upWorker.busDeviceListeners.stream().forEach(listener -> listener.newDeviceDetected(actSenderDevice)));
        }

        public void devicesSearchStarted()
        {
            logger.finest("devicesSearchStarted ");

            addJob(() -> upWorker.busDeviceListeners.stream().forEach(listener -> listener.devicesSearchStarted()));
        }

        /**
         * Sends an event only for a device that is still a value in the registry, so deleted
         * devices produce no offline event.
         */
        public void deviceGoneOffline(BusDevice actSenderDevice)
        {
            if (deviceIdToDeviceMap.containsValue(actSenderDevice))
            {
                logger.finest("deviceGoneOffline " + actSenderDevice);

                addJob(() -> upWorker.busDeviceListeners.stream().forEach(listener -> listener.deviceGoneOffline(actSenderDevice)));
            }
        }

        public void devicesSearchFinished()
        {
            logger.finest("devicesSearchFinished ");

            addJob(() -> upWorker.busDeviceListeners.stream().forEach(listener -> listener.devicesSearchFinished()));
        }

        /**
         * Adds the job to the end of the queue and wakes the worker thread.
         */
        public void addJob(Runnable runnable)
        {
            synchronized (jobs)
            {
                jobs.add(runnable);
                jobs.notifyAll();
            }
        }
    }

    /**
     * Removes by device id and schedules a save. No listener event is sent.
     */
    @Override
    public void deleteDevice(IBusDevice t)
    {
        synchronized (deviceIdToDeviceMap)
        {
            deviceIdToDeviceMap.remove(t.getDeviceId());
        }

        persistenceRelevantChangeOccured("device deleted " + t.getName());
    }

    /**
     * Checks device health with pings. First comes an initial phase over devices whose
     * initialPatrolDone is false, then an endless round-robin phase. Each round waits for a bus
     * connection and steps aside while a device search runs.
     */
    class PatrolWorker extends Thread
    {
        public PatrolWorker()
        {
            super("PatrolWorker");
        }

        @Override
        public void run()
        {
            logger.finer(RenbeLioUtils.getThreadIdentifier());

            // erstes Ping verzögert senden
            RenbeLioUtils.sleep(3000);

            // index is the position in the registry's iteration order for the round-robin phase,
            // and -1 makes the first step land on 0. initialCheck becomes true once the initial
            // phase is over.
            int index = -1;
            boolean initialCheck = false;
            int sleep = HomeServer.PATROL_INTERVAL;

            while (true)
            {
                try
                {
                    while (true)
                    {
                        if (!BusHandler.instance().getConnectionStatus().isConnected())
                        {
                            RenbeLioUtils.sleep(5000);
                        }
                        else
                        {
                            break;
                        }
                    }

                    // The pause between pings applies only in the round-robin phase, so initial
                    // pings follow each other with no delay.
                    if (initialCheck != false)
                    {
                        RenbeLioUtils.sleep(sleep);
                    }

                    // A device search stops pinging. If the initial phase is still running, it is
                    // dropped, and after the search patrol goes straight to round-robin.
                    while (HomeServer.this.searchDevicesRunning)
                    {
                        if (initialCheck == false)
                        {
                            logger.finest("aborting initial patrol due to device search");
                            initialCheck = true;
                        }

                        RenbeLioUtils.sleep(5000);
                    }

                    BusDevice device = null;

                    // nächstes zu prüfendes Gerät auswählen
                    synchronized (deviceIdToDeviceMap)
                    {
                        // An empty registry ends the initial phase. Because initialCheck is now
                        // true, the next round first sleeps one interval.
                        if (deviceIdToDeviceMap.isEmpty())
                        {
                            initialCheck = true;
                            continue;
                        }

                        if (!initialCheck)
                        {
                            boolean found = false;

                            for (BusDevice d : deviceIdToDeviceMap.values())
                            {
                                // Picks the first device in iteration order that has not had its
                                // initial patrol and has an id above 0.
                                if (!d.initialPatrolDone && d.getDeviceId() > 0)
                                {
                                    found = true;
                                    device = d;
                                    logger.finer("Initial patrol for " + device.getDeviceId());
                                    break;
                                }
                            }

                            if (!found)
                            {
                                initialCheck = true;
                                continue;
                            }
                        }
                        else
                        {
                            // Moves on one position and wraps to 0 once it passes the end. For
                            // example, with 3 devices and index 2, the step gives 3, and since 3 +
                            // 1 > 3 it becomes 0.
                            ++index;

                            if (index + 1 > deviceIdToDeviceMap.size())
                            {
                                index = 0;
                            }

                            int idx = 0;
                            for (BusDevice d : deviceIdToDeviceMap.values())
                            {
                                if (idx == index)
                                {
                                    // Whenever the device at the current position is skipped,
                                    // index moves on too, so the next loop pass sees idx equal to
                                    // index again. The loop thus scans forward to the first
                                    // eligible device. For example, with position 2 offline,
                                    // position 3 heard from 10 s ago and position 4 silent for 70
                                    // s, device 4 is pinged and index stays 4.
                                    if (!d.isOnline() || d.getDeviceId() == 9999 || d.getDeviceId() == HOMESERVER_DEVICE_ID || d.getDeviceId() == 12222)
                                    {
                                        ++index;
                                    }
                                    else
                                    {
                                        // Devices that communicated within the last 60,000 ms are
                                        // not pinged.
                                        long diff = RenbeLioUtils.getClockIndependMillis() - d.getLastCommunication();

                                        if (diff < 60000)
                                        {
                                            ++index;
                                        }
                                        else
                                        {
                                            // When the booter is active, the booter object is
                                            // pinged instead of the running firmware.
                                            if (d.isBooterActive())
                                            {
                                                device = d.getBooter();
                                            }
                                            else
                                            {
                                                device = d;
                                            }

                                            logger.finer("Patrol for index " + index + " Device: " + device);
                                            break;
                                        }
                                    }
                                }

                                idx++;
                            }
                        }
                    }

                    // If no device was eligible, device stays null and the worker just waits the
                    // normal interval.
                    sleep = PATROL_INTERVAL;

                    if (device != null)
                    {
                        boolean oldIsOnline = device.isOnline();

                        try
                        {
                            device.ping();

                            // A change from offline to online, or the other way in the catch
                            // below, shortens the next wait to 100 ms.
                            if (device.setOnline(true))
                            {
                                sleep = 100;
                            }
                        }
                        catch (BusException e)
                        {
                            if (device.setOnline(false))
                            {
                                sleep = 100;
                            }

                            // The offline event is sent only when the device was online before
                            // this ping.
                            if (oldIsOnline)
                            {
                                eventWorker.deviceGoneOffline(device);
                            }
                        }
                    }
                }
                catch (Throwable t)
                {
                    logger.log(Level.SEVERE, "patrol worker almost crashed", t);
                }
            }
        }
    }

    /**
     * Reads devices step by step from queued DeviceWorkerJobs. A job type starts a cascade:
     * MODULE_ID reads the module id, configuration and remote objects, CONFIGURATION reads the
     * last two, and REMOTE_OBJECTS only the last. After that, the requested listener notification
     * is queued.
     */
    public class NewDeviceWorker extends Thread
    {
        private final List<DeviceWorkerJob> jobs = new ArrayList<>();

        public NewDeviceWorker()
        {
            super("NewDeviceWorker");
        }

        @Override
        public void run()
        {
            logger.finer(RenbeLioUtils.getThreadIdentifier());

            while (true)
            {
                DeviceWorkerJob job = null;

                try
                {
                    synchronized (jobs)
                    {
                        while (jobs.isEmpty())
                        {
                            jobs.wait();
                        }

                        job = jobs.remove(0);
                    }

                    // Within 500 ms of a search start, the worker waits out the rest of that time
                    // in 50 ms steps. It stops early once no message batch has been taken for
                    // longer than the planned wait. For example, a job 120 ms after the start
                    // plans 380 ms and stops as soon as the last batch is older than 380 ms.
                    if (HomeServer.this.searchDevicesRunning)
                    {
                        if (RenbeLioUtils.getClockIndependMillis() - searchDevicesStart < 500)
                        {
                            long sleep = 500 - (RenbeLioUtils.getClockIndependMillis() - searchDevicesStart);
                            logger.finer("delaying after start of searchDevices for " + sleep + " ms");

                            for (int i = 0; i < sleep; i = i + 50)
                            {
                                RenbeLioUtils.sleep(50);

                                if (RenbeLioUtils.getClockIndependMillis() - lastReceived > sleep)
                                {
                                    logger.finer("aborting delay due to idle");
                                    break;
                                }
                            }
                        }
                    }

                    BusDevice device = job.device;

                    logger.finer("Handling job " + job.jobType + " for device " + device.getDeviceId());

                    try
                    {
                        if (job.jobType == DeviceWorkerJob.MODULE_ID)
                        {
                            // The job type is lowered before the bus call, so the CONFIGURATION
                            // check below runs next in the same pass.
                            job.jobType--;
                            if (device.isBooterActive())
                            {
                                device.getBooter().getModuleId(EIndex.RUNNING);
                            }
                            else
                            {
                                device.getModuleId(EIndex.RUNNING);
                            }
                        }

                        if (job.jobType == DeviceWorkerJob.CONFIGURATION)
                        {
                            job.jobType--;
                            de.renbelio.proxy.controller.data.Configuration configuration = null;

                            if (device.isBooterActive())
                            {
                                configuration = device.getBooter().getConfiguration();
                            }
                            else
                            {
                                configuration = device.getConfiguration();
                            }

                            // The FCKE of the configuration just read is stored on the device. The
                            // read goes to the booter when the booter is active.
                            device.setFcke(configuration.getFCKE());
                        }

                        if (job.jobType == DeviceWorkerJob.REMOTE_OBJECTS)
                        {
                            // Features are built from the remote objects only when the running
                            // firmware is active, not the booter.
                            if (!device.isBooterActive())
                            {
                                device.createFeatures(device.getRemoteObjects());
                            }
                        }

                        // The notification runs only if every step above succeeded. A BusException
                        // skips it and logs "Job aborted".
                        if (job.notifyJob == DeviceWorkerJob.NOTIFY_NEW)
                        {
                            eventWorker.newDeviceDetected(device);
                        }
                        else if (job.notifyJob == DeviceWorkerJob.NOTIFY_KNOWN)
                        {
                            eventWorker.knownDeviceRestarted(device);
                        }
                        else if (job.notifyJob == DeviceWorkerJob.NOTIFY_SEARCHED)
                        {
                            eventWorker.deviceSearched(device);
                        }
                    }
                    catch (BusException e)
                    {
                        logger.log(Level.SEVERE, "Job aborted");
                    }
                }
                catch (Throwable t)
                {
                    logger.log(Level.SEVERE, "new device worker almost crashed", t);
                }
            }
        }

        /**
         * Adds the job to the end of the queue and wakes the worker thread.
         */
        public void addJob(DeviceWorkerJob job)
        {
            logger.finest(job.toString());

            synchronized (jobs)
            {
                jobs.add(job);
                jobs.notifyAll();
            }
        }
    }

    /**
     * Delays saving: each change moves the save time to 3000 ms from now, and the thread checks at
     * least once a second. Changes at 0 s, 2 s and 4 s therefore lead to one save at about 7 to 8
     * s. A steady stream of changes less than 3 s apart keeps moving the save back.
     */
    class AsyncSaveWorker extends Thread
    {
        private long nextSave = 0;

        public AsyncSaveWorker()
        {
            super("AsyncSaveWorker");
        }

        @Override
        public void run()
        {
            logger.finer(RenbeLioUtils.getThreadIdentifier());

            while (true)
            {
                try
                {
                    synchronized (this)
                    {
                        while (nextSave == 0 || RenbeLioUtils.getClockIndependMillis() < nextSave)
                        {
                            this.wait(1000);
                        }

                        // Reset before saving, so a change made during save schedules another
                        // save.
                        nextSave = 0;
                    }

                    logger.finer("saving...");
                    save();
                }
                catch (Throwable t)
                {
                    logger.log(Level.SEVERE, "AsyncSaveWorker almost crashed", t);
                    nextSave = 0;
                }
            }
        }

        /**
         * Each call sets a new deadline 3000 ms from now and wakes the thread so it can recheck.
         */
        void triggerSave()
        {
            synchronized (this)
            {
                nextSave = RenbeLioUtils.getClockIndependMillis() + 3000;
                this.notifyAll();
            }
        }
    }

    /**
     * Single entry point for registry changes that should be written to disk. Saving always
     * happens later, on AsyncSaveWorker.
     */
    void persistenceRelevantChangeOccured(String reason)
    {
        logger.finest("persistenceRelevantChangeOccured: " + reason);

        asyncSaveWorker.triggerSave();
    }

    /**
     * Gets the device id from the receiver object id and marks that device offline. Unknown ids
     * are ignored. The offline event is sent only when setOnline reports a change.
     */
    public void commandFailed(int receiverObjectId)
    {
        logger.finer("command failed for receiver " + receiverObjectId);

        ObjectId objectId = new ObjectId(receiverObjectId);

        BusDevice device = deviceIdToDeviceMap.get(objectId.getDeviceId());

        if (device != null)
        {
            logger.finer("setting device " + device.getDeviceId() + " offline after failed command");

            if (device.setOnline(false))
            {
                eventWorker.deviceGoneOffline(device);
            }
        }
    }

    /**
     * Work item for NewDeviceWorker. jobType is volatile because the worker lowers it step by step
     * while running the cascade.
     */
    public class DeviceWorkerJob
    {
        /**
         * NONE is higher than every step value, so a NONE job runs no bus steps and only sends its
         * notification. The values 3, 2, 1 must stay consecutive for the cascade to work.
         */
        public static final int NONE             = 4;
        public static final int MODULE_ID        = 3;
        public static final int CONFIGURATION    = 2;
        public static final int REMOTE_OBJECTS   = 1;

        /**
         * Chooses which listener event NewDeviceWorker queues once the steps succeed.
         * NOTIFY_JOB_NONE queues no event.
         */
        public static final int NOTIFY_JOB_NONE  = 0;
        public static final int NOTIFY_NEW       = 1;
        public static final int NOTIFY_KNOWN     = 2;
        public static final int NOTIFY_SEARCHED  = 3;

        final BusDevice         device;
        volatile int            jobType;
        final int               notifyJob;

        DeviceWorkerJob(BusDevice t, int jobType, int notifyJob)
        {
            this.device = t;
            this.jobType = jobType;
            this.notifyJob = notifyJob;
        }

        @Override
        public String toString()
        {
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
}
