/*
 * Runs a JavaFX wizard that takes the user from choosing a LAN or RS485 connection, through
 * optional IP setup of a LAN module and the Miniserver address, a bus search or manual entry of
 * offline devices, and feature selection, to writing XML template files for import. The current
 * step is the head of the history list: buttons push the next step constant at index 0 and call
 * updateContent, which rebuilds either the QuestionDialog or the ModuleTreeview for that step, and
 * Back pops it. Bus configuration runs on BusNamedThread workers, which push the next step and
 * hand the redraw to the FX thread through LoxoneController.runFx. Search progress arrives through
 * the IBusDeviceListener callbacks. The two remembered IP addresses persist in a small serialized
 * file, and exportTemplates turns the selected features into command entries of the template
 * files.
 */
package de.renbelio.gui.loxone;

import de.renbelio.com.BusDevice;
import de.renbelio.com.BusException;
import de.renbelio.com.BusNamedThread;
import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.HomeServer;
import de.renbelio.com.HomeserverException;
import de.renbelio.com.IBusDevice;
import de.renbelio.com.IBusDeviceListener;
import de.renbelio.com.IBusFeature;
import de.renbelio.com.IHomeServer;
import de.renbelio.com.Templates;
import de.renbelio.gui.StringIntCombo;
import de.renbelio.gui.nodes.AButton;
import de.renbelio.gui.nodes.IActionListener;
import de.renbelio.gui.nodes.IBusNode;
import de.renbelio.gui.nodes.ModuleTreeview;
import de.renbelio.gui.nodes.QuestionDialog;
import de.renbelio.proxy.AnalogEingang;
import de.renbelio.proxy.Dimmer;
import de.renbelio.proxy.Ethernet;
import de.renbelio.proxy.Feuchtesensor;
import de.renbelio.proxy.Helligkeitssensor;
import de.renbelio.proxy.Led;
import de.renbelio.proxy.LogicalButton;
import de.renbelio.proxy.PowerMeter;
import de.renbelio.proxy.RFIDReader;
import de.renbelio.proxy.RGBDimmer;
import de.renbelio.proxy.Schalter;
import de.renbelio.proxy.Taster;
import de.renbelio.proxy.Temperatursensor;
import de.renbelio.proxy.WiFi;
import de.renbelio.proxy.controller.params.EFirmwareId;
import de.renbelio.proxy.ethernet.data.Configuration;
import de.renbelio.proxy.wiFi.data.CurrentIp;

import java.awt.Desktop;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleGroup;
import javafx.scene.control.Tooltip;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

/**
 * Registers itself as a bus device listener in the constructor, so search callbacks from the
 * HomeServer singleton drive the STEP_ONLINE view while the wizard exists.
 */
public class MiniserverExport implements IBusNode, IBusDeviceListener {
    /**
     * Static, so it applies to every instance. It is read only when the output template is built:
     * true writes a TCP address on portTcp that stays open after sending, and false writes a UDP
     * address on port that closes after each send.
     */
    public static boolean USE_TCP = false;

    /**
     * Steps are compared with == in updateContent, so history must hold these constants; an equal
     * string built at runtime would match no branch. Every name starting with STEP_SELECT also
     * makes updateContent show the tree view instead of the dialog.
     */
    private static final String STEP_INIT = "INIT";
    private static final String STEP_LAN_VORHANDEN = "STEP_LAN_VORHANDEN";

    private static final String STEP_ENTER_IP = "STEP_ENTER_IP";
    private static final String STEP_MINISERVER_IP = "STEP_MINISERVER_IP";
    private static final String STEP_ONLINE = "STEP_ONLINE";
    private static final String STEP_SELECT = "STEP_SELECT";
    private static final String STEP_SELECT_OFFLINE = "STEP_SELECT_OFFLINE";
    private static final String STEP_SELECT_LAN = "STEP_SELECT_LAN";
    private static final String STEP_CHOOSE_IP_SETTING = "STEP_CHOOSE_IP_SETTING";
    private static final String STEP_FILE_EXPORT_NAME = "STEP_FILE_EXPORT_NAME";
    private static final String STEP_FILE_EXPORT = "STEP_FILE_EXPORT";

    /**
     * The UDP port is written into the virtual input template in every case, and into the output
     * address unless USE_TCP is set; portTcp is used only for the TCP output address.
     */
    private final int port = 15557;
    private final int portTcp = 15558;

    /**
     * Wizard stack with the current step at index 0. Steps are pushed with add(0, …) and Back
     * removes index 0; when only one entry is left, Back leaves the wizard instead of emptying the
     * list.
     */
    private final List<String> history = new ArrayList<String>();

    /**
     * Während der IP-Konfiguration wird der Wert hier zwischengespeichert und dann
     * in die Datei geschrieben
     */
    private volatile String lastUsedIp = "";
    /**
     * Miniserver address entered in STEP_MINISERVER_IP. It is persisted together with lastUsedIp,
     * prefills the field on the next visit and is written into the LAN module's server address by
     * the configuration thread.
     */
    private volatile String lastUsedMiniserverIp = "";

    /**
     * Set by the first step: true for the LAN path, false for RS485. exportTemplates uses it to
     * decide whether the virtual input and output files or the single serial template is written.
     */
    private volatile boolean lan = false;

    /**
     * Shared between steps: STEP_ENTER_IP, STEP_CHOOSE_IP_SETTING and the WiFi branch of
     * STEP_SELECT_LAN all leave the LAN module's address in it. exportTemplates later reads it as
     * the target address of the output template.
     */
    private final TextField ipField = new TextField();
    /**
     * Both radio buttons live as long as the wizard, so the choice made in STEP_CHOOSE_IP_SETTING
     * is still there on later visits.
     */
    private final ToggleGroup dhcpGroup = new ToggleGroup();
    private final RadioButton radioDhcp = new RadioButton("DHCP");
    private final RadioButton radioStatic = new RadioButton("Statische IP");
    private final TextField miniserverIpField = new TextField();
    /**
     * Template name typed in STEP_FILE_EXPORT_NAME. It goes through convertFilename both for the
     * duplicate check and again in exportTemplates, so both see the same cleaned text.
     */
    private final TextField vorlagenName = new TextField();

    private final Logger logger = RenbeLioUtils.getLogger(getClass());
    private final BorderPane border;

    private final IHomeServer homeServer;
    private QuestionDialog dialog;
    /**
     * One tree view serves all three selection steps. Each step sets its own single-select,
     * modules-only, search-button and auto-select flags before refreshing, so every step must set
     * all four itself.
     */
    private final ModuleTreeview selection;

    /**
     * Module type last picked in the offline combo. The combo is rebuilt on each visit of
     * STEP_SELECT_OFFLINE and reselects this entry, and the Create button reads the type name,
     * value and firmware key from it.
     */
    private volatile StringIntCombo selectedOfflineCombo = null;

    /**
     * True from the first search callback until devicesSearchFinished. While it is set,
     * STEP_ONLINE shows only a progress title and no buttons.
     */
    private volatile boolean deviceSearchActive = false;
    /**
     * Shared by STEP_SELECT and STEP_SELECT_OFFLINE: whichever of them is shown first selects
     * every item once. Later visits and reset() keep the user's selection.
     */
    private volatile boolean selectionFirstEnter = true;
    private AButton backButton;
    private AButton continueButton;
    private final LoxoneController loxoneController;

    /**
     * Maps each device to the features chosen for export. A selection step's Weiter replaces it
     * from the tree, and only exportTemplates iterates it.
     */
    private final Map<IBusDevice, List<IBusFeature>> selected = new HashMap<>();

    /**
     * Module chosen in STEP_SELECT_LAN. It is volatile because the configuration threads read it
     * and call resetAndWaitForReboot on it.
     */
    private volatile IBusDevice lanDevice;

    /**
     * First Ethernet feature of lanDevice, or null when the chosen module offers only WiFi.
     * STEP_CHOOSE_IP_SETTING and STEP_MINISERVER_IP send the user back to module selection while
     * it is null.
     */
    private volatile Ethernet lanInterface;

    /**
     * The order of steps matters. load() fills the remembered IPs first, then initBottomPane
     * creates the Back and Weiter buttons. The dialog and selection must exist before the first
     * updateContent, which touches all of them. The listener registration makes bus search
     * callbacks possible from this point on.
     */
    public MiniserverExport(LoxoneController loxoneController) {
        border = new BorderPane();
        this.loxoneController = loxoneController;
        homeServer = HomeServer.getInstance();

        load();
        initBottomPane();
        dialog = new QuestionDialog();
        homeServer.addBusDeviceListener(this);
        border.setCenter(dialog.getNode());

        ipField.setPrefColumnCount(15);
        ipField.setMaxWidth(150);
        ipField.setAlignment(Pos.CENTER);

        miniserverIpField.setPrefColumnCount(15);
        miniserverIpField.setMaxWidth(100);
        miniserverIpField.setAlignment(Pos.CENTER);

        vorlagenName.setPrefColumnCount(25);
        vorlagenName.setMaxWidth(200);
        vorlagenName.setAlignment(Pos.CENTER);

        selection = new ModuleTreeview(true, null);

        radioDhcp.setToggleGroup(dhcpGroup);
        radioStatic.setToggleGroup(dhcpGroup);
        // Static IP is the preselected choice. When DHCP is active on the module and this default
        // is kept, STEP_CHOOSE_IP_SETTING rewrites the module as static.
        radioStatic.setSelected(true);

        history.add(STEP_INIT);
        updateContent();
    }

