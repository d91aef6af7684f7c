/*
 * Builds a JavaFX panel of controls for one bus feature and keeps it in step with messages from
 * the bus. create picks a builder by the feature's runtime type. Each builder lays out buttons and
 * fields, registers status formatters in myListenActions and configuration handlers in
 * myListenRunnables, and seeds its fields from the feature's last received data. Button handlers
 * run their bus calls as background tasks through RenbeLioUtils.invokeLater, many of them by
 * reflection via createCallAction, and show OK or the error in a status label that is cleared
 * after three seconds. busMessageReceived routes incoming data to the registered formatter and
 * handler, which update the widgets on the FX thread.
 */
package de.renbelio.gui.loxone;

import de.renbelio.com.ABusFeature;
import de.renbelio.com.BusDevice;
import de.renbelio.com.BusException;
import de.renbelio.com.BusHandler;
import de.renbelio.com.BusMessage;
import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.HomeServer;
import de.renbelio.com.IBusData;
import de.renbelio.com.IBusFeature;
import de.renbelio.proxy.AnalogEingang;
import de.renbelio.proxy.Controller;
import de.renbelio.proxy.Dimmer;
import de.renbelio.proxy.Ethernet;
import de.renbelio.proxy.Feuchtesensor;
import de.renbelio.proxy.Helligkeitssensor;
import de.renbelio.proxy.Led;
import de.renbelio.proxy.LogicalButton;
import de.renbelio.proxy.PowerMeter;
import de.renbelio.proxy.RFIDReader;
import de.renbelio.proxy.RGBDimmer;
import de.renbelio.proxy.Rollladen;
import de.renbelio.proxy.Schalter;
import de.renbelio.proxy.Taster;
import de.renbelio.proxy.Temperatursensor;
import de.renbelio.proxy.WiFi;
import de.renbelio.proxy.dimmer.data.EvOff;
import de.renbelio.proxy.dimmer.data.EvOn;
import de.renbelio.proxy.dimmer.params.EDirection;
import de.renbelio.proxy.dimmer.params.EMode;
import de.renbelio.proxy.ethernet.data.CurrentIp;
import de.renbelio.proxy.ethernet.params.MOptions;
import de.renbelio.proxy.helligkeitssensor.data.Configuration;
import de.renbelio.proxy.helligkeitssensor.data.EvStatus;
import de.renbelio.proxy.helligkeitssensor.data.Status;
import de.renbelio.proxy.iRSensor.data.EvHoldEnd;
import de.renbelio.proxy.rFIDReader.data.LastData;
import de.renbelio.proxy.schalter.data.EvToggle;
import de.renbelio.proxy.schalter.params.EState;
import de.renbelio.proxy.taster.data.EvCovered;
import de.renbelio.proxy.taster.data.EvDoubleClick;
import de.renbelio.proxy.taster.data.EvFree;
import de.renbelio.proxy.taster.data.EvHoldStart;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map.Entry;
import java.util.TreeMap;
import java.util.function.IntPredicate;
import java.util.logging.Logger;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.HPos;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Accordion;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.control.RadioButton;
import javafx.scene.control.Separator;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;
import javafx.scene.control.ToggleGroup;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;
import javafx.util.Callback;
import javafx.util.Pair;

/**
 * A vertical box whose content create rebuilds for each feature. One instance shows one feature at
 * a time, and the two maps, myListenNode and feature always belong to the most recent create call.
 * Widgets built for an earlier feature are dropped from the box and their entries cleared, so they
 * no longer receive bus data.
 */
public class GuiControl extends VBox {

    /**
     * Read only while createSchalter runs, so changing it affects only switch panels built
     * afterwards. When true, each plain switch panel gets two extra buttons that send ASCII
     * commands through the bridge device that sendMiniserver finds.
     */
    public static boolean addMiniserverButtons = false;

    /**
     * Shared, stateless formatter that shows a data object's toString. It is used wherever no
     * special text is needed. createDefault also pairs it with a null class, which getStatusHBox
     * replaces with the status method's declared return type.
     */
    private static final ListenAction defaultListenAction = new ListenAction() {
        @Override
        public String getResultString(IBusData data) {
            return data.toString();
        }
    };

    /**
     * The label that shows the live status. getStatusHBox sets it, and each builder makes one
     * status row, so it points at that row's label. It stays null when the feature lacks the
     * status method; busMessageReceived then writes nothing, because its instanceof check fails on
     * null.
     */
    private volatile Node myListenNode;
    /**
     * Maps an exact data class to the formatter that turns such data into the status text.
     * busMessageReceived looks entries up by getClass, so a subclass of a registered class does
     * not match and is ignored.
     */
    private final HashMap<Class<?>, ListenAction> myListenActions = new HashMap<>();
    /**
     * Maps a configuration data class to the code that fills the configuration fields when such
     * data arrives. The builders shown register at most one entry each, always for their
     * Configuration type.
     */
    private final HashMap<Class<?>, ListenRunnable> myListenRunnables = new HashMap<>();
    /**
     * The feature shown at present. It is volatile because background tasks and FX handlers both
     * read it. Handlers that read this field, rather than a captured local, act on whatever
     * feature create set last.
     */
    private volatile IBusFeature feature;
    /**
     * Used only for a finer-level trace of the chosen server port in the Ethernet configure
     * handler.
     */
    private final Logger logger = RenbeLioUtils.getLogger(getClass());

    /**
     * Child spacing of 10. A minimum height of -1 is JavaFX's computed-size value, so the box's
     * minimum follows its content instead of a fixed number.
     */
    public GuiControl() {
        super(10);
        myListenNode = null;
        setMinHeight(-1);
        setAlignment(Pos.CENTER_LEFT);
    }

    /**
     * Rebuilds the whole panel for the given feature. The maps and the listen node are cleared
     * before the builder runs, so data arriving meanwhile finds no handler and cannot touch
     * widgets that are about to be discarded. The retry button and the reboot tasks call this
     * again with the same feature to refresh the view with newly read values.
     */
    public void create(IBusFeature feature) {
        this.feature = feature;
        getChildren().clear();
        myListenActions.clear();
        myListenRunnables.clear();
        myListenNode = null;

        VBox vBox = new VBox(10);

        Node n = null;
        // The instanceof chain depends on order: the first matching type wins, so a feature that
        // implements several of these types gets the earlier builder. Anything that matches none
        // gets the generic status row of createDefault.
        if (feature instanceof Controller) {
            n = createController();
        } else if (feature instanceof Dimmer) {
            n = createDimmer();
        } else if (feature instanceof Rollladen) {
            n = createRollladen();
        } else if (feature instanceof Led) {
            n = createLed();
        } else if (feature instanceof Schalter) {
            // A switch on a BusDevice whose specials list contains LEISTUNGSREGLER is shown as a
            // duty-cycle power controller. A switch on any other device type, or one without that
            // entry, gets the plain on/off panel.
            if (feature.getDevice() instanceof BusDevice && ((BusDevice)feature.getDevice()).specials.contains("LEISTUNGSREGLER")) {
                n = createPvController();
            } else {
                n = createSchalter();
            }
        } else if (feature instanceof LogicalButton) {
            n = createLogicalButton();
        } else if (feature instanceof Ethernet) {
            n = createEthernet();
        } else if (feature instanceof WiFi) {
            n = createWifi();
        } else if (feature instanceof RGBDimmer) {
            n = createRgbDimmer();
        } else if (feature instanceof RFIDReader) {
            n = createRFIDReader();
        } else if (feature instanceof Taster) {
            n = createTaster();
        } else if (feature instanceof Temperatursensor) {
            n = createTemperatursensor();
        } else if (feature instanceof AnalogEingang) {
            n = createAnalogEingang();
        } else if (feature instanceof Feuchtesensor) {
            n = createFeuchtesensor();
        } else if (feature instanceof Helligkeitssensor) {
            n = createHelligkeitsSensor();
        } else if (feature instanceof PowerMeter) {
            n = createPowerMeter();
        } else {
            n = createDefault();
        }
        vBox.getChildren().add(n);

        // Fixed gap below every panel, whichever builder made it.
        vBox.getChildren().add(LoxoneController.getVSpace(20));

        getChildren().add(vBox);
    }

