/*
 * Keeps bus devices on the current firmware by fetching a version list from an update server, or
 * reading versions from local files when that fails, and downloading each listed image into the
 * firmware directory. It compares a device's running release with the listed one and then writes,
 * verifies or uploads the image. The bus path puts the device into its booter via activateBooter,
 * writes the image block by block with retries, resets the booter and waits for the controller to
 * come back. A WiFi path posts the file over HTTP instead and falls back to the bus path on
 * failure. onlineVersions must be filled by init or readOnlineVersions before isDeviceUpdateable
 * can answer, and progress reaches the listener through a FirmwareProgressReporter thread.
 */
package de.renbelio.com;

import de.renbelio.proxy.Controller;
import de.renbelio.proxy.Ethernet;
import de.renbelio.proxy.Gateway;
import de.renbelio.proxy.WiFi;
import de.renbelio.proxy.controller.data.EvStarted;
import de.renbelio.proxy.controller.data.MemoryData;
import de.renbelio.proxy.controller.data.MemoryStatus;
import de.renbelio.proxy.controller.data.ModuleId;
import de.renbelio.proxy.controller.params.EFirmwareId;
import de.renbelio.proxy.controller.params.EIndex;
import de.renbelio.proxy.controller.params.EStatus;
import de.renbelio.proxy.ethernet.data.Configuration;
import de.renbelio.proxy.wiFi.data.CurrentIp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Instances share the static done, develop and property flags but each keeps its own version maps,
 * so the instance that ran init must be the one asked isDeviceUpdateable.
 */
public class FirmwareUpdater {

    /**
     * Static, so once any instance finishes init(), init(true) on every instance returns an empty
     * map.
     */
    private static volatile boolean              alreadyDone    = false;

    private final Logger                         logger         = RenbeLioUtils.getLogger(getClass());
    /**
     * Firmware type name to a version string such as "2.10". Entries are only added and never
     * removed, so a later read overwrites listed types but keeps types that are no longer listed.
     */
    private final HashMap<String, String>        onlineVersions = new HashMap<String, String>();
    /**
     * File name without ".bin" to the version built from the file header by readLocalVersions.
     */
    private final HashMap<String, String>        localVersions  = new HashMap<String, String>();
    /**
     * Set only when the online list was read without an IOException.
     */
    private volatile boolean                     online         = false;
    /**
     * Selects the develop query flag and the develop/ download directory; being static, it applies
     * to all instances.
     */
    private static volatile boolean              develop        = false;

    /**
     * Read once at class load from the useWifi system property; only when it is true does
     * updateFirmware try the HTTP upload.
     */
    public static boolean                        USE_WIFI       = Boolean.parseBoolean(System.getProperty("useWifi", "false"));
    /**
     * When true, activateBooter returns the booter without resetting the device, and
     * updateFirmware keeps the default block size of 128 instead of asking the booter.
     */
    public static boolean                        SKIP_ACTIVATE_BOOTER = Boolean.parseBoolean(System.getProperty("skipActivateBooter", "false"));

    public FirmwareUpdater() {
        HomeServer.getInstance();
    }

    public static void setDevelop(boolean developIn) {
        develop = developIn;
    }

    public static boolean isDevelop() {
        return develop;
    }

    public Map<String, String> init() {
        return init(false);
    }

    /**
     * Reads the version list and then downloads every image it names, in that order, because
     * downloadAllFirmware walks onlineVersions. With onlyIfNotDone true after any earlier run,
     * nothing is read and an empty map is returned, so callers must not read an empty map as no
     * firmware.
     */
    public Map<String, String> init(boolean onlyIfNotDone) {
        if (onlyIfNotDone && alreadyDone) {
            return new HashMap<String, String>();
        }
        Map<String, String> versions = readOnlineVersions();
        downloadAllFirmware();
        alreadyDone = true;
        return versions;
    }

    /**
     * Returns true after an update ran and false when the device is current; errors from the check
     * or the update propagate.
     */
    public boolean checkFirmwareUpdate(IBusDevice deviceIn, IFirmwareUpdateListener listener) throws HomeserverException, BusException, IOException {
        if (isDeviceUpdateable(deviceIn)) {
            updateFirmware(deviceIn, listener);
            return true;
        } else {
            logger.info("Device " + deviceIn.getDeviceId() + " hat bereits die aktuellste Firmware");
        }
        return false;
    }