    /**
     * Returns to the first step but keeps the remembered IPs, the lan flag, the chosen LAN module,
     * the export selection and selectionFirstEnter.
     */
    public void reset() {
        history.clear();
        history.add(STEP_INIT);
        updateContent();
    }

    private void updateContent() {
        updateContent(false, null);
    }

    private void updateContent(String error) {
        updateContent(false, error);
    }

    private void updateContent(boolean weiter) {
        updateContent(weiter, null);
    }

    /**
     * Central redraw. It hides Weiter, shows Back and clears the dialog buttons, so each branch
     * adds only what its step needs. weiter is true only from the bottom Weiter button and makes
     * the selection steps read the tree instead of rebuilding it. error is shown in both dialog
     * and tree; in STEP_MINISERVER_IP and STEP_CHOOSE_IP_SETTING certain exact strings also act as
     * signals that start the bus configuration thread.
     */
    private void updateContent(boolean weiter, String error) {

        continueButton.getButton().setVisible(false);
        backButton.getButton().setVisible(true);
        dialog.removeButtons();
        dialog.setError(error);
        selection.setError(error);
        String state = history.get(0);

        // Matches STEP_SELECT, STEP_SELECT_OFFLINE and STEP_SELECT_LAN; every other step uses the
        // question dialog.
        if (state.startsWith("STEP_SELECT")) {
            border.setCenter(selection.getNode());
        }
        else {
            border.setCenter(dialog.getNode());
        }

        // The chosen button fixes lan and the extension flag in LoxoneController, and the two
        // paths split here. LAN asks whether the module is already imported, and RS485 goes
        // straight to the device search step.
        if (state == STEP_INIT) {
            dialog.setTitle("Anschlussart wählen");
            dialog.setMessage("Möchten Sie die Haus-Bus.de Module per LAN oder mit der Loxone RS485 Extension an den Miniserver anbinden?", 80);
            dialog.addButton("lan", "LAN", "per Haus-Bus Modul", new IActionListener() {

                @Override
                public void actionPerformed(String arg) {
                    lan = true;
                    history.add(0, STEP_LAN_VORHANDEN);
                    LoxoneController.setLoxoneExtension(false);
                    updateContent();
                }
            });

            dialog.addButton("rs485", "RS485", "per Loxone Extension", new IActionListener() {

                @Override
                public void actionPerformed(String arg) {
                    lan = false;
                    history.add(0, STEP_ONLINE);
                    LoxoneController.setLoxoneExtension(true);
                    updateContent();
                }
            });
        }
        else if (state == STEP_LAN_VORHANDEN) {
            dialog.setTitle("LAN Modul schon vorhanden?");
            dialog.setMessage("Ist das Modul mit dem LAN Anschluss bereits im Miniserver importiert oder möchten Sie dieses nun festlegen?", 100);

            dialog.addButton("lanDa", "Bereits vorhanden", "LAN Modul wurde bereits importiert", new IActionListener() {

                @Override
                public void actionPerformed(String arg) {
                    history.add(0, STEP_ENTER_IP);
                    updateContent();
                }
            });

            dialog.addButton("lanNeu", "Neues Modul", "LAN Modul nun festlegen", new IActionListener() {

                @Override
                public void actionPerformed(String arg) {
                    history.add(0, STEP_SELECT_LAN);
                    updateContent();
                }
            });
        }
        else if (state == STEP_ENTER_IP) {
            dialog.setTitle("IP Adresse des LAN Moduls eingeben");
            dialog.setMessage("Bitte tragen Sie hier die IP Adresse von dem bereits importierten Haus-Bus Modul mit LAN Anschluss ein. \n" + " \n" + " IP Adresse des Haus-Bus LAN Moduls", 150);

            ipField.setText(lastUsedIp);
            dialog.addMessageNode(ipField);
            dialog.addMessage("Format: xxx.xxx.xxx.xxx");

            dialog.addButton("ip", "Weiter", null, new IActionListener() {

                @Override
                public void actionPerformed(String arg) {
                    String text = ipField.getText();
                    long countDots = text.chars().filter(ch -> ch == '.').count();
                    if (countDots != 3) {
                        updateContent("Bitte ungültiges Format prüfen!");
                        return;
                    }
                    lastUsedIp = text;
                    // Persisted right away, so the address is kept across a restart even if the
                    // wizard is left before exporting.
                    save();
                    history.add(0, STEP_ONLINE);
                    updateContent();
                }
            });

        }
        else if (state == STEP_MINISERVER_IP) {
            // Exact text set by the Weiter handler below; any other error message shows the form
            // again.
            if ("Miniserver IP wird konfiguriert...".equals(error)) {
                dialog.setTitle("");
                dialog.setMessage(null, 1);
                dialog.removeButtons();
                // Keeps the configuration reads and writes and the reboot wait off the FX thread.
                // Meanwhile the FX thread shows an empty dialog carrying the status text that
                // setError received.
                new BusNamedThread("MiniserverIPConfiguratior", new Runnable() {

                    @Override
                    public void run() {
                        try {
                            long now = System.nanoTime();
                            // Reads the current configuration and changes only the four server
                            // address fields, filled with getIpAsInt for indexes 0 to 3 of the
                            // remembered Miniserver address, before writing it back.
                            Configuration config = lanInterface.getConfiguration();
                            config.setServer_IP0(RenbeLioUtils.getIpAsInt(lastUsedMiniserverIp, 0));
                            config.setServer_IP1(RenbeLioUtils.getIpAsInt(lastUsedMiniserverIp, 1));
                            config.setServer_IP2(RenbeLioUtils.getIpAsInt(lastUsedMiniserverIp, 2));
                            config.setServer_IP3(RenbeLioUtils.getIpAsInt(lastUsedMiniserverIp, 3));
                            lanInterface.setConfiguration(config);
                            // The module is reset after the write. A BusException from any of
                            // these calls sends the user back to pick the LAN module again.
                            lanDevice.resetAndWaitForReboot();
                        } catch (BusException e1) {
                            // history is changed on this worker thread, and only the redraw is
                            // handed to the FX thread through runFx.
                            history.add(0, STEP_SELECT_LAN);
                            LoxoneController.runFx(() -> updateContent("Fehler: IP konnte nicht konfiguriert werden. Modul offline ? Bitte erneut LAN Modul auswählen"));
                            return;
                        }

                        // On success the wizard moves on to the device search step.
                        history.add(0, STEP_ONLINE);
                        LoxoneController.runFx(() -> updateContent());
                    }
                }).start();
            }
            else {
                dialog.setTitle("IP Adresse des MINISERVERS eingeben");
                dialog.setMessage("Bitte tragen Sie hier die IP Adresse vom Miniserver ein. \n" + " \n" + " IP Adresse des Miniservers", 150);

                miniserverIpField.setText(lastUsedMiniserverIp);
                dialog.addMessageNode(miniserverIpField);
                dialog.addMessage("Format: xxx.xxx.xxx.xxx");

                dialog.addButton("ip", "Weiter", null, new IActionListener() {

                    @Override
                    public void actionPerformed(String arg) {
                        String text = miniserverIpField.getText();
                        long countDots = text.chars().filter(ch -> ch == '.').count();
                        if (countDots != 3) {
                            updateContent("Bitte ungültiges Format prüfen!");
                            return;
                        }
                        // Rejects the LAN module's own address, remembered in lastUsedIp, when it
                        // is typed as the Miniserver address.
                        if (text.equals(lastUsedIp)) {
                            updateContent("Sie haben die IP das LAN Moduls eingegeben! Hier muss die IP vom Miniserver eingetragen werden!");
                            return;
                        }
                        // Without a module chosen in STEP_SELECT_LAN the configuration thread has
                        // nothing to write to, so the user is sent there first.
                        if (lanDevice == null || lanInterface == null) {
                            history.add(0, STEP_SELECT_LAN);
                            updateContent("Fehler: Bitte erneut LAN Modul auswählen");
                            return;
                        }
                        lastUsedMiniserverIp = text;
                        save();
                        // Re-enters this step with the trigger text, which starts the
                        // configuration thread above.
                        updateContent("Miniserver IP wird konfiguriert...");
                    }
                });
            }

        }
        else if (state == STEP_ONLINE) {
            if (deviceSearchActive) {
                dialog.setTitle("Bus wird durchsucht");
                dialog.setMessage("Bisher wurden 0 Module gefunden...", 0);

            }
            else if (homeServer.getDevices().isEmpty()) {
                dialog.setTitle("Online oder Offline Export?");
                dialog.setMessage(
                        "Falls Sie eins der Haus-Bus Module " + " per LAN anschließen können, werden alle verbundenen Geräte automatisch per Button \"Module suchen\" gefunden und können anschließend zum Miniserver exportiert werden.\n" + "Falls kein Modul per LAN verbunden ist, können Sie die gewünschten Geräte auch offline mit der ID vom Aufkleber des Moduls exportieren, indem Sie den \"Offline Export\" wählen.", 120);

                dialog.addButton("search", "Module suchen", "Bus jetzt durchsuchen", new IActionListener() {

                    @Override
                    public void actionPerformed(String arg) {
                        // Only starts the search. Progress and the final redraw come back through
                        // the listener callbacks.
                        homeServer.searchDevicesAsync(false);
                    }

                });

                dialog.addButton("offline", "Offline Export", "Geräte manuell anlegen", new IActionListener() {

                    @Override
                    public void actionPerformed(String arg) {
                        history.add(0, STEP_SELECT_OFFLINE);
                        updateContent();

                    }
                });
            }
            else {
                dialog.setTitle("Online oder Offline Export?");
                String text = "";
                // Uses singular wording for exactly one module; with 3 modules the text reads
                // 'Bisher wurde 3 Module gefunden.'
                if (homeServer.getDevices().size() == 1) {
                    text = "Bisher wurde 1 Modul gefunden.";
                }
                else {
                    text = "Bisher wurde " + homeServer.getDevices().size() + " Module gefunden.";
                }
                dialog.setMessage(text + "\nIst die Anzahl korrekt und möchten Sie diese nun exportieren?\n"
                        + "Oben im Reiter 'Module' können Sie die gefundenen Module auch kontrollieren und auf Wunsch die Namen anpassen.", 120);
                dialog.addButton("search", "Module suchen", "Bus erneut durchsuchen", new IActionListener() {

                    @Override
                    public void actionPerformed(String arg) {
                        homeServer.searchDevicesAsync(false);
                    }

                });
                dialog.addButton("offline", "Offlinemodus", "Geräte manuell anlegen", new IActionListener() {

                    @Override
                    public void actionPerformed(String arg) {
                        history.add(0, STEP_SELECT_OFFLINE);
                        updateContent();

                    }
                });
                dialog.addButton("export", "Module exportieren", "zum Miniserver", new IActionListener() {

                    @Override
                    public void actionPerformed(String arg) {
                        history.add(0, STEP_SELECT);
                        updateContent();
                    }

                });

            }
        }
        else if (state == STEP_SELECT) {
            // With weiter set, the tree's selection is copied into selected and the wizard moves
            // on to naming. An empty selection keeps the user here with an error.
            if (weiter) {
                selected.clear();
                // selected is replaced, not merged, so items deselected since the last visit are
                // dropped.
                selected.putAll(selection.getSelectedItems());
                if (selected.isEmpty()) {
                    updateContent("Es wurde nichts ausgewählt. Bitte wählen Sie die zu exportierenden Elemente aus.");
                }
                else {
                    history.add(0, STEP_FILE_EXPORT_NAME);
                    updateContent();
                }

            }
            else {
                selection.setTitle("Wählen Sie hier die Module aus, die zum Miniserver exportiert werden sollen.\n"
                        + "Sie können auch innerhalb der Module einzelne Features wählen. Klicken Sie anschließend auf 'Weiter'.");
                selection.setSingleSelect(false);
                // Multi-select with the search button enabled, and new devices are auto-selected.
                selection.setAutoSelectNew(true);
                selection.setEnableSearchButton(true);
                selection.setModulesOnly(false);
                selection.updateAllDevices();
                continueButton.getButton().setVisible(true);
                if (selectionFirstEnter) {
                    selectionFirstEnter = false;
                    selection.selectAll(true);
                }
            }

        }
        else if (state == STEP_SELECT_OFFLINE) {
            // Same Weiter handling as STEP_SELECT.
            if (weiter) {
                selected.clear();
                selected.putAll(selection.getSelectedItems());
                if (selected.isEmpty()) {
                    updateContent("Es wurde nichts ausgewählt. Bitte wählen Sie die zu exportierenden Elemente aus.");
                }
                else {
                    history.add(0, STEP_FILE_EXPORT_NAME);
                    updateContent();
                }
            }
            else {
                // The else branch adds a row above the tree for creating offline devices from a
                // module type and the ID printed on the module.
                selection.setTitle("Wählen Sie unten im Fenster die Module aus, die zum Miniserver exportiert werden sollen. "
                        + "Sie können weitere Module anlegen, indem Sie im Folgenden den gewünschten Modul-Typ auswählen und die Modul-ID eingeben, die auf einem Aufkleber am Modul zu finden ist:");

                VBox bar = new VBox();
                // Spacer of at least 10 pixels between the title text and the creation row.
                bar.setMinHeight(10);
                selection.addToTitle(bar);

                HBox hboxOffline = new HBox(10);
                ComboBox<StringIntCombo> combo = new ComboBox<>();
                // Maps each display text to the firmware of its module type, because a combo item
                // carries only the text and one int. The Create handler looks up the firmware by
                // the selected name.
                Map<String, EFirmwareId> firmwareMap = new HashMap<>();
                combo.setTooltip(new Tooltip("Hier das anzulegende Modul auswählen"));
                Map<Templates.ModuleType, String> allModules = Templates.getInstance().getAllModuleTypes();
                // The first pass lists the ESP32 module types so they come first in the combo. Any
                // type whose name contains 'Brückenmodul' is skipped in both passes.
                for (Map.Entry<Templates.ModuleType, String> entry : allModules.entrySet()) {
                    if (entry.getValue().contains("Brückenmodul")) {
                        continue;
                    }
                    Templates.ModuleType type = entry.getKey();
                    if (type.getFirmwareId() == EFirmwareId.ESP32) {
                        String display = entry.getValue();
                        combo.getItems().add(new StringIntCombo(display, type.getFcke()));
                        firmwareMap.put(display, type.getFirmwareId());

                        // Two extra display names reuse the fcke value and firmware of their base
                        // type: an entry starting with '32-fach IO' adds 'SSR Leistungsregler',
                        // and one starting with '16-fach Relais' adds '8-fach Rollos'.
                        if (display.startsWith("32-fach IO")) {
                            display = "SSR Leistungsregler";
                            combo.getItems().add(new StringIntCombo(display, type.getFcke()));
                            firmwareMap.put(display, type.getFirmwareId());
                        }
                        else if (display.startsWith("16-fach Relais")) {
                            display = "8-fach Rollos";
                            combo.getItems().add(new StringIntCombo(display, type.getFcke()));
                            firmwareMap.put(display, type.getFirmwareId());
                        }

                    }

                }
                // The second pass adds the HBC types after the ESP32 ones, each with a suffix. The
                // suffixed text is also the firmwareMap key, so the lookup by name matches.
                for (Map.Entry<Templates.ModuleType, String> entry : allModules.entrySet()) {
                    if (entry.getValue().contains("Brückenmodul")) {
                        continue;
                    }
                    Templates.ModuleType type = entry.getKey();
                    if (type.getFirmwareId() == EFirmwareId.HBC) {
                        String display = entry.getValue();
                        combo.getItems().add(new StringIntCombo(display + " - Verkauf vor 2023", type.getFcke()));
                        firmwareMap.put(display + " - Verkauf vor 2023", type.getFirmwareId());
                    }

                }
                // Fixed entry with value 1 and no firmwareMap key. The Create handler recognises
                // it by name and needs no module ID for it.
                combo.getItems().add(new StringIntCombo("LocalBroadcastDevice", 1));
                if (selectedOfflineCombo != null) {
                    // Restores the type chosen on an earlier visit, as kept in
                    // selectedOfflineCombo.
                    combo.getSelectionModel().select(selectedOfflineCombo);
                }
                hboxOffline.getChildren().add(new Label("Modultyp: "));

                hboxOffline.getChildren().add(combo);
                combo.setOnAction(ev -> {
                    // Stored on every change, so the choice is available after the next rebuild of
                    // this step.
                    selectedOfflineCombo = combo.getSelectionModel().getSelectedItem();
                });

                TextField idField = new TextField();
                idField.setPrefColumnCount(5);
                hboxOffline.getChildren().add(new Label("Modul ID vom Aufkleber: "));
                hboxOffline.getChildren().add(idField);

                Button btn = new Button("Erstellen");
                hboxOffline.getChildren().add(btn);
                // Checks run in order: a type, then an ID unless the broadcast entry is chosen,
                // then the numeric ID. IDs under 100 and IDs already known to the HomeServer are
                // rejected. For example, '42' gives the invalid-ID message, and 'abc' gives the
                // same message through NumberFormatException.
                btn.setOnAction(ev -> {
                    if (combo.getValue() == null) {
                        updateContent("Bitte Modul-Typ auswählen");
                        return;
                    }

                    if (idField.getText().isEmpty() && !combo.getValue().name.equals("LocalBroadcastDevice")) {
                        updateContent("Bitte Modul-ID auswählen");
                        return;
                    }

                    try {
                        // The broadcast entry is created with device ID 0 and HBC firmware, using
                        // name and value from selectedOfflineCombo.
                        if (combo.getValue().name.equals("LocalBroadcastDevice")) {
                            ((HomeServer) homeServer).addDevice(BusDevice.createOfflineDevice(0, EFirmwareId.HBC, selectedOfflineCombo.name, selectedOfflineCombo.value), true);
                        }
                        else {
                            int deviceId = Integer.parseInt(idField.getText());
                            if (deviceId < 100) {
                                updateContent("Modul-ID ist ungültig. Bitte ID vom Aufkleber eingeben");
                            }
                            else if (homeServer.getDevice(deviceId) != null) {
                                updateContent("Diese Modul-ID ist bereits vorhanden");
                            }
                            else {
                                // The firmware comes from firmwareMap by the selected display
                                // name, so an alias such as 'SSR Leistungsregler' gets the
                                // firmware of its base type.
                                BusDevice newDevice = BusDevice.createOfflineDevice(deviceId, firmwareMap.get(selectedOfflineCombo.name), selectedOfflineCombo.name, selectedOfflineCombo.value);
                                // A device created without a name is only logged and is not added.
                                if (newDevice.getName() != null) {
                                    ((HomeServer) homeServer).addDevice(newDevice, true);
                                }
                                else {
                                    logger.severe("could not create device for " + selectedOfflineCombo.name);
                                }
                            }
                        }

                    } catch (NumberFormatException e) {
                        updateContent("Modul-ID ist ungültig. Bitte ID vom Aufkleber eingeben");
                    } catch (BusException e) {
                        // A BusException from creating or adding the device is shown with its text
                        // in the error line.
                        updateContent("Bitte Fehler melden: " + e.toString());
                    }

                });

                // The tree settings match STEP_SELECT except that the search button is disabled.
                selection.addToTitle(hboxOffline);
                selection.setSingleSelect(false);
                selection.setModulesOnly(false);
                selection.setEnableSearchButton(false);
                selection.setAutoSelectNew(true);
                selection.updateAllDevices();
                continueButton.getButton().setVisible(true);
                if (selectionFirstEnter) {
                    selectionFirstEnter = false;
                    selection.selectAll(true);
                }

            }

        }
        else if (state == STEP_SELECT_LAN) {
            // Picks the one module that connects to the network. A module with Ethernet continues
            // with IP configuration. A WiFi-only module skips it: its current IP is read into
            // ipField and the wizard goes straight to the device search.
            if (weiter) {
                if (selection.getSelectedItems().isEmpty()) {
                    updateContent("Es wurde nichts ausgewählt. Bitte wählen Sie das gewünschte LAN Modul aus");
                }
                else {
                    // The tree is in single-select mode here, so the first key is the one chosen
                    // module.
                    lanDevice = selection.getSelectedItems().keySet().iterator().next();
                    // Cleared before the lookup, so a WiFi module never keeps the Ethernet
                    // interface of an earlier choice.
                    lanInterface = null;
                    List<Ethernet> ethernets = lanDevice.getFeatures(Ethernet.class, true);
                    if (ethernets.isEmpty()) {
                        List<WiFi> wifis = lanDevice.getFeatures(WiFi.class, true);
                        if (wifis.isEmpty()) {
                            updateContent("Fehler: Bitte erneut Modul mit LAN Schnittstelle auswählen");
                            return;
                        }
                        WiFi wifi = wifis.get(0);
                        CurrentIp currentIp;
                        try {
                            currentIp = wifi.getCurrentIp();
                        } catch (BusException e) {
                            history.add(0, STEP_SELECT_LAN);
                            updateContent("Fehler: IP Adresse konnte nicht abgefragt werden. Modul offline ? Bitte erneut LAN Modul auswählen");
                            return;
                        }
                        ipField.setText(currentIp.getIP0() + "." + currentIp.getIP1() + "." + currentIp.getIP2() + "." + currentIp.getIP3());
                        history.add(0, STEP_ONLINE);
                    }
                    else {
                        lanInterface = ethernets.get(0);
                        ipField.setText(lastUsedIp);
                        history.add(0, STEP_CHOOSE_IP_SETTING);
                    }
                    updateContent();
                }
            }
            else {
                selection.setTitle("Bitte hier das Modul auswählen, dass mit dem Netzwerk verbunden sein wird. "
                        + "Es werden nur Module mit LAN Schnittstelle angezeigt und es kann nur eins ausgewählt werden. "
                        + "Falls Sie mehrere Module per Lan anbinden wollen, müssen sie diese nacheinander exportieren.");
                // Modules only, single select, and new devices are not auto-selected.
                selection.setModulesOnly(true);
                selection.setSingleSelect(true);
                selection.setAutoSelectNew(false);
                selection.setEnableSearchButton(true);
                selection.updateAllDevices();
                continueButton.getButton().setVisible(true);
            }
        }
        else if (state == STEP_CHOOSE_IP_SETTING) {

            // Checked before anything else because every branch below uses lanInterface.
            if (lanDevice == null || lanInterface == null) {
                history.add(0, STEP_SELECT_LAN);
                updateContent("Fehler: Bitte erneut LAN Modul auswählen");
                return;
            }
            // DHCP path: after the reboot the thread waits another 10 seconds and re-enters this
            // step with a message that is not a trigger. The form is then rebuilt with the address
            // and DHCP state the module now reports.
            if ("DHCP wird aktiviert...".equals(error)) {
                dialog.setTitle("");
                dialog.setMessage(null, 1);
                dialog.removeButtons();
                new BusNamedThread("MiniserverIPConfiguratior", new Runnable() {

                    @Override
                    public void run() {
                        try {
                            Configuration config = lanInterface.getConfiguration();
                            config.getOptions().setDHCP(true);
                            lanInterface.setConfiguration(config);
                            lanDevice.resetAndWaitForReboot();
                            RenbeLioUtils.sleep(10000L);
                            LoxoneController.runFx(() -> updateContent("DHCP wurde aktiviert"));
                        } catch (BusException e1) {
                            history.add(0, STEP_SELECT_LAN);
                            LoxoneController.runFx(() -> updateContent("Fehler: IP Adresse konnte nicht konfiguriert werden. Modul offline ? Bitte erneut LAN Modul auswählen"));
                            return;
                        }
                    }
                }).start();
            }
            else if ("Konfiguriere statische IP".equals(error)) {

                dialog.setTitle("");
                dialog.setMessage(null, 1);
                dialog.removeButtons();
                new BusNamedThread("MiniserverIPConfiguratior", new Runnable() {

                    @Override
                    public void run() {
                        try {
                            Configuration config = lanInterface.getConfiguration();
                            config.setIP0(RenbeLioUtils.getIpAsInt(lastUsedIp, 0));
                            config.setIP1(RenbeLioUtils.getIpAsInt(lastUsedIp, 1));
                            config.setIP2(RenbeLioUtils.getIpAsInt(lastUsedIp, 2));
                            config.setIP3(RenbeLioUtils.getIpAsInt(lastUsedIp, 3));
                            config.getOptions().setDHCP(false);
                            lanInterface.setConfiguration(config);
                            lanDevice.resetAndWaitForReboot();
                            history.add(0, STEP_MINISERVER_IP);
                            LoxoneController.runFx(() -> updateContent());
                        } catch (BusException e1) {
                            history.add(0, STEP_SELECT_LAN);
                            LoxoneController.runFx(() -> updateContent("Fehler: IP Adresse konnte nicht konfiguriert werden. Modul offline ? Bitte erneut LAN Modul auswählen"));
                            return;
                        }
                    }
                }).start();

            }
            else {

                // Fully qualified because the WiFi CurrentIp type is imported under the same
                // simple name.
                de.renbelio.proxy.ethernet.data.CurrentIp ip;
                boolean dhcpActive;
                // Both values are read once per redraw, and the Weiter handler below compares
                // against these captured values.
                try {
                    ip = lanInterface.getCurrentIp();
                    dhcpActive = lanInterface.getConfiguration().getOptions().isDHCP();
                } catch (BusException e) {
                    history.add(0, STEP_SELECT_LAN);
                    updateContent("Fehler: IP Adresse konnte nicht abgefragt werden. Modul offline ? Bitte erneut LAN Modul auswählen");
                    return;
                }

                dialog.setTitle("IP Adresse des LAN Moduls prüfen");
                dialog.setMessage("In folgendem Feld wird Ihnen die aktuell zugeordnete IP des gewählten LAN Moduls angezeigt. "
                        + "Falls diese zu Ihrem Netzwerk zu passen scheint, sollten Sie diese nicht verändern. "
                        + "Falls die IP nicht korrekt erscheint, tragen Sie bitte die zu verwendende IP Adresse ein. "
                        + "In diesem Fall, wird DHCP automatisch deaktiviert. Wir empfehlen generell eine statische IP zu verwenden und auch im Router zu konfigurieren, "
                        + "dass diesem Modul immer die gleiche IP zugewiesen wird.", 200);
                dialog.addMessageNode(LoxoneController.getVSpace(20));
                dialog.removeFocus();

                ipField.setText(ip.getIP0() + "." + ip.getIP1() + "." + ip.getIP2() + "." + ip.getIP3());
                dialog.addMessageNode(ipField);

                HBox hDhcp = new HBox(10);
                hDhcp.setAlignment(Pos.CENTER);
                hDhcp.getChildren().add(radioStatic);
                hDhcp.getChildren().add(radioDhcp);
                dialog.addMessageNode(hDhcp);

                dialog.addButton("ipFix", "Weiter", null, new IActionListener() {

                    @Override
                    public void actionPerformed(String arg) {
                        String text = ipField.getText();
                        long countDots = text.chars().filter(ch -> ch == '.').count();

                        if (radioDhcp.isSelected() && !dhcpActive) {
                            logger.finer("Aktiviere DHCP");
                            updateContent("DHCP wird aktiviert...");
                            return;
                        }

                        if (countDots != 3) {
                            updateContent("Bitte ungültiges Format prüfen!");
                            return;
                        }
                        lastUsedIp = text;
                        save();
                        // Compares each of the four parts of the typed text with the live address;
                        // any difference counts as a manual change.
                        if (ip.getIP0() == RenbeLioUtils.getIpAsInt(text, 0) && ip.getIP1() == RenbeLioUtils.getIpAsInt(text, 1) && ip.getIP2() == RenbeLioUtils.getIpAsInt(text, 2) && ip.getIP3() == RenbeLioUtils.getIpAsInt(text, 3) && !(radioStatic.isSelected() && dhcpActive)) {
                            history.add(0, STEP_MINISERVER_IP);
                            updateContent();

                        }
                        else {
                            logger.finer("IP wurde manuell überschrieben zu " + text + " von " + ip);

                            updateContent("Konfiguriere statische IP");
                        }
                    }
                });
            }

        }
        else if (state == STEP_FILE_EXPORT_NAME) {

            // Creates the missing template subfolders on each visit, before names are checked
            // against them.
            checkRepairLoxoneInstallation();
            if (weiter) {
                selected.clear();
                selected.putAll(selection.getSelectedItems());
                if (selected.isEmpty()) {
                    updateContent("Es wurde nichts ausgewählt. Bitte wählen Sie die zu exportierenden Elemente aus.");
                }
                else {
                    history.add(0, STEP_FILE_EXPORT_NAME);
                    updateContent();
                }

            }
            else {
                dialog.setTitle("Name der Vorlage vergeben");

                dialog.setMessage("Bitte tragen Sie hier einen beliebigen bisher noch nicht verwendeten Namen für die Vorlage ein,\n"
                        + "damit Sie diese im Miniserver leicht zuordnen können.", 140);

                dialog.addMessageNode(vorlagenName);

                dialog.addButton("vorlage", "Weiter", null, new IActionListener() {

                    @Override
                    public void actionPerformed(String arg) {
                        // The name is cleaned like a file name first, so 'EG/Küche' is checked and
                        // later written as 'EGKüche'. An input made only of removed characters
                        // counts as empty.
                        String export = convertFilename(vorlagenName.getText());
                        if (export.isEmpty()) {
                            updateContent("Bitte einen Vorlagennamen eingeben");
                        }
                        else if (getExistingLoxoneTemplates().contains(export)) {
                            updateContent("Dieser Name ist bereits im Miniserver importiert.");
                        }
                        else {
                            history.add(0, STEP_FILE_EXPORT);
                            updateContent();
                        }
                    }
                });
            }

        }
        else if (state == STEP_FILE_EXPORT) {
            // Final step: writes the files and replaces the dialog with import instructions. No
            // Weiter button remains, only Back.
            checkRepairLoxoneInstallation();
            exportTemplates();

        }
    }

