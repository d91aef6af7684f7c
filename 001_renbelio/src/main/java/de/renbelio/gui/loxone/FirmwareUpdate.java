/*
 * Shows a firmware-update page with one grid row per bus device, listing its installed and online
 * firmware version, plus a row for this tool itself with an update button. The constructor builds
 * the header and the two fixed rows, registers as a bus device listener and starts an
 * AsyncVersionReader. That reader fetches the tool's online version, refreshes onlineVersions from
 * the FirmwareUpdater and then rebuilds the device rows on the FX thread. Device search and device
 * events each start a new reader. Per-device update buttons run the updater on a background
 * thread, with all buttons disabled until it finishes.
 */
package de.renbelio.gui.loxone;

import de.renbelio.com.BusDevice;
import de.renbelio.com.BusException;
import de.renbelio.com.BusNamedThread;
import de.renbelio.com.FirmwareUpdater;
import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.HomeServer;
import de.renbelio.com.HomeserverException;
import de.renbelio.com.IBusDevice;
import de.renbelio.com.IBusDeviceListener;
import de.renbelio.com.IFirmwareUpdateListener;
import de.renbelio.com.IHomeServer;
import de.renbelio.proxy.controller.data.ModuleId;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.collections.ObservableList;
import javafx.geometry.HPos;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;

public class FirmwareUpdate implements IBusDeviceListener {

    /**
     * Read once when the class loads, from the system property forceFirmwareUpdate. When true,
     * every online device whose online version is known gets an update button, even if the
     * versions match.
     */
    static boolean FORCE_FIRMWARE_UPDATE = Boolean.parseBoolean(System.getProperty("forceFirmwareUpdate", "false"));

    private final Logger logger = RenbeLioUtils.getLogger(getClass());
    private final ScrollPane messageBoxScroll = new ScrollPane();
    private VBox encapsule = new VBox(10);
    private VBox headerBox = new VBox(10);
    private final GridPane grid = new GridPane();
    private Label statusLabel;
    private Button readDevicesButton = new Button("Alle Module neu einlesen");
    private Label loxoneControllerLabel;
    private Button loxoneControllerButton;
    private final IHomeServer homeServer = HomeServer.getInstance();
    /**
     * Every button that disableAllButtons toggles during a firmware update; showAllDevices appends
     * each device update button it creates.
     */
    private final List<Button> allButtons = new ArrayList<>();
    /**
     * Next free grid row: the header is row 0, the tool is row 1, and device rows start at
     * devicesStartRow, which is 2 after the constructor.
     */
    volatile int rowCount = 0;
    volatile int devicesStartRow = 0;
    private final FirmwareUpdater updater = new FirmwareUpdater();
    /**
     * Maps a firmware id name to a version string, as returned by updater.init(). Each
     * AsyncVersionReader replaces the contents and showAllDevices reads them.
     */
    private final Map<String, String> onlineVersions = new HashMap<>();