    /**
     * Compares majors first, then minors, as integers. Device 2.9 against online "2.10" parses to
     * 2 and 10; the majors tie and 10 > 9, so the result is true. Device 3.0 against "2.99" is
     * false on the major. Equal versions give false.
     */
    public boolean isDeviceUpdateable(IBusDevice deviceIn) throws HomeserverException, BusException {
        ModuleId moduleId;
        try {
            // If the running firmware does not answer, the booter is asked instead. An answer
            // means the device sits in its booter and counts as updateable, while a BusException
            // from the booter propagates. The cast requires a BusDevice.
            moduleId = deviceIn.getModuleId(EIndex.RUNNING);
        } catch (BusException e) {
            // perhaps it is still in booter: if the booter answers, an update is possible
            BusDevice device = (BusDevice)deviceIn;
            device.getBooter().getModuleId(EIndex.RUNNING);
            return true;
        }
        int deviceMajorRelease = moduleId.getMajorRelease();
        int deviceMinorRelease = moduleId.getMinorRelease();

        String firmwareName = moduleId.getFirmwareId().name();
        // The _DEV entries reported as 9.99 by readOnlineVersions are not stored in this map, so
        // the listed version decides here.
        String onlineVersion = onlineVersions.get(firmwareName);
        if (onlineVersion == null) {
            throw new HomeserverException("Onlineversion für " + firmwareName + " nicht gefunden", logger);
        }
        try {
            // Only the first two dot-separated tokens are used; a non-numeric token is reported as
            // a HomeserverException.
            StringTokenizer st = new StringTokenizer(onlineVersion, ".");
            int onlineMajor = Integer.parseInt(st.nextToken());
            int onlineMinor = Integer.parseInt(st.nextToken());
            logger.finer("Device = " + deviceMajorRelease + "." + deviceMinorRelease + " Online = " + onlineMajor + "." + onlineMinor);
            if (onlineMajor > deviceMajorRelease) {
                return true;
            } else if (onlineMajor < deviceMajorRelease) {
                return false;
            } else if (onlineMinor <= deviceMinorRelease) {
                return false;
            } else {
                return true;
            }

        } catch (NumberFormatException e) {
            throw new HomeserverException("Konnte Online Version " + onlineVersion + " für " + firmwareName + " nicht parsen", logger);
        }
    }

    public boolean isOnline() {
        return online;
    }

