/*
 * Starts a JavaFX admin tool. main reads settings from structures/conf.props and overlays a second
 * properties file, but only for keys already present. It copies the values into static flags on
 * BusHandler, FirmwareUpdater, Templates and others, creates working directories and calls launch.
 * initScenes builds one tab per function panel and routes main-menu buttons to actionPerformed,
 * which switches tabs. It also starts a thread that polls the bus connection every two seconds and
 * recolours the tab headers on the FX thread. The static helpers build labels and spacers and
 * measure text for other panels.
 */
package de.renbelio.gui.loxone;

import de.renbelio.com.BusDevice;
import de.renbelio.com.BusHandler;
import de.renbelio.com.BusNamedThread;
import de.renbelio.com.EConnectionStatus;
import de.renbelio.com.FirmwareUpdater;
import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.HomeServer;
import de.renbelio.com.HomeserverException;
import de.renbelio.com.Templates;
import de.renbelio.gui.AGuiController;
import de.renbelio.gui.nodes.ButtonPanel;
import de.renbelio.gui.nodes.IActionListener;
import de.renbelio.gui.nodes.ModuleTreeview;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.beans.InvalidationListener;
import javafx.beans.Observable;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.Label;
import javafx.scene.control.SplitPane;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;
import javafx.scene.text.Text;

public class LoxoneController extends AGuiController implements IActionListener
{
    /**
     * This value appears in the window title and in the log line written by the constructor.
     */
    public static String version = "1.259";

    private final Logger logger = RenbeLioUtils.getLogger(this.getClass());
    /**
     * loxoneRS485ExtensionConfigured receives the value read from the props file, while
     * loxoneRS485Extension is the current selection that setLoxoneExtension changes and saves.
     */
    public static boolean loxoneRS485Extension = false, loxoneRS485ExtensionConfigured = false;
    private final TabPane tabPane = new TabPane();

    private Tab mainMenu;
    private Tab busTree;
    private Tab export;
    private Tab updates;
    private Tab specials;
    private Tab monitor;
    private Tab usb;
    private Tab problemReport;
    private Tab projectConverter;
    /**
     * These panel fields stay null until initScenes creates them. actionPerformed dereferences
     * miniserverExport, so it must not run before initScenes.
     */
    MiniserverExport miniserverExport;
    FirmwareUpdate firmwareUpdate;
    ProblemReporter problemReporter;
    SpecialFunctions specialFunctions;
    ProjectConverterTab projectConverterTab;
    BusMonitor busMonitor;
    UsbRs485 usbRs485;
    GenericFunctions genericFunctions;