    /**
     * Brightness sensor panel. It has a live brightness row, a read button, a report-interval
     * choice, a threshold field and a write button. Both Status replies and EvStatus events show
     * the raw brightness number with no unit.
     */
    private Node createHelligkeitsSensor() {

        final Helligkeitssensor feature = (Helligkeitssensor) this.feature;
        VBox vBox = new VBox(10);
        vBox.getChildren().add(new VBox(60));
        vBox.getChildren().add(getStatusHBox("Aktuelle Helligkeit:", "getStatus", 200,
                new Pair<Class<?>, ListenAction>(Status.class, new ListenAction() {
            @Override
            public String getResultString(final IBusData data) {
                return "" + ((Status) data).getBrightness();
            }
        }), new Pair<Class<?>, ListenAction>(EvStatus.class, new ListenAction() {
            @Override
            public String getResultString(final IBusData data) {
                return "" + ((EvStatus) data).getBrightness();
            }
        })));
        vBox.getChildren().add(LoxoneController.getVSpace(50));

        Separator separator = new Separator();
        separator.setHalignment(HPos.LEFT);
        GridPane.setConstraints(separator, 0, 1);
        GridPane.setColumnSpan(separator, 7);
        vBox.getChildren().add(separator);
        vBox.getChildren().add(LoxoneController.getVSpace(50));

        HBox hBoxConfigRead = new HBox(20);
        final Label statusLabel1 = LoxoneController.getMessage("");
        final Button buttonRead = new Button("Konfiguration lesen");
        // Sized from the write button's caption, so the read button is at least as wide as the
        // write button below it.
        buttonRead.setPrefWidth(LoxoneController.calculateMyWidth("Konfiguration schreiben") + 14);
        // This button only triggers getConfiguration and discards the result. The values reach the
        // fields when the reply comes through busMessageReceived as a Configuration, which runs
        // the handler registered below.
        buttonRead.setOnAction(createCallAction("getConfiguration", statusLabel1));
        hBoxConfigRead.getChildren().add(buttonRead);
        hBoxConfigRead.getChildren().add(statusLabel1);
        vBox.getChildren().add(hBoxConfigRead);

        // Allowed report intervals in seconds, mapped to their captions. The TreeMap keeps them in
        // ascending order for the combo box. On write, the key of the chosen caption is what
        // getBaseAndReportTime splits into a base and a multiplier; on read, the product of the
        // two is matched back against these keys.
        final TreeMap<Integer, String> selections = new TreeMap<>();
        selections.put(1, "1 Sekunde");
        selections.put(5, "5 Sekunden");
        selections.put(10, "10 Sekunden");
        selections.put(30, "30 Sekunden");
        selections.put(60, "1 Minute");
        selections.put(300, "5 Minuten");
        selections.put(600, "10 Minuten");
        selections.put(1200, "20 Minuten");
        selections.put(1800, "30 Minuten");
        selections.put(3600, "60 Minuten");

        HBox hBoxReportTime = new HBox(20);
        final Label labelReportTime = LoxoneController.getMessage("Automatisches Sendeinterval in Sekunden:");
        // The width comes from the longest caption in this section, so the combo box and the text
        // field start in one column.
        labelReportTime.setPrefWidth(LoxoneController.calcMaxWidth("\"Abweichung für zusätzliche Nachricht:") + 14);
        final ComboBox reportTimeComboBox = new ComboBox();
        for (final String i : selections.values()) {
            reportTimeComboBox.getItems().add(i);
        }
        hBoxReportTime.getChildren().add(labelReportTime);
        hBoxReportTime.getChildren().add(reportTimeComboBox);
        vBox.getChildren().add(hBoxReportTime);

        HBox hBoxHysteresis = new HBox(20);
        Label labelHysteresis = LoxoneController.getMessage("Abweichung für zusätzliche für zusätzliche Nachricht:");
        final TextField textFieldHysteresis = new TextField("");
        textFieldHysteresis.setPrefColumnCount(13);
        textFieldHysteresis.setPrefWidth(100);
        textFieldHysteresis.setFont(Font.font("Calibri", FontWeight.NORMAL, 11));
        hBoxHysteresis.getChildren().add(labelHysteresis);
        hBoxHysteresis.getChildren().add(textFieldHysteresis);
        vBox.getChildren().add(hBoxHysteresis);

        // Fills the fields from a received Configuration. The interval is rebuilt as base times
        // multiplier and matched against the keys: base 15 and multiplier 240 give 3600, which
        // selects 60 Minuten. A product that is not a key leaves the selection unchanged. The
        // device threshold is shown times ten, so 5 appears as 50.
        myListenRunnables.put(Configuration.class, new ListenRunnable() {
            @Override
            public void dataReceived(final IBusData data) {
                final Configuration configuration = (Configuration) data;

                int time = configuration.getReportTimeBase() * configuration.getMaxReportTime();
                for (final Entry<Integer, String> entry : selections.entrySet()) {
                    // The Integer key is unboxed for the comparison with an int, so this compares
                    // numbers, not references.
                    if (entry.getKey() == time) {
                        reportTimeComboBox.getSelectionModel().select(entry.getValue());
                        break;
                    }
                }
                textFieldHysteresis.setText("" + configuration.getHysteresis() * 10);
            }
        });

        // Seeds the fields from cached data, so the panel shows the last known configuration
        // before any read. Null means nothing has been received yet, and the fields stay empty
        // until a Configuration arrives.
        Configuration configuration = (Configuration) feature.getFromLastReceived(Configuration.class);
        if (configuration != null) {
            int time = configuration.getReportTimeBase() * configuration.getMaxReportTime();
            for (final Entry<Integer, String> entry : selections.entrySet()) {
                if (entry.getKey() == time) {
                    reportTimeComboBox.getSelectionModel().select(entry.getValue());
                    break;
                }
            }
            textFieldHysteresis.setText("" + configuration.getHysteresis() * 10);
        }

        HBox hBoxConfigWrite = new HBox(20);
        final Button buttonWrite = new Button("Konfiguration schreiben");
        final Label myStatusLabel = LoxoneController.getMessage("");

        buttonWrite.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(final ActionEvent event) {
                // The write involves several blocking bus calls, so the whole write runs as a
                // background task named after the feature, keeping the FX thread free.
                RenbeLioUtils.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        // Reads the field again inside the task, so the write goes to the feature
                        // shown at the moment the task runs.
                        Helligkeitssensor feature = (Helligkeitssensor) GuiControl.this.feature;
                        try {
                            // Both inputs are required. An unselected combo box gives index -1,
                            // and then the device is left untouched and a prompt is shown.
                            if (reportTimeComboBox.getSelectionModel().getSelectedIndex() != -1 && !textFieldHysteresis.getText().isEmpty()) {
                                final String sReportTime = (String) reportTimeComboBox.getSelectionModel().getSelectedItem();
                                final String sHysteresis = textFieldHysteresis.getText().replace(",", ".");

                                // Starts from the device's current configuration, so values this
                                // panel does not edit keep their stored values.
                                Configuration configuration = feature.getConfiguration();

                                // Maps the chosen caption back to its seconds key. For example 20
                                // Minuten is 1200, which getBaseAndReportTime splits into base 5
                                // and multiplier 240.
                                for (final Entry<Integer, String> entry : selections.entrySet()) {
                                    if (entry.getValue().equals(sReportTime)) {
                                        final int[] result = getBaseAndReportTime(entry.getKey());
                                        configuration.setReportTimeBase(result[0]);
                                        configuration.setMaxReportTime(result[1]);
                                        break;
                                    }
                                }

                                // Reverses the display scaling: 50 in the field becomes 5 on the
                                // device, and integer division turns 55 into 5 as well. The text
                                // is parsed as a whole number, so text containing a decimal point,
                                // including one produced by the comma swap, throws and is reported
                                // by the catch below.
                                configuration.setHysteresis(Integer.parseInt(sHysteresis) / 10);
                                // The minimum report time cannot be edited here and is always
                                // written as 1.
                                configuration.setMinReportTime(1);
                                feature.setConfiguration(configuration);
                                // Requests the configuration again after writing. The returned
                                // value is not used here, so the fields change only if the reply
                                // arrives as a bus message for the handler above.
                                feature.getConfiguration();
                                setText(myStatusLabel, "OK");

                            } else {
                                setText(myStatusLabel, "Bitte alle Felder ausfüllen");
                            }
                        } catch (final Exception ex) {
                            // Reflection and proxy calls can wrap the device error in
                            // InvocationTargetException. Showing the cause gives the underlying
                            // error text rather than the wrapper's.
                            String message = ex.toString();
                            if (ex instanceof InvocationTargetException) {
                                if (((InvocationTargetException) ex).getCause() != null) {
                                    message = ((InvocationTargetException) ex).getCause().toString();
                                }
                            }
                            setText(myStatusLabel, "Fehler: " + message);
                        }
                        // The status text stays for three seconds and is then cleared. The sleep
                        // holds only this background task, not the FX thread.
                        RenbeLioUtils.sleep(3000);
                        setText(myStatusLabel, "");
                    }
                }, 0, "GuiControl" + GuiControl.this.feature.getName());
            }
        });

        hBoxConfigWrite.getChildren().add(buttonWrite);
        hBoxConfigWrite.getChildren().add(myStatusLabel);
        vBox.getChildren().add(hBoxConfigWrite);

        return vBox;
    }

    /**
     * Humidity sensor panel with the same layout and write flow as the brightness panel. Readings
     * are shown as percent with two decimals, and the threshold is entered in percent but stored
     * in tenths.
     */
    private Node createFeuchtesensor() {

        final Feuchtesensor feature = (Feuchtesensor) this.feature;
        VBox vBox = new VBox(10);
        vBox.getChildren().add(new VBox(60));
        vBox.getChildren().add(getStatusHBox("Aktuelle Luftfeuchtigkeit:", "getStatus", 200,
                new Pair<Class<?>, ListenAction>(de.renbelio.proxy.feuchtesensor.data.Status.class, new ListenAction() {
            @Override
            public String getResultString(final IBusData data) {
                de.renbelio.proxy.feuchtesensor.data.Status status = (de.renbelio.proxy.feuchtesensor.data.Status) data;
                // Pads the hundredths to two digits, so relative 45 and centi 7 read as 45.07 %
                // and not 45.7 %. Status and EvStatus use the same formatting.
                String centi = status.getCentiHumidity() + "";
                if (centi.length() < 2) {
                    centi = "0" + centi;
                }
                return status.getRelativeHumidity() + "." + centi + " %";
            }
        }), new Pair<Class<?>, ListenAction>(de.renbelio.proxy.feuchtesensor.data.EvStatus.class, new ListenAction() {
            @Override
            public String getResultString(final IBusData data) {
                de.renbelio.proxy.feuchtesensor.data.EvStatus status = (de.renbelio.proxy.feuchtesensor.data.EvStatus) data;
                String centi = status.getCentiHumidity() + "";
                if (centi.length() < 2) {
                    centi = "0" + centi;
                }
                return status.getRelativeHumidity() + "." + centi + " %";
            }
        })));
        vBox.getChildren().add(LoxoneController.getVSpace(50));

        Separator separator = new Separator();
        separator.setHalignment(HPos.LEFT);
        GridPane.setConstraints(separator, 0, 1);
        GridPane.setColumnSpan(separator, 7);
        vBox.getChildren().add(separator);
        vBox.getChildren().add(LoxoneController.getVSpace(50));

        HBox hBoxConfigRead = new HBox(20);
        final Label statusLabel1 = LoxoneController.getMessage("");
        final Button buttonRead = new Button("Konfiguration lesen");
        buttonRead.setPrefWidth(LoxoneController.calculateMyWidth("Konfiguration schreiben") + 14);
        buttonRead.setOnAction(createCallAction("getConfiguration", statusLabel1));
        hBoxConfigRead.getChildren().add(buttonRead);
        hBoxConfigRead.getChildren().add(statusLabel1);
        vBox.getChildren().add(hBoxConfigRead);

        final TreeMap<Integer, String> selections = new TreeMap<>();
        selections.put(1, "1 Sekunde");
        selections.put(5, "5 Sekunden");
        selections.put(10, "10 Sekunden");
        selections.put(30, "30 Sekunden");
        selections.put(60, "1 Minute");
        selections.put(300, "5 Minuten");
        selections.put(600, "10 Minuten");
        selections.put(1200, "20 Minuten");
        selections.put(1800, "30 Minuten");
        selections.put(3600, "60 Minuten");

        HBox hBoxReportTime = new HBox(20);
        final Label labelReportTime = LoxoneController.getMessage("Automatisches Sendeinterval in Sekunden:");
        labelReportTime.setPrefWidth(LoxoneController.calcMaxWidth("\"Abweichung in Prozent für zusätzliche Nachricht:") + 14);
        final ComboBox reportTimeComboBox = new ComboBox();
        for (final String i : selections.values()) {
            reportTimeComboBox.getItems().add(i);
        }
        hBoxReportTime.getChildren().add(labelReportTime);
        hBoxReportTime.getChildren().add(reportTimeComboBox);
        vBox.getChildren().add(hBoxReportTime);

        HBox hBoxHysteresis = new HBox(20);
        Label labelHysteresis = LoxoneController.getMessage("Abweichung in Prozent für zusätzliche Nachricht:");
        final TextField textFieldHysteresis = new TextField("");
        textFieldHysteresis.setPrefColumnCount(13);
        textFieldHysteresis.setPrefWidth(100);
        textFieldHysteresis.setFont(Font.font("Calibri", FontWeight.NORMAL, 11));
        hBoxHysteresis.getChildren().add(labelHysteresis);
        hBoxHysteresis.getChildren().add(textFieldHysteresis);
        vBox.getChildren().add(hBoxHysteresis);

        // Same interval matching as in the brightness panel. The threshold is stored in tenths and
        // shown divided by ten as a float, so 25 appears as 2.5.
        myListenRunnables.put(de.renbelio.proxy.feuchtesensor.data.Configuration.class, new ListenRunnable() {
            @Override
            public void dataReceived(final IBusData data) {
                final de.renbelio.proxy.feuchtesensor.data.Configuration configuration = (de.renbelio.proxy.feuchtesensor.data.Configuration) data;

                int time = configuration.getReportTimeBase() * configuration.getMaxReportTime();
                for (final Entry<Integer, String> entry : selections.entrySet()) {
                    if (entry.getKey() == time) {
                        reportTimeComboBox.getSelectionModel().select(entry.getValue());
                        break;
                    }
                }
                textFieldHysteresis.setText("" + (configuration.getHysteresis() / 10f));
            }
        });

        de.renbelio.proxy.feuchtesensor.data.Configuration configuration = (de.renbelio.proxy.feuchtesensor.data.Configuration) feature.getFromLastReceived(
                de.renbelio.proxy.feuchtesensor.data.Configuration.class);
        if (configuration != null) {
            int time = configuration.getReportTimeBase() * configuration.getMaxReportTime();
            for (final Entry<Integer, String> entry : selections.entrySet()) {
                if (entry.getKey() == time) {
                    reportTimeComboBox.getSelectionModel().select(entry.getValue());
                    break;
                }
            }
            textFieldHysteresis.setText("" + (configuration.getHysteresis() / 10f));
        }

        HBox hBoxConfigWrite = new HBox(20);
        final Button buttonWrite = new Button("Konfiguration schreiben");
        final Label myStatusLabel = LoxoneController.getMessage("");

        buttonWrite.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(final ActionEvent event) {
                RenbeLioUtils.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        Feuchtesensor feature = (Feuchtesensor) GuiControl.this.feature;
                        try {
                            // Same required-input check as the other sensor panels; an empty
                            // threshold or an unselected interval writes nothing.
                            if (reportTimeComboBox.getSelectionModel().getSelectedIndex() != -1 && !textFieldHysteresis.getText().isEmpty()) {
                                final String sReportTime = (String) reportTimeComboBox.getSelectionModel().getSelectedItem();
                                final String sHysteresis = textFieldHysteresis.getText().replace(",", ".");

                                de.renbelio.proxy.feuchtesensor.data.Configuration configuration = feature
                                        .getConfiguration();

                                for (final Entry<Integer, String> entry : selections.entrySet()) {
                                    if (entry.getValue().equals(sReportTime)) {
                                        final int[] result = getBaseAndReportTime(entry.getKey());
                                        configuration.setReportTimeBase(result[0]);
                                        configuration.setMaxReportTime(result[1]);
                                        break;
                                    }
                                }

                                // Converts the entered percent back to tenths: 2,5 becomes 2.5
                                // after the comma swap, and times ten gives 25. The int cast
                                // truncates, so 2.55 also gives 25.
                                configuration.setHysteresis((int) (Float.parseFloat(sHysteresis) * 10));
                                configuration.setMinReportTime(1);
                                feature.setConfiguration(configuration);
                                feature.getConfiguration();
                                setText(myStatusLabel, "OK");

                            } else {
                                setText(myStatusLabel, "Bitte alle Felder ausfüllen");
                            }
                        } catch (final Exception ex) {
                            String message = ex.toString();
                            if (ex instanceof InvocationTargetException) {
                                if (((InvocationTargetException) ex).getCause() != null) {
                                    message = ((InvocationTargetException) ex).getCause().toString();
                                }
                            }
                            setText(myStatusLabel, "Fehler: " + message);
                        }
                        RenbeLioUtils.sleep(3000);
                        setText(myStatusLabel, "");
                    }
                }, 0, "GuiControl" + GuiControl.this.feature.getName());
            }
        });

        hBoxConfigWrite.getChildren().add(buttonWrite);
        hBoxConfigWrite.getChildren().add(myStatusLabel);
        vBox.getChildren().add(hBoxConfigWrite);

        return vBox;
    }

    /**
     * Temperature sensor panel. Besides interval and threshold it edits a calibration offset, and
     * both offset and threshold are stored in tenths of a degree.
     */
    private Node createTemperatursensor() {

        final Temperatursensor feature = (Temperatursensor) this.feature;
        VBox vBox = new VBox(10);
        vBox.getChildren().add(new VBox(60));
        vBox.getChildren().add(getStatusHBox("Aktuelle Temperatur:", "getStatus", 200,
                new Pair<Class<?>, ListenAction>(de.renbelio.proxy.temperatursensor.data.Status.class, new ListenAction() {
            @Override
            public String getResultString(final IBusData data) {
                de.renbelio.proxy.temperatursensor.data.Status status = (de.renbelio.proxy.temperatursensor.data.Status) data;
                // Pads the hundredths, so 21 and 5 show as 21.05 °.
                String centi = status.getCentiCelsius() + "";
                if (centi.length() < 2) {
                    centi = "0" + centi;
                }
                return status.getCelsius() + "." + centi + " °";
            }
        }), new Pair<Class<?>, ListenAction>(de.renbelio.proxy.temperatursensor.data.EvStatus.class, new ListenAction() {
            @Override
            public String getResultString(final IBusData data) {
                de.renbelio.proxy.temperatursensor.data.EvStatus status = (de.renbelio.proxy.temperatursensor.data.EvStatus) data;
                String centi = status.getCentiCelsius() + "";
                if (centi.length() < 2) {
                    centi = "0" + centi;
                }
                return status.getCelsius() + "." + centi + " °";
            }
        })));
        vBox.getChildren().add(LoxoneController.getVSpace(50));

        Separator separator = new Separator();
        separator.setHalignment(HPos.LEFT);
        GridPane.setConstraints(separator, 0, 1);
        GridPane.setColumnSpan(separator, 7);
        vBox.getChildren().add(separator);
        vBox.getChildren().add(LoxoneController.getVSpace(50));

        HBox hBoxConfigRead = new HBox(20);
        final Label statusLabel1 = LoxoneController.getMessage("");
        final Button buttonRead = new Button("Konfiguration lesen");
        buttonRead.setPrefWidth(LoxoneController.calculateMyWidth("Konfiguration schreiben") + 14);
        buttonRead.setOnAction(createCallAction("getConfiguration", statusLabel1));
        hBoxConfigRead.getChildren().add(buttonRead);
        hBoxConfigRead.getChildren().add(statusLabel1);
        vBox.getChildren().add(hBoxConfigRead);

        final TreeMap<Integer, String> selections = new TreeMap<>();
        selections.put(1, "1 Sekunde");
        selections.put(5, "5 Sekunden");
        selections.put(10, "10 Sekunden");
        selections.put(30, "30 Sekunden");
        selections.put(60, "1 Minute");
        selections.put(300, "5 Minuten");
        selections.put(600, "10 Minuten");
        selections.put(1200, "20 Minuten");
        selections.put(1800, "30 Minuten");
        selections.put(3600, "60 Minuten");

        HBox hBoxReportCalibration = new HBox(20);
        final Label labelCalibration = LoxoneController.getMessage("Temperaturkorrektur in Grad (z.b. -0.5):");
        // Both labels in this panel take the width of the longest caption, so the calibration
        // field, the combo box and the threshold field line up.
        labelCalibration.setPrefWidth(LoxoneController.calcMaxWidth("\"Abweichung in Grad für zusätzliche Nachricht:") + 14);
        final TextField textFieldCalibration = new TextField("");
        textFieldCalibration.setPrefColumnCount(13);
        textFieldCalibration.setPrefWidth(115);
        textFieldCalibration.setFont(Font.font("Calibri", FontWeight.NORMAL, 11));
        hBoxReportCalibration.getChildren().add(labelCalibration);
        hBoxReportCalibration.getChildren().add(textFieldCalibration);
        vBox.getChildren().add(hBoxReportCalibration);

        HBox hBoxReportTime = new HBox(20);
        final Label labelReportTime = LoxoneController.getMessage("Automatisches Sendeinterval in Sekunden:");
        labelReportTime.setPrefWidth(LoxoneController.calcMaxWidth("\"Abweichung in Grad für zusätzliche Nachricht:") + 14);
        final ComboBox reportTimeComboBox = new ComboBox();
        for (final String i : selections.values()) {
            reportTimeComboBox.getItems().add(i);
        }
        hBoxReportTime.getChildren().add(labelReportTime);
        hBoxReportTime.getChildren().add(reportTimeComboBox);
        vBox.getChildren().add(hBoxReportTime);

        HBox hBoxHysteresis = new HBox(20);
        Label labelHysteresis = LoxoneController.getMessage("Abweichung in Grad für zusätzliche Nachricht:");
        final TextField textFieldHysteresis = new TextField("");
        textFieldHysteresis.setPrefColumnCount(13);
        textFieldHysteresis.setPrefWidth(115);
        textFieldHysteresis.setFont(Font.font("Calibri", FontWeight.NORMAL, 11));
        hBoxHysteresis.getChildren().add(labelHysteresis);
        hBoxHysteresis.getChildren().add(textFieldHysteresis);
        vBox.getChildren().add(hBoxHysteresis);

        // Shows threshold and calibration divided by ten, so a calibration of -5 appears as -0.5
        // and a threshold of 3 as 0.3.
        myListenRunnables.put(de.renbelio.proxy.temperatursensor.data.Configuration.class, new ListenRunnable() {
            @Override
            public void dataReceived(final IBusData data) {
                final de.renbelio.proxy.temperatursensor.data.Configuration configuration = (de.renbelio.proxy.temperatursensor.data.Configuration) data;

                int time = configuration.getReportTimeBase() * configuration.getMaxReportTime();
                for (final Entry<Integer, String> entry : selections.entrySet()) {
                    if (entry.getKey() == time) {
                        reportTimeComboBox.getSelectionModel().select(entry.getValue());
                        break;
                    }
                }
                textFieldHysteresis.setText("" + configuration.getHysteresis() / 10f);
                textFieldCalibration.setText("" + configuration.getCalibration() / 10f);
            }
        });

        de.renbelio.proxy.temperatursensor.data.Configuration configuration = (de.renbelio.proxy.temperatursensor.data.Configuration) feature.getFromLastReceived(
                de.renbelio.proxy.temperatursensor.data.Configuration.class);
        if (configuration != null) {
            int time = configuration.getReportTimeBase() * configuration.getMaxReportTime();
            for (final Entry<Integer, String> entry : selections.entrySet()) {
                if (entry.getKey() == time) {
                    reportTimeComboBox.getSelectionModel().select(entry.getValue());
                    break;
                }
            }
            textFieldHysteresis.setText("" + configuration.getHysteresis() / 10f);
            textFieldCalibration.setText("" + configuration.getCalibration() / 10f);
        }

        HBox hBoxConfigWrite = new HBox(20);
        final Button buttonWrite = new Button("Konfiguration schreiben");
        final Label myStatusLabel = LoxoneController.getMessage("");

        buttonWrite.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(final ActionEvent event) {
                RenbeLioUtils.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        Temperatursensor feature = (Temperatursensor) GuiControl.this.feature;
                        try {
                            // Only the interval and the threshold are checked here. An empty
                            // calibration field reaches parseFloat, which throws, and the error is
                            // shown by the catch below.
                            if (reportTimeComboBox.getSelectionModel().getSelectedIndex() != -1 && !textFieldHysteresis.getText().isEmpty()) {
                                final String sReportTime = (String) reportTimeComboBox.getSelectionModel().getSelectedItem();
                                final String sHysteresis = textFieldHysteresis.getText().replace(",", ".");
                                final String sCalibration = textFieldCalibration.getText().replace(",", ".");

                                de.renbelio.proxy.temperatursensor.data.Configuration configuration = feature
                                        .getConfiguration();

                                for (final Entry<Integer, String> entry : selections.entrySet()) {
                                    if (entry.getValue().equals(sReportTime)) {
                                        final int[] result = getBaseAndReportTime(entry.getKey());
                                        configuration.setReportTimeBase(result[0]);
                                        configuration.setMaxReportTime(result[1]);
                                        break;
                                    }
                                }

                                configuration.setHysteresis((int) (Float.parseFloat(sHysteresis) * 10));
                                configuration.setMinReportTime(1);
                                // The calibration goes through the same tenths conversion: -0,5
                                // becomes -0.5 and then -5. The cast truncates toward zero, so
                                // -0.55 also gives -5.
                                configuration.setCalibration((int) (Float.parseFloat(sCalibration) * 10));
                                feature.setConfiguration(configuration);
                                feature.getConfiguration();
                                setText(myStatusLabel, "OK");

                            } else {
                                setText(myStatusLabel, "Bitte alle Felder ausfüllen");
                            }
                        } catch (final Exception ex) {
                            String message = ex.toString();
                            if (ex instanceof InvocationTargetException) {
                                if (((InvocationTargetException) ex).getCause() != null) {
                                    message = ((InvocationTargetException) ex).getCause().toString();
                                }
                            }
                            setText(myStatusLabel, "Fehler: " + message);
                        }
                        RenbeLioUtils.sleep(3000);
                        setText(myStatusLabel, "");
                    }
                }, 0, "GuiControl" + GuiControl.this.feature.getName());
            }
        });

        hBoxConfigWrite.getChildren().add(buttonWrite);
        hBoxConfigWrite.getChildren().add(myStatusLabel);
        vBox.getChildren().add(hBoxConfigWrite);

        return vBox;
    }

    /**
     * Power meter panel in the same pattern as the sensors. Power is shown in kW with two
     * decimals, and the threshold is entered in kW but stored in tenths.
     */
    private Node createPowerMeter() {

        final PowerMeter feature = (PowerMeter) this.feature;
        VBox vBox = new VBox(10);
        vBox.getChildren().add(new VBox(60));
        vBox.getChildren().add(getStatusHBox("Aktuelle Leistung:", "getStatus", 200,
                new Pair<Class<?>, ListenAction>(de.renbelio.proxy.powerMeter.data.Status.class, new ListenAction() {
            @Override
            public String getResultString(final IBusData data) {
                de.renbelio.proxy.powerMeter.data.Status status = (de.renbelio.proxy.powerMeter.data.Status) data;
                String centi = status.getCentiPower() + "";
                if (centi.length() < 2) {
                    centi = "0" + centi;
                }
                // Pads the hundredths, so 2 and 5 show as 2.05 kW.
                return status.getPower() + "." + centi + " kW";
            }
        }), new Pair<Class<?>, ListenAction>(de.renbelio.proxy.powerMeter.data.EvStatus.class, new ListenAction() {
            @Override
            public String getResultString(final IBusData data) {
                de.renbelio.proxy.powerMeter.data.EvStatus status = (de.renbelio.proxy.powerMeter.data.EvStatus) data;
                String centi = status.getCentiPower() + "";
                if (centi.length() < 2) {
                    centi = "0" + centi;
                }
                return status.getPower() + "." + centi + " kW";
            }
        })));
        vBox.getChildren().add(LoxoneController.getVSpace(50));

        Separator separator = new Separator();
        separator.setHalignment(HPos.LEFT);
        GridPane.setConstraints(separator, 0, 1);
        GridPane.setColumnSpan(separator, 7);
        vBox.getChildren().add(separator);
        vBox.getChildren().add(LoxoneController.getVSpace(50));

        HBox hBoxConfigRead = new HBox(20);
        final Label statusLabel1 = LoxoneController.getMessage("");
        final Button buttonRead = new Button("Konfiguration lesen");
        buttonRead.setPrefWidth(LoxoneController.calculateMyWidth("Konfiguration schreiben") + 14);
        buttonRead.setOnAction(createCallAction("getConfiguration", statusLabel1));
        hBoxConfigRead.getChildren().add(buttonRead);
        hBoxConfigRead.getChildren().add(statusLabel1);
        vBox.getChildren().add(hBoxConfigRead);

        HBox hBoxReportTime = new HBox(20);
        final Label labelReportTime = LoxoneController.getMessage("Automatisches Sendeinterval in Sekunden:");
        labelReportTime.setPrefWidth(LoxoneController.calcMaxWidth("\"Abweichung in kW für zusätzliche Nachricht:") + 14);
        final TreeMap<Integer, String> selections = new TreeMap<>();
        selections.put(1, "1 Sekunde");
        selections.put(5, "5 Sekunden");
        selections.put(10, "10 Sekunden");
        selections.put(30, "30 Sekunden");
        selections.put(60, "1 Minute");
        selections.put(300, "5 Minuten");
        selections.put(600, "10 Minuten");
        selections.put(1200, "20 Minuten");
        selections.put(1800, "30 Minuten");
        selections.put(3600, "60 Minuten");
        final ComboBox reportTimeComboBox = new ComboBox();
        for (final String i : selections.values()) {
            reportTimeComboBox.getItems().add(i);
        }
        hBoxReportTime.getChildren().add(labelReportTime);
        hBoxReportTime.getChildren().add(reportTimeComboBox);
        vBox.getChildren().add(hBoxReportTime);

        HBox hBoxHysteresis = new HBox(20);
        Label labelHysteresis = LoxoneController.getMessage("Abweichung in kW für zusätzliche Nachricht:");
        final TextField textFieldHysteresis = new TextField("");
        textFieldHysteresis.setPrefColumnCount(13);
        textFieldHysteresis.setPrefWidth(100);
        textFieldHysteresis.setFont(Font.font("Calibri", FontWeight.NORMAL, 11));
        hBoxHysteresis.getChildren().add(labelHysteresis);
        hBoxHysteresis.getChildren().add(textFieldHysteresis);
        vBox.getChildren().add(hBoxHysteresis);

        // Shows the stored threshold divided by ten, so 15 appears as 1.5; the interval is matched
        // against the keys as in the other sensor panels.
        myListenRunnables.put(de.renbelio.proxy.powerMeter.data.Configuration.class, new ListenRunnable() {
            @Override
            public void dataReceived(final IBusData data) {
                final de.renbelio.proxy.powerMeter.data.Configuration configuration = (de.renbelio.proxy.powerMeter.data.Configuration) data;

                int time = configuration.getReportTimeBase() * configuration.getMaxReportTime();
                for (final Entry<Integer, String> entry : selections.entrySet()) {
                    if (entry.getKey() == time) {
                        reportTimeComboBox.getSelectionModel().select(entry.getValue());
                        break;
                    }
                }
                textFieldHysteresis.setText("" + configuration.getHysteresis() / 10f);
            }
        });

        de.renbelio.proxy.powerMeter.data.Configuration configuration = (de.renbelio.proxy.powerMeter.data.Configuration) feature.getFromLastReceived(
                de.renbelio.proxy.powerMeter.data.Configuration.class);
        if (configuration != null) {
            int time = configuration.getReportTimeBase() * configuration.getMaxReportTime();
            for (final Entry<Integer, String> entry : selections.entrySet()) {
                if (entry.getKey() == time) {
                    reportTimeComboBox.getSelectionModel().select(entry.getValue());
                    break;
                }
            }
            textFieldHysteresis.setText("" + configuration.getHysteresis() / 10f);
        }

        HBox hBoxConfigWrite = new HBox(20);
        final Button buttonWrite = new Button("Konfiguration schreiben");
        final Label myStatusLabel = LoxoneController.getMessage("");

        buttonWrite.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(final ActionEvent event) {
                RenbeLioUtils.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        // Unlike the other sensor panels, this task uses the PowerMeter captured
                        // when the panel was built rather than reading the field again.
                        try {
                            if (reportTimeComboBox.getSelectionModel().getSelectedIndex() != -1 && !textFieldHysteresis.getText().isEmpty()) {
                                final String sReportTime = (String) reportTimeComboBox.getSelectionModel().getSelectedItem();
                                final String sHysteresis = textFieldHysteresis.getText().replace(",", ".");

                                de.renbelio.proxy.powerMeter.data.Configuration configuration = feature
                                        .getConfiguration();

                                for (final Entry<Integer, String> entry : selections.entrySet()) {
                                    if (entry.getValue().equals(sReportTime)) {
                                        final int[] result = getBaseAndReportTime(entry.getKey());
                                        configuration.setReportTimeBase(result[0]);
                                        configuration.setMaxReportTime(result[1]);
                                        break;
                                    }
                                }

                                // Converts kW to tenths: 1,5 becomes 1.5 and then 15.
                                configuration.setHysteresis((int) (Float.parseFloat(sHysteresis) * 10));
                                configuration.setMinReportTime(1);
                                feature.setConfiguration(configuration);
                                feature.getConfiguration();
                                setText(myStatusLabel, "OK");

                            } else {
                                setText(myStatusLabel, "Bitte alle Felder ausfüllen");
                            }
                        } catch (final Exception ex) {
                            String message = ex.toString();
                            if (ex instanceof InvocationTargetException) {
                                if (((InvocationTargetException) ex).getCause() != null) {
                                    message = ((InvocationTargetException) ex).getCause().toString();
                                }
                            }
                            setText(myStatusLabel, "Fehler: " + message);
                        }
                        RenbeLioUtils.sleep(3000);
                        setText(myStatusLabel, "");
                    }
                }, 0, "GuiControl" + GuiControl.this.feature.getName());
            }
        });

        hBoxConfigWrite.getChildren().add(buttonWrite);
        hBoxConfigWrite.getChildren().add(myStatusLabel);
        vBox.getChildren().add(hBoxConfigWrite);

        return vBox;
    }

    // Splits a time in seconds into a base and a multiplier, the multiplier kept below 255
    private int[] getBaseAndReportTime(final Integer time) {
        // Callers pass a key from selections, so the unboxing never meets null.
        int value = time;
        final int result[] = new int[2];
        // Small values need no split: 60 gives base 1 and multiplier 60, and 0 gives 1 and 0.
        if (value < 255) {
            result[0] = 1;
            result[1] = value;
            return result;
        }

        // An exact split comes first, so the product read back matches a combo key again: 300
        // gives 2 and 150, 600 gives 3 and 200, 1200 gives 5 and 240, 1800 gives 8 and 225, 3600
        // gives 15 and 240.
        for (int i = 2; i < 20; i++) {
            if (value % i == 0 && value / i < 255) {
                result[0] = i;
                result[1] = value / i;
                return result;
            }
        }

        // Used when no base from 2 to 19 divides evenly. It takes the smallest base whose
        // truncated quotient fits, so the product can be less than the requested time. None of the
        // fixed interval keys reach this loop.
        for (int i = 2; i < 20; i++) {
            if (value / i < 255) {
                result[0] = i;
                result[1] = value / i;
                return result;
            }
        }

        // Reached only for 4845 seconds or more, where even base 19 leaves a quotient of 255 or
        // above. Both entries are then still 0.
        return result;
    }

    /**
     * Analog input panel. The raw value is shown both as percent and as volts at one tenth of a
     * volt per step, and the threshold is entered in raw steps without scaling.
     */
    private Node createAnalogEingang() {

        final AnalogEingang feature = (AnalogEingang) this.feature;
        VBox vBox = new VBox(10);
        vBox.getChildren().add(new VBox(60));
        vBox.getChildren().add(getStatusHBox("Aktueller AD-Wert:", "getStatus", 200,
                new Pair<Class<?>, ListenAction>(de.renbelio.proxy.analogEingang.data.Status.class, new ListenAction() {
            @Override
            public String getResultString(final IBusData data) {
                // For example 57 shows as 57 % - 5.7 V. Multiplying by 100, rounding and dividing
                // by 100 cuts the float to at most two decimals.
                int value = ((de.renbelio.proxy.analogEingang.data.Status) data).getValue();
                float v = (value * 0.1f);
                return "" + value + " % - " + Math.round(v * 100) / 100f + " V";
            }
        }), new Pair<Class<?>, ListenAction>(de.renbelio.proxy.analogEingang.data.EvStatus.class, new ListenAction() {
            @Override
            public String getResultString(final IBusData data) {
                int value = ((de.renbelio.proxy.analogEingang.data.EvStatus) data).getValue();
                float v = (value * 0.1f);
                return "" + value + " % - " + Math.round(v * 100) / 100f + " V";
            }
        })));
        vBox.getChildren().add(LoxoneController.getVSpace(50));

        Separator separator = new Separator();
        separator.setHalignment(HPos.LEFT);
        GridPane.setConstraints(separator, 0, 1);
        GridPane.setColumnSpan(separator, 7);
        vBox.getChildren().add(separator);
        vBox.getChildren().add(LoxoneController.getVSpace(50));

        HBox hBoxConfigRead = new HBox(20);
        final Label statusLabel1 = LoxoneController.getMessage("");
        final Button buttonRead = new Button("Konfiguration lesen");
        buttonRead.setPrefWidth(LoxoneController.calculateMyWidth("Konfiguration schreiben") + 14);
        buttonRead.setOnAction(createCallAction("getConfiguration", statusLabel1));
        hBoxConfigRead.getChildren().add(buttonRead);
        hBoxConfigRead.getChildren().add(statusLabel1);
        vBox.getChildren().add(hBoxConfigRead);

        final TreeMap<Integer, String> selections = new TreeMap<>();
        selections.put(1, "1 Sekunde");
        selections.put(5, "5 Sekunden");
        selections.put(10, "10 Sekunden");
        selections.put(30, "30 Sekunden");
        selections.put(60, "1 Minute");
        selections.put(300, "5 Minuten");
        selections.put(600, "10 Minuten");
        selections.put(1200, "20 Minuten");
        selections.put(1800, "30 Minuten");
        selections.put(3600, "60 Minuten");

        HBox hBoxReportTime = new HBox(20);
        Label labelReportTime = LoxoneController.getMessage("Automatisches Sendeinterval in Sekunden:");
        labelReportTime.setPrefWidth(LoxoneController.calcMaxWidth("\"Abweichung in zehntel Volt für zusätzliche Nachricht:") + 14);
        final ComboBox reportTimeComboBox = new ComboBox();
        for (String i : selections.values()) {
            reportTimeComboBox.getItems().add(i);
        }
        hBoxReportTime.getChildren().add(labelReportTime);
        hBoxReportTime.getChildren().add(reportTimeComboBox);
        vBox.getChildren().add(hBoxReportTime);

        HBox hBoxHysteresis = new HBox(20);
        Label labelHysteresis = LoxoneController.getMessage("Abweichung in zehntel Volt zusätzliche Nachricht:");
        final TextField textFieldHysteresis = new TextField("");
        textFieldHysteresis.setPrefColumnCount(13);
        textFieldHysteresis.setPrefWidth(100);
        textFieldHysteresis.setFont(Font.font("Calibri", FontWeight.NORMAL, 11));
        hBoxHysteresis.getChildren().add(labelHysteresis);
        hBoxHysteresis.getChildren().add(textFieldHysteresis);
        vBox.getChildren().add(hBoxHysteresis);

        myListenRunnables.put(de.renbelio.proxy.analogEingang.data.Configuration.class, new ListenRunnable() {
            @Override
            public void dataReceived(final IBusData data) {
                final de.renbelio.proxy.analogEingang.data.Configuration configuration = (de.renbelio.proxy.analogEingang.data.Configuration) data;

                int time = configuration.getReportTimeBase() * configuration.getMaxReportTime();
                for (final Entry<Integer, String> entry : selections.entrySet()) {
                    if (entry.getKey() == time) {
                        reportTimeComboBox.getSelectionModel().select(entry.getValue());
                        break;
                    }
                }
                // The threshold is shown exactly as stored, with no scaling.
                textFieldHysteresis.setText("" + configuration.getHysteresis());
            }
        });

        de.renbelio.proxy.analogEingang.data.Configuration configuration = (de.renbelio.proxy.analogEingang.data.Configuration) feature.getFromLastReceived(
                de.renbelio.proxy.analogEingang.data.Configuration.class);
        if (configuration != null) {
            int time = configuration.getReportTimeBase() * configuration.getMaxReportTime();
            for (final Entry<Integer, String> entry : selections.entrySet()) {
                if (entry.getKey() == time) {
                    reportTimeComboBox.getSelectionModel().select(entry.getValue());
                    break;
                }
            }
            textFieldHysteresis.setText("" + configuration.getHysteresis());
        }

        HBox hBoxConfigWrite = new HBox(20);
        final Button buttonWrite = new Button("Konfiguration schreiben");
        final Label myStatusLabel = LoxoneController.getMessage("");

        buttonWrite.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(final ActionEvent event) {
                RenbeLioUtils.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        AnalogEingang feature = (AnalogEingang) GuiControl.this.feature;
                        try {
                            if (reportTimeComboBox.getSelectionModel().getSelectedIndex() != -1 && !textFieldHysteresis.getText().isEmpty()) {
                                final String sReportTime = (String) reportTimeComboBox.getSelectionModel().getSelectedItem();
                                final String sHysteresis = textFieldHysteresis.getText().replace(",", ".");

                                de.renbelio.proxy.analogEingang.data.Configuration configuration = feature.getConfiguration();

                                for (final Entry<Integer, String> entry : selections.entrySet()) {
                                    if (entry.getValue().equals(sReportTime)) {
                                        final int[] result = getBaseAndReportTime(entry.getKey());
                                        configuration.setReportTimeBase(result[0]);
                                        configuration.setMaxReportTime(result[1]);
                                        break;
                                    }
                                }

                                // Written as entered. The text must be a whole number; anything
                                // else throws and is shown by the catch below.
                                configuration.setHysteresis(Integer.parseInt(sHysteresis));
                                configuration.setMinReportTime(1);
                                feature.setConfiguration(configuration);
                                feature.getConfiguration();
                                setText(myStatusLabel, "OK");

                            } else {
                                setText(myStatusLabel, "Bitte alle Felder ausfüllen");
                            }
                        } catch (final Exception ex) {
                            String message = ex.toString();
                            if (ex instanceof InvocationTargetException) {
                                if (((InvocationTargetException) ex).getCause() != null) {
                                    message = ((InvocationTargetException) ex).getCause().toString();
                                }
                            }
                            setText(myStatusLabel, "Fehler: " + message);
                        }
                        RenbeLioUtils.sleep(3000);
                        setText(myStatusLabel, "");
                    }
                }, 0, "GuiControl" + GuiControl.this.feature.getName());
            }
        });

        hBoxConfigWrite.getChildren().add(buttonWrite);
        hBoxConfigWrite.getChildren().add(myStatusLabel);
        vBox.getChildren().add(hBoxConfigWrite);

        return vBox;
    }

    /**
     * Push-button panel. Every status reply and button event (covered, free, double click, hold
     * start, hold end) replaces the status text with the data's toString. The configuration part
     * edits only the debounce time.
     */
    private Node createTaster() {

        final Taster feature = (Taster) this.feature;
        VBox vBox = new VBox(10);
        vBox.getChildren().add(new VBox(60));
        // No caption, so the status text stands alone in the row. Status is the first pair and
        // decides the initial text from cached data.
        vBox.getChildren().add(getStatusHBox("", "getStatus", 200,
                new Pair<Class<?>, ListenAction>(de.renbelio.proxy.taster.data.Status.class, defaultListenAction),
                new Pair<Class<?>, ListenAction>(EvCovered.class, defaultListenAction),
                new Pair<Class<?>, ListenAction>(EvFree.class, defaultListenAction),
                new Pair<Class<?>, ListenAction>(EvDoubleClick.class, defaultListenAction),
                new Pair<Class<?>, ListenAction>(EvHoldStart.class, defaultListenAction),
                new Pair<Class<?>, ListenAction>(EvHoldEnd.class, defaultListenAction)
        ));
        vBox.getChildren().add(new VBox(60));
        vBox.getChildren().add(LoxoneController.getVSpace(50));

        Separator separator = new Separator();
        separator.setHalignment(HPos.LEFT);
        GridPane.setConstraints(separator, 0, 1);
        GridPane.setColumnSpan(separator, 7);
        vBox.getChildren().add(separator);
        vBox.getChildren().add(LoxoneController.getVSpace(50));

        HBox hBoxConfigRead = new HBox(20);
        final Label statusLabel1 = LoxoneController.getMessage("");
        final Button buttonRead = new Button("Konfiguration lesen");
        buttonRead.setPrefWidth(LoxoneController.calculateMyWidth("Konfiguration schreiben") + 14);
        buttonRead.setOnAction(createCallAction("getConfiguration", statusLabel1));
        hBoxConfigRead.getChildren().add(buttonRead);
        hBoxConfigRead.getChildren().add(statusLabel1);
        vBox.getChildren().add(hBoxConfigRead);

        HBox hBoxDebounce = new HBox(20);
        Label labelDebounce = LoxoneController.getMessage("Entprellzeit in ms:");
        labelDebounce.setPrefWidth(LoxoneController.calcMaxWidth("Konfiguration schreiben") + 14);
        final TextField textFieldDebounce = new TextField("");
        textFieldDebounce.setPrefColumnCount(13);
        textFieldDebounce.setPrefWidth(100);
        textFieldDebounce.setFont(Font.font("Calibri", FontWeight.NORMAL, 11));
        hBoxDebounce.getChildren().add(labelDebounce);
        hBoxDebounce.getChildren().add(textFieldDebounce);
        // Hint text only; nothing in the code limits the entry to these values.
        Label labelDebounce2 = LoxoneController.getMessage("Standard: 40ms | S0 Zähler: 10ms");
        hBoxDebounce.getChildren().add(labelDebounce2);
        vBox.getChildren().add(hBoxDebounce);

        // Shows the stored debounce time unscaled, matching the ms caption.
        myListenRunnables.put(de.renbelio.proxy.taster.data.Configuration.class, new ListenRunnable() {
            @Override
            public void dataReceived(final IBusData data) {
                final de.renbelio.proxy.taster.data.Configuration configuration = (de.renbelio.proxy.taster.data.Configuration) data;
                textFieldDebounce.setText("" + configuration.getDebounceTime());
            }
        });

        de.renbelio.proxy.taster.data.Configuration configuration = (de.renbelio.proxy.taster.data.Configuration) feature.getFromLastReceived(
                de.renbelio.proxy.taster.data.Configuration.class);
        if (configuration != null) {
            textFieldDebounce.setText("" + configuration.getDebounceTime());
        }

        HBox hBoxConfigWrite = new HBox(20);
        final Button buttonWrite = new Button("Konfiguration schreiben");
        final Label myStatusLabel = LoxoneController.getMessage("");

        buttonWrite.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(final ActionEvent event) {
                RenbeLioUtils.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Unparseable input is swallowed and leaves 0, which the check below
                            // turns into a prompt. Empty text or abc is refused, while 40 is
                            // written.
                            int newDebounce = 0;
                            try {
                                newDebounce = Integer.parseInt(textFieldDebounce.getText());
                            } catch (Throwable t) {
                            }
                            // Zero and negative values are refused as well, so only positive times
                            // reach the device.
                            if (newDebounce < 1) {
                                setText(myStatusLabel, "Bitte Entprellzeit ausfüllen");
                            } else {

                                de.renbelio.proxy.taster.data.Configuration configuration = feature.getConfiguration();
                                configuration.setDebounceTime(newDebounce);
                                feature.setConfiguration(configuration);
                                feature.getConfiguration();
                                setText(myStatusLabel, "OK");
                            }
                        } catch (final Exception ex) {
                            String message = ex.toString();
                            if (ex instanceof InvocationTargetException) {
                                if (((InvocationTargetException) ex).getCause() != null) {
                                    message = ((InvocationTargetException) ex).getCause().toString();
                                }
                            }
                            setText(myStatusLabel, "Fehler: " + message);
                        }
                        RenbeLioUtils.sleep(3000);
                        setText(myStatusLabel, "");
                    }
                }, 0, "GuiControl" + GuiControl.this.feature.getName());
            }
        });

        hBoxConfigWrite.getChildren().add(buttonWrite);
        hBoxConfigWrite.getChildren().add(myStatusLabel);
        vBox.getChildren().add(hBoxConfigWrite);

        return vBox;
    }

    /**
     * Calls a no-argument feature method and reports the outcome in the given label.
     */
    private EventHandler<ActionEvent> createCallAction(final String method, final Label statusLabel) {
        return createCallAction(method, new Class[0], new Object[0], statusLabel);
    }

    /**
     * Calls a no-argument method, after running an extra action on the FX thread.
     */
    private EventHandler<ActionEvent> createCallAction(final String method, final Label statusLabel, final Runnable addAction) {
        return createCallAction(method, new Class[0], new Object[0], statusLabel, addAction);
    }

    /**
     * Calls a method with the given types and values, and no extra action.
     */
    private EventHandler<ActionEvent> createCallAction(final String method, final Class<?>[] param, final Object[] args, final Label statusLabel) {
        return createCallAction(method, param, args, statusLabel, null);
    }

    /**
     * The handler every overload ends in. The parameter types must match the declared ones
     * exactly: getMethod with int.class does not find a method declared with Integer. A mismatch
     * throws NoSuchMethodException, which is caught and shown like any other error.
     */
    private EventHandler<ActionEvent> createCallAction(final String method, final Class<?>[] paramsTypes, final Object[] paramValues,
            final Label statusLabel, final Runnable addAction) {
        return new EventHandler<ActionEvent>() {
            @Override
            public void handle(final ActionEvent event) {

                // Runs synchronously before the background task is queued, so its effect always
                // comes before the bus call.
                if (addAction != null) {
                    addAction.run();
                }

                RenbeLioUtils.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Uses the feature field at the time the task runs. The return value
                            // is discarded, so replies reach the widgets only through
                            // busMessageReceived.
                            feature.getClass().getMethod(method, paramsTypes).invoke(feature, paramValues);
                            setText(statusLabel, "OK");
                        } catch (final Exception ex) {
                            String message = ex.toString();
                            if (ex instanceof InvocationTargetException) {
                                if (((InvocationTargetException) ex).getCause() != null) {
                                    message = ((InvocationTargetException) ex).getCause().toString();
                                }
                            }
                            setText(statusLabel, "Fehler: " + message);
                        }
                        RenbeLioUtils.sleep(3000);
                        setText(statusLabel, "");
                    }
                }, 0, "GuiControl" + feature.getName());
            }
        };
    }

    /**
     * Background tasks call this, so the label update is handed to the FX thread through
     * LoxoneController.runFx; JavaFX controls may only be changed on that thread.
     */
    private void setText(final Label label, final String string) {
        LoxoneController.runFx(() -> label.setText(string));
    }

    /**
     * Routes one bus message to this panel. The formatter registered for the exact data class
     * rewrites the status label, and the configuration handler fills its fields; both run later on
     * the FX thread. A message may match a formatter, a handler, both or neither; data of an
     * unregistered class changes nothing.
     */
    @SuppressWarnings("unchecked")
    public void busMessageReceived(final BusMessage busMessage) {

        final ListenAction listenAction = myListenActions.get(busMessage.getData().getClass());

        if (listenAction != null) {
            LoxoneController.runFx(() -> {
                // The check runs on the FX thread at update time, so a panel without a status
                // label ignores the text.
                if (myListenNode instanceof Label) {
                    ((Label) myListenNode).setText(listenAction.getResultString(busMessage.getData()));
                }
            });
        }

        final ListenRunnable listenRunnable = myListenRunnables.get(busMessage.getData().getClass());

        if (listenRunnable != null) {
            LoxoneController.runFx(() -> {
                listenRunnable.dataReceived(busMessage.getData());
            });
        }
    }

    /**
     * RFID reader panel: only the last read data, fetched through getLastData and shown as
     * toString.
     */
    private Node createRFIDReader() {
        VBox vBox = new VBox(10);
        vBox.getChildren().add(getStatusHBox("", "getLastData", 200, new Pair<Class<?>, ListenAction>(LastData.class, defaultListenAction)));
        return vBox;
    }

    /**
     * Generic panel for any other feature. It calls getStatus and, because the class is null,
     * listens for whatever type getStatus is declared to return.
     */
    private Node createDefault() {
        VBox vBox = new VBox(10);
        vBox.getChildren().add(getStatusHBox("", "getStatus", 200, new Pair<Class<?>, ListenAction>(null, defaultListenAction)));
        return vBox;
    }

    /**
     * Ethernet panel: the current address from getCurrentIp, shown as toString.
     */
    private Node createEthernet() {
        VBox vBox = new VBox(10);
        vBox.getChildren().add(getStatusHBox("", "getCurrentIp", 200, new Pair<Class<?>, ListenAction>(CurrentIp.class, defaultListenAction)));
        return vBox;
    }

    /**
     * WiFi panel. It shows the current address with a copy button, and a reset that only runs
     * after a checkbox is ticked.
     */
    private Node createWifi() {
        VBox vBox = new VBox(10);

        HBox ipHBox = new HBox(20);
        ipHBox.getChildren().add(getStatusHBox("", "getCurrentIp", 200, new Pair<Class<?>, ListenAction>(
                de.renbelio.proxy.wiFi.data.CurrentIp.class, defaultListenAction)));

        // Captures the label that getStatusHBox has just created for the address. It is null if
        // the feature has no getCurrentIp method.
        final Label myListenLabel = myListenNode instanceof Label ? ((Label) myListenNode) : null;

        Button buttonCopy = new Button("In die Zwischenablage kopieren");
        buttonCopy.setOnAction((e) -> {
            String ip = myListenLabel.getText();
            int pos = ip.lastIndexOf(" ");
            if (pos != -1) {
                ip = ip.substring(pos + 1).trim();
            }
            StringSelection stringSelection = new StringSelection(ip);
            Toolkit.getDefaultToolkit().getSystemClipboard().setContents(stringSelection, null);
        });
        ipHBox.getChildren().add(buttonCopy);

        vBox.getChildren().add(ipHBox);

        HBox resetHBox = new HBox(20);
        final Label resetLabel = LoxoneController.getMessage("");

        final CheckBox checkBox = new CheckBox("Hier bestätigen, um Wlanverbindung zu resetten und Hostspot neu zu öffnen");
        Button buttonReset = new Button("Wlan Verbindung zurücksetzen");
        // The checkbox must be ticked first. The reset reads the current configuration and writes
        // it back with empty SSID and password and a zero server address and port. These bus calls
        // run directly in the handler on the FX thread, and only BusException is caught and shown.
        buttonReset.setOnAction((e) -> {
            if (!checkBox.isSelected()) {
                resetLabel.setText("Bitte Checkbox zur Sicherheit bestätigen");
            } else {
                resetLabel.setText("Wlan Verbindung wird nun zurückgesetzt und der Hotspot geöffnet");
                WiFi wiFi = (WiFi) feature;
                try {
                    de.renbelio.proxy.wiFi.data.Configuration config = wiFi.getConfiguration();
                    config.setSSID("");
                    config.setPassword("");
                    config.setServer_IP0(0);
                    config.setServer_IP1(0);
                    config.setServer_IP2(0);
                    config.setServer_IP3(0);
                    config.setServer_Port(0);
                    wiFi.setConfiguration(config);
                } catch (BusException se) {
                    resetLabel.setText(se.toString());
                }
            }
        });

        resetHBox.getChildren().add(buttonReset);
        resetHBox.getChildren().add(checkBox);
        vBox.getChildren().add(resetHBox);

        vBox.getChildren().add(resetLabel);

        return vBox;
    }

    /**
     * Controller panel with ping and reset buttons. When the device has an Ethernet feature, a
     * section follows for its own address, the server address and the server port mode.
     */
    private Node createController() {
        // Precondition: a Controller feature is also a BusDevice, or this cast throws while the
        // panel is built.
        final BusDevice device = (BusDevice) this.feature;
        final int maxButtonWidth = LoxoneController.calcMaxWidth("Kommunikationstest", "Reset") + 20;
        VBox vBox = new VBox(10);
        HBox pingHBox = new HBox(20);
        final Label pingStatusLabel = LoxoneController.getMessage("");
        final Button buttonPing = new Button("Kommunikationstest");
        buttonPing.setPrefWidth(maxButtonWidth);
        // The job is queued with the home server synchronously on the FX thread, before the ping
        // task starts in the background.
        buttonPing.setOnAction(createCallAction("ping", pingStatusLabel, new Runnable() {
            @Override
            public void run() {
                ((HomeServer) HomeServer.getInstance()).addJob(device, 3, 2);
            }
        }));
        pingHBox.getChildren().add(buttonPing);
        pingHBox.getChildren().add(pingStatusLabel);
        vBox.getChildren().add(pingHBox);

        HBox resetHBox = new HBox(20);
        final Label resetLabel = LoxoneController.getMessage("");
        final Button buttonReset = new Button("Reset");
        buttonReset.setPrefWidth(maxButtonWidth);
        buttonReset.setOnAction(createCallAction("reset", resetLabel));
        resetHBox.getChildren().add(buttonReset);
        resetHBox.getChildren().add(resetLabel);
        vBox.getChildren().add(resetHBox);

        // With no Ethernet feature there is no network section, and the panel holds only the two
        // buttons.
        final Ethernet ethernet = device.getFeature(Ethernet.class, 1, true);

        if (ethernet != null) {
            // Starts from cached data, so an offline device still shows its last known network
            // settings.
            de.renbelio.proxy.ethernet.data.Configuration configuration = (de.renbelio.proxy.ethernet.data.Configuration) ethernet.getFromLastReceived(
                    de.renbelio.proxy.ethernet.data.Configuration.class);

            CurrentIp currentIp = (CurrentIp) ethernet.getFromLastReceived(de.renbelio.proxy.ethernet.data.CurrentIp.class);

            // Online devices are read fresh. A bus error keeps the cached values, and if either
            // value is still null the retry view below is shown. These reads run on the FX thread
            // while the panel is built.
            try {
                if (device.isOnline()) {
                    configuration = ethernet.getConfiguration();
                    currentIp = ethernet.getCurrentIp();
                }
            } catch (BusException be) {
                // Nicht so schlimm, dann kann die Konfiguration halt nicht gelesen werden
            }

            // Effectively final copy for the reboot tasks, which put the address known when the
            // panel was built back into the IP field.
            final CurrentIp myCurrentIp = currentIp;

            // Retry rebuilds the whole panel through create, which repeats the reads above.
            if (configuration == null || currentIp == null) {
                vBox.getChildren().add(LoxoneController.getMessage("Netzwerkkonfiguration konnt nicht abgerufen werden"));
                Button buttonTryAgain = new Button("Erneut versuchen");
                buttonTryAgain.setOnAction((e) -> {
                    create(feature);
                });
                vBox.getChildren().add(buttonTryAgain);
            } else {
                GridPane ipConfigPane = new GridPane();
                ipConfigPane.setPadding(new Insets(1, 20, 1, 20));

                ipConfigPane.setVgap(2);
                ipConfigPane.setHgap(20);

                ToggleGroup toggleGroup1 = new ToggleGroup();

                RadioButton radioButtonDHCP = new RadioButton("DHCP");
                radioButtonDHCP.setToggleGroup(toggleGroup1);
                radioButtonDHCP.setSelected(configuration.getOptions().isDHCP());

                RadioButton radioButtonStatic = new RadioButton("Statisch");
                radioButtonStatic.setToggleGroup(toggleGroup1);
                radioButtonStatic.setSelected(!configuration.getOptions().isDHCP());

                HBox radioHBox = new HBox(10);
                radioHBox.getChildren().add(radioButtonDHCP);
                radioHBox.getChildren().add(radioButtonStatic);
                // addGridEntry takes the row before the column, the reverse of
                // GridPane.setConstraints, so this lands in row 0, column 2. Row 0 holds the
                // own-address label and field, the DHCP choice, the IoBroker box and the message;
                // row 2 holds the server label and field and the action buttons.
                addGridEntry(ipConfigPane, radioHBox, 0, 2, null);

                Label labelIp = LoxoneController.getMessage("Eigene IP: ");
                labelIp.setMinWidth(50);
                addGridEntry(ipConfigPane, labelIp, 0, 0, HPos.RIGHT);

                // Built from CurrentIp rather than from the configuration's own address fields.
                final TextField ipTextField = new TextField(currentIp.getIP0() + "." + currentIp.getIP1() + "." + currentIp.getIP2() + "." + currentIp.getIP3());
                ipTextField.setPrefColumnCount(13);
                ipTextField.setPrefWidth(100);
                ipTextField.setFont(Font.font("Calibri", FontWeight.NORMAL, 11));
                final String oldIp = ipTextField.getText();
                // Any edit that leaves the text different from the initial address selects
                // Statisch. Typing the original text back does not reselect DHCP.
                ipTextField.setOnKeyReleased(e -> {
                    if (!ipTextField.getText().equals(oldIp)) {
                        radioButtonStatic.setSelected(true);
                    }
                });
                addGridEntry(ipConfigPane, ipTextField, 0, 1, null);

                final Label messageLabel = LoxoneController.getMessage("");
                messageLabel.setTextFill(Color.RED);
                addGridEntry(ipConfigPane, messageLabel, 0, 4, null);

                Label labelServerIp = LoxoneController.getMessage("Server IP: ");
                labelServerIp.setMinWidth(50);
                addGridEntry(ipConfigPane, labelServerIp, 2, 0, HPos.RIGHT);

                // The server address comes from the configuration, unlike the own address above.
                final TextField serverTextField = new TextField(configuration.getServer_IP0() + "." + configuration.getServer_IP1() + "." + configuration.getServer_IP2()
                        + "." + configuration.getServer_IP3());
                serverTextField.setPrefColumnCount(16);
                serverTextField.setPrefWidth(100);
                serverTextField.setFont(Font.font("Calibri", FontWeight.NORMAL, 11));
                addGridEntry(ipConfigPane, serverTextField, 2, 1, null);

                final CheckBox iobrokerCheckbox = new CheckBox("IoBroker oder Homematic");
                iobrokerCheckbox.setTooltip(new Tooltip("Nur für IoBroker oder Homematic verwenden!"));
                // A server port of 5855 marks IoBroker or Homematic mode, and the configure
                // handler writes the same port back when the box is ticked.
                if (configuration.getServer_Port() == 5855) {
                    iobrokerCheckbox.setSelected(true);
                } else {
                    iobrokerCheckbox.setSelected(false);
                }
                addGridEntry(ipConfigPane, iobrokerCheckbox, 0, 3, null);

                Button buttonConfigurate = new Button("Konfigurieren");
                buttonConfigurate.setOnAction((e) -> {
                    String ipString = ipTextField.getText();
                    // Only the number of dots is checked: 192.168.1 has two and is refused. The
                    // octets are converted later by getIpAsInt.
                    if (ipString.chars().filter(new IntPredicate() {
                        @Override
                        public boolean test(int value) {
                            return (char) value == '.';
                        }
                    }).count() != 3) {
                        messageLabel.setText("Fehlerhafte eigene IP");
                        return;
                    }
                    String serverIp = serverTextField.getText();
                    if (serverIp.chars().filter(new IntPredicate() {
                        @Override
                        public boolean test(int value) {
                            return (char) value == '.';
                        }
                    }).count() != 3) {
                        // In IoBroker mode a malformed server address does not stop the write.
                        if (!iobrokerCheckbox.isSelected()) {
                            messageLabel.setText("Fehlerhafte Miniserver IP");
                            return;
                        }
                    }
                    messageLabel.setText("");
                    messageLabel.setText("");
                    try {
                        // Fresh options from the device. wasDHCP keeps the old mode, so the reboot
                        // task can tell whether to wait for a new DHCP address. This read and the
                        // write below run on the FX thread.
                        MOptions options = ethernet.getConfiguration().getOptions();
                        boolean wasDHCP = options.isDHCP();
                        options.setDHCP(radioButtonDHCP.isSelected());
                        // The own address and the server address are both split into octets by
                        // getIpAsInt; IoBroker mode writes port 5855.
                        if (iobrokerCheckbox.isSelected()) {
                            ethernet.setConfiguration(RenbeLioUtils.getIpAsInt(ipString, 0), RenbeLioUtils.getIpAsInt(ipString, 1), RenbeLioUtils.getIpAsInt(ipString, 2),
                                    RenbeLioUtils.getIpAsInt(ipString, 3), options, 5855, RenbeLioUtils.getIpAsInt(serverIp, 0),
                                    RenbeLioUtils.getIpAsInt(serverIp, 1), RenbeLioUtils.getIpAsInt(serverIp, 2), RenbeLioUtils.getIpAsInt(serverIp, 3));
                        } else {
                            // Outside IoBroker mode the port is 15558 when
                            // MiniserverExport.USE_TCP is set, and 0 otherwise.
                            int serverPort = MiniserverExport.USE_TCP ? 15558 : 0;
                            logger.finer("serverPort = " + serverPort);
                            ethernet.setConfiguration(RenbeLioUtils.getIpAsInt(ipString, 0), RenbeLioUtils.getIpAsInt(ipString, 1), RenbeLioUtils.getIpAsInt(ipString, 2),
                                    RenbeLioUtils.getIpAsInt(ipString, 3), options, serverPort, RenbeLioUtils.getIpAsInt(serverIp, 0),
                                    RenbeLioUtils.getIpAsInt(serverIp, 1), RenbeLioUtils.getIpAsInt(serverIp, 2), RenbeLioUtils.getIpAsInt(serverIp, 3));
                        }
                        messageLabel.setText("OK. Modul started neu");
                        // The reboot and the polling block for seconds, so they run in a
                        // background task, and every UI change inside goes through runFx.
                        RenbeLioUtils.invokeLater(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    boolean successfulReboot = true;
                                    // The last octet of the field's text before the reboot is the
                                    // baseline for noticing a new DHCP address.
                                    final int lastIp = RenbeLioUtils.getIpAsInt(ipTextField.getText(), 3);
                                    device.resetAndWaitForReboot();
                                    // Only a switch from static to DHCP waits: up to ten polls,
                                    // one second apart, until the last octet of getCurrentIp
                                    // differs from the baseline. If 50 is still 50 after ten
                                    // polls, successfulReboot stays false and the message reads
                                    // Fertig.
                                    if (!wasDHCP && options.isDHCP()) {
                                        LoxoneController.runFx(() -> messageLabel.setText("Warte auf DHCP"));
                                        successfulReboot = false;
                                        for (int i = 0; i < 10; i++) {
                                            RenbeLioUtils.sleep(1000);
                                            if (lastIp != ethernet.getCurrentIp().getIP3()) {
                                                successfulReboot = true;
                                                break;
                                            }
                                        }
                                        // Puts the address read when the panel was built back into
                                        // the field; the rebuild shortly after shows the newly
                                        // read values.
                                        LoxoneController.runFx(() -> ipTextField
                                                .setText(myCurrentIp.getIP0() + "." + myCurrentIp.getIP1() + "." + myCurrentIp.getIP2() + "." + myCurrentIp.getIP3()));

                                    }
                                    if (successfulReboot) {
                                        LoxoneController.runFx(() -> messageLabel.setText("Erfolgreich!"));
                                    } else {
                                        LoxoneController.runFx(() -> messageLabel.setText("Fertig"));
                                    }
                                    // Reads configuration and address again and queues a job for
                                    // the device. After two seconds the panel is rebuilt on the FX
                                    // thread so it shows the new values.
                                    ethernet.getConfiguration();
                                    ethernet.getCurrentIp();
                                    (((HomeServer) HomeServer.getInstance())).addJob(device, 4, 2);
                                    RenbeLioUtils.sleep(2000);
                                    LoxoneController.runFx(() -> create(feature));
                                } catch (BusException be) {
                                    LoxoneController.runFx(() -> messageLabel.setText("Fehler: " + be.toString()));
                                }
                            }
                        }, 0, "DeviceRestarter");
                    } catch (Exception ex) {
                        messageLabel.setText("Fehler: " + ex.toString());
                    }

                });
                addGridEntry(ipConfigPane, buttonConfigurate, 2, 2, null);

                // Offered only when RenbeLioUtils.isPotentiallyConnectedToEthernet holds and a
                // server address is set, judged by a non-zero first octet.
                if (RenbeLioUtils.isPotentiallyConnectedToEthernet(configuration, ethernet) && configuration.getServer_IP0() != 0) {

                    Button buttonDeactivateBridge = new Button("Brückenfunktion deaktivieren");
                    buttonDeactivateBridge.setOnAction((e) -> {
                        messageLabel.setText("Deaktiviere Brückenfunktion");
                        // Runs entirely in a background task, including the configuration read and
                        // write, unlike the configure button.
                        RenbeLioUtils.invokeLater(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    de.renbelio.proxy.ethernet.data.Configuration config = ethernet.getConfiguration();
                                    // Writes the fixed own address shown, clears the server
                                    // address and forces DHCP, all in one configuration write.
                                    config.setIP0(192);
                                    config.setIP1(168);
                                    config.setIP2(178);
                                    config.setIP3(254);

                                    config.setServer_IP0(0);
                                    config.setServer_IP1(0);
                                    config.setServer_IP2(0);
                                    config.setServer_IP3(0);
                                    MOptions options = config.getOptions();
                                    boolean wasDHCP = options.isDHCP();
                                    options.setDHCP(true);
                                    config.setOptions(options);
                                    ethernet.setConfiguration(config);

                                    boolean successfulReboot = true;
                                    final int lastIp = RenbeLioUtils.getIpAsInt(ipTextField.getText(), 3);
                                    device.resetAndWaitForReboot();
                                    ethernet.getConfiguration();
                                    // Same DHCP wait as in the configure path; it happens only
                                    // when DHCP was off before.
                                    if (!wasDHCP && options.isDHCP()) {
                                        LoxoneController.runFx(() -> messageLabel.setText("Warte auf DHCP"));
                                        successfulReboot = false;
                                        for (int i = 0; i < 10; i++) {
                                            RenbeLioUtils.sleep(1000);
                                            if (lastIp != ethernet.getCurrentIp().getIP3()) {
                                                successfulReboot = true;
                                                break;
                                            }
                                        }
                                    }
                                    // Unlike the configure path, the field is reset whether or not
                                    // the task waited for DHCP.
                                    LoxoneController.runFx(() -> ipTextField
                                            .setText(myCurrentIp.getIP0() + "." + myCurrentIp.getIP1() + "." + myCurrentIp.getIP2() + "." + myCurrentIp.getIP3()));
                                    if (successfulReboot) {
                                        LoxoneController.runFx(() -> messageLabel.setText("Erfolgreich!"));
                                    } else {
                                        LoxoneController.runFx(() -> messageLabel.setText("Fertig"));
                                    }
                                    ethernet.getConfiguration();
                                    ethernet.getCurrentIp();
                                    (((HomeServer) HomeServer.getInstance())).addJob(device, 4, 2);
                                    RenbeLioUtils.sleep(2000);
                                    LoxoneController.runFx(() -> create(feature));
                                } catch (BusException be) {
                                    LoxoneController.runFx(() -> messageLabel.setText("Fehler: " + be.toString()));
                                }
                            }
                        }, 0, "BridgeDeaktivator");
                    });
                    addGridEntry(ipConfigPane, buttonDeactivateBridge, 2, 3, null);
                }

                vBox.getChildren().add(LoxoneController.getVSpace(10));

                // The bridge section starts expanded when the device is potentially connected over
                // Ethernet and collapsed otherwise. The padding set just below replaces the one
                // set when the grid was created.
                Accordion accordion1 = new Accordion();
                TitledPane ipPane = new TitledPane("Konfiguration Miniserverbrücke", ipConfigPane);
                ipConfigPane.setPadding(new Insets(10, 10, 10, 10));
                accordion1.getPanes().add(ipPane);
                if (RenbeLioUtils.isPotentiallyConnectedToEthernet(configuration, ethernet)) {
                    accordion1.setExpandedPane(ipPane);
                }
                vBox.getChildren().add(accordion1);
            }
        }
        return vBox;
    }

    /**
     * Places a node in the grid at the given row and column. A null alignment keeps the grid's
     * default.
     */
    private void addGridEntry(GridPane ipConfigPane, Node node, int row, int column, HPos alignment) {
        GridPane.setConstraints(node, column, row);
        if (alignment != null) {
            GridPane.setHalignment(node, alignment);
        }
        ipConfigPane.getChildren().add(node);
    }

    /**
     * Dimmer panel with live brightness, on and off, a brightness picker, ramp controls, and the
     * dimmer-mode and fade-time configuration.
     */
    private Node createDimmer() {

        final Dimmer feature = (Dimmer) this.feature;
        // One width fits the widest caption, so every button in the panel has the same size.
        final int maxButtonWidth = LoxoneController.calcMaxWidth("An", "Aus", "Helligkeit setzen", "Rampe nach hell", "Rampe nach dunkel", "Rampe stoppen") + 20;
        VBox vBox = new VBox(10);
        vBox.getChildren().add(getStatusHBox("Aktuelle Helligkeit:", "getStatus", maxButtonWidth * 2,
                new Pair<Class<?>, ListenAction>(de.renbelio.proxy.dimmer.data.Status.class, new ListenAction() {
            @Override
            public String getResultString(final IBusData data) {
                return ((de.renbelio.proxy.dimmer.data.Status) data).getBrightness() + " %";
            }
        }), new Pair<Class<?>, ListenAction>(EvOff.class, new ListenAction() {
            // An off event carries no level and always shows 0 %.
            @Override
            public String getResultString(final IBusData data) {
                return "0 %";
            }
        }), new Pair<Class<?>, ListenAction>(EvOn.class, new ListenAction() {
            @Override
            public String getResultString(final IBusData data) {
                return ((EvOn) data).getBrightness() + " %";
            }
        })));

        HBox hBoxOnOff = new HBox(20);
        final Label statusLabel = LoxoneController.getMessage("");
        final Button buttonOn = new Button("An");
        buttonOn.setMinWidth(maxButtonWidth);
        // setBrightness(int, int) with 100 for on and 0 for off. Every call from this panel passes
        // 0 as the second argument.
        buttonOn.setOnAction(createCallAction("setBrightness", new Class[] {
            int.class, int.class
        }, new Object[] {
            100, 0
        }, statusLabel));
        hBoxOnOff.getChildren().add(buttonOn);

        final Button buttonOff = new Button("Aus");
        buttonOff.setMinWidth(maxButtonWidth);
        buttonOff.setOnAction(createCallAction("setBrightness", new Class[] {
            int.class, int.class
        }, new Object[] {
            0, 0
        }, statusLabel));
        hBoxOnOff.getChildren().add(buttonOff);
        hBoxOnOff.getChildren().add(statusLabel);
        vBox.getChildren().add(hBoxOnOff);

        HBox hBoxSetBrigthness = new HBox(20);
        final ComboBox<String> comboBox1 = new ComboBox<String>();
        comboBox1.setMinWidth(maxButtonWidth);
        // 101 entries from 100 % down to 0 %. selectFirst makes 100 % the default, so there is
        // always a selection to parse.
        for (int i = 100; i >= 0; i--) {
            comboBox1.getItems().add(i + " %");
        }
        hBoxSetBrigthness.getChildren().add(comboBox1);
        comboBox1.getSelectionModel().selectFirst();
        comboBox1.getStyleClass().add("right-aligned");
        // The cell factory right-aligns the percent entries in the drop-down list. Empty cells
        // keep the ListCell defaults.
        comboBox1.setCellFactory(new Callback<ListView<String>, ListCell<String>>() {
            @Override
            public ListCell<String> call(final ListView<String> p) {
                final ListCell<String> cell = new ListCell<String>() {
                    @Override
                    public void updateItem(final String item, final boolean empty) {
                        super.updateItem(item, empty);
                        if (item != null) {
                            setText(item);
                            setAlignment(Pos.CENTER_RIGHT);
                            setPadding(new Insets(3, 20, 3, 0));
                        }
                    }
                };
                return cell;
            }
        });
        final Label statusLabel2 = LoxoneController.getMessage("");
        final Button buttonSetBrightness = new Button("Helligkeit setzen");
        buttonSetBrightness.setMinWidth(maxButtonWidth);
        hBoxSetBrigthness.getChildren().add(buttonSetBrightness);
        buttonSetBrightness.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(final ActionEvent event) {
                RenbeLioUtils.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final String selection = comboBox1.getSelectionModel().getSelectedItem();
                            // Strips the suffix, so 75 % becomes 75. The call is direct rather
                            // than by reflection, so only BusException is caught.
                            feature.setBrightness(Integer.parseInt(selection.replaceAll(" %", "")), 0);
                            setText(statusLabel2, "OK");
                        } catch (final BusException ex) {
                            String message = ex.toString();
                            setText(statusLabel2, "Fehler: " + message);
                        }
                        RenbeLioUtils.sleep(3000);
                        setText(statusLabel2, "");
                    }
                }, 0, "GuiControl" + GuiControl.this.feature.getName());
            }
        });

        hBoxSetBrigthness.getChildren().add(statusLabel2);
        vBox.getChildren().add(hBoxSetBrigthness);

        HBox hBoxRamp = new HBox(20);
        final Label statusLabel3 = LoxoneController.getMessage("");
        final Button buttonStartToLight = new Button("Rampe nach hell");
        buttonStartToLight.setMinWidth(maxButtonWidth);
        // Each ramp button calls start with its direction, and the stop button calls stop with no
        // arguments; all three share statusLabel3.
        buttonStartToLight.setOnAction(createCallAction("start", new Class[] {
            EDirection.class
        }, new Object[] {
            EDirection.TO_LIGHT
        }, statusLabel3));
        hBoxRamp.getChildren().add(buttonStartToLight);

        final Button buttonStartToDark = new Button("Rampe nach dunkel");
        buttonStartToDark.setMinWidth(maxButtonWidth);
        buttonStartToDark.setOnAction(createCallAction("start", new Class[] {
            EDirection.class
        }, new Object[] {
            EDirection.TO_DARK
        }, statusLabel3));
        hBoxRamp.getChildren().add(buttonStartToDark);

        final Button buttonStop = new Button("Rampe stoppen");
        buttonStop.setMinWidth(maxButtonWidth);
        buttonStop.setOnAction(createCallAction("stop", new Class[0], new Object[0], statusLabel3));
        hBoxRamp.getChildren().add(buttonStop);
        hBoxRamp.getChildren().add(statusLabel3);
        vBox.getChildren().add(hBoxRamp);

        vBox.getChildren().add(LoxoneController.getVSpace(50));

        Separator separator = new Separator();
        separator.setHalignment(HPos.LEFT);
        GridPane.setConstraints(separator, 0, 1);
        GridPane.setColumnSpan(separator, 7);
        vBox.getChildren().add(separator);
        vBox.getChildren().add(LoxoneController.getVSpace(50));

        HBox hBoxConfigRead = new HBox(20);
        final Label statusLabel1 = LoxoneController.getMessage("");
        final Button buttonRead = new Button("Konfiguration lesen");
        buttonRead.setPrefWidth(LoxoneController.calculateMyWidth("Konfiguration schreiben") + 14);
        buttonRead.setOnAction(createCallAction("getConfiguration", statusLabel1));
        hBoxConfigRead.getChildren().add(buttonRead);
        hBoxConfigRead.getChildren().add(statusLabel1);
        vBox.getChildren().add(hBoxConfigRead);

        vBox.getChildren().add(LoxoneController.getMessage("Achtung: Ein falsch eingestellter Dimmermodus kann das Leuchtmittel und den Dimmer zerstören!"));

        // Mode captions keyed 1 to 3. The handlers map a mode to a caption by key on read and back
        // by caption text on write, so changing a caption means changing both places.
        final TreeMap<Integer, String> selections = new TreeMap<>();
        selections.put(1, "Phasenabschnitt");
        selections.put(2, "Phasenanschnitt");
        selections.put(3, "Schalter");

        HBox hBoxConfig = new HBox(20);
        Label label1 = LoxoneController.getMessage("Dimmermodus:");
        label1.setPrefWidth(LoxoneController.calcMaxWidth("\"Rampenzeit beim Setzen einer neuen Helligkeit:") + 14);
        final ComboBox<String> modeComboBox = new ComboBox<String>();
        for (final String i : selections.values()) {
            modeComboBox.getItems().add(i);
        }
        hBoxConfig.getChildren().add(label1);
        hBoxConfig.getChildren().add(modeComboBox);
        vBox.getChildren().add(hBoxConfig);

        HBox hBoxFadeTime = new HBox(20);
        Label label2 = LoxoneController.getMessage("Rampenzeit beim Setzen einer neuen Helligkeit:");
        HBox hBoxFadeTime2 = new HBox(5);
        final TextField textFieldFadeTime = new TextField("");
        textFieldFadeTime.setPrefColumnCount(13);
        textFieldFadeTime.setPrefWidth(100);
        textFieldFadeTime.setFont(Font.font("Calibri", FontWeight.NORMAL, 11));
        hBoxFadeTime2.getChildren().add(textFieldFadeTime);
        hBoxFadeTime2.getChildren().add(LoxoneController.getMessage("ms"));
        hBoxFadeTime.getChildren().add(label2);
        hBoxFadeTime.getChildren().add(hBoxFadeTime2);
        vBox.getChildren().add(hBoxFadeTime);

        // Selects the caption for the received mode: 1 for DIMM_CR, 2 for DIMM_L, 3 for SWITCH.
        // Any other mode leaves the selection unchanged. Fade time is stored in 50 ms steps, so 10
        // shows as 500.
        myListenRunnables.put(de.renbelio.proxy.dimmer.data.Configuration.class, new ListenRunnable() {
            @Override
            public void dataReceived(final IBusData data) {
                final de.renbelio.proxy.dimmer.data.Configuration configuration = (de.renbelio.proxy.dimmer.data.Configuration) data;
                final EMode currentMode = configuration.getMode();
                for (final Entry<Integer, String> entry : selections.entrySet()) {
                    if ((entry.getKey() == 1 && currentMode == EMode.DIMM_CR) || (entry.getKey() == 2 && currentMode == EMode.DIMM_L)
                            || (entry.getKey() == 3 && currentMode == EMode.SWITCH)) {
                        modeComboBox.getSelectionModel().select(entry.getValue());
                        break;
                    }
                }
                textFieldFadeTime.setText("" + configuration.getFadingTime() * 50);
            }
        });

        de.renbelio.proxy.dimmer.data.Configuration configuration = (de.renbelio.proxy.dimmer.data.Configuration) feature.getFromLastReceived(
                de.renbelio.proxy.dimmer.data.Configuration.class);
        if (configuration != null) {
            final EMode currentMode = configuration.getMode();
            for (final Entry<Integer, String> entry : selections.entrySet()) {
                if ((entry.getKey() == 1 && currentMode == EMode.DIMM_CR) || (entry.getKey() == 2 && currentMode == EMode.DIMM_L)
                        || (entry.getKey() == 3 && currentMode == EMode.SWITCH)) {
                    modeComboBox.getSelectionModel().select(entry.getValue());
                    break;
                }
            }
            textFieldFadeTime.setText("" + configuration.getFadingTime() * 50);
        }

        HBox hBoxConfigWrite = new HBox(20);
        final Button buttonWrite = new Button("Konfiguration schreiben");
        final Label myStatusLabel = LoxoneController.getMessage("");

        buttonWrite.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(final ActionEvent event) {
                RenbeLioUtils.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (modeComboBox.getSelectionModel().getSelectedIndex() != -1 && !textFieldFadeTime.getText().isEmpty()) {
                                final String sMode = modeComboBox.getSelectionModel().getSelectedItem();
                                final String sFading = textFieldFadeTime.getText();

                                de.renbelio.proxy.dimmer.data.Configuration configuration = feature.getConfiguration();
                                // Maps the caption back to the mode. The strings must equal the
                                // selections values exactly, or the mode stays as read from the
                                // device.
                                if (sMode.equals("Phasenabschnitt")) {
                                    configuration.setMode(EMode.DIMM_CR);
                                } else if (sMode.equals("Phasenanschnitt")) {
                                    configuration.setMode(EMode.DIMM_L);
                                } else if (sMode.equals("Schalter")) {
                                    configuration.setMode(EMode.SWITCH);
                                }
                                // Milliseconds to 50 ms steps with integer division: 500 gives 10,
                                // and 120 gives 2, which reads back as 100.
                                configuration.setFadingTime(Integer.parseInt(sFading) / 50);
                                // Dimming time and range cannot be edited here and are always
                                // written as 60, 0 and 100, replacing the device's values.
                                configuration.setDimmingTime(60);
                                configuration.setDimmingRangeStart(0);
                                configuration.setDimmingRangeEnd(100);

                                feature.setConfiguration(configuration);
                                feature.getConfiguration();
                                setText(myStatusLabel, "OK");

                            } else {
                                setText(myStatusLabel, "Bitte alle Felder ausfüllen");
                            }
                        } catch (final Exception ex) {
                            String message = ex.toString();
                            if (ex instanceof InvocationTargetException) {
                                if (((InvocationTargetException) ex).getCause() != null) {
                                    message = ((InvocationTargetException) ex).getCause().toString();
                                }
                            }
                            setText(myStatusLabel, "Fehler: " + message);
                        }
                        RenbeLioUtils.sleep(3000);
                        setText(myStatusLabel, "");
                    }
                }, 0, "GuiControl" + GuiControl.this.feature.getName());
            }
        });

        hBoxConfigWrite.getChildren().add(buttonWrite);
        hBoxConfigWrite.getChildren().add(myStatusLabel);
        vBox.getChildren().add(hBoxConfigWrite);

        return vBox;
    }

    /**
     * Shutter panel with position status, two direction buttons, a stop button and a
     * target-position picker.
     */
    private Node createRollladen() {
        final int maxButtonWidth = LoxoneController.calcMaxWidth("Hoch", "Runter", "Stop", "Position anfahren") + 20;
        VBox vBox = new VBox(10);
        vBox.getChildren().add(getStatusHBox("", "getStatus", maxButtonWidth * 2,
                new Pair<Class<?>, ListenAction>(de.renbelio.proxy.rollladen.data.Status.class, new ListenAction() {
            @Override
            public String getResultString(final IBusData data) {
                // The row has no caption, so the prefix is part of the status text.
                return "Aktuelle Position: " + ((de.renbelio.proxy.rollladen.data.Status) data).getPosition();
            }
        })));

        HBox hBoxOnOff = new HBox(20);
        final Label statusLabel = LoxoneController.getMessage("");
        final Button buttonUp = new Button("Richtung A");
        buttonUp.setMinWidth(maxButtonWidth);
        // Richtung A starts toward TO_OPEN and Richtung B toward TO_CLOSE; stop calls stop with no
        // arguments.
        buttonUp.setOnAction(createCallAction("start", new Class[] {
            de.renbelio.proxy.rollladen.params.EDirection.class
        }, new Object[] {
            de.renbelio.proxy.rollladen.params.EDirection.TO_OPEN
        }, statusLabel));
        hBoxOnOff.getChildren().add(buttonUp);

        final Button buttonDown = new Button("Richtung B");
        buttonDown.setMinWidth(maxButtonWidth);
        buttonDown.setOnAction(createCallAction("start", new Class[] {
            de.renbelio.proxy.rollladen.params.EDirection.class
        }, new Object[] {
            de.renbelio.proxy.rollladen.params.EDirection.TO_CLOSE
        }, statusLabel));
        hBoxOnOff.getChildren().add(buttonDown);

        final Button buttonStop = new Button("Stoppen");
        buttonStop.setMinWidth(maxButtonWidth);
        buttonStop.setOnAction(createCallAction("stop", new Class[] {}, new Object[] {}, statusLabel));
        hBoxOnOff.getChildren().add(buttonStop);

        hBoxOnOff.getChildren().add(statusLabel);
        vBox.getChildren().add(hBoxOnOff);

        HBox hBoxSetPosition = new HBox(20);
        final ComboBox<String> comboBox1 = new ComboBox<String>();
        comboBox1.setMinWidth(maxButtonWidth);

        for (int i = 100; i >= 0; i--) {
            comboBox1.getItems().add(i + " %");
        }
        hBoxSetPosition.getChildren().add(comboBox1);
        comboBox1.getSelectionModel().selectFirst();
        comboBox1.getStyleClass().add("right-aligned");
        comboBox1.setCellFactory(new Callback<ListView<String>, ListCell<String>>() {
            @Override
            public ListCell<String> call(final ListView<String> p) {
                final ListCell<String> cell = new ListCell<String>() {
                    @Override
                    public void updateItem(final String item, final boolean empty) {
                        super.updateItem(item, empty);
                        if (item != null) {
                            setText(item);
                            setAlignment(Pos.CENTER_RIGHT);
                            setPadding(new Insets(3, 20, 3, 0));
                        }
                    }
                };
                return cell;
            }
        });
        final Label statusLabel2 = LoxoneController.getMessage("");
        final Button buttonSetPosition = new Button("Position anfahren");
        buttonSetPosition.setMinWidth(maxButtonWidth);
        hBoxSetPosition.getChildren().add(buttonSetPosition);
        buttonSetPosition.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(final ActionEvent event) {
                RenbeLioUtils.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final String selection = comboBox1.getSelectionModel().getSelectedItem();
                            // moveToPosition(int) is looked up by reflection, and the caption is
                            // stripped, so 40 % passes 40.
                            feature.getClass().getMethod("moveToPosition", int.class).invoke(feature, Integer.parseInt(selection.replaceAll(" %", "")));
                            setText(statusLabel2, "OK");
                        } catch (final Exception ex) {
                            String message = ex.toString();
                            if (ex instanceof InvocationTargetException) {
                                if (((InvocationTargetException) ex).getCause() != null) {
                                    message = ((InvocationTargetException) ex).getCause().toString();
                                }
                            }
                            setText(statusLabel2, "Fehler: " + message);
                        }
                        RenbeLioUtils.sleep(3000);
                        setText(statusLabel2, "");
                    }
                }, 0, "GuiControl" + feature.getName());
            }
        });

        hBoxSetPosition.getChildren().add(statusLabel2);
        vBox.getChildren().add(hBoxSetPosition);

        return vBox;
    }

    /**
     * RGB dimmer panel with status text and three 0 to 100 % pickers that set all channels in one
     * call.
     */
    private Node createRgbDimmer() {
        final int maxButtonWidth = LoxoneController.calcMaxWidth("Farbe setzen") + 20;
        VBox vBox = new VBox(10);
        // Status and on events show toString; an off event shows AUS.
        vBox.getChildren().add(getStatusHBox("", "getStatus", maxButtonWidth * 2,
                new Pair<Class<?>, ListenAction>(de.renbelio.proxy.rGBDimmer.data.Status.class, defaultListenAction),
                new Pair<Class<?>, ListenAction>(de.renbelio.proxy.rGBDimmer.data.EvOff.class, new ListenAction() {
            @Override
            public String getResultString(final IBusData data) {
                return "AUS";
            }
        }), new Pair<Class<?>, ListenAction>(de.renbelio.proxy.rGBDimmer.data.EvOn.class, new ListenAction() {
            @Override
            public String getResultString(final IBusData data) {
                return data.toString();
            }
        })));

        HBox hBox = new HBox(20);

        final ComboBox<String> redComboBox = new ComboBox<String>();
        redComboBox.setMinWidth(maxButtonWidth);
        for (int i = 100; i >= 0; i--) {
            redComboBox.getItems().add(i + " %");
        }
        hBox.getChildren().add(redComboBox);
        redComboBox.getSelectionModel().selectFirst();
        redComboBox.getStyleClass().add("right-aligned");
        redComboBox.setCellFactory(new Callback<ListView<String>, ListCell<String>>() {
            @Override
            public ListCell<String> call(final ListView<String> p) {
                final ListCell<String> cell = new ListCell<String>() {
                    @Override
                    public void updateItem(final String item, final boolean empty) {
                        super.updateItem(item, empty);
                        if (item != null) {
                            setText(item);
                            setAlignment(Pos.CENTER_RIGHT);
                            setPadding(new Insets(3, 20, 3, 0));
                        }
                    }
                };
                return cell;
            }
        });

        final ComboBox<String> greenComboBox = new ComboBox<String>();
        greenComboBox.setMinWidth(maxButtonWidth);
        for (int i = 100; i >= 0; i--) {
            greenComboBox.getItems().add(i + " %");
        }
        hBox.getChildren().add(greenComboBox);
        greenComboBox.getSelectionModel().selectFirst();
        greenComboBox.getStyleClass().add("right-aligned");
        greenComboBox.setCellFactory(new Callback<ListView<String>, ListCell<String>>() {
            @Override
            public ListCell<String> call(final ListView<String> p) {
                final ListCell<String> cell = new ListCell<String>() {
                    @Override
                    public void updateItem(final String item, final boolean empty) {
                        super.updateItem(item, empty);
                        if (item != null) {
                            setText(item);
                            setAlignment(Pos.CENTER_RIGHT);
                            setPadding(new Insets(3, 20, 3, 0));
                        }
                    }
                };
                return cell;
            }
        });

        final ComboBox<String> blueComboBox = new ComboBox<String>();
        blueComboBox.setMinWidth(maxButtonWidth);
        for (int i = 100; i >= 0; i--) {
            blueComboBox.getItems().add(i + " %");
        }
        hBox.getChildren().add(blueComboBox);
        blueComboBox.getSelectionModel().selectFirst();
        blueComboBox.getStyleClass().add("right-aligned");
        blueComboBox.setCellFactory(new Callback<ListView<String>, ListCell<String>>() {
            @Override
            public ListCell<String> call(final ListView<String> p) {
                final ListCell<String> cell = new ListCell<String>() {
                    @Override
                    public void updateItem(final String item, final boolean empty) {
                        super.updateItem(item, empty);
                        if (item != null) {
                            setText(item);
                            setAlignment(Pos.CENTER_RIGHT);
                            setPadding(new Insets(3, 20, 3, 0));
                        }
                    }
                };
                return cell;
            }
        });

        final Label statusLabel = LoxoneController.getMessage("");
        final Button buttonSetColor = new Button("RGB setzen");
        buttonSetColor.setMinWidth(maxButtonWidth);
        hBox.getChildren().add(buttonSetColor);
        buttonSetColor.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(final ActionEvent event) {
                RenbeLioUtils.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final String selectionRed = redComboBox.getSelectionModel().getSelectedItem();
                            final String selectionGreen = greenComboBox.getSelectionModel().getSelectedItem();
                            final String selectionBlue = blueComboBox.getSelectionModel().getSelectedItem();

                            // setColor with red, green and blue and a fourth argument of 0. Only
                            // the reflection exceptions are caught, and device errors arrive
                            // wrapped in InvocationTargetException.
                            feature.getClass().getMethod("setColor", int.class, int.class, int.class, int.class).invoke(feature,
                                    Integer.parseInt(selectionRed.replaceAll(" %", "")), Integer.parseInt(selectionGreen.replaceAll(" %", "")),
                                    Integer.parseInt(selectionBlue.replaceAll(" %", "")), 0);

                            setText(statusLabel, "OK");
                        } catch (final IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException e) {
                            String message = e.toString();
                            if (e instanceof InvocationTargetException) {
                                if (((InvocationTargetException) e).getCause() != null) {
                                    message = ((InvocationTargetException) e).getCause().toString();
                                }
                            }
                            setText(statusLabel, "Fehler: " + message);
                        }
                        RenbeLioUtils.sleep(3000);
                        setText(statusLabel, "");
                    }
                }, 0, "GuiControl" + feature.getName());
            }
        });

        hBox.getChildren().add(statusLabel);
        vBox.getChildren().add(hBox);

        return vBox;
    }

    /**
     * LED panel: on at 100 %, off, and a brightness picker that calls on with the chosen level.
     */
    private Node createLed() {
        final int maxButtonWidth = LoxoneController.calcMaxWidth("An", "Aus", "Helligkeit setzen") + 20;
        VBox vBox = new VBox(10);
        vBox.getChildren().add(getStatusHBox("Aktuelle Helligkeit:", "getStatus", maxButtonWidth * 2,
                new Pair<Class<?>, ListenAction>(de.renbelio.proxy.led.data.Status.class, new ListenAction() {
            @Override
            public String getResultString(final IBusData data) {
                return ((de.renbelio.proxy.led.data.Status) data).getBrightness() + " %";
            }
        }), new Pair<Class<?>, ListenAction>(de.renbelio.proxy.led.data.EvOff.class, new ListenAction() {
            @Override
            public String getResultString(final IBusData data) {
                return "0 %";
            }
        }), new Pair<Class<?>, ListenAction>(de.renbelio.proxy.led.data.EvOn.class, new ListenAction() {
            @Override
            public String getResultString(final IBusData data) {
                return ((de.renbelio.proxy.led.data.EvOn) data).getBrightness() + " %";
            }
        })));

        HBox hBoxOnOff = new HBox(20);
        final Label statusLabel = LoxoneController.getMessage("");
        final Button buttonOn = new Button("An");
        buttonOn.setMinWidth(maxButtonWidth);
        // on(int, int, int) with 100, 0, 0, and off(int) with 0, both through createCallAction.
        buttonOn.setOnAction(createCallAction("on", new Class[] {
            int.class, int.class, int.class
        }, new Object[] {
            100, 0, 0
        }, statusLabel));
        hBoxOnOff.getChildren().add(buttonOn);

        final Button buttonOff = new Button("Aus");
        buttonOff.setMinWidth(maxButtonWidth);
        buttonOff.setOnAction(createCallAction("off", new Class[] {
            int.class
        }, new Object[] {
            0
        }, statusLabel));
        hBoxOnOff.getChildren().add(buttonOff);
        hBoxOnOff.getChildren().add(statusLabel);
        vBox.getChildren().add(hBoxOnOff);

        HBox hBoxSetBrigthness = new HBox(20);
        final ComboBox<String> comboBox1 = new ComboBox<String>();
        comboBox1.setMinWidth(maxButtonWidth);
        for (int i = 100; i >= 0; i--) {
            comboBox1.getItems().add(i + " %");
        }
        hBoxSetBrigthness.getChildren().add(comboBox1);
        comboBox1.getSelectionModel().selectFirst();
        comboBox1.getStyleClass().add("right-aligned");
        comboBox1.setCellFactory(new Callback<ListView<String>, ListCell<String>>() {
            @Override
            public ListCell<String> call(final ListView<String> p) {
                final ListCell<String> cell = new ListCell<String>() {
                    @Override
                    public void updateItem(final String item, final boolean empty) {
                        super.updateItem(item, empty);
                        if (item != null) {
                            setText(item);
                            setAlignment(Pos.CENTER_RIGHT);
                            setPadding(new Insets(3, 20, 3, 0));
                        }
                    }
                };
                return cell;
            }
        });
        final Label statusLabel2 = LoxoneController.getMessage("");
        final Button buttonSetBrightness = new Button("Helligkeit setzen");
        buttonSetBrightness.setMinWidth(maxButtonWidth);
        hBoxSetBrigthness.getChildren().add(buttonSetBrightness);
        buttonSetBrightness.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(final ActionEvent event) {
                RenbeLioUtils.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final String selection = comboBox1.getSelectionModel().getSelectedItem();
                            // Brightness is set through on, with the same trailing zeros as the An
                            // button, so 60 % passes 60, 0, 0.
                            feature.getClass().getMethod("on", int.class, int.class, int.class).invoke(feature,
                                    Integer.parseInt(selection.replaceAll(" %", "")), 0, 0);
                            setText(statusLabel2, "OK");
                        } catch (final IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException e) {
                            String message = e.toString();
                            if (e instanceof InvocationTargetException) {
                                if (((InvocationTargetException) e).getCause() != null) {
                                    message = ((InvocationTargetException) e).getCause().toString();
                                }
                            }
                            setText(statusLabel2, "Fehler: " + message);
                        }
                        RenbeLioUtils.sleep(3000);
                        setText(statusLabel2, "");
                    }
                }, 0, "GuiControl" + feature.getName());
            }
        });

        hBoxSetBrigthness.getChildren().add(statusLabel2);
        vBox.getChildren().add(hBoxSetBrigthness);
        return vBox;
    }

    /**
     * Plain switch panel: state text, on and off, and optionally the two Miniserver test buttons.
     */
    private Node createSchalter() {
        final int maxButtonWidth = LoxoneController.calcMaxWidth("An", "Aus") + 20;

        VBox vBox = new VBox(10);
        vBox.getChildren().add(getStatusHBox("", "getStatus", maxButtonWidth * 2, new Pair<Class<?>, ListenAction>(de.renbelio.proxy.schalter.data.Status.class,
                new ListenAction() {
            @Override
            public String getResultString(final IBusData data) {
                return "" + ((de.renbelio.proxy.schalter.data.Status) data).getState();
            }
        }), new Pair<Class<?>, ListenAction>(de.renbelio.proxy.schalter.data.EvOff.class, new ListenAction() {
            @Override
            public String getResultString(final IBusData data) {
                return "OFF";
            }
        }), new Pair<Class<?>, ListenAction>(de.renbelio.proxy.schalter.data.EvOn.class, new ListenAction() {
            @Override
            public String getResultString(final IBusData data) {
                return "ON";
            }
        })));

        HBox hBoxOnOff = new HBox(20);
        final Label statusLabelBus = LoxoneController.getMessage("");
        final Button buttonOn = new Button("An");
        buttonOn.setMinWidth(maxButtonWidth);
        // on(int, int) with both arguments 0, and off(int) with 0.
        buttonOn.setOnAction(createCallAction("on", new Class[] {
            int.class, int.class
        }, new Object[] {
            0, 0
        }, statusLabelBus));
        hBoxOnOff.getChildren().add(buttonOn);

        final Button buttonOff = new Button("Aus");
        buttonOff.setMinWidth(maxButtonWidth);
        buttonOff.setOnAction(createCallAction("off", new Class[] {
            int.class
        }, new Object[] {
            0
        }, statusLabelBus));
        hBoxOnOff.getChildren().add(buttonOff);

        if (addMiniserverButtons) {
            final Button buttonOnMiniserver = new Button("An Lox");
            buttonOnMiniserver.setMinWidth(maxButtonWidth);
            buttonOnMiniserver.setOnAction(new EventHandler<ActionEvent>() {
                @Override
                public void handle(final ActionEvent event) {
                    RenbeLioUtils.invokeLater(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The command text is device id, .OUT., instance id and .ON.0, so
                                // device 12 with instance 3 gives 12.OUT.3.ON.0. Both test buttons
                                // report in statusLabelBus, like the bus buttons.
                                final String miniserverActorName = feature.getObjectIdObj().getDeviceId() + ".OUT."
                                        + feature.getObjectIdObj().getInstanceId() + ".ON.0";
                                sendMiniserver(miniserverActorName, statusLabelBus);
                            } catch (final Exception ex) {
                                String message = ex.toString();
                                if (ex instanceof InvocationTargetException) {
                                    if (((InvocationTargetException) ex).getCause() != null) {
                                        message = ((InvocationTargetException) ex).getCause().toString();
                                    }
                                }
                                setText(statusLabelBus, "Fehler: " + message);
                            }
                            RenbeLioUtils.sleep(3000);
                            setText(statusLabelBus, "");
                        }
                    }, 0, "GuiControl" + feature.getName());
                }
            });
            hBoxOnOff.getChildren().add(buttonOnMiniserver);

            final Button buttonOffMiniserver = new Button("Aus Lox");
            buttonOffMiniserver.setMinWidth(maxButtonWidth);
            buttonOffMiniserver.setOnAction(new EventHandler<ActionEvent>() {
                @Override
                public void handle(final ActionEvent event) {
                    RenbeLioUtils.invokeLater(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The same text, ending in .OFF instead.
                                final String miniserverActorName = feature.getObjectIdObj().getDeviceId() + ".OUT."
                                        + feature.getObjectIdObj().getInstanceId() + ".OFF";
                                sendMiniserver(miniserverActorName, statusLabelBus);
                            } catch (final Exception ex) {
                                String message = ex.toString();
                                if (ex instanceof InvocationTargetException) {
                                    if (((InvocationTargetException) ex).getCause() != null) {
                                        message = ((InvocationTargetException) ex).getCause().toString();
                                    }
                                }
                                setText(statusLabelBus, "Fehler: " + message);
                            }
                            RenbeLioUtils.sleep(3000);
                            setText(statusLabelBus, "");
                        }
                    }, 0, "GuiControl" + feature.getName());
                }
            });
            hBoxOnOff.getChildren().add(buttonOffMiniserver);

        }

        hBoxOnOff.getChildren().add(statusLabelBus);
        vBox.getChildren().add(hBoxOnOff);
        return vBox;
    }

    /**
     * The on share of a cycle in whole percent, truncated: 30 on and 70 off give 30, and 1 and 2
     * give 33. A zero cycle returns 0 instead of dividing by zero.
     */
    private int getPvControllerPercent(final int onTime, final int offTime) {
        if (onTime + offTime == 0) {
            return 0;
        }
        return onTime * 100 / (onTime + offTime);
    }

    /**
     * Power controller panel for switches flagged LEISTUNGSREGLER. It shows output as a percentage
     * and sets it as a duty cycle.
     */
    private Node createPvController() {

        final int maxButtonWidth = LoxoneController.calcMaxWidth("An", "Aus", "Leistung einstellen") + 20;

        VBox vBox = new VBox(10);
        vBox.getChildren().add(getStatusHBox("Aktuelle Leistung:", "getStatus", maxButtonWidth * 2, new Pair<Class<?>, ListenAction>(de.renbelio.proxy.schalter.data.Status.class,
                new ListenAction() {
            @Override
            public String getResultString(final IBusData data) {
                // ON and ON_DELAY count as 100 %, OFF as 0 %, and TOGGLE as the on share of its on
                // and off times. Any other state shows ?.
                de.renbelio.proxy.schalter.data.Status status = ((de.renbelio.proxy.schalter.data.Status) data);
                if (status.getState() == EState.ON) {
                    return "100 %";
                } else if (status.getState() == EState.ON_DELAY) {
                    return "100 %";
                } else if (status.getState() == EState.OFF) {
                    return "0 %";
                } else if (status.getState() == EState.TOGGLE) {
                    return getPvControllerPercent(status.getOnTime(), status.getOffTime()) + " %";
                }
                return "?";
            }
        }), new Pair<Class<?>, ListenAction>(de.renbelio.proxy.schalter.data.EvOff.class, new ListenAction() {
            @Override
            public String getResultString(final IBusData data) {
                return "0 %";
            }
        }), new Pair<Class<?>, ListenAction>(EvToggle.class, new ListenAction() {
            @Override
            public String getResultString(final IBusData data) {
                final EvToggle ev = (EvToggle) data;
                return "" + getPvControllerPercent(ev.getOnTime(), ev.getOffTime()) + " %";
            }
        }), new Pair<Class<?>, ListenAction>(de.renbelio.proxy.schalter.data.EvOn.class, new ListenAction() {
            @Override
            public String getResultString(final IBusData data) {
                return "100 %";
            }
        })));

        HBox hBoxOnOff = new HBox(20);
        final Label statusLabel = LoxoneController.getMessage("");
        final Button buttonOn = new Button("An");
        buttonOn.setMinWidth(maxButtonWidth);
        buttonOn.setOnAction(createCallAction("on", new Class[] {
            int.class, int.class
        }, new Object[] {
            0, 0
        }, statusLabel));
        hBoxOnOff.getChildren().add(buttonOn);

        final Button buttonOff = new Button("Aus");
        buttonOff.setMinWidth(maxButtonWidth);
        buttonOff.setOnAction(createCallAction("off", new Class[] {
            int.class
        }, new Object[] {
            0
        }, statusLabel));
        hBoxOnOff.getChildren().add(buttonOff);
        hBoxOnOff.getChildren().add(statusLabel);
        vBox.getChildren().add(hBoxOnOff);

        HBox hBoxSetPower = new HBox(20);
        final ComboBox<String> powerComboBox = new ComboBox<String>();
        powerComboBox.setMinWidth(maxButtonWidth);
        for (int i = 100; i >= 0; i--) {
            powerComboBox.getItems().add(i + " %");
        }
        hBoxSetPower.getChildren().add(powerComboBox);
        powerComboBox.getSelectionModel().selectFirst();
        powerComboBox.getStyleClass().add("right-aligned");
        powerComboBox.setCellFactory(new Callback<ListView<String>, ListCell<String>>() {
            @Override
            public ListCell<String> call(final ListView<String> p) {
                final ListCell<String> cell = new ListCell<String>() {
                    @Override
                    public void updateItem(final String item, final boolean empty) {
                        super.updateItem(item, empty);
                        if (item != null) {
                            setText(item);
                            setAlignment(Pos.CENTER_RIGHT);
                            setPadding(new Insets(3, 20, 3, 0));
                        }
                    }
                };
                return cell;
            }
        });
        final Label statusLabel2 = LoxoneController.getMessage("");
        final Button buttonSetPower = new Button("Leistung einstellen");
        buttonSetPower.setMinWidth(maxButtonWidth);
        hBoxSetPower.getChildren().add(buttonSetPower);
        buttonSetPower.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(final ActionEvent event) {
                RenbeLioUtils.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final String selection = powerComboBox.getSelectionModel().getSelectedItem();
                            // toggleByDuty(int, int) receives the chosen percent and 0, so 60 %
                            // passes 60.
                            feature.getClass().getMethod("toggleByDuty", int.class, int.class).invoke(feature,
                                    Integer.parseInt(selection.replaceAll(" %", "")), 0);
                            setText(statusLabel2, "OK");
                        } catch (final IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException e) {
                            String message = e.toString();
                            if (e instanceof InvocationTargetException) {
                                if (((InvocationTargetException) e).getCause() != null) {
                                    message = ((InvocationTargetException) e).getCause().toString();
                                }
                            }
                            setText(statusLabel2, "Fehler: " + message);
                        }
                        RenbeLioUtils.sleep(3000);
                        setText(statusLabel2, "");
                    }
                }, 0, "GuiControl" + feature.getName());
            }
        });

        hBoxSetPower.getChildren().add(statusLabel2);
        vBox.getChildren().add(hBoxSetPower);
        return vBox;
    }

    /**
     * Sends an ASCII command through the first online device whose Ethernet configuration has a
     * server address, judged by a non-zero first octet. Offline devices, devices without Ethernet,
     * and devices whose configuration cannot be read are skipped.
     */
    private void sendMiniserver(final String miniserverActorName, final Label statusLabel) {

        int deviceId = -1;
        for (final BusDevice device : HomeServer.getInstance().getDevices().values()) {
            if (!device.isOnline()) {
                continue;
            }
            final Ethernet ethernet = device.getFeature(Ethernet.class, 1, true);
            if (ethernet == null) {
                continue;
            }
            // Cached configuration comes first. A live read is tried only when nothing was cached,
            // and a BusException there just skips the device.
            de.renbelio.proxy.ethernet.data.Configuration configuration = (de.renbelio.proxy.ethernet.data.Configuration) ethernet.getFromLastReceived(
                    de.renbelio.proxy.ethernet.data.Configuration.class);
            if (configuration == null) {
                try {
                    configuration = ethernet.getConfiguration();
                } catch (final BusException ex) {
                }
            }
            if (configuration != null && configuration.getServer_IP0() != 0) {
                deviceId = device.getDeviceId();
                break;
            }
        }

        // -1 means no device qualified, and nothing is sent.
        if (deviceId == -1) {
            statusLabel.setText("Keine Brücke gefunden");
            return;
        }
        final BusHandler busHandler = BusHandler.instance();
        try {
            // Send errors are shown in the label on the FX thread.
            busHandler.sendAscii(miniserverActorName, deviceId, false);
        } catch (final BusException | IOException e) {
            LoxoneController.runFx(() -> statusLabel.setText(e.toString()));
        }
    }

    /**
     * Logical button panel with the same layout as the LED panel. Status shows the state name, an
     * on event shows its brightness, and an off event shows 0 %.
     */
    private Node createLogicalButton() {
        final int maxButtonWidth = LoxoneController.calcMaxWidth("An", "Aus", "Helligkeit setzen") + 20;
        VBox vBox = new VBox(10);
        vBox.getChildren().add(getStatusHBox("Aktuelle Helligkeit:", "getStatus", maxButtonWidth * 2,
                new Pair<Class<?>, ListenAction>(de.renbelio.proxy.logicalButton.data.Status.class, new ListenAction() {
            @Override
            public String getResultString(final IBusData data) {
                return "" + ((de.renbelio.proxy.logicalButton.data.Status) data).getStatus().name();
            }
        }), new Pair<Class<?>, ListenAction>(de.renbelio.proxy.logicalButton.data.EvOff.class, new ListenAction() {
            @Override
            public String getResultString(final IBusData data) {
                return "0 %";
            }
        }), new Pair<Class<?>, ListenAction>(de.renbelio.proxy.logicalButton.data.EvOn.class, new ListenAction() {
            @Override
            public String getResultString(final IBusData data) {
                return ((de.renbelio.proxy.logicalButton.data.EvOn) data).getBrightness() + " %";
            }
        })));

        HBox hBoxOnOff = new HBox(20);
        final Label statusLabel = LoxoneController.getMessage("");
        final Button buttonOn = new Button("An");
        buttonOn.setMinWidth(maxButtonWidth);
        buttonOn.setOnAction(createCallAction("on", new Class[] {
            int.class, int.class, int.class
        }, new Object[] {
            100, 0, 0
        }, statusLabel));
        hBoxOnOff.getChildren().add(buttonOn);

        final Button buttonOff = new Button("Aus");
        buttonOff.setMinWidth(maxButtonWidth);
        buttonOff.setOnAction(createCallAction("off", new Class[] {
            int.class
        }, new Object[] {
            0
        }, statusLabel));
        hBoxOnOff.getChildren().add(buttonOff);
        hBoxOnOff.getChildren().add(statusLabel);
        vBox.getChildren().add(hBoxOnOff);

        HBox hBoxSetBrigthness = new HBox(20);
        final ComboBox<String> comboBox1 = new ComboBox<String>();
        comboBox1.setMinWidth(maxButtonWidth);
        for (int i = 100; i >= 0; i--) {
            comboBox1.getItems().add(i + " %");
        }
        hBoxSetBrigthness.getChildren().add(comboBox1);
        comboBox1.getSelectionModel().selectFirst();
        comboBox1.getStyleClass().add("right-aligned");
        comboBox1.setCellFactory(new Callback<ListView<String>, ListCell<String>>() {
            @Override
            public ListCell<String> call(final ListView<String> p) {
                final ListCell<String> cell = new ListCell<String>() {
                    @Override
                    public void updateItem(final String item, final boolean empty) {
                        super.updateItem(item, empty);
                        if (item != null) {
                            setText(item);
                            setAlignment(Pos.CENTER_RIGHT);
                            setPadding(new Insets(3, 20, 3, 0));
                        }
                    }
                };
                return cell;
            }
        });
        final Label statusLabel2 = LoxoneController.getMessage("");
        final Button buttonSetBrightness = new Button("Helligkeit setzen");
        buttonSetBrightness.setMinWidth(maxButtonWidth);
        hBoxSetBrigthness.getChildren().add(buttonSetBrightness);
        buttonSetBrightness.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(final ActionEvent event) {
                RenbeLioUtils.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final String selection = comboBox1.getSelectionModel().getSelectedItem();
                            feature.getClass().getMethod("on", int.class, int.class, int.class).invoke(feature,
                                    Integer.parseInt(selection.replaceAll(" %", "")), 0, 0);
                            setText(statusLabel2, "OK");
                        } catch (final IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException e) {
                            String message = e.toString();
                            if (e instanceof InvocationTargetException) {
                                if (((InvocationTargetException) e).getCause() != null) {
                                    message = ((InvocationTargetException) e).getCause().toString();
                                }
                            }
                            setText(statusLabel2, "Fehler: " + message);
                        }
                        RenbeLioUtils.sleep(3000);
                        setText(statusLabel2, "");
                    }
                }, 0, "GuiControl" + feature.getName());
            }
        });

        hBoxSetBrigthness.getChildren().add(statusLabel2);
        vBox.getChildren().add(hBoxSetBrigthness);
        return vBox;
    }

    /**
     * Builds the live status row and registers its formatters. The feature needs a public
     * no-argument method of the given name; otherwise an empty VBox is returned and nothing is
     * registered. The first pair decides the initial text from cached data. The method is then
     * invoked in the background, so the device's reply can update the label.
     */
    @SafeVarargs
    private Node getStatusHBox(final String labelText, final String methodName, final int width, final Pair<Class<?>, ListenAction>... pairs) {
        try {
            HBox hBox = new HBox(20);
            final Method statusMethod = feature.getClass().getMethod(methodName);

            if (!labelText.isEmpty()) {
                final Node labelNode = LoxoneController.getMessage(labelText, true);
                hBox.getChildren().add(labelNode);
            }

            // Only the first pair may carry null. The replacement is written back into the varargs
            // array, so the registration loop below sees the real class.
            if (pairs[0].getKey() == null) {
                pairs[0] = new Pair<>(statusMethod.getReturnType(), pairs[0].getValue());
            }
            String statusResult = "";

            // The initial text comes from the last received object of the first pair's class.
            // Anything that is not IBusData, including null, leaves the label empty until data
            // arrives.
            Object status = ((ABusFeature) feature).getObjectFromLastReceived(pairs[0].getKey());
            if (status instanceof IBusData) {
                statusResult = pairs[0].getValue().getResultString((IBusData) status);
            }

            // The minimum width is the row width minus caption, button and a fixed 48. For example
            // width 200, caption 80 and button 70 leave 2.
            myListenNode = LoxoneController.getMessage(statusResult, true);
            ((Label) myListenNode).setMinWidth(width - LoxoneController.calculateMyWidth(labelText) - LoxoneController.calculateMyWidth("Aktualisieren") - 48);
            hBox.getChildren().add(myListenNode);

            final Label statusLabel = LoxoneController.getMessage("");
            final Button buttonConfig = new Button("Aktualisieren");
            // Aktualisieren calls the same status method again through createCallAction.
            buttonConfig.setOnAction(createCallAction(methodName, statusLabel));
            hBox.getChildren().add(buttonConfig);
            hBox.getChildren().add(statusLabel);

            // Registers every pair. A class given twice keeps the last formatter.
            for (final Pair<Class<?>, ListenAction> pair : pairs) {
                myListenActions.put(pair.getKey(), pair.getValue());
            }

            // Asks the device for fresh status right away. Errors are swallowed, leaving the
            // cached text in place.
            RenbeLioUtils.invokeLater(new Runnable() {
                @Override
                public void run() {
                    try {
                        statusMethod.invoke(feature);
                    } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
                    }
                }
            }, 0, "GuiControl" + feature.getName());
            return hBox;
        } catch (NoSuchMethodException | SecurityException e) {
            return new VBox();
        }
    }
}