    /**
     * Reads the image back from the running firmware block by block and compares it with the local
     * file, using the same file choice and block size rules as updateFirmware but without entering
     * the booter. A block with different data fails at once; a wrong echoed address or a
     * BusException is retried up to five times.
     */
    public void verifyFirmware(IBusDevice device, IFirmwareUpdateListener listener) throws BusException, HomeserverException, IOException {
        logger.finer("verify firmware for "+device.getDeviceId());
        try {
            int bridgeBlockSize = -1;
            // A bridge limit applies only when not on USB and when the device has a Gateway
            // feature; -1 means no limit.
            if (!BusHandler.instance().isUsbConnected() && hasRs485Gateway(device)) {
                bridgeBlockSize = getBridgeBlockSize();
            }
            ModuleId moduleId = device.getModuleId(EIndex.RUNNING);
            EFirmwareId firmwareId = moduleId.getFirmwareId();

            // A _DEV image in the firmware directory takes precedence over the released image of
            // the same name.
            File firmware = new File("firmware/" + firmwareId.name() + ".bin");
            File devVersion = new File("firmware/" + firmwareId.name() + "_DEV.bin");
            if (devVersion.exists()) {
                firmware = devVersion;
            }
            if (!firmware.exists()) {
                throw new HomeserverException("Firmwaredatei für " + firmwareId + " nicht gefunden", logger);
            }
            // The reporter thread is started only when there is a listener; without one,
            // progress() just stores the value.
            FirmwareProgressReporter progressReporter = new FirmwareProgressReporter(listener);
            if (listener != null) {
                progressReporter.start();
            }
            long fileLength = firmware.length();
            logger.info("Datei: " + firmware.getName() + ", Firmwaregröße: " + fileLength + " bytes");
            int blockSize = 128;
            de.renbelio.proxy.controller.data.Configuration configuration = device.getConfiguration();
            // The device's data block size replaces the default 128, and a smaller bridge size
            // wins below. For example, a device size of 256 and a bridge size of 64 give 64.
            blockSize = configuration.getDataBlockSize();
            logger.info("Blockgröße: " + blockSize + " bytes");
            if (bridgeBlockSize != -1 && bridgeBlockSize < blockSize) {
                logger.finer("Verwende Blockgröße der Brücke: " + bridgeBlockSize);
                blockSize = bridgeBlockSize;
            }

            FileInputStream in = new FileInputStream(firmware);
            try {
                byte[] buffer = new byte[blockSize];
                int writeAdr = 0;
                int blockCount = 0;
                boolean lastBlock = false;
                int percent = 0;
                int lastReported = 0;
                // For a local file, available() is the remaining byte count, so the loop ends at
                // end of file. Only the final block may be short; a short block followed by more
                // data is an error.
                while (in.available() > 0) {
                    if (lastBlock) {
                        throw new HomeserverException("Fehler: lastBlock gesetzt, aber noch Bytes gelesen", logger);
                    }
                    int offset = 0;
                    // Fills one block. For example, 1000 bytes in 128-byte blocks give seven full
                    // blocks and a final block of 104 bytes. That last block is copied into an
                    // array of exactly its length so the read length and the comparison match.
                    while (offset < buffer.length && in.available() > 0) {
                        offset += in.read(buffer, offset, buffer.length - offset);
                    }
                    blockCount++;
                    if (offset < buffer.length) {
                        lastBlock = true;
                        byte[] smallerBuffer = new byte[offset];
                        System.arraycopy(buffer, 0, smallerBuffer, 0, offset);
                        buffer = smallerBuffer;
                    }
                    // A data mismatch throws a HomeserverException, which the BusException catch
                    // does not take, so it ends the verify at once. Only an address mismatch or a
                    // bus error leads to another try, and the fifth failure throws.
                    for (int i = 0; i < 5; i++) {
                        String error = "";
                        try {
                            MemoryData memoryData = device.readMemory(writeAdr, buffer.length);
                            if (memoryData.getAddress() != writeAdr) {
                                error = "address was "+memoryData.getAddress()+" != "+writeAdr;
                                RenbeLioUtils.sleep(300);
                            }
                            if (!Arrays.equals(buffer, memoryData.getData())) {
                                throw new HomeserverException("Data von Block "+blockCount+", Adresse "+writeAdr+" unterschiedlich.\n"+
                                    RenbeLioUtils.formatBytes(buffer)+"\n"+RenbeLioUtils.formatBytes(memoryData.getData()), logger);
                            }
                        } catch (BusException e) {
                            error = e.toString();
                        }
                        if (error.isEmpty()) {
                            break;
                        }
                        if(i==4){
                            throw new HomeserverException("Verify von Block "+blockCount+", Adresse "+writeAdr+
                                    " fehlgeschlagen wegen "+error, logger);
                        }
                            logger.finer("Wiederhole Block "+blockCount+", Addresse "+writeAdr+" wegen "+error);
                    }
                    // Progress is the byte address reached divided by the file length: after the
                    // first 128 bytes of a 1000-byte file it is 12. The reporter is fed only when
                    // the value grows by at least one.
                    writeAdr += buffer.length;
                    percent = (int)((writeAdr*100)/fileLength);
                    if(percent >= lastReported+1){
                        lastReported = percent;
                        progressReporter.progress(percent);
                    }
                }
                progressReporter.progress(100);
                logger.info("Verfy erfolgreich.");

            } finally {
                in.close();
            }
        } finally {
            // Called on success and on failure, so the finish notification is not skipped by an
            // exception.
            RenbeLioCommand.notifyFirmwareUpdateFinished();
        }
    }

    private boolean hasRs485Gateway(IBusDevice device) {
        // True when the device exposes a Gateway feature for these lookup arguments; used only to
        // decide whether the bridge block size applies.
        return device.getFeature(Gateway.class, 4, true)!=null;
    }