    /**
     * This is the shared settings store: main loads it, getOrDefault reads it and saveProperty
     * writes it back.
     */
    final static Properties props = new Properties();
    
    
    public static void main(String[] args) throws HomeserverException
    {
        HomeServer.configureLogging();
        // This default stays in place only if the try block fails before the filterNonExisting
        // line; a missing key there sets it to false.
        Templates.filterNonExisting = true;
        
        // Load values from structures/conf.props
        // Then load C:/conf.props to overwrite values of already known keys
        try
        {
            // If this file is missing or unreadable, the exception skips every remaining
            // assignment in the block, and each static flag keeps the value it had.
            props.load(new FileInputStream("structures/conf.props"));
            
            File conf = new File("C:/conf.props");
            if (conf.exists())
            {
                Properties updates = new Properties();
                updates.load(new FileInputStream(conf));
    
                // Only existing keys are overwritten. A key that appears only in the overlay file
                // is dropped, so a new setting must first exist in structures/conf.props.
                for (Map.Entry<Object, Object> e : updates.entrySet())
                    if (props.containsKey(e.getKey()))
                        props.put(e.getKey(), e.getValue());
            }
            
            RenbeLioUtils.getStaticLogger().fine("Props: " + props);
            
            // Boolean.parseBoolean(null) returns false, so an absent key turns the filter off even
            // though it was set to true earlier.
            Templates.filterNonExisting = Boolean.parseBoolean((String)props.get("filterNonExisting"));
            // The system property can only switch the filter off, never on.
            if ("false".equalsIgnoreCase(System.getProperty("filterNonExisting")))
            {
                Templates.filterNonExisting = false;
            }
            
            HomeServer.disablePreferLoxone = Boolean.parseBoolean((String)props.get("disablePreferLoxone"));
                
            FirmwareUpdate.FORCE_FIRMWARE_UPDATE = Boolean.parseBoolean((String)props.get("forceFirmwareUpdate"));
            FirmwareUpdater.USE_WIFI = Boolean.parseBoolean((String)props.get("useWifi"));
            FirmwareUpdater.SKIP_ACTIVATE_BOOTER = Boolean.parseBoolean((String)props.get("skipActivateBooter"));
            BusHandler.USE_ALTERNATIVE_BROADCAST_ADDRESS = Boolean.parseBoolean((String)props.get("useAlternativeBroadcastAddress"));
            // If the key is absent, FORCE_BROADCAST_ADDRESS becomes null.
            BusHandler.FORCE_BROADCAST_ADDRESS = (String)props.get("forceBroadcastAddress");
            BusDevice.filteBridgeInputs = Boolean.parseBoolean((String)props.get("filterBridgeInputs"));
            
            // Unlike the filterNonExisting override, this system property can only force the
            // update on.
            if (System.getProperty("forceFirmwareUpdate", "").equalsIgnoreCase("true"))
                FirmwareUpdate.FORCE_FIRMWARE_UPDATE = true;
            
            loxoneRS485ExtensionConfigured = Boolean.parseBoolean((String)props.get("loxoneRS485Extension"));
            BusHandler.USE_DIRECT_IP_ADDESS = Boolean.parseBoolean((String)props.get("useDirectIpAddress"));
            BusHandler.shutdownNetworkIfUsbConnected = Boolean.parseBoolean((String)props.get("shutdownNetworkIfUsbConnected"));
            // The port defaults to 9 when the key is absent. A non-numeric value throws
            // NumberFormatException, which ends the block before fixedBridgeIp, useTcp and
            // dumpQueueOnTimeout are applied.
            BusHandler.UDP_PORT = Integer.parseInt(props.getProperty("udpPort", "9"));
            
            // An empty value means no forced bridge address. A host name that cannot be resolved
            // throws UnknownHostException and ends the block in the same way.
            String fixedBridgeIp = props.getProperty("fixedBridgeIp", "");
            if (!fixedBridgeIp.isEmpty())
                BusHandler.forcedBridgeIp = InetAddress.getByName(fixedBridgeIp);
                
            MiniserverExport.USE_TCP = Boolean.parseBoolean((String)props.get("useTcp"));
            // getOrDefault returns "false" for an absent key, which gives the same result as
            // parseBoolean(null).
            BusHandler.dumpQueueOnTimeout = Boolean.parseBoolean(getOrDefault("dumpQueueOnTimeout", "false"));
        }
        catch (Throwable e)
        {}
        
        
        // These settings come after the try block, so they apply whether or not loading the
        // configuration succeeded.
        HomeServer.hideOwnDevices = true;
        Templates.templateRootDir = "LoxoneTemplates/";
        
        // The paths are relative to the working directory, and mkdir leaves a directory that
        // already exists untouched.
        new File("persistence").mkdir();
        new File("logs").mkdir();
        new File("firmware").mkdir();
        
        launch(args);
    }
    
    /**
     * def is returned only when the key is absent; a key with an empty value returns "".
     */
    private static String getOrDefault(String key, String def)
    {
        String result = (String)props.get(key);
        if (result == null)
            return def;
        return result;
    }
    