    public FirmwareUpdate(LoxoneController loxoneController) {

        // The returned map is not kept here; AsyncVersionReader calls init again and stores its
        // result in onlineVersions.
        this.updater.init();
        // Registration makes the search and device callbacks below trigger refreshes of this page.
        homeServer.addBusDeviceListener(this);

        grid.setPadding(new Insets(1, 20, 1, 20));
        grid.setVgap(10);
        grid.setHgap(20);
        grid.setAlignment(Pos.BASELINE_CENTER);

        headerBox.setAlignment(Pos.CENTER);
        headerBox.setPrefWidth(800);

        encapsule.setAlignment(Pos.CENTER);
        encapsule.setPrefWidth(800);
        encapsule.getChildren().add(headerBox);
        encapsule.getChildren().add(LoxoneController.getVSpace(1));
        encapsule.getChildren().add(grid);

        messageBoxScroll.setFitToWidth(true);
        messageBoxScroll.setContent(encapsule);
        messageBoxScroll.setStyle("-fx-background-color:transparent;");

        headerBox.getChildren().add(LoxoneController.getVSpace(20));

        allButtons.add(readDevicesButton);
        // Clears the device rows at once, then starts an asynchronous search;
        // devicesSearchFinished later starts a reader that fills the rows again.
        readDevicesButton.setOnAction(event -> {
            removeAllDevicesFromGrid();
            homeServer.searchDevicesAsync(false);
        });
        // Created once and reused; setStatus adds it to the header or takes it out.
        statusLabel = LoxoneController.getMessage("");
        statusLabel.setTextFill(Color.RED);
        headerBox.getChildren().add(readDevicesButton);

        addGridEntry("Komponente", rowCount, 0, HPos.RIGHT);
        addGridEntry("Typ", rowCount, 1, HPos.RIGHT);
        addGridEntry("Version", rowCount, 2, HPos.CENTER);
        addGridEntry("Online", rowCount, 3, HPos.CENTER);
        addGridEntry("Update", rowCount, 4, HPos.CENTER);
        rowCount++;

        // In the tool row, column 2 holds the installed version and column 3 a label the reader
        // fills with the online version. The button stays hidden unless the two differ.
        addGridEntry("Steuerungs-Tool", rowCount, 0, HPos.RIGHT);
        addGridEntry(LoxoneController.version, rowCount, 2, HPos.CENTER);
        loxoneControllerLabel = addGridEntry("", rowCount, 3, HPos.CENTER);
        loxoneControllerButton = new Button("Aktualisieren");
        loxoneControllerButton.setVisible(false);
        allButtons.add(loxoneControllerButton);
        addGridEntry(loxoneControllerButton, rowCount, 4, HPos.CENTER);
        // Copies the jar that the reader downloaded into firmware/ over the copy in the working
        // directory, then exits so the user restarts with the new jar. If copying the jar fails,
        // the error goes to the status label and the program keeps running.
        loxoneControllerButton.setOnAction(event -> {
            try {
                RenbeLioUtils.copyFile("firmware/LoxoneController.jar", "LoxoneController.jar");
                try {
                    // Update-Archiv ebenfalls ins Hauptverzeichnis kopieren; ein Fehler hier bricht das Update nicht ab
                    RenbeLioUtils.copyFile("firmware/LoxoneControllerUpdates.zip", "LoxoneControllerUpdates.zip");
                } catch (IOException e) {
                    logger.log(Level.SEVERE, "", e);
                }
                LoxoneController.showAlert("Das Tool wurde aktualisiert",
                        "Das Programm wird nun geschlossen.\nBitte starten Sie es anschließend neu!");
                System.exit(0);
            } catch (IOException e1) {
                setStatus(e1.toString());
            }
        });
        rowCount++;

        // Rows from here on belong to devices; removeAllDevicesFromGrid keeps everything above
        // this boundary.
        devicesStartRow = rowCount;
        new AsyncVersionReader().start();
    }

    /**
     * The change runs on the FX thread, so it can be called from the updater's background thread;
     * true disables the buttons.
     */
    private void disableAllButtons(boolean value) {
        LoxoneController.runFx(() -> {
            for (Button btn : allButtons) {
                btn.setDisable(value);
            }
        });
    }

    private void removeAllDevicesFromGrid() {
        // alle Geräte-Zeilen aus dem Grid entfernen
        ObservableList<Node> children = grid.getChildrenUnmodifiable();
        // Nodes are collected first and removed afterwards, so the children list is not changed
        // while it is being iterated.
        List<Node> nodesToRemove = new ArrayList<>();
        for (Node child : children) {
            if (GridPane.getRowIndex(child) >= devicesStartRow) {
                nodesToRemove.add(child);
            }
        }
        for (Node node : nodesToRemove) {
            grid.getChildren().remove(node);
        }
        // Resets the counter so the next rebuild places its first device on row 2 again.
        rowCount = devicesStartRow;
    }