    /**
     * Uploads the image over HTTP to the module's WiFi address and returns whether it was
     * accepted. Every failure is logged and returns false, so updateFirmware can retry over the
     * bus.
     */
    private boolean updateFirmwareWifi(IBusDevice deviceIn, final IFirmwareUpdateListener listener) {
        // simulated progress while the firmware file is uploaded
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e1) {
                }
                for (int i = 0; i < 100; i++) {
                    listener.updateProgress(i);
                    try {
                        Thread.sleep(90);
                    } catch (InterruptedException e) {
                        break;
                    }
                    if (Thread.interrupted()) {
                        break;
                    }
                }
                listener.updateProgress(100);
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                }
            }
        });
        thread.start();
        try {
            // Sent inside the try so that the finally reports the finish even when the module id
            // or file lookup fails.
            RenbeLioCommand.notifyFirmwareUpdateStarted();
            ModuleId moduleId = deviceIn.getModuleId(EIndex.RUNNING);
            EFirmwareId firmwareId = moduleId.getFirmwareId();

            File firmware = new File("firmware/" + firmwareId.name() + ".bin");
            File devVersion = new File("firmware/" + firmwareId.name() + "_DEV.bin");
            if (devVersion.exists()) {
                firmware = devVersion;
            }
            if (!firmware.exists()) {
                throw new HomeserverException("Firmwaredatei für " + firmwareId + " nicht gefunden", logger);
            }
            List<WiFi> wiFiFeatures = deviceIn.getFeatures(WiFi.class, true);
            // Takes the first WiFi feature; updateFirmware calls this only when that list is
            // non-empty.
            WiFi wiFi = wiFiFeatures.get(0);
            CurrentIp currIP = wiFi.getCurrentIp();
            String charset = "UTF-8";
            String requestURL = "http://" + currIP.toString() + "/updateFirmware";
            MultipartUtility multipart = new MultipartUtility(requestURL, charset);
            multipart.addFilePart("file", firmware, firmwareId.name() + ".bin");
            // Any response line counts as success; only an empty response is a failure.
            List<String> response = multipart.finish();
            if (response.size() == 0) {
                logger.severe("keine Antwort vom Modul");
                return false;
            }
            logger.info("Update erfolgreich übertragen");
            return true;
        } catch (Exception e) {
            logger.log(Level.SEVERE, "", e);
            return false;
        } finally {
            thread.interrupt();
            try {
                thread.join();
            } catch (InterruptedException e) {
            }
            RenbeLioCommand.notifyFirmwareUpdateFinished();
        }
    }

    /**
     * Sends the image through the booter over the bus: it reads the firmware id from the booter,
     * writes each block with retries, then resets the booter and waits for the controller to
     * report a start. With USE_WIFI, a device whose name lacks "Taster" and that has a WiFi
     * feature first gets the HTTP upload. If that returns false, this path runs afterwards, so the
     * started and finished notifications can each occur twice.
     */
    public void updateFirmware(final IBusDevice device, final IFirmwareUpdateListener listener) throws HomeserverException, BusException, IOException {
        logger.finer("Firmwareupdate für Device " + device.getDeviceId());
        if (USE_WIFI && !device.getName().contains("Taster") && !device.getFeatures(WiFi.class, true).isEmpty()) {
            if (updateFirmwareWifi(device, listener) == true) {
                return;
            } else {
                logger.finer("Probiere Update nochmal über RS485");
            }
        }
        try {
            RenbeLioCommand.notifyFirmwareUpdateStarted();
            int bridgeBlockSize = -1;
            if (!BusHandler.instance().isUsbConnected() && hasRs485Gateway(device)) {
                bridgeBlockSize = getBridgeBlockSize();
            }
            // Must run before the module id is read, because the firmware id is taken from the
            // booter rather than the running firmware.
            BusDevice booter = activateBooter(device);

            ModuleId moduleId = booter.getModuleId(EIndex.RUNNING);
            EFirmwareId firmwareId = moduleId.getFirmwareId();

            File firmware = new File("firmware/" + firmwareId.name() + ".bin");
            File devVersion = new File("firmware/" + firmwareId.name() + "_DEV.bin");
            if (devVersion.exists()) {
                firmware = devVersion;
            }
            if (!firmware.exists()) {
                throw new HomeserverException("Firmwaredatei für " + firmwareId + " nicht gefunden", logger);
            }
            FirmwareProgressReporter progressReporter = new FirmwareProgressReporter(listener);
            if (listener != null) {
                progressReporter.start();
            }
            long fileLength = firmware.length();
            logger.info("Datei: " + firmware.getName() + ", Firmwaregröße: " + fileLength + " bytes");
            int blockSize = 128;
            // With SKIP_ACTIVATE_BOOTER the booter is not asked for its configuration, and 128
            // stays the block size.
            if(!SKIP_ACTIVATE_BOOTER){
                de.renbelio.proxy.controller.data.Configuration configuration = booter.getConfiguration();
                blockSize = configuration.getDataBlockSize();
            }
            logger.info("Blockgröße: " + blockSize + " bytes");

            if (bridgeBlockSize != -1 && bridgeBlockSize < blockSize) {
                logger.finer("Verwende Blockgröße der Brücke: " + bridgeBlockSize);
                blockSize = bridgeBlockSize;
            }

            long startTime = RenbeLioUtils.getClockIndependMillis();
            FileInputStream in = new FileInputStream(firmware);
            try {
                byte[] buffer = new byte[blockSize];
                // Holds the last block the booter accepted, so it can be written again when the
                // booter reports INVALID_BUFFER for the next block.
                byte[] previousBuffer = new byte[blockSize];
                int writeAdr = 0;
                int blockCount = 0;
                boolean lastBlock = false;
                int percent = 0;
                int lastReported = 0;
                while (in.available() > 0) {
                    if (lastBlock) {
                        throw new HomeserverException("Fehler: lastBlock gesetzt, aber noch Bytes gelesen", logger);
                    }
                    int offset = 0;
                    while (offset < buffer.length && in.available() > 0) {
                        offset += in.read(buffer, offset, buffer.length - offset);
                    }
                    blockCount++;
                    if (offset < buffer.length) {
                        lastBlock = true;
                        byte[] smallerBuffer = new byte[offset];
                        System.arraycopy(buffer, 0, smallerBuffer, 0, offset);
                        buffer = smallerBuffer;
                    }
                    long t1 = 0;
                    // Allows up to ten tries per block. On the fifth failure the write gives up at
                    // once when no bridge limit is in use. With a bridge, a ping is sent to
                    // Controller 0 and tries continue until the tenth failure throws.
                    for (int i = 0; i < 10; i++) {
                        t1 = RenbeLioUtils.getClockIndependMillis();
                        String error = "";
                        try {
                            if(firmwareId.getValue() >= 10){
                                BusHandler.firmwareUpdateResponseAddress = writeAdr;
                            }
                            MemoryStatus memoryStatus = booter.writeMemory(writeAdr, buffer);
                            if (memoryStatus.getStatus() == EStatus.OK) {
                                // Copied only on success, so previousBuffer holds the last
                                // accepted block.
                                System.arraycopy(buffer, 0, previousBuffer, 0, buffer.length);
                                break;
                            }
                            // Writes the previous block again, one current-block length back, but
                            // still counts this attempt as failed. The current block is then
                            // retried after the 300 ms pause.
                            if (memoryStatus.getStatus() == EStatus.INVALID_BUFFER && blockCount > 1) {
                                // rewrite the previous block
                                memoryStatus = booter.writeMemory(writeAdr - buffer.length, previousBuffer);
                            }
                            error = "memory status " + memoryStatus;
                            RenbeLioUtils.sleep(300);
                        } catch (BusException e) {
                            error = e.toString();
                        }
                        if (i == 4) {
                            if (bridgeBlockSize == -1) {
                                throw new HomeserverException("Schreiben von Block " + blockCount + ", Adresse " + writeAdr+" fehlgeschlagen wegen "+error, logger);
                            } else {
                                try {
                                    new Controller(0).ping();
                                } catch (BusException e) {
                                }
                                logger.fine("wiederhole nach Bridge ping broadcast");
                            }
                        }
                        if (i == 9) {
                            throw new HomeserverException("Schreiben von Block " + blockCount + ", Adresse " + writeAdr+" fehlgeschlagen wegen "+error, logger);
                        }
                        logger.finer("Wiederhole Block " + blockCount + ", Addresse " + writeAdr+" wegen "+error);
                    }
                    // Paces the blocks: t1 is the start of the last attempt, so if that attempt
                    // took 8 ms the loop sleeps 12 ms before the next block.
                    int minCycleTime = 20;
                    long t2 = RenbeLioUtils.getClockIndependMillis() - t1;
                    if (t2 < minCycleTime) {
                        logger.finest("Delaying " + (minCycleTime - t2) + " ms");
                        RenbeLioUtils.sleep(minCycleTime - t2);
                    }
                    writeAdr += buffer.length;
                    percent = (int)((writeAdr*100)/fileLength);
                    if(percent >= lastReported+1){
                        lastReported = percent;
                        progressReporter.progress(percent);
                    }
                }
                progressReporter.progress(100);
                logger.info("Update erfolgreich. Starte Controller neu");
                // The reset runs as a separate task after a delay argument of 100, while this
                // thread goes on to wait for EvStarted. Reset errors are ignored; whether the
                // controller answers afterwards is checked below.
                RenbeLioUtils.invokeLater(() -> {
                    try {
                        RenbeLioCommand.markAsUnblockableThread(true);
                        booter.reset();
                    } catch (BusException e) {
                        // reset failures are ignored
                    } finally {
                        RenbeLioCommand.markAsUnblockableThread(false);
                    }
                }, 100, "BooterResetter");
                // Waits up to 5000 for EvStarted from the device's controller object; in both
                // branches the device's booter flag is then cleared.
                int eventObjectId = RenbeLioUtils.getObjectId(device.getDeviceId(), Controller.CLASS_ID, 1);
                EvStarted evStarted = BusHandler.instance().waitForResponse(EvStarted.class, eventObjectId, 5000);
                if (evStarted == null) {
                    BusDevice bDevice = (BusDevice)device;
                    bDevice.setBooterActive(false);
                    // ask moduleId
                    logger.info("Kein evStarted empfangen. Frage ModuleId ab...");
                    // Without the event, the running firmware is polled up to eight times. After
                    // the fourth failure there is an extra five-second wait, and the eighth
                    // failure throws.
                    for(int j = 0; j < 8; j++){
                        try {
                            device.getModuleId(EIndex.RUNNING);
                            break;
                        } catch (Exception e) {
                            if(j == 3){
                                // nochmal 5 Sekunden warten
                                RenbeLioUtils.sleep(5000);
                            }
                            if(j == 7){
                                throw new HomeserverException("Controller antwortet", logger);
                            }
                        }
                    }
                } else {
                    BusDevice bDevice = (BusDevice)device;
                    bDevice.setBooterActive(false);
                }
                logger.info("Update erfolgreich beendet nach " + ((RenbeLioUtils.getClockIndependMillis() - startTime) / 1000) + " Sekunden");

            } finally {
                in.close();
            }
        } finally {
            RenbeLioCommand.notifyFirmwareUpdateFinished();
        }
    }

    /**
     * Returns the smallest data block size among the controllers of online Ethernet devices that
     * may be connected, or -1 if none qualifies. For example, two bridges with 128 and 64 give 64.
     * Cached configurations are used where available.
     */
    private int getBridgeBlockSize() {
        int bridgeBlockSize = -1;
        List<Ethernet> features = HomeServer.getInstance().getFeatures(Ethernet.class);

        for (Ethernet ethernet : features) {
            IBusDevice ethernetIBusDevice = ethernet.getDevice();
            if (ethernetIBusDevice.isOnline()) {
                Configuration ethernetConfiguration = ethernet.getFromLastReceivedOrCall(Configuration.class, "getConfiguration");
                if (ethernetConfiguration != null && RenbeLioUtils.isPotentiallyConnectedToEthernet(ethernetConfiguration, ethernet)) {
                    de.renbelio.proxy.controller.data.Configuration controllerConfiguration = ethernetIBusDevice.getConfigurationFromCacheOrCall();
                    if (controllerConfiguration != null && (bridgeBlockSize == -1 || controllerConfiguration.getDataBlockSize() < bridgeBlockSize)) {
                        bridgeBlockSize = controllerConfiguration.getDataBlockSize();
                    }
                }
            }
        }
        return bridgeBlockSize;
    }

    /**
     * Returns the device's booter once it answers. Each of up to two rounds pings the device. If
     * the device answers with its booter-active flag set, or does not answer but the booter does,
     * the booter is returned at once. Otherwise the device is reset and the booter is pinged
     * twice, 200 ms apart, under a short timeout. If both device and booter fail, the device's
     * error is rethrown; two rounds without a booter answer throw.
     */
    public BusDevice activateBooter(IBusDevice device) throws BusException, HomeserverException {
        // the device is pinged first; if it does not answer, the booter may already be running
        final BusDevice booter = (BusDevice)device.getBooter();
        if(SKIP_ACTIVATE_BOOTER){
            return booter;
        }
        try {
            for (int i = 0; i < 2; i++) {
                BusHandler.shortTimeout.set(null);
                logger.info("Aktiviere Bootloader von Device " + device.getDeviceId());
                try {
                    device.ping();
                    if (device.isBooterActive()) {
                        return booter;
                    }
                    device.reset();
                } catch (BusException e) {
                    try {
                        booter.ping();
                        logger.finer("Booter bereits aktiv");
                        return booter;
                    } catch (BusException x) {
                        throw e;
                    }
                }
                BusHandler.shortTimeout.set(100);
                boolean ok = false;
                for (int j = 0; j < 2; j++) {
                    RenbeLioUtils.sleep(200);
                    try {
                        booter.ping();
                        ok = true;
                        break;
                    } catch (BusException e) {
                    }
                }
                if (ok)
                    break;
                if (i == 1) {
                    throw new HomeserverException("Booter antwortet nicht", logger);
                }
            }
            logger.info("Booter gestartet");
        } finally {
            // Reset to null on every exit, so the 100 set for the booter pings does not carry over
            // to later calls.
            BusHandler.shortTimeout.set(null);
        }
        return booter;
    }

    /**
     * Splits the server text into '*'-separated entries of the form type#version; for example,
     * "A#1.02*B#2.10" gives A=1.02 and B=2.10. Types containing "version" and the "homeserver"
     * entry are skipped. On an IOException, versions from local files are used instead and online
     * stays false. The returned map also lists every _DEV image as 9.99, which onlineVersions does
     * not receive.
     */
    public Map<String, String> readOnlineVersions() {
        Map<String, String> returnValue = new HashMap<String, String>();
        try {
            String onlineContent = RenbeLioUtils.readUrl("http://updates.example/fw.php?develop=" + develop);
            StringTokenizer st = new StringTokenizer(onlineContent, "*");
            while (st.hasMoreElements()) {
                StringTokenizer st2 = new StringTokenizer(st.nextToken(), "#");
                String typeStr = st2.nextToken();
                String versionStr = st2.nextToken();
                if (typeStr.contains("version") || typeStr.equals("homeserver"))
                    continue;
                onlineVersions.put(typeStr, versionStr);
            }
            online = true;
            logger.info("read firmware versions: " + onlineVersions);
            returnValue.putAll(onlineVersions);
        } catch (IOException e) {
            readLocalVersions();
            onlineVersions.putAll(localVersions);
            returnValue.putAll(onlineVersions);
        } finally {
            // DEV versions are always reported as 9.99
            for (String file : new File("firmware/").list()) {
                if (file.endsWith("_DEV.bin")) {
                    returnValue.put(file.substring(0, file.indexOf("_DEV.bin")), "9.99");
                }
            }
        }
        return returnValue;
    }

    /**
     * Fetches every type currently in onlineVersions. In the offline case these are the locally
     * found types, and each failure is only logged.
     */
    public void downloadAllFirmware() {
        for (Map.Entry<String, String> entry : onlineVersions.entrySet()) {
            downloadFirmware(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Downloads the latest or develop image of a type to firmware/<type>.bin, replacing the old
     * file. The version is only logged and is not part of the URL. Exceptions are logged and
     * swallowed, so callers cannot tell whether the file changed.
     */
    public void downloadFirmware(String type, String version) {
        try {
            logger.info("Downloading " + type + " version " + version);
            String fileName = type + ".bin";
            String urlDir = "latest/";
            if (develop) {
                urlDir = "develop/";
            }
            String url = "https://updates.example/firmware/" + urlDir + fileName;
            String destFile = "firmware/" + fileName;
            ReadableByteChannel rbc = Channels.newChannel(new URL(url).openStream());
            FileOutputStream fos = new FileOutputStream(destFile);
            fos.getChannel().transferFrom(rbc, 0, Long.MAX_VALUE);
            fos.close();
            rbc.close();
        } catch (Exception e) {
            logger.log(Level.SEVERE, "download of " + type + " failed", e);
        }
    }

    /**
     * Loads local versions on first use; a type without a local file compares unequal.
     */
    private boolean localVersionEqualsOnlineVersion(String type, String onlineVersion) {
        if (localVersions.isEmpty())
            readLocalVersions();
        return onlineVersion.equals(localVersions.get(type));
    }

    /**
     * Reads at most 2000 bytes from the start of each .bin file and looks for the $MOD$ marker.
     * The bytes 20 and 21 after the marker's start are the major and minor release, with the minor
     * padded to two digits. For example, 3 and 5 give "3.05", and 3 and 12 give "3.12", the dotted
     * form parsed in isDeviceUpdateable. Any error is logged, and whatever was found so far is
     * returned.
     */
    private HashMap<String, String> readLocalVersions() {
        try {
            File[] files = new File("firmware/").listFiles();
            for (File file : files) {
                if (file.getName().endsWith(".bin")) {
                    byte[] fileStart = new byte[2000];
                    try (FileInputStream fis = new FileInputStream(file.getAbsoluteFile())) {
                        int len = fis.read(fileStart);
                        for (int i = 0; i < len; i++) {
                            if (i == 508) {
                                System.nanoTime();
                            }
                            // The bound len - 22 keeps i + 21 inside the bytes read.
                            if (i < len - 22 && fileStart[i] == '$' && fileStart[i + 1] == 'M' && fileStart[i + 2] == 'O' && fileStart[i + 3] == 'D' && fileStart[i + 4] == '$') {
                                i += 20;
                                int major = fileStart[i] & 0xff;
                                int minor = fileStart[i + 1] & 0xff;
                                String v = major + ".";
                                if (minor > 9) {
                                    v += minor;
                                } else {
                                    v += "0" + minor;
                                }
                                localVersions.put(file.getName().substring(0, file.getName().length() - 4), v);
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            logger.log(Level.SEVERE, "", e);
        }
        logger.finer("local versions: " + localVersions);
        return localVersions;
    }

    /**
     * Separates the writing loop from the listener. progress() stores only the newest percentage
     * and wakes this thread, so values reported faster than the listener handles them collapse
     * into the latest one.
     */
    class FirmwareProgressReporter extends Thread {

        private final IFirmwareUpdateListener listener;
        private int                           progress = 0;

        FirmwareProgressReporter(IFirmwareUpdateListener listener) {
            super("FirmwareProgressReporter");
            this.listener = listener;
        }

        public void run() {
            logger.finer(RenbeLioUtils.getThreadIdentifier());
            while (true) {
                try {
                    int myProgress;
                    synchronized (this) {
                        // With nothing pending it waits up to one minute. If progress is still
                        // zero after that, the thread returns without reporting; reaching 100 also
                        // ends it.
                        if (progress == 0) {
                            try {
                                wait(1 * 60 * 1000);
                            } catch (InterruptedException e) {
                            }
                        }
                        myProgress = progress;
                        progress = 0;
                    }
                    if (myProgress == 0) {
                        logger.warning("aborting");
                        return;
                    }
                    logger.finer("reporting " + myProgress);
                    listener.updateProgress(myProgress);
                    if (myProgress >= 100) {
                        logger.finer("finished");
                        return;
                    }
                } catch (Throwable e) {
                    logger.log(Level.SEVERE, "I got killed", e);
                    break;
                }
            }
            logger.finer("exit");
        }

        /**
         * A value of zero is never passed on, since zero marks that no report is pending.
         */
        void progress(int percent) {
            synchronized (this) {
                progress = percent;
                notifyAll();
            }
        }
    }
}