    /**
     * The whole props object is stored, including values taken from the overlay file, so those
     * values become part of structures/conf.props. A write error is ignored, which leaves the
     * in-memory value changed while the file is not.
     */
    public static void saveProperty(String key, String value)
    {
        props.put(key, value);
        try { props.store(new FileOutputStream("structures/conf.props"), ""); } catch (IOException e) { }
    }

    
    public LoxoneController() throws HomeserverException
    {
        // The window title includes the version string.
        super("Haus-Bus.de Verwaltungstool Version " + version);
        logger.fine("Version: " + version);
    }

    @Override
    protected Scene initScenes() throws HomeserverException
    {
        createDirectories();

        // Tabs cannot be closed, so every tab that actionPerformed selects stays in the pane.
        tabPane.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);

        // Main menu
        mainMenu = new Tab("Hauptmenü", new Label("Alle Hauptfunktionen"));
        tabPane.getTabs().add(mainMenu);
        // Each button id is passed back to actionPerformed and must match one of its branches,
        // such as "main.export" or "main.modules".
        ButtonPanel mainMenuPane = new ButtonPanel(400, 20, this);
        mainMenuPane.addButton("main.export", "Loxone Export", "zum Miniserver", this);
        mainMenuPane.addButton("main.modules", "Module suchen", null, this);
        mainMenuPane.addButton("main.updates", "Updates", null, this);
        mainMenuPane.addButton("main.specials", "Spezialfunktionen", null, this);
        mainMenu.setContent(mainMenuPane.getNode());
        // The footer label is kept so the status thread below can write the connection text into
        // it.
        Label mainFooter = mainMenuPane.getFooter();
        
        
        // Bus tree
        busTree = new Tab("Module", new Label("Zeigt alle gefundenen Busmodule"));
        tabPane.getTabs().add(busTree);
        
        SplitPane sp = new SplitPane();
        genericFunctions = new GenericFunctions(sp);
        ModuleTreeview moduleTreeview = new ModuleTreeview(false, genericFunctions);
        moduleTreeview.updateAllDevices();
        
        // The tree view goes in the first pane and GenericFunctions in the second. The divider at
        // 0.8 gives the tree 80% of the width.
        sp.getItems().addAll(moduleTreeview.getNode(), genericFunctions.getNode());
        sp.setDividerPositions(0.8);
        
        busTree.setContent(sp);
        
 
        // Export
        export = new Tab("Loxone Export", new Label("Exportiert Module zum Miniserver"));
        tabPane.getTabs().add(export);
        miniserverExport = new MiniserverExport(this);
        export.setContent(miniserverExport.getNode());
        
        // Specials
        specials = new Tab("Extras", new Label("Spezielle Zusatzfunktionen"));
        tabPane.getTabs().add(specials);
        specialFunctions = new SpecialFunctions(this);
        specials.setContent(specialFunctions.getNode());
        
        // Project converter
        projectConverter = new Tab("Konverter", new Label("In einem Loxone Autokonfigurator-Projekt Extensions durch Haus-Bus Komponenten ersetzen"));
        tabPane.getTabs().add(projectConverter);
        projectConverterTab = new ProjectConverterTab(this, primaryStage);
        projectConverter.setContent(projectConverterTab.getNode());
        // projectConverterTab is registered on the selected property, so it is notified whenever
        // this tab is selected or deselected.
        projectConverter.selectedProperty().addListener(projectConverterTab);
        
        // usb
        usb = new Tab("USB", new Label("Einstellungen zur Verwendung eines USB->RS485 Adapters"));
        tabPane.getTabs().add(usb);
        usbRs485 = new UsbRs485(this);
        usb.setContent(usbRs485.getNode());
        
        // Updates
        updates = new Tab("Updates", new Label("Aktualisiert Firmware und dieses Tool"));
        tabPane.getTabs().add(updates);
        firmwareUpdate = new FirmwareUpdate(this);
        updates.setContent(firmwareUpdate.getNode());
        