    /**
     * Does nothing unless the Templates folder under the user's Documents exists; if it does, each
     * missing VirtualIn, VirtualOut and Comm subfolder is created.
     */
    private void checkRepairLoxoneInstallation() {
        String userFolder = System.getProperty("user.home");
        String pathTemplates = userFolder + "/Documents/Loxone/Loxone Config/Templates/";
        File file = new File(pathTemplates);
        // kein Loxone auf dem Rechner
        if (!file.exists()) {
            return;
        }
        file = new File(pathTemplates + "/VirtualIn/");
        if (!file.exists()) {
            file.mkdir();
        }
        file = new File(pathTemplates + "/VirtualOut/");
        if (!file.exists()) {
            file.mkdir();
        }
        file = new File(pathTemplates + "/Comm/");
        if (!file.exists()) {
            file.mkdir();
        }
    }

    /**
     * Collects titles from the three subfolders. An exception in any folder is logged, and the
     * titles gathered before it are still returned.
     */
    private List<String> getExistingLoxoneTemplates() {
        long now = System.nanoTime();
        List<String> existing = new ArrayList<>();
        try {
            existing.addAll(getExistingLoxoneTemplates("VirtualIn/"));
            existing.addAll(getExistingLoxoneTemplates("VirtualOut/"));
            existing.addAll(getExistingLoxoneTemplates("Comm/"));
        } catch (Exception e) {
            logger.log(Level.SEVERE, "", e);
        }
        return existing;
    }