    /**
     * Rebuilds the device rows from scratch, one row per device from homeServer, with rowCount
     * advancing once per shown device.
     */
    private void showAllDevices() {
        removeAllDevicesFromGrid();

        for (BusDevice dev : homeServer.getDevices().values()) {
            // The home server's own id and two fixed ids are never listed.
            if (dev.getDeviceId() != 9999 && dev.getDeviceId() != HomeServer.HOMESERVER_DEVICE_ID && dev.getDeviceId() != 12222) {
                String boot = "";
                if (dev.isBooterActive()) {
                    boot = " BOOTER ";
                }
                String devName = dev.getName() + boot + " " + dev.getDeviceId();
                // An offline device shows only its name and OFFLINE, with no type, online version
                // or button.
                if (!dev.isOnline()) {
                    addGridEntry(devName, rowCount, 0, HPos.RIGHT);
                    addGridEntry("OFFLINE", rowCount, 2, HPos.RIGHT);
                } else {
                    // No ModuleId in the last received data means the firmware is unknown, so the
                    // version shows as ???.
                    ModuleId mod = dev.getFromLastReceived(ModuleId.class);
                    if (mod == null) {
                        addGridEntry(devName, rowCount, 0, HPos.RIGHT);
                        addGridEntry("???", rowCount, 2, HPos.CENTER);
                    } else {
                        addGridEntry(devName, rowCount, 0, HPos.RIGHT);
                        addGridEntry(mod.getFirmwareId().name(), rowCount, 1, HPos.RIGHT);

                        // The minor release is padded to two digits, e.g. major 2 and minor 5 give
                        // "2.05", minor 12 gives "2.12". This must match the strings in
                        // onlineVersions, because the comparison below is a plain equals.
                        String version = mod.getMajorRelease() + "." + (mod.getMinorRelease() > 9 ? "" : "0") + mod.getMinorRelease(); // as FirmwareUpdater writes the versions

                        addGridEntry(version, rowCount, 2, HPos.CENTER);

                        String onlVersion = onlineVersions.get(mod.getFirmwareId().name());
                        if (onlVersion != null) {
                            addGridEntry(onlVersion, rowCount, 3, HPos.CENTER);
                            // Any difference in the strings, older or newer, offers an update; the
                            // versions are not compared numerically.
                            if (!onlVersion.equals(version) || FORCE_FIRMWARE_UPDATE) {
                                Button btnUpdate = new Button("Aktualisieren");
                                allButtons.add(btnUpdate);
                                btnUpdate.setMaxHeight(1);
                                addGridEntry(btnUpdate, rowCount, 4, HPos.CENTER);
                                btnUpdate.setOnAction(event -> {
                                    // The update runs off the FX thread so the page stays
                                    // responsive; progress reaches the UI only through setStatus.
                                    BusNamedThread t = new BusNamedThread("FirmwareUpdater", new Runnable() {
                                        @Override
                                        public void run() {
                                            setStatus("Aktiviere Bootloader...");
                                            disableAllButtons(true);
                                            try {
                                                // Blocks until the flash finishes; the listener
                                                // turns each percent value into status text.
                                                updater.updateFirmware(dev, new IFirmwareUpdateListener() {
                                                    @Override
                                                    public void updateProgress(int percent) {
                                                        setStatus("Update " + percent + " %");
                                                    }
                                                });
                                                setStatus("");
                                                // On success, redraws the rows so the device shows
                                                // its new version.
                                                LoxoneController.runFx(() -> {
                                                    showAllDevices();
                                                });
                                            } catch (HomeserverException | BusException | IOException e) {
                                                setStatus("Fehler beim Update: " + e.toString());
                                            } finally {
                                                // Buttons are re-enabled whether the update
                                                // succeeded or failed.
                                                disableAllButtons(false);
                                            }
                                        }
                                    });
                                    t.start();
                                });
                            }
                        } else {
                            // The updater reported no version for this firmware id, so no button
                            // is offered.
                            addGridEntry("???", rowCount, 3, HPos.CENTER);
                        }
                    }
                }
                rowCount++;
            }
        }
    }

    public Node getNode() {
        return messageBoxScroll;
    }

    /**
     * Position and alignment are set on the calling thread, but the add happens on the FX thread.
     * The label is returned so callers can change its text later, as with loxoneControllerLabel.
     */
    private Label addGridEntry(String msg, int row, int col, HPos hPos) {
        Label label = LoxoneController.getMessage(msg);
        GridPane.setConstraints(label, col, row);
        GridPane.setHalignment(label, hPos);
        LoxoneController.runFx(() -> {
            grid.getChildren().add(label);
        });
        return label;
    }