        // Bus monitor
        monitor = new Tab("Bus-Monitor", new Label("Zeigt alles Busevents an"));
        tabPane.getTabs().add(monitor);
        // busMonitor is created before the root height listener is registered, and that listener
        // dereferences it.
        busMonitor = new BusMonitor(this);
        monitor.setContent(busMonitor.getNode());
        
        // Problem report
        problemReport = new Tab("Problem melden", new Label("Senden Sie eine Problemmeldung mitsamt Traces"));
        tabPane.getTabs().add(problemReport);
        problemReporter = new ProblemReporter(this);
        problemReport.setContent(problemReporter.getNode());
        

        
        VBox root = new VBox(tabPane);
        VBox.setVgrow(tabPane, Priority.ALWAYS);
        Scene scene = new Scene(root);
        scene.setFill(Color.ALICEBLUE);
        
        root.setPrefWidth(800);
        root.setPrefHeight(600);
        // On every change in root height, the new height is passed to the bus monitor.
        root.heightProperty().addListener(new InvalidationListener()
        {
            @Override
            public void invalidated(Observable o)
            {
                busMonitor.updateWindowHeight(root.getHeight());
            }
        });
        
        // setStyle below assigns the looked-up colour my-tab-header-background, which takes effect
        // only where a stylesheet such as this one references it.
        scene.getStylesheets().add("dynamic-tab-header.css");
        
        // Polls the connection status and colors the tab headers accordingly
        new BusNamedThread("OnlineOfflineMarker", new Runnable()
        {
            @Override
            public void run()
            {
                BusHandler busHandler = BusHandler.instance();
                EConnectionStatus prev = null;
                
                while (true)
                {
                    EConnectionStatus connectionStatus = busHandler.getConnectionStatus();
                    
                    // On the first pass prev is null, so the initial status is always drawn. After
                    // that only changes cause a UI update: for example, LAN, LAN, RS485 leads to
                    // two updates.
                    if (prev == null || prev != connectionStatus)
                    {
                        // The polling thread is not the FX thread, so the UI changes are queued
                        // through runFx. connectionStatus is effectively final and is captured by
                        // the lambda.
                        runFx(() ->
                        {
                            if (connectionStatus == EConnectionStatus.LAN)
                            {
                                tabPane.setStyle("my-tab-header-background: rgb(184,235,184);");
                                mainFooter.setText("Verbunden per LAN");
                                mainFooter.setTextFill(Color.BLACK);
                            }
                            else if (connectionStatus == EConnectionStatus.RS485)
                            {
                                tabPane.setStyle("my-tab-header-background: rgb(0,180,255);");
                                mainFooter.setText("Verbunden per RS485");
                                mainFooter.setTextFill(Color.BLACK);
                            }
                            else if (connectionStatus == EConnectionStatus.WLAN)
                            {
                                tabPane.setStyle("my-tab-header-background: rgb(255,204,0);");
                                mainFooter.setTextFill(Color.BLACK);
                                mainFooter.setText("Verbunden per WLAN. Verwenden Sie möglichst eine Kabelnetzwerkverbindung.");
                            }
                            else
                            {
                                tabPane.setStyle("my-tab-header-background: rgb(255,204,204);");
                                mainFooter.setTextFill(Color.RED);
                                mainFooter.setText("Es konnte keine Verbindung hergestellt werden. Stellen Sie eine Netzwerkverbindung her.");
                            }
                        });
                        
                        prev = connectionStatus;
                    }

                    // The 2000 ms sleep means a change in connection status reaches the UI within
                    // about two seconds.
                    RenbeLioUtils.sleep(2000);
                }
            }

        }).start();
        