    /**
     * Reads only files whose names contain both 'RenbeLioDe' and '.xml'; exportTemplates puts the
     * same marker in the names it writes. A file needs more than two lines, and the title is taken
     * from its second line.
     */
    private List<String> getExistingLoxoneTemplates(String folder) throws HomeserverException {
        List<String> existing = new ArrayList<>();
        String userFolder = System.getProperty("user.home");
        String pathTemplates = userFolder + "/Documents/Loxone/Loxone Config/Templates/" + folder;
        File file = new File(pathTemplates);
        if (file.exists()) {
            for (String fileName : file.list()) {
                if (fileName.contains("RenbeLioDe") && fileName.contains(".xml")) {
                    List<String> lines = RenbeLioUtils.loadFile(pathTemplates + fileName);
                    if (lines.size() > 2) {
                        String second = lines.get(1);
                        int firstQuot = second.indexOf("Title=");
                        if (firstQuot != -1) {
                            // Skips the 7 characters of Title=" to land on the first character of
                            // the value. Example: '<VirtualOut Title="Keller" Comment=…' yields
                            // 'Keller'.
                            firstQuot += 7;
                            int secondQuot = second.indexOf("\"", firstQuot);
                            if (secondQuot != -1) {
                                String title = second.substring(firstQuot, secondQuot);
                                existing.add(title);
                            }
                        }
                    }

                }
            }
        }
        return existing;
    }