    /**
     * Same as the label variant, for an arbitrary node such as a button.
     */
    private Node addGridEntry(Node node, int row, int col, HPos hPos) {
        GridPane.setConstraints(node, col, row);
        GridPane.setHalignment(node, hPos);
        LoxoneController.runFx(() -> {
            grid.getChildren().add(node);
        });
        return node;
    }

    /**
     * Removing and re-adding places the label last in headerBox. A null message hides it, while an
     * empty string leaves an empty label shown.
     */
    private void setStatus(String msg) {
        LoxoneController.runFx(() -> {
            headerBox.getChildren().remove(statusLabel);
            if (msg != null) {
                statusLabel.setText(msg);
                headerBox.getChildren().add(statusLabel);
            }
        });
    }

    @Override
    public void devicesSearchStarted() {
        LoxoneController.runFx(() -> {
            readDevicesButton.setText("Suche läuft...");
        });
    }

    @Override
    public void devicesSearchFinished() {
        LoxoneController.runFx(() -> {
            readDevicesButton.setText("Alle Module neu einlesen");
        });
        // A finished search rereads the online versions and rebuilds the rows from the fresh
        // device list.
        new AsyncVersionReader().start();
    }

    /**
     * Background refresh: it reads the online versions, sets the status and then rebuilds the
     * device grid on the FX thread.
     */
    class AsyncVersionReader extends Thread {
        AsyncVersionReader() {
            super("AsyncVersionReader");
        }

        @Override
        public void run() {
            logger.finer(RenbeLioUtils.getThreadIdentifier());
            setStatus("Online Versionen werden gelesen...");
            // Starts empty so the status logic below still works when the request throws.
            String versionCheckResultMsg = "";
            try {
                versionCheckResultMsg = RenbeLioUtils
                        .readUrl("http://updates.example/LoxoneControllerVersionCheck.php?myVersion=" + LoxoneController.version);
                String renbeLioToolVersionOnline = RenbeLioUtils.readUrl("http://updates.example/LoxoneController.ver");

                // When the online tool version differs from the running one, the jar and the
                // update archive are downloaded into firmware/ before the button is shown, so the
                // button's copy sources exist.
                if (!LoxoneController.version.equals(renbeLioToolVersionOnline)) {
                    RenbeLioUtils.downloadFile("https://updates.example/LoxoneController.jar", "firmware/LoxoneController.jar");
                    RenbeLioUtils.downloadFile("https://updates.example/LoxoneControllerUpdates.zip",
                            "firmware/LoxoneControllerUpdates.zip");
                }

                LoxoneController.runFx(() -> {
                    loxoneControllerLabel.setText(renbeLioToolVersionOnline);
                    if (!LoxoneController.version.equals(renbeLioToolVersionOnline)) {
                        loxoneControllerButton.setVisible(true);
                        LoxoneController.newVersionAvailable();
                    }
                });
            } catch (Throwable e) {
                e.printStackTrace();
            }

            onlineVersions.clear();
            onlineVersions.putAll(updater.init());
            // When the updater could not reach the server, the status says the listed versions are
            // local ones.
            if (!updater.isOnline()) {
                setStatus("Nicht online. Angezeigt werden lokal verfügbare Versionen");
            } else {
                // A non-blank message from the version check is shown; otherwise the status text
                // is cleared.
                if (!versionCheckResultMsg.isBlank()) {
                    setStatus(versionCheckResultMsg);
                } else {
                    setStatus("");
                }
            }
            LoxoneController.runFx(() -> {
                showAllDevices();
            });
        }
    }

    @Override
    public void deviceSearched(IBusDevice device) {

    }

    @Override
    public void newDeviceDetected(IBusDevice device) {
        // Each device event below starts its own full reread and rebuild.
        new AsyncVersionReader().start();

    }

    @Override
    public void knownDeviceRestarted(IBusDevice device) {
        new AsyncVersionReader().start();
    }

    @Override
    public void deviceGoneOffline(IBusDevice device) {
        new AsyncVersionReader().start();
    }
}