        return scene;
    }

    private void createDirectories()
    {
        File d = new File("persistence");
        if (d.exists() == false)
            d.mkdir();
    }

    @Override
    public void actionPerformed(final String action)
    {
        if (action.equals("main.export"))
        {
            miniserverExport.reset();
            tabPane.getSelectionModel().select(export);
        }
        else if (action.equals("main"))
            tabPane.getSelectionModel().select(mainMenu);
        else if (action.equals("main.updates"))
            tabPane.getSelectionModel().select(updates);
        else if (action.equals("main.modules"))
            tabPane.getSelectionModel().select(busTree);
        else if (action.equals("main.specials"))
            tabPane.getSelectionModel().select(specials);
        else if (action.equals("main.problem"))
            tabPane.getSelectionModel().select(problemReport);
        
    }
    
    /**
     * showAndWait blocks until the dialog closes, and JavaFX requires this call to be made on the
     * FX application thread.
     */
    public static void showAlert(String title, String text)
    {
        Alert alert = new Alert(Alert.AlertType.INFORMATION);
        alert.setTitle(title);
        alert.setHeaderText(null);
        alert.setContentText(text);
        alert.showAndWait();
    }

    /**
     * The overloads chain down to the three-argument version, with bold false and color null.
     */
    public static Label getMessage(String message)
    {
        return getMessage(message, false);
    }
    
    public static Label getMessage(String message, boolean bold)
    {
        return getMessage(message, bold, null);
    }
    
    /**
     * Both font weights use Calibri at size 14; a null color keeps the label's default text fill.
     */
    public static Label getMessage(String message, boolean bold, Color color)
    {
        Label label = new Label(message);
        label.setWrapText(true);

        if (bold)
            label.setFont(Font.font("Calibri", FontWeight.BOLD, 14));
        else
            label.setFont(Font.font("Calibri", FontWeight.NORMAL, 14));
        
        if (color != null)
            label.setTextFill(color);
        
        return label;
    }
    
    /**
     * Returns an empty VBox with only a preferred height, so it acts as a vertical spacer.
     */
    public static Node getVSpace(int h)
    {
        VBox vb = new VBox();
        vb.setPrefHeight(h);
        return vb;
    }
    
    /**
     * Returns an empty HBox with only a preferred width, so it acts as a horizontal spacer.
     */
    public static Node getHSpace(int w)
    {
        HBox hb = new HBox();
        hb.setPrefWidth(w);
        return hb;
    }
    
    /**
     * The width is measured in the default font of a new Text node, not the Calibri font set by
     * getMessage. The cast truncates it to an int.
     */
    public static int calculateMyWidth(String text)
    {
        Text s = new Text(text);
        return (int)s.getBoundsInLocal().getWidth();        
    }
    
    public static int calcMaxWidth(String... descriptions)
    {
        int maxWidth = 0;
        
        // Both operands are already ints, so the result is the largest truncated width. For
        // example, widths 40.7 and 55.2 give 55, and no arguments give 0.
        for (String desc : descriptions)
            maxWidth = (int)Math.ceil(Math.max(maxWidth, LoxoneController.calculateMyWidth(desc)));
        
        return maxWidth;
    }
    
    /**
     * Queues the runnable on the FX thread and returns at once, without waiting for it to run.
     */
    public static void runFx(Runnable run)
    {
        Platform.runLater(run); 
    }

    public static void setLoxoneExtension(boolean selected)
    {
        // The method acts only when the value changes, so repeating the same value neither touches
        // the control nor rewrites the file. The key saved is the same one main reads into
        // loxoneRS485ExtensionConfigured.
        if (LoxoneController.loxoneRS485Extension != selected)
        {
            LoxoneController.loxoneRS485Extension = selected;
            ButtonPanel.loxoneRS485.setSelected(selected);
            saveProperty("loxoneRS485Extension", "" + selected);
        }
    }

    public static void newVersionAvailable()
    {
        // The contains check stops the hint from being appended twice. primaryStage is null until
        // the stage exists.
        if (primaryStage != null  && primaryStage.getTitle().contains("Bitte Tool unter Updates") == false)
            primaryStage.setTitle(primaryStage.getTitle() + "               (Bitte Tool unter Updates aktualisieren)");
    }
}