    @Override
    public Node getNode() {
        return border;
    }

    @Override
    public void devicesSearchFinished() {
        deviceSearchActive = false;
        LoxoneController.runFx(() -> updateContent());
    }

    @Override
    public void deviceSearched(IBusDevice device) {
        LoxoneController.runFx(() -> {
            if (!deviceSearchActive) {
                deviceSearchActive = true;
                updateContent();
            }
            String text = "";
            if (homeServer.getDevices().size() == 1) {
                text = "Bisher wurde 1 Modul gefunden...";
            }
            else {
                text = "Bisher wurde " + homeServer.getDevices().size() + " Module gefunden...";
            }
            dialog.setMessage(text, 0);
        });
    }

    /**
     * Back pops one step, or, with a single entry left, hands control to the controller's 'main'
     * view. Weiter redraws the current step with weiter set. Both buttons start hidden, and
     * updateContent decides their visibility on each redraw.
     */
    private void initBottomPane() {
        backButton = new AButton(null, "Zurück", AButton.style1);
        backButton.getButton().setOnAction(ev -> {
            if (history.size() < 2) {
                loxoneController.actionPerformed("main");
                return;
            }
            history.remove(0);
            updateContent();
        });

        backButton.getButton().setPrefWidth(100);

        backButton.getButton().setVisible(false);

        continueButton = new AButton(null, "Weiter", AButton.style1);
        continueButton.getButton().setOnAction(ev -> {
            updateContent(true);
        });

        continueButton.getButton().setPrefWidth(130);

        continueButton.getButton().setVisible(false);

        HBox hBoxSpace1 = new HBox();
        hBoxSpace1.setPrefWidth(10);

        HBox hBoxSpace2 = new HBox();
        hBoxSpace2.setPrefWidth(10);

        HBox hBoxSpace3 = new HBox();
        hBoxSpace3.setPrefWidth(10);

        HBox hBox = new HBox();
        hBox.getChildren().add(hBoxSpace1);
        hBox.getChildren().add(backButton.getButton());
        hBox.getChildren().add(hBoxSpace2);
        hBox.getChildren().add(continueButton.getButton());
        hBox.getChildren().add(hBoxSpace3);
        // Only the middle spacer grows, pushing Back to the left edge and Weiter to the right.
        HBox.setHgrow(hBoxSpace2, Priority.ALWAYS);

        HBox hBoxRestart = new HBox();
        hBoxRestart.setMinHeight(10);
        VBox vBox = new VBox();
        vBox.getChildren().add(hBox);
        vBox.getChildren().add(hBoxRestart);

        border.setBottom(vBox);
    }

    @Override
    public void devicesSearchStarted() {
        if (!deviceSearchActive) {
            deviceSearchActive = true;
            LoxoneController.runFx(() -> updateContent());
        }
    }

    /**
     * Reads the two remembered addresses from a serialized file relative to the working directory,
     * in the same order save writes them. Any failure is logged; a value already read stays, and
     * the others keep their defaults.
     */
    private void load() {
        File pers = new File("persistence/exportPersistence.bin");
        if (pers.exists()) {
            try (FileInputStream fileIn = new FileInputStream(pers)) {
                ObjectInputStream in = new ObjectInputStream(fileIn);
                lastUsedIp = (String) in.readObject();
                lastUsedMiniserverIp = (String) in.readObject();
                in.close();
                logger.finer("loaded: lastUsedIp=" + lastUsedIp);

            } catch (Throwable e) {
                logger.log(Level.SEVERE, "could not load " + pers, e);
            }
        }
    }

    /**
     * Writes both addresses in the order load reads them. Any failure, for example a missing
     * persistence folder, is only logged.
     */
    private void save() {
        File pers = new File("persistence/exportPersistence.bin");
        try (FileOutputStream fileOut = new FileOutputStream(pers)) {
            ObjectOutputStream out = new ObjectOutputStream(fileOut);
            out.writeObject(lastUsedIp);
            out.writeObject(lastUsedMiniserverIp);
            out.close();

        } catch (Throwable e) {
            logger.log(Level.SEVERE, "could not save " + pers, e);
        }
    }

    /**
     * Left empty; the wizard reacts only to search start, progress and end.
     */
    @Override
    public void newDeviceDetected(IBusDevice device) {
    }

    @Override
    public void knownDeviceRestarted(IBusDevice device) {
    }

    @Override
    public void deviceGoneOffline(IBusDevice device) {
    }

    /**
     * Removes the characters backslash, slash, colon, star, question mark, double quote, angle
     * brackets and pipe; for example 'Keller:Nord?' becomes 'KellerNord'.
     */
    String convertFilename(String name) {
        return name.replaceAll("[\\\\/:*?\"<>|]", "");
    }

    /**
     * The & is replaced first so that the entities added afterwards are not escaped again; for
     * example 'A<B & "C"' becomes 'A&lt;B &amp; &quot;C&quot;'.
     */
    private static String escapeXml(String text) {
        return text.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * Builds three XML buffers in one pass over selected: virtual outputs, virtual UDP inputs and
     * a serial Comm template. Each feature type maps to a command of the form
     * deviceId.CODE.instance.ACTION, which goes into vout or vin on the LAN path and into comm on
     * the RS485 path. Only the buffers of the chosen path are written into Vorlagen, and the
     * dialog then shows import instructions with links.
     */
    private void exportTemplates() {
        String templateName = convertFilename(vorlagenName.getText());
        // Address of the LAN module as left in ipField by the earlier steps, trimmed so stray
        // spaces do not end up in the address.
        String ip = ipField.getText().trim();

        StringBuilder vout = new StringBuilder();
        StringBuilder vin = new StringBuilder();
        StringBuilder comm = new StringBuilder();

        // //////////////////////
        // VIRTUAL OUTPUTS
        // //////////////////////

        vout.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n");

        if (USE_TCP) {
            vout.append("<VirtualOut Title=\"").append(templateName).append("\" Comment=\"\" Address=\"/dev/tcp/").append(ip).append("/").append(portTcp)
                    .append("\" CmdInit=\"\" CloseAfterSend=\"false\" CmdSep=\"\">\n");
        }
        else {
            vout.append("<VirtualOut Title=\"").append(templateName).append("\" Comment=\"\" Address=\"/dev/udp/").append(ip).append("/").append(port).append("\" CmdInit=\"\" CloseAfterSend=\"true\" CmdSep=\"\">\n");

        }

        // //////////////////////
        // VIRTUAL INPUTS
        // //////////////////////

        vin.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n");
        // Inputs listen on the UDP port whatever USE_TCP says.
        vin.append("<VirtualInUdp Title=\"").append(templateName).append("\" Comment=\"\" Address=\"\" Port=\"").append(port).append("\">\n");

        // //////////////////////
        // COMMUNICATION OBJECT
        // //////////////////////

        comm.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n");
        // The same fixed serial header attributes are written for every export.
        comm.append("<Comm Title=\"").append(templateName).append("\" Comment=\"\" Baudrate=\"57600\" Databits=\"8\" Parity=\"1\" EndChar=\"510\">\n");

        for (Map.Entry<IBusDevice, List<IBusFeature>> entry : selected.entrySet()) {
            IBusDevice device = entry.getKey();
            // Commands address the device by the ID in its object ID, while the title below uses
            // getDeviceId instead.
            int deviceId = device.getObjectIdObj().getDeviceId();
            for (IBusFeature feature : entry.getValue()) {

                // With the global filter on, features marked as filtered are left out of every
                // template.
                if (Templates.filterNonExisting && feature.isFiltered()) {
                    continue;
                }

                // Title text such as 'Keller 1234 - Licht', escaped because it goes into an XML
                // attribute.
                String name = escapeXml(device.getName() + " " + device.getDeviceId() + " - " + feature.getName());
                // search for instance not objectIndex
                int objectInstanz = feature.getObjectIdObj().getInstanceId();
                // Feature types are tested in this order, and each feature produces at most one
                // entry; a type not listed here is written nowhere.
                if (feature instanceof Dimmer) {
                    // DIM
                    String on = deviceId + ".DIM." + objectInstanz + ".ON.&lt;v&gt;.0";
                    // Example: device 1234, instance 2 gives '1234.DIM.2.ON.&lt;v&gt;.0' and
                    // '1234.DIM.2.OFF.0.0'. The &lt;v&gt; is already escaped because it sits
                    // inside an attribute, so an XML reader sees '<v>'.
                    String off = deviceId + ".DIM." + objectInstanz + ".OFF.0.0";
                    // LAN gives one analog virtual output with GET commands for on and off.
                    if (lan) {
                        vout.append("<VirtualOutCmd Title=\"").append(name).append("\" Comment=\"\" CmdOnMethod=\"GET\" CmdOffMethod=\"GET\" CmdOn=\"").append(on)
                                .append("\" CmdOnHTTP=\"\" CmdOnPost=\"\" CmdOff=\"").append(off)
                                .append("\" CmdOffHTTP=\"\" CmdOffPost=\"\" Analog=\"true\" Repeat=\"0\" RepeatRate=\"0\" SourceValHigh=\"100\" DestValHigh=\"100\"/>\n");
                    }
                    else {
                        // RS485 wraps the same text in the literal characters \xFD and \xFE. The
                        // doubled backslash in the Java literal puts a real backslash into the
                        // file, as for every serial command in this method.
                        String onC = "\\xFD" + on + "\\xFE";
                        String offC = "\\xFD" + off + "\\xFE";
                        comm.append("<CommCmd Title=\"").append(name).append("\" Comment=\"\" CmdOn=\"").append(onC).append("\" CmdOff=\"").append(offC)
                                .append("\" Unit=\"\" Analog=\"true\" Text=\"false\" Sensor=\"false\" SourceValHigh=\"100\" DestValHigh=\"100\"/>\n");
                    }

                }
                else if (feature instanceof RGBDimmer) {
                    // RGB
                    String on = deviceId + ".RGB." + objectInstanz + ".ON.&lt;v&gt;.0";
                    // Same shape as the dimmer, with code RGB.
                    String off = deviceId + ".RGB." + objectInstanz + ".OFF.0.0";
                    if (lan) {
                        vout.append("<VirtualOutCmd Title=\"").append(name).append("\" Comment=\"\" CmdOnMethod=\"GET\" CmdOffMethod=\"GET\" CmdOn=\"").append(on)
                                .append("\" CmdOnHTTP=\"\" CmdOnPost=\"\" CmdOff=\"").append(off)
                                .append("\" CmdOffHTTP=\"\" CmdOffPost=\"\" Analog=\"true\" Repeat=\"0\" RepeatRate=\"0\" SourceValHigh=\"100\" DestValHigh=\"100\"/>\n");
                    }
                    else {
                        String onC = "\\xFD" + on + "\\xFE";
                        String offC = "\\xFD" + off + "\\xFE";
                        comm.append("<CommCmd Title=\"").append(name).append("\" Comment=\"\" CmdOn=\"").append(onC).append("\" CmdOff=\"").append(offC)
                                .append("\" Unit=\"\" Analog=\"true\" Text=\"false\" Sensor=\"false\" SourceValHigh=\"100\" DestValHigh=\"100\"/>\n");
                    }
                }
                else if (feature instanceof Schalter) {
                    // Switch outputs of a BusDevice whose specials contain 'LEISTUNGSREGLER',
                    // except features with 'LED' in their name, get an analog ON_DUTY command.
                    // Every other switch gets a digital ON/OFF output.
                    if (feature.getDevice() instanceof BusDevice && ((BusDevice) feature.getDevice()).specials.contains("LEISTUNGSREGLER") && !feature.getName().contains("LED")) {
                        // SSR
                        String on = deviceId + ".OUT." + objectInstanz + ".ON_DUTY.&lt;v&gt;.0";
                        String off = deviceId + ".OUT." + objectInstanz + ".OFF";
                        if (lan) {
                            vout.append("<VirtualOutCmd Title=\"").append(name).append("\" Comment=\"\" CmdOnMethod=\"GET\" CmdOffMethod=\"GET\" CmdOn=\"").append(on)
                                    .append("\" CmdOnHTTP=\"\" CmdOnPost=\"\" CmdOff=\"").append(off)
                                    .append("\" CmdOffHTTP=\"\" CmdOffPost=\"\" Analog=\"true\" Repeat=\"0\" RepeatRate=\"0\" SourceValHigh=\"100\" DestValHigh=\"100\"/>\n");
                        }
                        else {
                            String onC = "\\xFD" + on + "\\xFE";
                            String offC = "\\xFD" + off + "\\xFE";
                            comm.append("<CommCmd Title=\"").append(name).append("\" Comment=\"\" CmdOn=\"").append(onC).append("\" CmdOff=\"").append(offC)
                                    .append("\" Unit=\"\" Analog=\"true\" Text=\"false\" Sensor=\"false\" SourceValHigh=\"100\" DestValHigh=\"100\"/>\n");
                        }
                    }
                    else {
                        // OUT
                        String on = deviceId + ".OUT." + objectInstanz + ".ON.0";
                        // Digital output: the on command carries no value token, and Analog is
                        // false.
                        String off = deviceId + ".OUT." + objectInstanz + ".OFF";
                        if (lan) {
                            vout.append("<VirtualOutCmd Title=\"").append(name).append("\" Comment=\"\" CmdOnMethod=\"GET\" CmdOffMethod=\"GET\" CmdOn=\"").append(on)
                                    .append("\" CmdOnHTTP=\"\" CmdOnPost=\"\" CmdOff=\"").append(off)
                                    .append("\" CmdOffHTTP=\"\" CmdOffPost=\"\" Analog=\"false\" Repeat=\"0\" RepeatRate=\"0\" SourceValHigh=\"100\" DestValHigh=\"100\"/>\n");

                        }
                        else {
                            String onC = "\\xFD" + on + "\\xFE";
                            String offC = "\\xFD" + off + "\\xFE";
                            // Only this serial command adds a renbeLioDevice attribute with the
                            // escaped device name; the "" + turns a null name into the text
                            // 'null'.
                            comm.append("<CommCmd Title=\"").append(name).append("\" Comment=\"\" CmdOn=\"").append(onC).append("\" CmdOff=\"").append(offC)
                                    .append("\" Unit=\"\" Analog=\"false\" Text=\"false\" Sensor=\"false\" SourceValHigh=\"100\" DestValHigh=\"100\" renbeLioDevice=\"" + escapeXml("" + device.getName()) + "\"/>\n");
                        }
                    }
                }
                else if (feature instanceof Led) {
                    // LED
                    String on = deviceId + ".LED." + objectInstanz + ".ON.&lt;v&gt;.0";
                    // LED on takes the value like the dimmer, and off has no trailing parameters.
                    String off = deviceId + ".LED." + objectInstanz + ".OFF";
                    if (lan) {
                        vout.append("<VirtualOutCmd Title=\"").append(name).append("\" Comment=\"\" CmdOnMethod=\"GET\" CmdOffMethod=\"GET\" CmdOn=\"").append(on)
                                .append("\" CmdOnHTTP=\"\" CmdOnPost=\"\" CmdOff=\"").append(off)
                                .append("\" CmdOffHTTP=\"\" CmdOffPost=\"\" Analog=\"true\" Repeat=\"0\" RepeatRate=\"0\" SourceValHigh=\"100\" DestValHigh=\"100\"/>\n");
                    }
                    else {
                        String onC = "\\xFD" + on + "\\xFE";
                        String offC = "\\xFD" + off + "\\xFE";
                        comm.append("<CommCmd Title=\"").append(name).append("\" Comment=\"\" CmdOn=\"").append(onC).append("\" CmdOff=\"").append(offC)
                                .append("\" Unit=\"\" Analog=\"true\" Text=\"false\" Sensor=\"false\" SourceValHigh=\"100\" DestValHigh=\"100\"/>\n");
                    }

                }
                else if (feature instanceof Taster) {
                    // BTN
                    String check = deviceId + ".BTN." + objectInstanz + ".STATUS.\\v";
                    // Inputs are matched by a Check pattern. The LAN variant goes into vin; the
                    // RS485 variant is a sensor CommCmd with an empty off command. Example: device
                    // 1234, instance 3 gives '1234.BTN.3.STATUS.\v'.
                    if (lan) {
                        vin.append(
                                "<VirtualInUdpCmd Title=\"").append(name).append("\" Comment=\"\" Address=\"\" Check=\"").append(check).append("\" Unit=\"&lt;v.x&gt;\" Signed=\"false\" Analog=\"true\" SourceValLow=\"0\" DestValLow=\"0\" DefVal=\"0\" MinVal=\"0\" MaxVal=\"100\" SourceValHigh=\"100\" DestValHigh=\"100\"/>\n");
                    }
                    else {

                        String checkC = "\\xFD" + check + "\\xFE";
                        comm.append("<CommCmd Title=\"").append(name).append("\" Comment=\"\" CmdOn=\"").append(checkC)
                                .append("\" CmdOff=\"\" Unit=\"&lt;v.x&gt;\" Analog=\"true\" Text=\"false\" Sensor=\"true\" SourceValHigh=\"100\" DestValHigh=\"100\"/>\n");
                    }

                }
                else if (feature instanceof AnalogEingang) {
                    // AIN
                    String check = deviceId + ".AIN." + objectInstanz + ".STATUS.\\v";
                    // Same entry shape as the button input, with code AIN.
                    if (lan) {
                        vin.append(
                                "<VirtualInUdpCmd Title=\"").append(name).append("\" Comment=\"\" Address=\"\" Check=\"").append(check).append("\" Unit=\"&lt;v.x&gt;\" Signed=\"false\" Analog=\"true\" SourceValLow=\"0\" DestValLow=\"0\" DefVal=\"0\" MinVal=\"0\" MaxVal=\"100\" SourceValHigh=\"100\" DestValHigh=\"100\"/>\n");
                    }
                    else {
                        String checkC = "\\xFD" + check + "\\xFE";
                        comm.append("<CommCmd Title=\"").append(name).append("\" Comment=\"\" CmdOn=\"").append(checkC)
                                .append("\" CmdOff=\"\" Unit=\"&lt;v.x&gt;\" Analog=\"true\" Text=\"false\" Sensor=\"true\" SourceValHigh=\"100\" DestValHigh=\"100\"/>\n");
                    }

                }
                else if (feature instanceof Temperatursensor) {
                    // TMP
                    String check = deviceId + ".TMP." + objectInstanz + ".STATUS.\\v";
                    // The temperature input is signed with a range of -100 to 100, and its serial
                    // variant uses the Unit pattern &lt;v.2&gt;.
                    if (lan) {
                        vin.append("<VirtualInUdpCmd Title=\"").append(name).append("\" Comment=\"\" Address=\"\" Check=\"").append(check)
                                .append("\" Signed=\"true\" Analog=\"true\" SourceValLow=\"0\" DestValLow=\"0\" DefVal=\"0\" MinVal=\"-100\" MaxVal=\"100\" SourceValHigh=\"100\" DestValHigh=\"100\"/>\n");
                    }
                    else {
                        String checkC = "\\xFD" + check + "\\xFE";
                        comm.append("<CommCmd Title=\"").append(name).append("\" Comment=\"\" CmdOn=\"").append(checkC)
                                .append("\" CmdOff=\"\" Unit=\"&lt;v.2&gt;\" Analog=\"true\" Text=\"false\" Sensor=\"true\" SourceValHigh=\"100\" DestValHigh=\"100\"/>\n");
                    }
                }
                else if (feature instanceof Feuchtesensor) {
                    // RHD
                    String check = deviceId + ".RHD." + objectInstanz + ".STATUS.\\v";
                    // Humidity and brightness inputs are unsigned, with a range of 0 to 100.
                    if (lan) {
                        vin.append("<VirtualInUdpCmd Title=\"").append(name).append("\" Comment=\"\" Address=\"\" Check=\"").append(check)
                                .append("\" Signed=\"false\" Analog=\"true\" SourceValLow=\"0\" DestValLow=\"0\" SourceValHigh=\"100\" DestValHigh=\"100\" DefVal=\"0\" MinVal=\"0\" MaxVal=\"100\"/>\n");
                    }
                    else {
                        String checkC = "\\xFD" + check + "\\xFE";
                        comm.append("<CommCmd Title=\"").append(name).append("\" Comment=\"\" CmdOn=\"").append(checkC)
                                .append("\" CmdOff=\"\" Unit=\"&lt;v.x&gt;\" Analog=\"true\" Text=\"false\" Sensor=\"true\" SourceValHigh=\"100\" DestValHigh=\"100\"/>\n");
                    }
                }
                else if (feature instanceof Helligkeitssensor) {
                    // BRS
                    String check = deviceId + ".BRS." + objectInstanz + ".STATUS.\\v";
                    if (lan) {
                        vin.append("<VirtualInUdpCmd Title=\"").append(name).append("\" Comment=\"\" Address=\"\" Check=\"").append(check)
                                .append("\" Signed=\"false\" Analog=\"true\" SourceValLow=\"0\" DestValLow=\"0\" SourceValHigh=\"100\" DestValHigh=\"100\" DefVal=\"0\" MinVal=\"0\" MaxVal=\"100\"/>\n");
                    }
                    else {
                        String checkC = "\\xFD" + check + "\\xFE";
                        comm.append("<CommCmd Title=\"").append(name).append("\" Comment=\"\" CmdOn=\"").append(checkC)
                                .append("\" CmdOff=\"\" Unit=\"&lt;v.x&gt;\" Analog=\"true\" Text=\"false\" Sensor=\"true\" SourceValHigh=\"100\" DestValHigh=\"100\"/>\n");
                    }
                }

                else if (feature instanceof LogicalButton) {
                    // Logical buttons are outputs: on sends SET_MBR with the value, and off sends
                    // SET_MBR with 0.
                    String on = deviceId + ".LBN." + objectInstanz + ".SET_MBR.&lt;v&gt;.0";
                    String off = deviceId + ".LBN." + objectInstanz + ".SET_MBR.0";
                    if (lan) {
                        vout.append("<VirtualOutCmd Title=\"").append(name).append("\" Comment=\"\" CmdOnMethod=\"GET\" CmdOffMethod=\"GET\" CmdOn=\"").append(on)
                                .append("\" CmdOnHTTP=\"\" CmdOnPost=\"\" CmdOff=\"").append(off)
                                .append("\" CmdOffHTTP=\"\" CmdOffPost=\"\" Analog=\"true\" Repeat=\"0\" RepeatRate=\"0\" SourceValHigh=\"100\" DestValHigh=\"100\"/>\n");
                    }
                    else {
                        String onC = "\\xFD" + on + "\\xFE";
                        String offC = "\\xFD" + off + "\\xFE";
                        comm.append("<CommCmd Title=\"").append(name).append("\" Comment=\"\" CmdOn=\"").append(onC).append("\" CmdOff=\"").append(offC)
                                .append("\" Unit=\"\" Analog=\"true\" Text=\"false\" Sensor=\"false\" SourceValHigh=\"100\" DestValHigh=\"100\"/>\n");
                    }

                }
                else if (feature instanceof RFIDReader) {
                    // RFID tags arrive as text (Text true, Analog false) through the TAG_ID check.
                    String check = deviceId + ".RFD." + objectInstanz + ".TAG_ID.\\v";
                    if (lan) {
                        vin.append("<VirtualInUdpCmd Title=\"").append(name).append("\" Comment=\"\" Address=\"\" Check=\"").append(check).append("\" Analog=\"false\" Text=\"true\" />\n");
                    }
                    else {
                        String checkC = "\\xFD" + check + "\\xFE";
                        comm.append("<CommCmd Title=\"").append(name).append("\" Comment=\"\" CmdOn=\"").append(checkC)
                                .append("\" CmdOff=\"\" Unit=\"&lt;v.x&gt;\" Analog=\"false\" Text=\"true\" Sensor=\"true\"/>\n");
                    }

                }
                else if (feature instanceof PowerMeter) {
                    // Power Meter
                    String check = deviceId + ".PWR." + objectInstanz + ".STATUS.\\v";
                    // Power meter input: unsigned, but with MinVal -100, and in serial mode it
                    // shares the &lt;v.2&gt; Unit pattern with the temperature input.
                    if (lan) {
                        vin.append("<VirtualInUdpCmd Title=\"").append(name).append("\" Comment=\"\" Address=\"\" Check=\"").append(check)
                                .append("\" Signed=\"false\" Analog=\"true\" SourceValLow=\"0\" DestValLow=\"0\" DefVal=\"0\" MinVal=\"-100\" MaxVal=\"100\" SourceValHigh=\"100\" DestValHigh=\"100\"/>\n");
                    }
                    else {
                        String checkC = "\\xFD" + check + "\\xFE";
                        comm.append("<CommCmd Title=\"").append(name).append("\" Comment=\"\" CmdOn=\"").append(checkC)
                                .append("\" CmdOff=\"\" Unit=\"&lt;v.2&gt;\" Analog=\"true\" Text=\"false\" Sensor=\"true\" SourceValHigh=\"100\" DestValHigh=\"100\"/>\n");
                    }
                }

            }
        }

        // Closing tags are appended after the loop, so a selection that yields no entries still
        // gives well-formed empty templates.
        vout.append("</VirtualOut>");
        vin.append("</VirtualInUdp>");
        comm.append("</Comm>");

        // Output folder relative to the working directory, created when missing.
        File file = new File("Vorlagen");
        if (!file.exists()) {
            file.mkdir();
        }

        try {
            // The LAN path writes two files carrying the RenbeLioDe marker. For example, template
            // 'Keller' gives INPUTS_Keller_RenbeLioDe.xml and OUTPUTS_Keller_RenbeLioDe.xml, and
            // comm is not written.
            if (lan) {
                // virtuelle Eingänge
                String fileInputs = "INPUTS_" + templateName + "_RenbeLioDe.xml";
                RenbeLioUtils.writeFile("Vorlagen/" + fileInputs, vin.toString(), true);

                // virtuelle Ausgänge
                String fileOutputs = "OUTPUTS_" + templateName + "_RenbeLioDe.xml";
                RenbeLioUtils.writeFile("Vorlagen/" + fileOutputs, vout.toString(), true);

                dialog.setTitle("Vorlagen erfolgreich gespeichert");

                // The Runnables passed to setMessage below follow the order of the <a> segments in
                // this text: the folder, the inputs copy link and the outputs copy link.
                String text = "<b>Die Vorlagen wurden in diesem Verzeichnis gespeichert:</b>\n" + "<a>" + file.getAbsolutePath() + "</a>\n";
                text += "Datei für die Eingänge:   " + fileInputs + "     [<a>In Zwischenablage kopieren</a>]\n";
                text += "Datei für die Ausgänge: " + fileOutputs + "  [<a>In Zwischenablage kopieren</a>]\n";
                text += "\n" + " \n" + "<b>Hinweise zum Import in LoxoneConfig:</b>\n";

                text += "Um die Eingänge im Miniserver zu importieren, klicken Sie im LoxoneConfig Peripheriebaum auf 'Virtuelle Eingänge' ";
                text += "und dann im oberen Menü auf 'Vordefinierte UDP Geräte' und importieren dort die Datei für die Eingänge. ";
                text += "Anschließend im gleichen Menü die neue Vorlage unter 'Meine Vorlagen' auswählen, um das Gerät anzulegen. \n";
                text += "<b>Wichtig:</b>\n";
                text += "Falls Sie nachträglich weitere Module in LoxoneConfig hinzu importieren, "
                        + "wird eine Fehlermeldung angezeigt, dass zwei mal der gleiche Port verwendet wird. Dann müssten sie die neu importieren Eingänge markieren, kopieren und beim ersten Gerät bei den Eingängen hinzufügen. Anschließend die Eingänge beim neuen Eintrag löschen. Die virtuellen Ausgänge sind nicht betroffen und können bleiben.";

                dialog.setMessage(text, true, 500, new Runnable() {

                    @Override
                    public void run() {
                        // Desktop waits for the GTK lock that the JavaFX thread holds: open the folder from its own thread
                        new BusNamedThread("OpenFolder", () -> {
                        try {
                            Desktop.getDesktop().open(new File(file.getAbsolutePath()));
                        } catch (IOException e1) {
                            logger.log(Level.SEVERE, "", e1);
                        }
                        }).start();

                    }
                }, new Runnable() {

                    @Override
                    public void run() {
                        // Puts the full path string of the inputs file on the clipboard.
                        RenbeLioUtils.copyToClip(file.getAbsolutePath() + File.separator + fileInputs);
                    }
                }, new Runnable() {

                    @Override
                    public void run() {
                        RenbeLioUtils.copyToClip(file.getAbsolutePath() + File.separator + fileOutputs);
                    }
                });

                // Screenshots from the bundled resources follow the text as import guidance.
                Image image = new Image(RenbeLioUtils.loadRessource("images/howToInputs.jpg"));
                ImageView view = new ImageView(image);
                dialog.addMessageNode(view);

                text = "\n";
                text += "Um die Ausgänge im Miniserver zu importieren, klicken Sie im LoxoneConfig Peripheriebaum auf 'Virtuelle Ausgänge' ";
                text += "und dann im oberen Menü auf 'Vordefinierte UDP Geräte' und importieren dort die Datei für die Ausgänge. ";
                text += "Anschließend im gleichen Menü die neue Vorlage unter 'Meine Vorlagen' auswählen, um das Gerät anzulegen.";

                dialog.addMessage(text);

                image = new Image(RenbeLioUtils.loadRessource("images/howToOutputs.jpg"));
                view = new ImageView(image);
                dialog.addMessageNode(view);

            }
            else {

                // Comm-Datei generieren
                String fileComplete = templateName + "_RenbeLioDe.xml";

                // The RS485 path writes one file from comm, named like 'Keller_RenbeLioDe.xml';
                // vin and vout are not written.
                RenbeLioUtils.writeFile("Vorlagen/" + fileComplete, comm.toString(), true);

                dialog.setTitle("Vorlagen erfolgreich gespeichert");

                String text = "Die Vorlage wurden in diesem Verzeichnis gespeichert: <a>" + file.getAbsolutePath() + File.separator + fileComplete + "" + "</a>\n";
                text += "[<a>Pfad in die Zwischenablage kopieren</a>]\n\n";
                text += "\n" + " \n" + "<b>Hinweise zum Import in LoxoneConfig:</b>\n";

                text += "Um das Modul nun im Miniserver zu importieren, klicken Sie im LoxoneConfig Peripheriebaum auf die bereits angelegte RS485 Extension";

                text += " und dann im oberen Menü auf 'Vordefinierte Geräte' und importieren dort die Datei. ";
                text += "Anschließend im gleichen Menü die neue Vorlage unter 'Meine Vorlagen' auswählen, um das Gerät anzulegen.\n";
                text += "<b>Wichtig:</b>\n";
                text += "Falls Sie nachträglich weitere Module in LoxoneConfig hinzu importieren, "
                        + "werden Sie gefragt, ob die vorhandenen Sensoren und Aktoren gelöscht werden sollen. Wählen Sie dann NEIN, um diese beizubehalten!";

                dialog.setMessage(text, true, 500, new Runnable() {

                    @Override
                    public void run() {
                        // Desktop waits for the GTK lock that the JavaFX thread holds: open the folder from its own thread
                        new BusNamedThread("OpenFolder", () -> {
                        try {
                            Desktop.getDesktop().open(new File(file.getAbsolutePath()));
                        } catch (IOException e1) {
                            logger.log(Level.SEVERE, "", e1);
                        }
                        }).start();

                    }
                }, new Runnable() {

                    @Override
                    public void run() {
                        RenbeLioUtils.copyToClip(file.getAbsolutePath() + File.separator + fileComplete);
                    }
                });

                Image image = new Image(RenbeLioUtils.loadRessource("images/howToRS485.jpg"));
                ImageView view = new ImageView(image);
                dialog.addMessageNode(view);

            }

        } catch (Exception e) {
            // Any exception while writing the files or loading the images replaces the dialog with
            // an error title and message; files written before the failure stay in Vorlagen.
            logger.log(Level.SEVERE, "", e);
            dialog.setTitle("FEHLER");
            dialog.setMessage("Das Template konnte aus unbekanntem Grund nicht gespeichert werden!\n\nFehler: " + e.toString(), 0);
        }

    }
}
