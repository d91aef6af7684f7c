/*
 * Builds a JavaFX panel where the user picks one special maintenance function from a combo box and
 * then applies it to devices on the bus. Picking a function calls functionSelected, which runs a
 * builder method. The builder clears grid rows below the picker with removeContent and adds its
 * own controls. Selecting a device or pressing a button then adds more rows, and the final handler
 * reads or writes device features, often in a BusNamedThread or through RenbeLioUtils.invokeLater.
 * The grid, rowCount, selection, researchButton, textfield and statusLabel are shared by every
 * function, and myChildren lets a combo remove the rows it added last time. The class registers as
 * a bus device listener so that a finished device search can refresh the module list.
 */
package de.renbelio.gui.loxone;

import de.renbelio.com.BusDevice;
import de.renbelio.com.BusException;
import de.renbelio.com.BusNamedThread;
import de.renbelio.com.FirmwareUpdater;
import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.HomeServer;
import de.renbelio.com.IBusDevice;
import de.renbelio.com.IBusDeviceListener;
import de.renbelio.com.IBusFeature;
import de.renbelio.com.IHomeServer;
import de.renbelio.com.Templates;
import de.renbelio.gui.StringIntCombo;
import de.renbelio.proxy.DigitalPort;
import de.renbelio.proxy.Gateway;
import de.renbelio.proxy.Led;
import de.renbelio.proxy.RFIDReader;
import de.renbelio.proxy.Schalter;
import de.renbelio.proxy.Taster;
import de.renbelio.proxy.Temperatursensor;
import de.renbelio.proxy.WiFi;
import de.renbelio.proxy.controller.params.EFeatureId;
import de.renbelio.proxy.controller.params.ESlotType;
import de.renbelio.proxy.controller.params.MLogicalButtonMask;
import de.renbelio.proxy.digitalPort.params.EPin;
import de.renbelio.proxy.schalter.data.Configuration;
import de.renbelio.proxy.schalter.params.MOptions;
import de.renbelio.proxy.taster.params.MEventMask;
import de.renbelio.proxy.taster.params.MOptionMask;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.event.ActionEvent;
import javafx.geometry.HPos;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TextField;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;

/**
 * Of the listener callbacks, only devicesSearchFinished does any work; the others are empty.
 */
public class SpecialFunctions implements IBusDeviceListener {

	private final Logger logger;

	private final static String SEARCH_DEVICES = "Module suchen"; //$NON-NLS-1$
	/**
	 * These labels are both the visible combo items and the keys for dispatch. functionSelected
	 * compares them with equals. devicesSearchFinished compares activeFunction with ==, which
	 * matches because the selected item is the same String instance that was added to the combo.
	 */
	private final static String TITLE = "Spezialfunktionen"; //$NON-NLS-1$
	private final static String WIFI = "WLAN Funktion freischalten"; //$NON-NLS-1$
	private final static String WIFI_UNDO = "WLAN Funktion rückgängig machen"; //$NON-NLS-1$
	private final static String RFID = "RFID Funktion freischalten"; //$NON-NLS-1$
	private final static String RFID_UNDO = "RFID Konfiguration rückgängig machen"; //$NON-NLS-1$
	private final static String RESET_TASTER_EVENTS = "Events der Eingänge zurücksetzen"; //$NON-NLS-1$
	private final static String RESET_RULES = "Regeln zurücksetzen"; //$NON-NLS-1$
	private final static String PREFER_LOXONE = "Spezialkonfiguration Loxone RS485 Extension"; //$NON-NLS-1$
	private final static String SERIAL_NUMBER = "Geräteadresse neu setzen"; //$NON-NLS-1$
	private final static String BETA_FIRMWARE = "Betafirmware freischalten"; //$NON-NLS-1$
	private final static String ASCII_PROTOKOLL = "ASCII Protokoll aktivieren"; //$NON-NLS-1$
	private final static String DIAGNOSE = "Diagnosedatei erstellen"; //$NON-NLS-1$
	private final static String HOTFIX = "Hotfix anwenden"; //$NON-NLS-1$
	private final static String CONVERT_INPUT_TO_LED = "PWM Special"; //$NON-NLS-1$
	private final static String ROLLO_RULES = "ROLL Special"; //$NON-NLS-1$
	private final static String RESET_ONE_WIRE = "1-wire Adressen resetten"; //$NON-NLS-1$

	/**
	 * Maps a combo box to the nodes its handler added most recently. When that combo fires again,
	 * exactly those nodes are removed before new ones are added. Each builder creates a new combo,
	 * so each combo gets its own key, and the shown code never removes entries from this map.
	 */
	private final HashMap<Node, List<Node>> myChildren;

	/**
	 * Set by functionSelected and read in devicesSearchFinished. It is volatile so that the latest
	 * choice is visible to whichever thread calls that callback.
	 */
	private volatile String activeFunction = ""; //$NON-NLS-1$

	private final IHomeServer homeserver;

	private final ScrollPane messageBoxScroll;
	private final ComboBox<String> comboBox;
	private VBox messageBox;
	private final GridPane grid;
	private Label statusLabel;
	/**
	 * Replaced by a new combo in every builder that asks for a module. addDevicesToSelection and
	 * all show… handlers work on whichever combo is stored here at that moment.
	 */
	private ComboBox<StringIntCombo> selection;
	/**
	 * One button shared by several functions. Each builder sets its text and replaces its action
	 * handler, so the last builder to run decides what a click does.
	 */
	private Button researchButton;
	/**
	 * Only the hotfix screen uses this field. runHotfix reads it later, and the shown code never
	 * clears it, so earlier input is still there when the screen is built again.
	 */
	private TextField textfield;

	/**
	 * The next free grid row. Row 0 holds the function picker, removeContent resets this to 1, and
	 * every builder increments it after placing a row. Handlers capture a copy so they can rewind
	 * to it when they rebuild their rows.
	 */
	int rowCount = 1;

	/**
	 * Used only after a diagnosis, to trigger the controller's "main.problem" action.
	 */
	private final LoxoneController loxoneController;

	/**
	 * Builds the whole static layout. A scroll pane wraps a VBox holding a spacer, a red warning,
	 * the status label and the grid. Row 0 of the grid holds the function label and the function
	 * combo.
	 */
	public SpecialFunctions(LoxoneController loxoneController) {
		logger = RenbeLioUtils.getLogger(getClass());
		myChildren = new HashMap<>();

		statusLabel = new Label();
		selection = new ComboBox<>();
		researchButton = new Button();
		textfield = new TextField();

		this.loxoneController = loxoneController;

		homeserver = HomeServer.getInstance();

		messageBoxScroll = new ScrollPane();
		comboBox = new ComboBox<>();
		messageBox = new VBox(10);
		grid = new GridPane();

		messageBox.setAlignment(Pos.CENTER);
		messageBox.setPrefWidth(800);

		messageBoxScroll.setFitToWidth(true);
		messageBoxScroll.setContent(messageBox);
		messageBoxScroll.setStyle("-fx-background-color:transparent;"); //$NON-NLS-1$

		// statusLabel sits in the VBox and not in the grid, so removeContent leaves its text in
		// place. Handlers rely on this to set a result message and then return to the start
		// screen.
		messageBox.getChildren().add(LoxoneController.getVSpace(10));
		messageBox.getChildren().add(LoxoneController.getMessage( //
				"Hier werden diverse Spezialfunktionen angeboten, die nur nach vorheriger Absprache ausgeführt werden sollten.", true, //$NON-NLS-1$
				Color.RED));
		statusLabel.setFont(Font.font("Calibri", FontWeight.NORMAL, 14)); //$NON-NLS-1$
		statusLabel.setTextFill(Color.RED);
		messageBox.getChildren().add(statusLabel);

		// Input controls
		grid.setPadding(new Insets(10, 10, 10, 10));
		grid.setVgap(10);
		grid.setHgap(10);
		grid.setAlignment(Pos.BASELINE_CENTER);
		messageBox.getChildren().add(grid);

		// This label and the function combo below are the first two grid children. removeContent
		// keeps exactly indices 0 and 1, so nothing may be added to the grid before them.
		Label message = LoxoneController.getMessage("Funktion auswählen: "); //$NON-NLS-1$
		GridPane.setConstraints(message, 0, 0);
		GridPane.setHalignment(message, HPos.RIGHT);
		grid.getChildren().add(message);

		comboBox.setTooltip(new Tooltip("Hier die Spezialfunktion auswählen")); //$NON-NLS-1$
		// TITLE is the neutral first entry, and removeContent(true) selects it to return to the
		// start. functionSelected has no branch for it, so choosing it only records it as the
		// active function.
		comboBox.getItems().add(TITLE);
		comboBox.getItems().add(RFID);
		comboBox.getItems().add(RFID_UNDO);
		comboBox.getItems().add(WIFI);
		comboBox.getItems().add(WIFI_UNDO);
		comboBox.getItems().add(RESET_TASTER_EVENTS);
		comboBox.getItems().add(RESET_RULES);
		comboBox.getItems().add(PREFER_LOXONE);
		comboBox.getItems().add(SERIAL_NUMBER);
		comboBox.getItems().add(BETA_FIRMWARE);
		comboBox.getItems().add(ASCII_PROTOKOLL);
		comboBox.getItems().add(DIAGNOSE);
		comboBox.getItems().add(HOTFIX);
		comboBox.getItems().add(CONVERT_INPUT_TO_LED);
		comboBox.getItems().add(ROLLO_RULES);
		comboBox.getItems().add(RESET_ONE_WIRE);
		comboBox.setOnAction(e -> functionSelected(comboBox.getSelectionModel().getSelectedItem()));
		GridPane.setConstraints(comboBox, 1, 0);
		GridPane.setHalignment(comboBox, HPos.LEFT);
		grid.getChildren().add(comboBox);

		// Registered after all controls exist, because devicesSearchFinished touches
		// researchButton and selection.
		homeserver.addBusDeviceListener(this);
	}

	/**
	 * The choice is stored before dispatch, so a device search started from the new screen is
	 * already checked against it. The builders are chosen by string equality, and an item with no
	 * matching branch does nothing further.
	 */
	private void functionSelected(String function) {
		this.activeFunction = function;

		if (function.equals(RFID)) {
			functionRfid();
		} else if (function.equals(RFID_UNDO)) {
			functionRfidUndo();
		} else if (function.equals(WIFI)) {
			functionWifi();
		} else if (function.equals(WIFI_UNDO)) {
			functionWifiUndo();
		} else if (function.equals(RESET_TASTER_EVENTS)) {
			resetTasterEvents();
		} else if (function.equals(DIAGNOSE)) {
			diagnose();
		} else if (function.equals(HOTFIX)) {
			hotfix();
		} else if (function.equals(RESET_RULES)) {
			resetRules();
		} else if (function.equals(PREFER_LOXONE)) {
			preferLoxone();
		} else if (function.equals(SERIAL_NUMBER)) {
			setDeviceId();
		} else if (function.equals(BETA_FIRMWARE)) {
			enableBetaFirmware();
		} else if (function.equals(ASCII_PROTOKOLL)) {
			enableAsciiProtokoll();
		} else if (function.equals(CONVERT_INPUT_TO_LED)) {
			convertInputToLed();
		} else if (function.equals(ROLLO_RULES)) {
			generateRolloRules();
		} else if (function.equals(RESET_ONE_WIRE)) {
			resetOneWireAddresses();
		}
	}

	/**
	 * Shows an explanation row and a module picker. The row below the picker is captured so that
	 * each new pick lets showOneWireField delete what was added after the picker and start again
	 * from that row.
	 */
	private void resetOneWireAddresses() {
		removeContent(false);
		statusLabel.setText(""); //$NON-NLS-1$

		Label message = LoxoneController
				.getMessage("Mit dieser Funktion werden die gemerkten 1-Wire Adressen gelöscht.\nAnschließend wird der erste angeschlossene Sensor wieder mit ID 1 gemeldet. "); //$NON-NLS-1$
		GridPane.setColumnSpan(message, 2);
		GridPane.setConstraints(message, 0, rowCount);
		GridPane.setHalignment(message, HPos.RIGHT);
		grid.getChildren().add(message);
		rowCount++;

		message = LoxoneController.getMessage("Zu konfigurierendes Modul auswählen: "); //$NON-NLS-1$
		GridPane.setConstraints(message, 0, rowCount);
		GridPane.setHalignment(message, HPos.RIGHT);
		grid.getChildren().add(message);

		selection = new ComboBox<>();
		selection.setTooltip(new Tooltip("Hier das zu konfigurierende Modul auswählen")); //$NON-NLS-1$
		addDevicesToSelection();
		GridPane.setConstraints(selection, 1, rowCount);
		grid.getChildren().add(selection);
		rowCount++;

		// At this point rowCount is the row directly below the picker. For example, after
		// removeContent sets it to 1, the explanation uses row 1, the picker uses row 2 and pos
		// becomes 3.
		final int pos = rowCount;
		selection.setOnAction(e -> showOneWireField(pos, e));
	}

	/**
	 * Module picker with a search button for the shutter interlock rules. Picking a module leads
	 * to showRolloOutputsField.
	 */
	private void generateRolloRules() {
		System.nanoTime();
		System.nanoTime();
		removeContent(false);
		statusLabel.setText(""); //$NON-NLS-1$

		Label message = LoxoneController.getMessage("Zu konfigurierendes Modul auswählen: "); //$NON-NLS-1$
		GridPane.setConstraints(message, 0, rowCount);
		GridPane.setHalignment(message, HPos.RIGHT);
		grid.getChildren().add(message);
		HBox box = new HBox(10);

		selection = new ComboBox<>();
		selection.setTooltip(new Tooltip("Hier das zu konfigurierende Modul auswählen")); //$NON-NLS-1$
		addDevicesToSelection();
		box.getChildren().add(selection);

		// new Bus searchen
		researchButton.setText(SEARCH_DEVICES);
		box.getChildren().add(researchButton);

		GridPane.setConstraints(box, 1, rowCount);
		GridPane.setHalignment(message, HPos.LEFT);
		grid.getChildren().add(box);
		rowCount++;

		// Starts an asynchronous search. devicesSearchFinished restores the button text and
		// refills the list only when the active function is RFID or WIFI.
		researchButton.setOnAction(e -> {
			researchButton.setText("Suche......."); //$NON-NLS-1$
			homeserver.searchDevicesAsync(false);
		});

		// The local copy shadows the field. The lambda captures the row below the picker, and
		// showRolloOutputsField rewinds to that row.
		final int rowCount = this.rowCount;
		selection.setOnAction(e -> showRolloOutputsField(rowCount, e));
	}

	/**
	 * Encodes the rule block that writeRules receives. A leading count byte is followed by two
	 * 29-byte rules for each consecutive pair of outputs, then one final 0. For two outputs that
	 * gives 1 + 2×29 + 1 = 60 bytes. The list must have an even length, because element i + 1 is
	 * read for every even i.
	 */
	private byte[] generateRolloRules(List<Schalter> schalter) {
		List<Byte> out = new ArrayList<>();
		// The first byte equals the number of 29-byte rules that follow, since each pair of
		// outputs produces two rules. The size is cast to byte, so a size above 127 is stored as a
		// negative byte.
		out.add(Byte.valueOf((byte) schalter.size()));

		// Each pair gets the same rule twice, with the two object ids swapped. The first output is
		// linked to the second, and the second to the first.
		for (int i = 0; i < schalter.size(); i += 2) {
			int a = schalter.get(i).getObjectId();
			int b = schalter.get(i + 1).getObjectId();

			// interlock rule from the first to the second output
			out.add(Byte.valueOf((byte) 1));
			out.add(Byte.valueOf((byte) 1));
			out.add(Byte.valueOf((byte) -1));
			out.add(Byte.valueOf((byte) -1));
			out.add(Byte.valueOf((byte) -1));
			out.add(Byte.valueOf((byte) -1));
			out.add(Byte.valueOf((byte) -1));
			out.add(Byte.valueOf((byte) -1));
			// Each rule is built from 8 fixed bytes, the first object id (4 bytes), 6 fixed bytes,
			// the second object id (4 bytes) and 7 fixed bytes, which adds up to 29.
			out.addAll(toByteObjectList(RenbeLioUtils.intToBytes(a)));
			out.add(Byte.valueOf((byte) -55));
			out.add(Byte.valueOf((byte) -1));
			out.add(Byte.valueOf((byte) -1));
			out.add(Byte.valueOf((byte) -1));
			out.add(Byte.valueOf((byte) -1));
			out.add(Byte.valueOf((byte) -1));
			out.addAll(toByteObjectList(RenbeLioUtils.intToBytes(b)));
			out.add(Byte.valueOf((byte) 2));
			out.add(Byte.valueOf((byte) 0));
			out.add(Byte.valueOf((byte) 0));
			out.add(Byte.valueOf((byte) 0));
			out.add(Byte.valueOf((byte) 0));
			out.add(Byte.valueOf((byte) 0));
			out.add(Byte.valueOf((byte) 0));

			// interlock rule from the second to the first output
			out.add(Byte.valueOf((byte) 1));
			out.add(Byte.valueOf((byte) 1));
			out.add(Byte.valueOf((byte) -1));
			out.add(Byte.valueOf((byte) -1));
			out.add(Byte.valueOf((byte) -1));
			out.add(Byte.valueOf((byte) -1));
			out.add(Byte.valueOf((byte) -1));
			out.add(Byte.valueOf((byte) -1));
			out.addAll(toByteObjectList(RenbeLioUtils.intToBytes(b)));
			out.add(Byte.valueOf((byte) -55));
			out.add(Byte.valueOf((byte) -1));
			out.add(Byte.valueOf((byte) -1));
			out.add(Byte.valueOf((byte) -1));
			out.add(Byte.valueOf((byte) -1));
			out.add(Byte.valueOf((byte) -1));
			out.addAll(toByteObjectList(RenbeLioUtils.intToBytes(a)));
			out.add(Byte.valueOf((byte) 2));
			out.add(Byte.valueOf((byte) 0));
			out.add(Byte.valueOf((byte) 0));
			out.add(Byte.valueOf((byte) 0));
			out.add(Byte.valueOf((byte) 0));
			out.add(Byte.valueOf((byte) 0));
			out.add(Byte.valueOf((byte) 0));
		}

		// A single 0 after the last rule ends the block.
		out.add(Byte.valueOf((byte) 0));

		// Prints every byte in hex without zero padding to standard output. For example, -55
		// prints as c9 and 0 prints as 0.
		for (Byte b : out) {
			System.out.println(Integer.toHexString(b & 0xFF));
		}

		// writeRules needs a primitive array, so the boxed list is unboxed element by element.
		byte[] result = new byte[out.size()];
		for (int i = 0; i < out.size(); i++) {
			result[i] = out.get(i);
		}

		return result;
	}

	/**
	 * Reverses the order of the bytes returned by intToBytes, because each element is inserted at
	 * index 0. For example, [1, 2, 3, 4] becomes [4, 3, 2, 1]. modifyRuleBytes writes object ids
	 * in the same reversed order.
	 */
	private Collection<? extends Byte> toByteObjectList(byte[] bytes) {
		List<Byte> out = new ArrayList<>();
		for (byte b : bytes) {
			out.add(0, Byte.valueOf(b));
		}
		return out;
	}

	/**
	 * Module picker with a search button for turning an output into an LED or a switch. Picking a
	 * module leads to showLedOutputField, which accepts only modules whose template name contains
	 * "32".
	 */
	private void convertInputToLed() {
		removeContent(false);
		statusLabel.setText(""); //$NON-NLS-1$

		Label message = LoxoneController.getMessage("Zu konfigurierendes Modul auswählen: "); //$NON-NLS-1$
		GridPane.setConstraints(message, 0, rowCount);
		GridPane.setHalignment(message, HPos.RIGHT);
		grid.getChildren().add(message);
		HBox box = new HBox(10);

		selection = new ComboBox<>();
		selection.setTooltip(new Tooltip("Hier das zu konfigurierende Modul auswählen")); //$NON-NLS-1$
		addDevicesToSelection();
		box.getChildren().add(selection);

		// new Bus searchen
		researchButton.setText(SEARCH_DEVICES);
		box.getChildren().add(researchButton);

		GridPane.setConstraints(box, 1, rowCount);
		GridPane.setHalignment(message, HPos.LEFT);
		grid.getChildren().add(box);
		rowCount++;

		researchButton.setOnAction(e -> {
			researchButton.setText("Suche......."); //$NON-NLS-1$
			homeserver.searchDevicesAsync(false);
		});

		final int rowCount = this.rowCount;
		selection.setOnAction(e -> showLedOutputField(rowCount, e));
	}

	/**
	 * Shows a warning and a single button. Clicking it calls enableAsciiProtocol, which needs no
	 * module choice because it acts on every gateway with instance 4.
	 */
	private void enableAsciiProtokoll() {
		removeContent(false);
		statusLabel.setText(""); //$NON-NLS-1$

		Label message = LoxoneController
				.getMessage("Mit dieser Funktion kann das Ascii Protokoll der Komponenten aktiviert werden.\n Bitte ausschließlich dann verwenden, wenn Sie wissen wozu das gut ist!"); //$NON-NLS-1$
		GridPane.setColumnSpan(message, 2);
		GridPane.setConstraints(message, 0, rowCount);
		GridPane.setHalignment(message, HPos.RIGHT);
		grid.getChildren().add(message);
		rowCount++;

		Button button = new Button();
		GridPane.setColumnSpan(button, 2);
		GridPane.setConstraints(button, 0, rowCount);
		GridPane.setHalignment(button, HPos.CENTER);
		grid.getChildren().add(button);
		button.setText("Ascii Protokoll aktivieren"); //$NON-NLS-1$
		rowCount++;

		button.setOnAction(e -> enableAsciiProtocol(button, e));
	}

	/**
	 * The button label is chosen once, from the current develop flag. toggleBetaFirmware flips the
	 * flag and relabels the button after every click.
	 */
	private void enableBetaFirmware() {
		removeContent(false);
		statusLabel.setText(""); //$NON-NLS-1$

		Label message = LoxoneController.getMessage("Mit dieser Funktion können Firmwareversionen freigeschaltet werden, \n" //$NON-NLS-1$
				+ "aber die sich noch im Betatest befinden und noch nicht offiziell freigegeben sind.\n" //$NON-NLS-1$
				+ "Anschließend im Reiter 'Updates' mit dem Button die Versionen neu einlesen \n" + "und dann die Firmware aktualisieren."); //$NON-NLS-1$ //$NON-NLS-2$
		GridPane.setColumnSpan(message, 2);
		GridPane.setConstraints(message, 0, rowCount);
		GridPane.setHalignment(message, HPos.RIGHT);
		grid.getChildren().add(message);
		rowCount++;

		Button button = new Button();
		GridPane.setColumnSpan(button, 2);
		GridPane.setConstraints(button, 0, rowCount);
		GridPane.setHalignment(button, HPos.CENTER);
		grid.getChildren().add(button);
		// The develop flag lives in FirmwareUpdater and not in this class, so reopening this
		// screen shows the state left by the last toggle.
		if (FirmwareUpdater.isDevelop()) {
			button.setText("Offizielle Firmware wiederherstellen"); //$NON-NLS-1$
		} else {
			button.setText("Beta Firmware freischalten"); //$NON-NLS-1$
		}
		rowCount++;

		button.setOnAction(e -> toggleBetaFirmware(button, e));
	}

	/**
	 * Module picker for writing a new device address. pos is the row below the picker, and
	 * showDeviceIdField rewinds to it.
	 */
	private void setDeviceId() {
		removeContent(false);
		statusLabel.setText(""); //$NON-NLS-1$

		Label message = LoxoneController
				.getMessage("Mit dieser Funktion wird die Geräteadresse neu konfiguriert.\nDas sollte nicht notwendig sein. Bitte nur nach Absprache verwenden! "); //$NON-NLS-1$
		GridPane.setColumnSpan(message, 2);
		GridPane.setConstraints(message, 0, rowCount);
		GridPane.setHalignment(message, HPos.RIGHT);
		grid.getChildren().add(message);
		rowCount++;

		message = LoxoneController.getMessage("Zu konfigurierendes Modul auswählen: "); //$NON-NLS-1$
		GridPane.setConstraints(message, 0, rowCount);
		GridPane.setHalignment(message, HPos.RIGHT);
		grid.getChildren().add(message);

		selection = new ComboBox<>();
		selection.setTooltip(new Tooltip("Hier das zu konfigurierende Modul auswählen")); //$NON-NLS-1$
		addDevicesToSelection();
		GridPane.setConstraints(selection, 1, rowCount);
		grid.getChildren().add(selection);
		rowCount++;

		// Captured once, so every later pick in this combo rebuilds the address row at the same
		// grid row.
		final int pos = rowCount;
		selection.setOnAction(e -> showDeviceIdField(pos, e));
	}

	/**
	 * Removes every grid child that comes after child in the children list, then sets rowCount to
	 * maxPos. The order used is insertion order, not grid row. If child is not in the grid,
	 * nothing is removed, but rowCount is still reset.
	 */
	private void removeAllAfter(Node child, int maxPos) {
		boolean startRemove = false;
		List<Node> nodeList = new ArrayList<>();
		for (Node node : grid.getChildren()) {
			if (!startRemove && node == child) {
				startRemove = true;
			} else if (startRemove) {
				nodeList.add(node);
			}
		}

		// Removal runs as a second pass because changing grid.getChildren() while iterating over
		// it would break the iteration.
		for (Node node : nodeList) {
			grid.getChildren().remove(node);
		}

		// Makes the next added row start where the removed rows began.
		rowCount = maxPos;
	}

	/**
	 * Module picker for setting the gateway's prefer option. It captures no row, because
	 * showPreferLoxoneButton places the shared button at the current rowCount.
	 */
	private void preferLoxone() {
		removeContent(false);
		statusLabel.setText(""); //$NON-NLS-1$

		Label message = LoxoneController
				.getMessage("Mit dieser Funktion wird das Modul speziell für die Loxone RS485 Extension konfiguriert.\nDas sollte nicht notwendig sein. Bitte nur nach Absprache verwenden! "); //$NON-NLS-1$
		GridPane.setColumnSpan(message, 2);
		GridPane.setConstraints(message, 0, rowCount);
		GridPane.setHalignment(message, HPos.RIGHT);
		grid.getChildren().add(message);
		rowCount++;

		message = LoxoneController.getMessage("Zu konfigurierendes Modul auswählen: "); //$NON-NLS-1$
		GridPane.setConstraints(message, 0, rowCount);
		GridPane.setHalignment(message, HPos.RIGHT);
		grid.getChildren().add(message);

		selection = new ComboBox<>();
		selection.setTooltip(new Tooltip("Hier das zu konfigurierende Modul auswählen")); //$NON-NLS-1$
		addDevicesToSelection();
		GridPane.setConstraints(selection, 1, rowCount);
		grid.getChildren().add(selection);
		rowCount++;

		// Unlike the pickers that use myChildren, a new pick does not remove earlier rows. Only
		// the target of the shared button changes.
		selection.setOnAction(e -> showPreferLoxoneButton(e));
	}

	/**
	 * Warning, then a module picker. The selected device's rules are cleared by runResetRules
	 * after the shared button is pressed.
	 */
	private void resetRules() {
		removeContent(false);
		statusLabel.setText(""); //$NON-NLS-1$

		Label message = LoxoneController
				.getMessage("Mit dieser Funktion werden alle vorkonfigurierten Regeln auf dem Controller gelöscht.\nACHTUNG: Bitte nur ausführen, wenn Sie dazu aufgefordert wurden!"); //$NON-NLS-1$
		GridPane.setColumnSpan(message, 2);
		GridPane.setConstraints(message, 0, rowCount);
		GridPane.setHalignment(message, HPos.RIGHT);
		grid.getChildren().add(message);
		rowCount++;

		message = LoxoneController.getMessage("Zu konfigurierendes Modul auswählen: "); //$NON-NLS-1$
		GridPane.setConstraints(message, 0, rowCount);
		GridPane.setHalignment(message, HPos.RIGHT);
		grid.getChildren().add(message);

		selection = new ComboBox<>();
		selection.setTooltip(new Tooltip("Hier das zu konfigurierende Modul auswählen")); //$NON-NLS-1$
		addDevicesToSelection();
		GridPane.setConstraints(selection, 1, rowCount);
		grid.getChildren().add(selection);
		rowCount++;

		selection.setOnAction(e -> showResetRulesButton(e));
	}

	/**
	 * Acts on every online Taster known to the home server, so the screen shows no module picker.
	 */
	private void resetTasterEvents() {
		removeContent(false);
		statusLabel.setText(""); //$NON-NLS-1$

		final Label message = LoxoneController.getMessage("Mit dieser Funktion, werden alle Events der Eingänge\n auf Werkseinstellungen (covered, free) zurückgesetzt."); //$NON-NLS-1$
		GridPane.setColumnSpan(message, 2);
		GridPane.setConstraints(message, 0, rowCount);
		GridPane.setHalignment(message, HPos.RIGHT);
		grid.getChildren().add(message);
		rowCount++;

		researchButton.setText("Event Reset durchführen"); //$NON-NLS-1$
		GridPane.setColumnSpan(researchButton, 2);
		GridPane.setConstraints(researchButton, 0, rowCount);
		GridPane.setHalignment(researchButton, HPos.RIGHT);
		grid.getChildren().add(researchButton);

		// Replaces whatever handler an earlier screen set on the shared button.
		researchButton.setOnAction(e -> runResetTasterEvents(e));
	}

	/**
	 * Shows the input field and the shared button in the same row. The code typed into the field
	 * is evaluated by runHotfix.
	 */
	private void hotfix() {
		removeContent(false);
		statusLabel.setText(""); //$NON-NLS-1$

		final Label message = LoxoneController.getMessage("Mit dieser Funktion, wird ein individueller Hotfix ausgeführt, den Sie zuvor vom Support erhalten haben."); //$NON-NLS-1$
		GridPane.setColumnSpan(message, 2);
		GridPane.setConstraints(message, 0, rowCount);
		GridPane.setHalignment(message, HPos.RIGHT);
		grid.getChildren().add(message);
		rowCount++;

		// The shared textfield is added here and taken out again by removeContent, but its text is
		// kept between visits.
		GridPane.setColumnSpan(textfield, 1);
		GridPane.setConstraints(textfield, 0, rowCount);
		GridPane.setHalignment(textfield, HPos.RIGHT);
		grid.getChildren().add(textfield);

		researchButton.setText("Hotfix durchführen"); //$NON-NLS-1$
		GridPane.setColumnSpan(researchButton, 2);
		GridPane.setConstraints(researchButton, 0, rowCount);
		GridPane.setHalignment(researchButton, HPos.RIGHT);
		grid.getChildren().add(researchButton);

		researchButton.setOnAction(e -> runHotfix(e));
	}

	/**
	 * Expects exactly four characters that form a device id. Any other length does nothing, and
	 * non-digit text makes parseInt throw out of this method. The device is reset even when
	 * Schalter instance 0xD2 (210, as the log message says) is missing. Bus errors are dropped
	 * silently.
	 */
	private void invertRoteLed(String str) {
		if (str.length() == 4) {
			int id = Integer.parseInt(str);
			IBusDevice device = HomeServer.getInstance().getDevice(id);
			if (device == null) {
				return;
			}

			try {
				// Configuration is read, changed and written back, so only the invert option
				// changes and the other Schalter settings stay as they were.
				Schalter schalter = device.getFeature(Schalter.class, 0xD2, true);
				if (schalter == null) {
					logger.severe("Instanz 210 nicht gefunden"); //$NON-NLS-1$
				} else {
					Configuration conf = schalter.getConfiguration();
					MOptions options = conf.getOptions();
					options.setInvert(true);
					conf.setOptions(options);
					schalter.setConfiguration(conf);
				}
				// The reset comes after the configuration write in the same try block, so a failed
				// write skips the reset.
				device.reset();
			} catch (BusException e) {
			}
		}
	}

	/**
	 * Sets pin 0 of digital port 0x10 to TASTER or DHT_SENSOR. The choice depends on whether the
	 * hotfix code started with '-'. For example, "-88881234" turns pin 0 of device 1234 into
	 * TASTER, and "88881234" turns it into DHT_SENSOR. The pin change is made here, and the write
	 * happens in a BusNamedThread.
	 */
	private void configureDhtFor32IO(String str, boolean outputAsButton) {
		if (str.length() == 4) {
			int id = Integer.parseInt(str);
			BusDevice device = HomeServer.getInstance().getDevice(id);
			if (device == null) {
				return;
			}

			try {
				// A missing port only produces a status message. A BusException while reading sets
				// the message and returns to the start screen.
				DigitalPort port = device.getFeature(DigitalPort.class, 0x10, true);
				if (port == null) {
					statusLabel.setText("Fehler: Port nicht gefunden!"); //$NON-NLS-1$
				} else {
					final de.renbelio.proxy.digitalPort.data.Configuration config = port.getConfiguration();
					if (outputAsButton) {
						config.setPin(0, EPin.TASTER);
					} else {
						config.setPin(0, EPin.DHT_SENSOR);
					}

					// Writes the port, resets the device and waits for it to reboot, queues addJob
					// with 2, 2, pauses 2 s, and then asks the user to check the module tab. A
					// BusException at any step sets the message and returns to the start screen.
					new BusNamedThread("specialConfigThread", new Runnable() { //$NON-NLS-1$

						@Override
						public void run() {
							try {
								port.setConfiguration(config);
								device.resetAndWaitForReboot();
								((HomeServer) homeserver).addJob(device, 2, 2);
								RenbeLioUtils.sleep(2000);
								LoxoneController.runFx(
										() -> statusLabel.setText("Bitte nun Konfiguration im Reiter Module überprüfen.")); //$NON-NLS-1$
							} catch (BusException e) {
								LoxoneController.runFx(() -> {
									statusLabel.setText(e.toString());
									removeContent(true);
								});
							}
						}
					}).start();
				}
			} catch (BusException e) {
				statusLabel.setText(e.toString());
				removeContent(true);
			}
		}
	}

	/**
	 * For a four-character device id, writes a controller configuration with eight SHUTTER slot
	 * types and id + 1 as the third argument, then resets the device. For example, "77771234"
	 * passes 1235. Bus errors are dropped silently.
	 */
	private void convertRelaisToRollo(String str) {
		if (str.length() == 4) {
			int id = Integer.parseInt(str);
			IBusDevice device = HomeServer.getInstance().getDevice(id);
			if (device == null) {
				return;
			}
			try {
				// new MLogicalButtonMask(0) and the trailing 0 are passed through unchanged from
				// this call.
				device.setConfiguration(2, new MLogicalButtonMask(0), id + 1, 0, ESlotType.SHUTTER, ESlotType.SHUTTER,
						ESlotType.SHUTTER, ESlotType.SHUTTER, ESlotType.SHUTTER, ESlotType.SHUTTER, ESlotType.SHUTTER,
						ESlotType.SHUTTER);
				device.reset();
			} catch (BusException e1) {
			}
		}
	}

	/**
	 * For a four-character device id, sets all eight pins of port 0x10 to TASTER and all eight
	 * pins of port 0x60 to SCHALTER, then resets the device.
	 */
	@SuppressWarnings("deprecation")
	private void repairRfidInputs(String str) {
		if (str.length() == 4) {
			int id = Integer.parseInt(str);
			IBusDevice device = HomeServer.getInstance().getDevice(id);
			if (device == null) {
				return;
			}
			// Each port change has its own try block, so a bus error on one port is logged and the
			// other port and the reset are still attempted.
			DigitalPort port = device.getFeature(DigitalPort.class, 0x10, true);
			logger.finer("konfiguriere Inputs für ID " + id + " - " + port); //$NON-NLS-1$ //$NON-NLS-2$
			try {
				de.renbelio.proxy.digitalPort.data.Configuration config = port.getConfiguration();
				config.setPin0(EPin.TASTER);
				config.setPin1(EPin.TASTER);
				config.setPin2(EPin.TASTER);
				config.setPin3(EPin.TASTER);
				config.setPin4(EPin.TASTER);
				config.setPin5(EPin.TASTER);
				config.setPin6(EPin.TASTER);
				config.setPin7(EPin.TASTER);
				port.setConfiguration(config);
			} catch (BusException e) {
				logger.log(Level.SEVERE, "", e); //$NON-NLS-1$
			}

			// The same port variable is reused for the second feature, instance 0x60.
			port = device.getFeature(DigitalPort.class, 0x60, true);
			logger.finer("konfiguriere Schalter für ID " + id + " - " + port); //$NON-NLS-1$ //$NON-NLS-2$
			try {
				de.renbelio.proxy.digitalPort.data.Configuration config = port.getConfiguration();
				config.setPin0(EPin.SCHALTER);
				config.setPin1(EPin.SCHALTER);
				config.setPin2(EPin.SCHALTER);
				config.setPin3(EPin.SCHALTER);
				config.setPin4(EPin.SCHALTER);
				config.setPin5(EPin.SCHALTER);
				config.setPin6(EPin.SCHALTER);
				config.setPin7(EPin.SCHALTER);
				port.setConfiguration(config);
			} catch (BusException e) {
				logger.log(Level.SEVERE, "", e); //$NON-NLS-1$
			}

			// The reset runs even if one or both port writes failed.
			try {
				device.reset();
			} catch (BusException e) {
				logger.log(Level.SEVERE, "", e); //$NON-NLS-1$
			}
		}
	}

	/**
	 * For a four-character device id, sets all eight pins of port 0x60 to TASTER and resets the
	 * device. A failed write is logged, and the reset is still attempted.
	 */
	@SuppressWarnings("deprecation")
	private void repairInputs(String str) {
		if (str.length() == 4) {
			int id = Integer.parseInt(str);
			IBusDevice device = HomeServer.getInstance().getDevice(id);
			if (device == null) {
				return;
			}
			DigitalPort port = device.getFeature(DigitalPort.class, 0x60, true);
			logger.finer("konfiguriere Inputs für ID " + id + " - " + port); //$NON-NLS-1$ //$NON-NLS-2$
			try {
				de.renbelio.proxy.digitalPort.data.Configuration config = port.getConfiguration();
				config.setPin0(EPin.TASTER);
				config.setPin1(EPin.TASTER);
				config.setPin2(EPin.TASTER);
				config.setPin3(EPin.TASTER);
				config.setPin4(EPin.TASTER);
				config.setPin5(EPin.TASTER);
				config.setPin6(EPin.TASTER);
				config.setPin7(EPin.TASTER);
				port.setConfiguration(config);
			} catch (BusException e) {
				logger.log(Level.SEVERE, "", e); //$NON-NLS-1$
			}

			try {
				device.reset();
			} catch (BusException e) {
				logger.log(Level.SEVERE, "", e); //$NON-NLS-1$
			}
		}
	}

	/**
	 * The argument is a four-digit device id followed by one 1-based input number. For example,
	 * "12343" means device 1234, input 3, pin index 2. The method finds the first port whose pin
	 * at that index is TASTER, switches it to SCHALTER and resets the device. After 5 s it
	 * re-reads the port, and if the change took effect it configures the newly created Schalter.
	 */
	@SuppressWarnings("deprecation")
	private void configureInputAsOutput(String number) {
		try {
			if (number.length() == 5) {
				// Only the last character is the input number, so at most inputs 1 to 9 can be
				// addressed.
				int id = Integer.parseInt(number.substring(0, number.length() - 1));
				IBusDevice device = HomeServer.getInstance().getDevice(id);
				if (device == null) {
					return;
				}
				int pinNumber = Integer.parseInt(number.substring(number.length() - 1));
				logger.finer("deviceId = " + id + ", input = " + pinNumber); //$NON-NLS-1$ //$NON-NLS-2$
				// A snapshot taken before the change. Comparing instance ids after the reset
				// reveals which Schalter is new.
				List<Schalter> allSchalter = device.getFeatures(Schalter.class, true);
				List<DigitalPort> portList = device.getFeatures(DigitalPort.class, true);
				// The loop ends after the first port whose pin was TASTER, whether or not the
				// later check succeeds.
				for (DigitalPort port : portList) {
					de.renbelio.proxy.digitalPort.data.Configuration config = port.getConfiguration();
					EPin epin = config.getPin(pinNumber - 1);
					if (epin == EPin.TASTER) {
						int currentPort = port.getObjectIdObj().getInstanceId();
						logger.finer("konfiguriere Pin " + (pinNumber - 1) + " von Port " + currentPort); //$NON-NLS-1$ //$NON-NLS-2$
						config.setPin(pinNumber - 1, EPin.SCHALTER);
						port.setConfiguration(config);
						try {
							device.reset();
						} catch (BusException e) {
							logger.log(Level.SEVERE, "", e); //$NON-NLS-1$
						}
						// The fixed 5 s pause gives the reset time to finish before the port is
						// fetched again by its instance id.
						RenbeLioUtils.sleep(5000);
						port = device.getFeature(DigitalPort.class, currentPort, true);
						config = port.getConfiguration();
						EPin epin2 = config.getPin(pinNumber - 1);
						// Only when the pin reads back as SCHALTER does the method look for a
						// Schalter whose instance id was not in the snapshot. That Schalter gets
						// new MOptions(3).
						if (epin2 == EPin.SCHALTER) {
							logger.finer("Schalterkonfiguration gefunden"); //$NON-NLS-1$
							// the new switch is the one that did not exist before the reset
							for (Schalter schalter : device.getFeatures(Schalter.class, true)) {
								boolean found = false;
								for (Schalter existing : allSchalter) {
									if (existing.getObjectIdObj().getInstanceId() == schalter.getObjectIdObj()
											.getInstanceId()) {
										found = true;
										break;
									}
								}
								if (!found) {
									logger.finer(
											"Konfiguriere Schalter Instanz " + schalter.getObjectIdObj().getInstanceId()); //$NON-NLS-1$
									Configuration schalterConfig = schalter.getConfiguration();
									schalterConfig.setOptions(new MOptions(3));
									schalter.setConfiguration(schalterConfig);
									logger.finer("Fertig!"); //$NON-NLS-1$
									break;
								}
							}
						}
						// Any exception, including a bad number, is caught by the outer block and
						// logged.
						break;
					}
				}
			}
		} catch (Exception e) {
			logger.log(Level.SEVERE, "", e); //$NON-NLS-1$
		}
	}

	/**
	 * Shows an explanation and the shared button, which starts runDiagnose.
	 */
	private void diagnose() {
		removeContent(false);
		statusLabel.setText(""); //$NON-NLS-1$

		final Label message = LoxoneController.getMessage("Mit dieser Funktion, wird die Konfiguration aller Aktoren und Sensoren ausgelesen und für den Support gespeichert."); //$NON-NLS-1$
		GridPane.setColumnSpan(message, 2);
		GridPane.setConstraints(message, 0, rowCount);
		GridPane.setHalignment(message, HPos.RIGHT);
		grid.getChildren().add(message);
		rowCount++;

		researchButton.setText("Diagnose durchführen"); //$NON-NLS-1$
		GridPane.setColumnSpan(researchButton, 2);
		GridPane.setConstraints(researchButton, 0, rowCount);
		GridPane.setHalignment(researchButton, HPos.RIGHT);
		grid.getChildren().add(researchButton);

		researchButton.setOnAction(e -> runDiagnose(e));
	}

	/**
	 * Removes every grid child from index 2 onward, keeping the function label and combo in row 0.
	 * The loop always removes index 2 and repeats size − 2 times, so 7 children mean 5 removals.
	 * With true it also selects TITLE. statusLabel and myChildren are left untouched.
	 */
	private void removeContent(boolean showInitialScreen) {
		int rowList = grid.getChildren().size();
		// The count is taken before the loop, because the list shrinks with every removal.
		for (int i = 2; i < rowList; i++) {
			grid.getChildren().remove(2);
		}
		// Row 1 is the first row below the function picker.
		rowCount = 1;
		if (showInitialScreen) {
			comboBox.getSelectionModel().select(TITLE);
		}
	}

	/**
	 * Module picker with a search button for enabling RFID. Picking a module leads to
	 * showRfidSelection.
	 */
	private void functionRfid() {
		System.nanoTime();

		removeContent(false);

		statusLabel.setText(""); //$NON-NLS-1$

		Label message = LoxoneController.getMessage("Zu konfigurierendes Modul auswählen: "); //$NON-NLS-1$
		GridPane.setConstraints(message, 0, rowCount);
		GridPane.setHalignment(message, HPos.RIGHT);
		grid.getChildren().add(message);

		HBox box = new HBox(10);

		selection = new ComboBox<>();
		selection.setTooltip(new Tooltip("Hier das zu konfigurierende Modul auswählen")); //$NON-NLS-1$
		addDevicesToSelection();
		box.getChildren().add(selection);

		// new Bus searchen
		researchButton.setText(SEARCH_DEVICES);
		box.getChildren().add(researchButton);

		GridPane.setConstraints(box, 1, rowCount);
		GridPane.setHalignment(message, HPos.LEFT);
		grid.getChildren().add(box);
		rowCount++;

		// When the search finishes, devicesSearchFinished restores this text and refills the
		// picker, because RFID is one of the two functions it handles.
		researchButton.setOnAction(e -> {
			researchButton.setText("Suche......."); //$NON-NLS-1$
			homeserver.searchDevicesAsync(false);
		});

		// Captures the row below the picker, so a new pick in the same combo clears its old rows
		// and rebuilds from there.
		final int rowCount = this.rowCount;
		selection.setOnAction(e -> showRfidSelection(rowCount, e));
	}

	/**
	 * Module picker with a search button for undoing RFID. showRfidUndoButton checks the pins and
	 * offers a button or starts the reset directly. A finished search does not refresh this list.
	 */
	private void functionRfidUndo() {
		removeContent(false);

		statusLabel.setText(""); //$NON-NLS-1$

		Label message = LoxoneController.getMessage("Zu dekonfigurierendes Modul auswählen: "); //$NON-NLS-1$
		GridPane.setConstraints(message, 0, rowCount);
		GridPane.setHalignment(message, HPos.RIGHT);
		grid.getChildren().add(message);

		HBox box = new HBox(10);

		selection = new ComboBox<>();
		selection.setTooltip(new Tooltip("Hier das zu dekonfigurierende Modul auswählen")); //$NON-NLS-1$
		addDevicesToSelection();
		box.getChildren().add(selection);

		// new Bus searchen
		researchButton.setText(SEARCH_DEVICES);
		box.getChildren().add(researchButton);

		GridPane.setConstraints(box, 1, rowCount);
		GridPane.setHalignment(message, HPos.LEFT);
		grid.getChildren().add(box);
		rowCount++;

		researchButton.setOnAction(e -> {
			researchButton.setText("Suche......."); //$NON-NLS-1$
			homeserver.searchDevicesAsync(false);
		});

		final int rowCount = this.rowCount;
		selection.setOnAction(e -> showRfidUndoButton(rowCount, e));
	}

	/**
	 * Module picker with a search button for enabling WiFi. showWifiCodeFields asks for the unlock
	 * code.
	 */
	private void functionWifi() {
		removeContent(false);

		statusLabel.setText(""); //$NON-NLS-1$

		Label message = LoxoneController.getMessage("Zu konfigurierendes Modul auswählen: "); //$NON-NLS-1$
		GridPane.setConstraints(message, 0, rowCount);
		GridPane.setHalignment(message, HPos.RIGHT);
		grid.getChildren().add(message);

		HBox box = new HBox(10);

		selection = new ComboBox<>();
		selection.setTooltip(new Tooltip("Hier das zu konfigurierende Modul auswählen")); //$NON-NLS-1$
		addDevicesToSelection();
		box.getChildren().add(selection);

		// new Bus searchen
		researchButton.setText(SEARCH_DEVICES);
		box.getChildren().add(researchButton);

		GridPane.setConstraints(box, 1, rowCount);
		GridPane.setHalignment(message, HPos.LEFT);
		grid.getChildren().add(box);
		rowCount++;

		researchButton.setOnAction(e -> {
			researchButton.setText("Suche......."); //$NON-NLS-1$
			homeserver.searchDevicesAsync(false);
		});

		final int rowCount = this.rowCount;
		selection.setOnAction(e -> showWifiCodeFields(rowCount, e));
	}

	/**
	 * Module picker with a search button for undoing WiFi. showWifiUndoButton adds one confirm
	 * button.
	 */
	private void functionWifiUndo() {
		removeContent(false);

		statusLabel.setText(""); //$NON-NLS-1$

		Label message = LoxoneController.getMessage("Zu dekonfigurierendes Modul auswählen: "); //$NON-NLS-1$
		GridPane.setConstraints(message, 0, rowCount);
		GridPane.setHalignment(message, HPos.RIGHT);
		grid.getChildren().add(message);

		HBox box = new HBox(10);

		selection = new ComboBox<>();
		selection.setTooltip(new Tooltip("Hier das zu dekonfigurierende Modul auswählen")); //$NON-NLS-1$
		addDevicesToSelection();
		box.getChildren().add(selection);

		// new Bus searchen
		researchButton.setText(SEARCH_DEVICES);
		box.getChildren().add(researchButton);

		GridPane.setConstraints(box, 1, rowCount);
		GridPane.setHalignment(message, HPos.LEFT);
		grid.getChildren().add(box);
		rowCount++;

		researchButton.setOnAction(e -> {
			researchButton.setText("Suche......."); //$NON-NLS-1$
			homeserver.searchDevicesAsync(false);
		});

		final int rowCount = this.rowCount;
		selection.setOnAction(e -> showWifiUndoButton(rowCount, e));
	}

	/**
	 * For a four-character device id, writes a fixed rule template to the device. The object ids
	 * in the template are first replaced with ids computed for that device. The upload is split
	 * into blocks of the device's data block size.
	 */
	private void writeRolloRules(String str) {
		if (str.length() == 4) {
			int id = Integer.parseInt(str);
			IBusDevice device = HomeServer.getInstance().getDevice(id);
			if (device == null) {
				return;
			}

			// The template starts with one count byte, followed by 16 rules of 29 bytes each.
			byte[] rules = { 16, 1, 1, -1, -1, -1, -1, -1, -1, 39, 19, -74, 13, -55, -1, -1, -1, -1, -1, 40, 19, -74,
					13, 2, 0, 0, 0, 0, 0, 0, 1, 1, -1, -1, -1, -1, -1, -1, 40, 19, -74, 13, -55, -1, -1, -1, -1, -1,
					39, 19, -74, 13, 2, 0, 0, 0, 0, 0, 0, 1, 1, -1, -1, -1, -1, -1, -1, 37, 19, -74, 13, -55, -1,
					-1, -1, -1, -1, 38, 19, -74, 13, 2, 0, 0, 0, 0, 0, 0, 1, 1, -1, -1, -1, -1, -1, -1, 38, 19, -74,
					13, -55, -1, -1, -1, -1, -1, 37, 19, -74, 13, 2, 0, 0, 0, 0, 0, 0, 1, 1, -1, -1, -1, -1, -1, -1,
					35, 19, -74, 13, -55, -1, -1, -1, -1, -1, 36, 19, -74, 13, 2, 0, 0, 0, 0, 0, 0, 1, 1, -1, -1,
					-1, -1, -1, -1, 36, 19, -74, 13, -55, -1, -1, -1, -1, -1, 35, 19, -74, 13, 2, 0, 0, 0, 0, 0, 0,
					1, 1, -1, -1, -1, -1, -1, -1, 33, 19, -74, 13, -55, -1, -1, -1, -1, -1, 34, 19, -74, 13, 2, 0,
					0, 0, 0, 0, 0, 1, 1, -1, -1, -1, -1, -1, -1, 34, 19, -74, 13, -55, -1, -1, -1, -1, -1, 33, 19,
					-74, 13, 2, 0, 0, 0, 0, 0, 0, 1, 1, -1, -1, -1, -1, -1, -1, 23, 19, -74, 13, -55, -1, -1, -1,
					-1, -1, 24, 19, -74, 13, 2, 0, 0, 0, 0, 0, 0, 1, 1, -1, -1, -1, -1, -1, -1, 24, 19, -74, 13,
					-55, -1, -1, -1, -1, -1, 23, 19, -74, 13, 2, 0, 0, 0, 0, 0, 0, 1, 1, -1, -1, -1, -1, -1, -1, 21,
					19, -74, 13, -55, -1, -1, -1, -1, -1, 22, 19, -74, 13, 2, 0, 0, 0, 0, 0, 0, 1, 1, -1, -1, -1,
					-1, -1, -1, 22, 19, -74, 13, -55, -1, -1, -1, -1, -1, 21, 19, -74, 13, 2, 0, 0, 0, 0, 0, 0, 1,
					1, -1, -1, -1, -1, -1, -1, 19, 19, -74, 13, -55, -1, -1, -1, -1, -1, 20, 19, -74, 13, 2, 0, 0,
					0, 0, 0, 0, 1, 1, -1, -1, -1, -1, -1, -1, 20, 19, -74, 13, -55, -1, -1, -1, -1, -1, 19, 19, -74,
					13, 2, 0, 0, 0, 0, 0, 0, 1, 1, -1, -1, -1, -1, -1, -1, 17, 19, -74, 13, -55, -1, -1, -1, -1, -1,
					18, 19, -74, 13, 2, 0, 0, 0, 0, 0, 0, 1, 1, -1, -1, -1, -1, -1, -1, 18, 19, -74, 13, -55, -1,
					-1, -1, -1, -1, 17, 19, -74, 13, 2, 0, 0, 0, 0, 0, 0, 0, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
					-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
					-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 };

			// patch the object ids of the template for the given device, each rule is 29 bytes long
			int firstOffset = 9;
			// The first object id of rule 0 starts at index 9 (1 count byte + 8), and the second
			// at index 19 (9 + 4 id bytes + 6). Both move on by 29 for each rule.
			int secondOffset = 19;
			int firstInstance = 17;
			int secondInstance = 18;
			// The patched instance pairs run (17,18), (18,17), (20,19), (19,20), (21,22), (22,21),
			// (24,23), (23,24). After the rule that writes (23,24), the pair jumps to 33 and 34
			// and continues the same way up to (39,40).
			for (int rule = 0; rule < 16; rule++) {
				modifyRuleBytes(id, firstInstance, firstOffset, rules);
				modifyRuleBytes(id, secondInstance, secondOffset, rules);
				// After an even rule the pair is swapped, so the next rule links the same two
				// instances in reverse. After an odd rule the pair moves to the next two
				// instances.
				if (rule % 2 == 0) {
					int tmp = firstInstance;
					firstInstance = secondInstance;
					secondInstance = tmp;
				} else if (firstInstance == 23) {
					firstInstance = 33;
					secondInstance = 34;
				} else {
					firstInstance += 2;
					secondInstance += 2;
				}
				firstOffset += 29;
				secondOffset += 29;
			}

			try {
				// Every block except the last is exactly dataBlockSize bytes long. For example,
				// 100 bytes with size 64 are sent as 64 bytes at offset 0 and 36 bytes at offset
				// 64.
				int dataBlockSize = device.getConfiguration().getDataBlockSize();
				int offset = 0;
				int length;
				do {
					int remaining = rules.length - offset;
					if (remaining >= dataBlockSize) {
						length = dataBlockSize;
					} else {
						length = remaining;
					}
					byte[] block = new byte[length];
					System.arraycopy(rules, offset, block, 0, block.length);
					device.writeRules(offset, block);
					offset += block.length;
				} while (rules.length - offset >= 1);
				// If the last block was full, an empty write follows at the final offset. For
				// example, 128 bytes with size 64 give writes at offsets 0 and 64, then an empty
				// write at 128.
				if (length == dataBlockSize) {
					device.writeRules(offset, new byte[0]);
				}
			} catch (Exception e) {
				logger.log(Level.SEVERE, "", e); //$NON-NLS-1$
			}
		}
	}

	/**
	 * Computes the Schalter object id for the device and instance, then places its four bytes into
	 * rules[offset..offset+3]. objectId[0] goes to offset + 3, and objectId[3] goes to offset.
	 */
	private void modifyRuleBytes(int deviceId, int instanceId, int offset, byte[] rules) {
		byte[] objectId = RenbeLioUtils.intToBytes(RenbeLioUtils.getObjectId(deviceId, Schalter.CLASS_ID, instanceId));
		// object id is stored in reverse byte order
		for (int i = 0; i < 4; i++) {
			rules[offset + 3 - i] = objectId[i];
		}
	}

	/**
	 * Builds the string salt + username + serial number, hashes it with MD5 and compares the first
	 * 8 hex characters with hashcode1, ignoring case. If MD5 is not available, the method logs the
	 * error and returns false.
	 */
	private boolean isHashOk(String hashcode1, int serialnumber, String username) {
		final String HASH_SALT = "<HASH_SALT>"; //$NON-NLS-1$

		String str = HASH_SALT + username + serialnumber;
		MessageDigest digest;
		try {
			digest = MessageDigest.getInstance("MD5"); //$NON-NLS-1$
		} catch (NoSuchAlgorithmException e) {
			logger.log(Level.SEVERE, "", e); //$NON-NLS-1$
			return false;
		}
		// getBytes() without an argument uses the platform default charset, so non-ASCII usernames
		// can hash differently on different systems.
		digest.update(str.getBytes());
		final byte[] hashBytes = digest.digest();
		// Eight hex characters cover the first four bytes of the 16-byte digest.
		final String hashcode = bytesToHex(hashBytes).toUpperCase().substring(0, 8);

		logger.finer("Hash: " + hashcode1); //$NON-NLS-1$

		// equalsIgnoreCase accepts the expected code in either upper or lower case.
		return hashcode1.equalsIgnoreCase(hashcode);
	}

	private static final byte[] HEX_ARRAY = "0123456789ABCDEF".getBytes(StandardCharsets.US_ASCII); //$NON-NLS-1$

	/**
	 * Turns each byte into two uppercase hex characters, high nibble first. For example, byte 10
	 * becomes "0A", -1 becomes "FF", and an empty array gives "".
	 */
	public static String bytesToHex(byte[] bytes) {
		byte[] hexChars = new byte[bytes.length * 2];
		for (int j = 0; j < bytes.length; j++) {
			// Masking with 0xFF turns a negative byte into 0 to 255 before the nibble lookup, so
			// -1 becomes 255 and not a negative index.
			int v = bytes[j] & 0xFF;
			hexChars[j * 2] = HEX_ARRAY[v >>> 4];
			hexChars[j * 2 + 1] = HEX_ARRAY[v & 0x0F];
		}
		return new String(hexChars, StandardCharsets.UTF_8);
	}

	/**
	 * Refills whichever combo is currently stored in selection. Each entry shows the device name
	 * and id and carries the id as its value, and show… handlers later resolve that value with
	 * getDevice.
	 */
	private void addDevicesToSelection() {
		selection.getItems().clear();
		// Entries appear in the iteration order of the map returned by getDevices.
		for (Map.Entry<Integer, BusDevice> entry : homeserver.getDevices().entrySet()) {
			selection.getItems().add(new StringIntCombo(entry.getValue().getName() + " " + entry.getKey(), //$NON-NLS-1$
					entry.getKey()));
		}
	}

	@Override
	public void devicesSearchStarted() {
	}

	/**
	 * Resets the shared search button and reloads the module list, but only for RFID and WIFI.
	 * Both steps go through runFx because they touch controls.
	 */
	@Override
	public void devicesSearchFinished() {
		// A reference comparison is enough here, because activeFunction always holds one of the
		// constant instances taken from the combo.
		if (activeFunction == RFID) {
			LoxoneController.runFx(() -> {
				researchButton.setText(SEARCH_DEVICES);
				addDevicesToSelection();
			});
		} else if (activeFunction == WIFI) {
			LoxoneController.runFx(() -> {
				researchButton.setText(SEARCH_DEVICES);
				addDevicesToSelection();
			});
		}
	}

	/**
	 * Single-device events are ignored; the list is only reloaded after a complete search.
	 */
	@Override
	public void deviceSearched(IBusDevice device) {

	}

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
	 * The root node that a host view embeds. All other controls sit inside this scroll pane.
	 */
	public Node getNode() {
		return messageBoxScroll;
	}

	/**
	 * If this combo already added rows, they are removed and rowCount is rewound to the captured
	 * row. The new list is registered before the null check, so a cleared selection leaves an
	 * empty list behind. A valid pick adds one button that starts disableWifiAndReset.
	 */
	private void showWifiUndoButton(int rowCount, ActionEvent e) {
		if (myChildren.containsKey(selection)) {
			for (Node node : myChildren.get(selection)) {
				grid.getChildren().remove(node);
			}
			// Rewinding happens only when earlier rows existed. On the first pick rowCount already
			// equals the captured value.
			this.rowCount = rowCount;
		}

		List<Node> nodeList = new ArrayList<>();
		// Registered even when the method returns early, so the next pick has nothing left over to
		// remove.
		myChildren.put(selection, nodeList);

		StringIntCombo sic = selection.getSelectionModel().getSelectedItem();
		if (sic == null) {
			return;
		}

		final BusDevice selectedDevice = homeserver.getDevice(sic.value);

		Button button = new Button("Rekonfiguration durchführen"); //$NON-NLS-1$
		nodeList.add(button);
		GridPane.setConstraints(button, 1, this.rowCount);
		GridPane.setHalignment(button, HPos.LEFT);
		grid.getChildren().add(button);
		this.rowCount++;

		// The device is captured now, so changing the selection later does not change the target
		// of this button.
		button.setOnAction(e2 -> disableWifiAndReset(selectedDevice, e2));
	}

	/**
	 * Calls enableFeature for WIFI with an empty code, then resets the device, waits for the
	 * reboot and queues addJob with 2, 2. All of this runs in a BusNamedThread, and the outcome is
	 * shown through runFx before returning to the start screen.
	 */
	private void disableWifiAndReset(BusDevice selectedDevice, ActionEvent e) {
		new BusNamedThread("specialConfigThread", new Runnable() { //$NON-NLS-1$

			@Override
			public void run() {
				try {
					// If this call throws, the reset is skipped and only the error text is shown.
					selectedDevice.enableFeature(EFeatureId.WIFI, ""); //$NON-NLS-1$
					selectedDevice.resetAndWaitForReboot();
					((HomeServer) homeserver).addJob(selectedDevice, 2, 2);
					LoxoneController.runFx(() -> {
						statusLabel.setText("Konfiguration erfolgreich. Modul wurde resetted"); //$NON-NLS-1$
						removeContent(true);
					});
				} catch (BusException ex) {
					LoxoneController.runFx(() -> {
						statusLabel.setText(ex.toString());
						removeContent(true);
					});
				}
			}
		}).start();
	}

	/**
	 * Same rebuild pattern as showWifiUndoButton. It adds a label and a row with a code field and
	 * a button that starts applyWifiCode.
	 */
	private void showWifiCodeFields(int rowCount, ActionEvent e) {
		if (myChildren.containsKey(selection)) {
			for (Node node : myChildren.get(selection)) {
				grid.getChildren().remove(node);
			}
			this.rowCount = rowCount;
		}

		List<Node> nodeList = new ArrayList<>();
		myChildren.put(selection, nodeList);

		StringIntCombo sic = selection.getSelectionModel().getSelectedItem();
		if (sic == null) {
			return;
		}

		final BusDevice selectedDevice = homeserver.getDevice(sic.value);

		Label message = LoxoneController.getMessage("Freischaltcode eingeben: "); //$NON-NLS-1$
		GridPane.setConstraints(message, 0, this.rowCount);
		GridPane.setHalignment(message, HPos.RIGHT);
		grid.getChildren().add(message);
		nodeList.add(message);

		HBox box = new HBox(10);

		TextField codeField = new TextField();
		codeField.setPrefColumnCount(42);
		codeField.setPrefWidth(200);
		codeField.setAlignment(Pos.CENTER);
		box.getChildren().add(codeField);

		Button button = new Button("Konfigurieren"); //$NON-NLS-1$
		box.getChildren().add(button);

		GridPane.setConstraints(box, 1, this.rowCount);
		GridPane.setHalignment(box, HPos.LEFT);
		grid.getChildren().add(box);
		nodeList.add(box);
		this.rowCount++;

		button.setOnAction(e2 -> applyWifiCode(codeField, selectedDevice, e2));
	}

	/**
	 * Accepts a code of exactly 40 characters or an empty field. Any other length only reports the
	 * length, for example "Der Freischaltcode hat eine falsche Länge 39".
	 */
	private void applyWifiCode(TextField textfield, BusDevice selectedDevice, ActionEvent arg1) {
		// The parameter textfield shadows the shared field, so the code comes from the field
		// created by showWifiCodeFields.
		if ((textfield.getText().length() == 40) || (textfield.getText().length() == 0)) {
			statusLabel.setText("Der Code wird nun geprüft"); //$NON-NLS-1$

			// enableFeature runs here, before the thread starts, so a BusException stops the
			// method without resetting the device. An empty field skips this call and goes
			// straight to the reset.
			if (textfield.getText().length() != 0) {
				try {
					selectedDevice.enableFeature(EFeatureId.WIFI, textfield.getText());
				} catch (BusException ex) {
					LoxoneController.runFx(() -> statusLabel.setText(ex.toString()));
					return;
				}
			}

			new BusNamedThread("specialConfigThread", new Runnable() { //$NON-NLS-1$

				@Override
				public void run() {
					try {
						selectedDevice.resetAndWaitForReboot();
						((HomeServer) homeserver).addJob(selectedDevice, 2, 2);
						RenbeLioUtils.sleep(2000);

						// After the reboot and a 2 s pause, success is judged only by whether the
						// device now reports a WiFi feature.
						final boolean resultFailed = selectedDevice.getFeatures(WiFi.class, true).isEmpty();

						LoxoneController.runFx(() -> {
							removeContent(true);
							selection.getSelectionModel().clearSelection();
							if (resultFailed) {
								statusLabel.setText("Konfiguration fehlgeschlagen. Falscher Code ?"); //$NON-NLS-1$
							} else {
								statusLabel.setText("Konfiguration erfolgreich."); //$NON-NLS-1$
							}
						});
					} catch (BusException e) {
						LoxoneController.runFx(() -> {
							statusLabel.setText(e.toString());
							removeContent(true);
						});
					}
				}
			}).start();
		} else {
			statusLabel.setText("Der Freischaltcode hat eine falsche Länge " + textfield.getText().length()); //$NON-NLS-1$
		}
	}

	/**
	 * Two paths, chosen by whether the template name contains "Taster". On that path the first six
	 * pins of port 0x40 that are RFID_D0, RFID_D1 or UNUSED are changed to LED in memory and
	 * written only when the button is pressed. On the other path the change is written at once and
	 * a reset starts without a button.
	 */
	private void showRfidUndoButton(int rowCount, ActionEvent e) {
		if (myChildren.containsKey(selection)) {
			for (Node node : myChildren.get(selection)) {
				grid.getChildren().remove(node);
			}
			this.rowCount = rowCount;
		}

		List<Node> nodeList = new ArrayList<>();
		myChildren.put(selection, nodeList);

		StringIntCombo sic = selection.getSelectionModel().getSelectedItem();
		if (sic == null) {
			return;
		}

		final BusDevice selectedDevice = homeserver.getDevice(sic.value);

		// The module name comes from the Templates lookup, not from the device name shown in the
		// combo.
		if (Templates.getInstance().getModuleName(selectedDevice).contains("Taster")) { //$NON-NLS-1$
			final DigitalPort port = selectedDevice.getFeature(DigitalPort.class, 0x40, true);
			if (port == null) {
				statusLabel.setText("Fehler: Port nicht gefunden!"); //$NON-NLS-1$
				return;
			} else {

				try {
					de.renbelio.proxy.digitalPort.data.Configuration config = port.getConfiguration();

					boolean portConfigurationPresent = false;
					// Only pins 0 to 5 are checked on this path, while the other path checks all
					// eight pins of every port.
					for (int i = 0; i < 6; i++) {
						if ((config.getPin(i) == EPin.RFID_D0) || (config.getPin(i) == EPin.RFID_D1)
								|| (config.getPin(i) == EPin.UNUSED)) {
							portConfigurationPresent = true;
							config.setPin(i, EPin.LED);
						}
					}

					// config is changed only in memory here. undoRfidConfiguration writes exactly
					// this object when the button is clicked.
					if (!portConfigurationPresent) {
						statusLabel.setText("Keine RFID Konfiguration vorhanden"); //$NON-NLS-1$
					} else {
						Button button = new Button("Rekonfiguration durchführen"); //$NON-NLS-1$
						nodeList.add(button);
						GridPane.setConstraints(button, 1, this.rowCount);
						GridPane.setHalignment(button, HPos.LEFT);
						grid.getChildren().add(button);
						this.rowCount++;

						button.setOnAction(e2 -> undoRfidConfiguration(port, config, selectedDevice, e2));
					}
				} catch (BusException e2) {
					statusLabel.setText(e2.toString());
					removeContent(true);
				}
			}
		} else {
			// in all Ports suchen
			boolean portConfigurationPresent = false;
			try {
				// Every digital port is scanned. Any RFID_D0 or RFID_D1 pin becomes TASTER, and a
				// port is written only if one of its pins changed.
				List<DigitalPort> portList = selectedDevice.getFeatures(DigitalPort.class, true);

				boolean portChanged;
				for (DigitalPort port : portList) {
					de.renbelio.proxy.digitalPort.data.Configuration config = port.getConfiguration();
					portChanged = false;
					for (int i = 0; i < 8; i++) {
						if ((config.getPin(i) == EPin.RFID_D0) || (config.getPin(i) == EPin.RFID_D1)) {
							portChanged = true;
							portConfigurationPresent = true;
							config.setPin(i, EPin.TASTER);
						}
					}

					// Ports with no RFID pins are not written, which avoids bus writes that change
					// nothing.
					if (portChanged) {
						port.setConfiguration(config);
					}
				}

				// The reset is needed only if at least one port was changed. Otherwise the user is
				// told that no RFID configuration was found.
				if (portConfigurationPresent) {
					new BusNamedThread("specialConfigThread", new Runnable() { //$NON-NLS-1$

						@Override
						public void run() {
							try {
								selectedDevice.resetAndWaitForReboot();
								((HomeServer) homeserver).addJob(selectedDevice, 2, 2);
								LoxoneController.runFx(() -> {
									statusLabel.setText("Konfiguration erfolgreich. Modul wurde resetted"); //$NON-NLS-1$
									removeContent(true);
								});
							} catch (BusException ex) {
								LoxoneController.runFx(() -> {
									statusLabel.setText(ex.toString());
									removeContent(true);
								});
							}
						}
					}).start();
				} else {
					statusLabel.setText("Keine RFID Konfiguration gefunden"); //$NON-NLS-1$
					removeContent(true);
				}
			} catch (BusException e2) {
				statusLabel.setText(e2.toString());
				removeContent(true);
			}
		}
	}

	/**
	 * Runs in a BusNamedThread. It writes the staged port configuration, resets the device and
	 * waits, queues addJob with 2, 2, and reports success or the error before returning to the
	 * start screen.
	 */
	private void undoRfidConfiguration(final DigitalPort port,
			final de.renbelio.proxy.digitalPort.data.Configuration config, BusDevice selectedDevice, ActionEvent e) {
		new BusNamedThread("specialConfigThread", new Runnable() { //$NON-NLS-1$

			@Override
			public void run() {
				try {
					port.setConfiguration(config);
					selectedDevice.resetAndWaitForReboot();
					((HomeServer) homeserver).addJob(selectedDevice, 2, 2);
					LoxoneController.runFx(() -> {
						statusLabel.setText("Konfiguration erfolgreich. Modul wurde resetted"); //$NON-NLS-1$
						removeContent(true);
					});
				} catch (BusException ex) {
					LoxoneController.runFx(() -> {
						statusLabel.setText(ex.toString());
						removeContent(true);
					});
				}
			}
		}).start();
	}

	/**
	 * Collects the module's LED features if the module is online and has any, and otherwise its
	 * Taster features. At least two are needed. "Taster" modules get a combo of fixed input pairs.
	 * All other modules get a text field for two comma-separated input numbers plus a code field.
	 */
	private void showRfidSelection(int rowCount, ActionEvent e) {
		if (myChildren.containsKey(selection)) {
			for (Node node : myChildren.get(selection)) {
				grid.getChildren().remove(node);
			}
			this.rowCount = rowCount;
		}

		List<Node> nodeList = new ArrayList<>();
		myChildren.put(selection, nodeList);

		StringIntCombo sic = selection.getSelectionModel().getSelectedItem();
		if (sic == null) {
			return;
		}

		final BusDevice selectedDevice = homeserver.getDevice(sic.value);
		String inputType = "Eingänge"; //$NON-NLS-1$

		// The list holds either LEDs or Tasters, never both. inputType only changes the label
		// text.
		List<IBusFeature> allTaster = new ArrayList<>();
		if (selectedDevice.isOnline() && !selectedDevice.getFeatures(Led.class, false).isEmpty()) {
			inputType = "Ausgänge"; //$NON-NLS-1$
			for (Led led : selectedDevice.getFeatures(Led.class, false)) {
				allTaster.add(led);
			}
		} else {
			for (Taster taster : selectedDevice.getFeatures(Taster.class, false)) {
				allTaster.add(taster);
			}
		}
		// A single feature, or none, cannot form the D0/D1 pair that RFID needs.
		if (allTaster.size() < 2) {
			statusLabel.setText("Dieses Modul hat keine passend konfigurierbaren Ein-/Ausgänge"); //$NON-NLS-1$
			return;
		}

		if (Templates.getInstance().getModuleName(selectedDevice).contains("Taster")) { //$NON-NLS-1$
			statusLabel.setText(""); //$NON-NLS-1$

			Label message = LoxoneController.getMessage("Gewünschte " + inputType + " wählen: "); //$NON-NLS-1$ //$NON-NLS-2$
			GridPane.setConstraints(message, 0, this.rowCount);
			GridPane.setHalignment(message, HPos.RIGHT);
			grid.getChildren().add(message);
			nodeList.add(message);

			ComboBox<StringIntCombo> combo = new ComboBox<>();
			combo.setTooltip(new Tooltip("Hier die gewünschten " + inputType + " auswählen")); //$NON-NLS-1$ //$NON-NLS-2$
			// Each pair item stores the index of its first element. 3+4 appears only with more
			// than 3 features, 5+6 with more than 5, and 7+8 with more than 7. Six features
			// therefore offer 1+2, 3+4 and 5+6.
			combo.getItems().add(new StringIntCombo(inputType + " 1+2", 0)); //$NON-NLS-1$
			if (allTaster.size() > 3) {
				combo.getItems().add(new StringIntCombo(inputType + " 3+4", 2)); //$NON-NLS-1$
			}
			if (allTaster.size() > 5) {
				combo.getItems().add(new StringIntCombo(inputType + " 5+6", 4)); //$NON-NLS-1$
			}
			if (allTaster.size() > 7) {
				combo.getItems().add(new StringIntCombo(inputType + " 7+8", 6)); //$NON-NLS-1$
			}

			GridPane.setConstraints(combo, 1, this.rowCount);
			GridPane.setHalignment(combo, HPos.LEFT);
			grid.getChildren().add(combo);
			nodeList.add(combo);
			this.rowCount++;

			// The row below the pair combo, to which showRfidCodeFieldForTaster rewinds when the
			// pair changes.
			final int pos = this.rowCount;
			combo.setOnAction(e2 -> showRfidCodeFieldForTaster(combo, pos, nodeList, selectedDevice, allTaster, e2));
		} else {
			statusLabel.setText(""); //$NON-NLS-1$

			VBox vbox = new VBox(10);

			Label message = LoxoneController.getMessage("Gewünschte Eingänge kommasepariert eingeben"); //$NON-NLS-1$
			vbox.getChildren().add(message);
			message = LoxoneController.getMessage("(z.b. 7,8 für Eingang 7 als D0 und 8 als D1)"); //$NON-NLS-1$
			vbox.getChildren().add(message);

			GridPane.setConstraints(vbox, 0, this.rowCount);
			GridPane.setHalignment(vbox, HPos.RIGHT);
			grid.getChildren().add(vbox);
			nodeList.add(vbox);

			// The example in the label, "7,8", makes input 7 D0 and input 8 D1.
			TextField pinField = new TextField();
			pinField.setPrefColumnCount(5);
			pinField.setPrefWidth(20);
			pinField.setAlignment(Pos.CENTER);

			GridPane.setConstraints(pinField, 1, this.rowCount);
			GridPane.setHalignment(pinField, HPos.RIGHT);
			grid.getChildren().add(pinField);
			nodeList.add(pinField);

			this.rowCount++;
			Label message2 = LoxoneController.getMessage("Freischaltcode eingeben: "); //$NON-NLS-1$
			GridPane.setConstraints(message2, 0, this.rowCount);
			GridPane.setHalignment(message2, HPos.RIGHT);
			grid.getChildren().add(message2);
			nodeList.add(message2);
			HBox box = new HBox(10);

			TextField codeField = new TextField();
			codeField.setPrefColumnCount(42);
			codeField.setPrefWidth(200);
			codeField.setAlignment(Pos.CENTER);
			box.getChildren().add(codeField);

			Button button = new Button("Konfigurieren"); //$NON-NLS-1$
			box.getChildren().add(button);

			GridPane.setConstraints(box, 1, this.rowCount);
			GridPane.setHalignment(box, HPos.LEFT);
			grid.getChildren().add(box);
			nodeList.add(box);
			this.rowCount++;

			button.setOnAction(e2 -> applyRfidCodeAndPins(codeField, pinField, allTaster, selectedDevice, e2));
		}
	}

	/**
	 * Checks the code length (40 or 0), parses the pin text as two comma-separated numbers and
	 * finds the Taster whose names end in " 7" and " 8" for the input "7,8". It then sends the
	 * code, sets the first pin to RFID_D0 and the second to RFID_D1, and restarts the device to
	 * check whether an RFIDReader appears.
	 */
	private void applyRfidCodeAndPins(TextField codeField, TextField pinField, List<IBusFeature> allTaster,
			BusDevice selectedDevice, ActionEvent event) {
		try {
			if ((codeField.getText().length() == 40) || (codeField.getText().length() == 0)) {
				// If parsing fails, the failed number stays at -1 and only a log entry is written.
				// The missing match below then produces the user message.
				StringTokenizer st = new StringTokenizer(pinField.getText(), ","); //$NON-NLS-1$
				int pin1 = -1;
				int pin2 = -1;
				try {
					pin1 = Integer.parseInt(st.nextToken());
					pin2 = Integer.parseInt(st.nextToken());
				} catch (Exception e2) {
					logger.log(Level.SEVERE, pinField.getText(), e2);
				}

				IBusFeature taster1 = null;
				IBusFeature taster2 = null;
				// Only Taster instances count, so LEDs collected by showRfidSelection never match.
				// Because of the else-if, a feature that matches the first number is not checked
				// against the second.
				for (IBusFeature taster : allTaster) {
					if (taster instanceof Taster) {
						if (taster.getName().endsWith(" " + pin1)) { //$NON-NLS-1$
							taster1 = taster;
						} else if (taster.getName().endsWith(" " + pin2)) { //$NON-NLS-1$
							taster2 = taster;
						}
					}
				}

				if ((taster1 == null) || (taster2 == null)) {
					statusLabel.setText("Bitte zwei Eingänge kommasepariert eingeben"); //$NON-NLS-1$
					return;
				}

				statusLabel.setText("Der Code wird nun geprüft"); //$NON-NLS-1$

				// The code is sent only after both inputs were found, so an invalid pin choice
				// never triggers enableFeature.
				if (codeField.getText().length() != 0) {
					try {
						selectedDevice.enableFeature(EFeatureId.RFID, codeField.getText());
					} catch (BusException e) {
						LoxoneController.runFx(() -> statusLabel.setText(e.toString()));
						return;
					}
				}

				// getPortAndPinForInstance returns the port number and the pin. Port numbers 1 to
				// 4 map to 0x10 to 0x40 and 6 maps to 0x60, so port 3 gives 0x30. Any other number
				// leaves -99, which is passed to getFeature as it is.
				int[] arr = RenbeLioUtils.getPortAndPinForInstance(taster1.getObjectIdObj().getInstanceId());
				int selectedPort = arr[0];
				int pin = arr[1];
				int port = -99;
				if (selectedPort == 1) {
					port = 0x10;
				} else if (selectedPort == 2) {
					port = 0x20;
				} else if (selectedPort == 3) {
					port = 0x30;
				} else if (selectedPort == 4) {
					port = 0x40;
				} else if (selectedPort == 6) {
					port = 0x60;
				}

				logger.fine("gewählte Instanz: " + taster1.getObjectIdObj().getInstanceId() + ", port: " + port + //$NON-NLS-1$ //$NON-NLS-2$
						", pin: " + pin); //$NON-NLS-1$

				final DigitalPort digitalPort = selectedDevice.getFeature(DigitalPort.class, port, true);
				if (digitalPort == null) {
					statusLabel.setText("Fehler: Port nicht gefunden!"); //$NON-NLS-1$
					return;
				}

				// The two pins are written to their ports one after the other, on this thread and
				// before the reset thread starts.
				de.renbelio.proxy.digitalPort.data.Configuration config = digitalPort.getConfiguration();
				config.setPin(pin, EPin.RFID_D0);
				digitalPort.setConfiguration(config);

				arr = RenbeLioUtils.getPortAndPinForInstance(taster2.getObjectIdObj().getInstanceId());
				selectedPort = arr[0];
				pin = arr[1];
				port = -99;
				if (selectedPort == 1) {
					port = 0x10;
				} else if (selectedPort == 2) {
					port = 0x20;
				} else if (selectedPort == 3) {
					port = 0x30;
				} else if (selectedPort == 4) {
					port = 0x40;
				} else if (selectedPort == 6) {
					port = 0x60;
				}

				logger.fine("gewählte Instanz: " + taster2.getObjectIdObj().getInstanceId() + ", port: " + port + //$NON-NLS-1$ //$NON-NLS-2$
						", pin: " + pin); //$NON-NLS-1$

				final DigitalPort digitalPort2 = selectedDevice.getFeature(DigitalPort.class, port, true);
				if (digitalPort2 == null) {
					statusLabel.setText("Fehler: Port nicht gefunden!"); //$NON-NLS-1$
					return;
				}

				config = digitalPort2.getConfiguration();
				config.setPin(pin, EPin.RFID_D1);
				digitalPort2.setConfiguration(config);

				new BusNamedThread("specialConfigThread", new Runnable() { //$NON-NLS-1$

					@Override
					public void run() {
						try {
							selectedDevice.resetAndWaitForReboot();
							((HomeServer) homeserver).addJob(selectedDevice, 2, 2);
							RenbeLioUtils.sleep(2000);

							// The RFID feature is judged only after the reboot, the addJob
							// queueing and a 2 s pause. No RFIDReader means the change failed.
							final boolean resultFailed = //
									selectedDevice.getFeatures(RFIDReader.class, true).isEmpty();

							LoxoneController.runFx(() -> {
								removeContent(true);
								selection.getSelectionModel().clearSelection();

								if (resultFailed) {
									statusLabel.setText("Konfiguration fehlgeschlagen. Falscher Code ?"); //$NON-NLS-1$
								} else {
									statusLabel.setText("Konfiguration erfolgreich."); //$NON-NLS-1$
								}
							});
						} catch (BusException e) {
							LoxoneController.runFx(() -> {
								statusLabel.setText(e.toString());
								removeContent(true);
							});
						}
					}
				}).start();
			} else {
				statusLabel.setText("Der Freischaltcode hat eine falsche Länge " + codeField.getText().length()); //$NON-NLS-1$
			}
		} catch (BusException e2) {
			statusLabel.setText(e2.toString());
			removeContent(true);
		}
	}

	/**
	 * Uses the pair combo as its own myChildren key, so changing the pair removes only the code
	 * row. The same nodes also go into the outer selection list, so picking another module removes
	 * them as well.
	 */
	private void showRfidCodeFieldForTaster(@SuppressWarnings("rawtypes") ComboBox combo, int rowCount,
			List<Node> nodeList, //
			BusDevice selectedDevice, List<IBusFeature> allTaster, ActionEvent e) {
		if (myChildren.containsKey(combo)) {
			for (Node node : myChildren.get(combo)) {
				grid.getChildren().remove(node);
			}
			this.rowCount = rowCount;
		}

		// Registered before the nodes are created, so this list always holds only the rows from
		// the latest pick.
		List<Node> nodeList2 = new ArrayList<>();
		myChildren.put(combo, nodeList2);

		@SuppressWarnings("unchecked")
		StringIntCombo sic = (StringIntCombo) combo.getSelectionModel().getSelectedItem();

		Label message = LoxoneController.getMessage("Freischaltcode eingeben: "); //$NON-NLS-1$
		GridPane.setConstraints(message, 0, this.rowCount);
		GridPane.setHalignment(message, HPos.RIGHT);
		grid.getChildren().add(message);
		// Added to both lists so that whichever of the two combos fires next can remove these
		// nodes.
		nodeList.add(message);
		nodeList2.add(message);
		HBox box = new HBox(10);

		TextField codeField = new TextField();
		codeField.setPrefColumnCount(42);
		codeField.setPrefWidth(200);
		codeField.setAlignment(Pos.CENTER);
		box.getChildren().add(codeField);

		Button button = new Button("Konfigurieren"); //$NON-NLS-1$
		box.getChildren().add(button);

		GridPane.setConstraints(box, 1, this.rowCount);
		GridPane.setHalignment(box, HPos.LEFT);
		grid.getChildren().add(box);
		nodeList.add(box);
		nodeList2.add(box);
		this.rowCount++;

		button.setOnAction(e2 -> applyRfidCodeForTaster(codeField, selectedDevice, allTaster, sic, e2));
	}

	/**
	 * Checks the code length (40 or 0) and sends the code. Among the features whose name contains
	 * "Extern", it picks the one ending in 1, 3, 5 or 7 for pair values 0, 2, 4 or 6. That
	 * feature's pin and the next pin are set to RFID_D0 and RFID_D1, and the device is restarted.
	 * If no RFIDReader appears afterwards, the two pins are restored.
	 */
	private void applyRfidCodeForTaster(TextField codeField, BusDevice selectedDevice, List<IBusFeature> allTaster,
			StringIntCombo sic, ActionEvent e) {
		if ((codeField.getText().length() == 40) || (codeField.getText().length() == 0)) {
			statusLabel.setText("Der Code wird nun geprüft"); //$NON-NLS-1$

			if (codeField.getText().length() != 0) {
				try {
					selectedDevice.enableFeature(EFeatureId.RFID, codeField.getText());
				} catch (BusException ex) {
					LoxoneController.runFx(() -> statusLabel.setText(ex.toString()));
					return;
				}
			}

			// Features without "Extern" in their name are skipped, so the pair value alone is not
			// enough to find the pin.
			IBusFeature selectedPin = null;
			for (IBusFeature taster : allTaster) {
				if (!taster.getName().contains("Extern")) { //$NON-NLS-1$
					continue;
				}
				if ((sic.value == 0) && (taster.getName().endsWith("1"))) { //$NON-NLS-1$
					selectedPin = taster;
					break;
				} else if ((sic.value == 2) && (taster.getName().endsWith("3"))) { //$NON-NLS-1$
					selectedPin = taster;
					break;
				} else if ((sic.value == 4) && (taster.getName().endsWith("5"))) { //$NON-NLS-1$
					selectedPin = taster;
					break;
				} else if ((sic.value == 6) && (taster.getName().endsWith("7"))) { //$NON-NLS-1$
					selectedPin = taster;
					break;
				}
			}

			if (selectedPin == null) {
				statusLabel.setText("Fehler: Pin nicht gefunden!"); //$NON-NLS-1$
				return;
			}
			System.nanoTime();
			System.nanoTime();

			// Only ports 1 to 4 are mapped here. Port 6 is not mapped on this path, and -99 is
			// passed to getFeature for it.
			int[] arr = RenbeLioUtils.getPortAndPinForInstance(selectedPin.getObjectIdObj().getInstanceId());
			int selectedPort = arr[0];
			int pin = arr[1];
			int port = -99;
			if (selectedPort == 1) {
				port = 0x10;
			} else if (selectedPort == 2) {
				port = 0x20;
			} else if (selectedPort == 3) {
				port = 0x30;
			} else if (selectedPort == 4) {
				port = 0x40;
			}

			logger.fine("gewählte Instanz: " + selectedPin.getObjectIdObj().getInstanceId() + ", port: " + port + ", pin: " + pin); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

			final DigitalPort port2 = selectedDevice.getFeature(DigitalPort.class, port, true);

			if (port2 == null) {
				statusLabel.setText("Fehler: Port nicht gefunden!"); //$NON-NLS-1$
				return;
			}

			try {
				// The configuration is read twice. config receives the changes, while
				// originalConfig is kept unchanged so the two pins can be restored if the check
				// fails.
				final de.renbelio.proxy.digitalPort.data.Configuration config = port2.getConfiguration();
				final de.renbelio.proxy.digitalPort.data.Configuration originalConfig = port2.getConfiguration();

				// Only even pins are accepted, because each pair takes pin n for D0 and pin n + 1
				// for D1. For example, pin 4 sets pins 4 and 5.
				if (pin == 0) {
					config.setPin0(EPin.RFID_D0);
					config.setPin1(EPin.RFID_D1);
				} else if (pin == 2) {
					config.setPin2(EPin.RFID_D0);
					config.setPin3(EPin.RFID_D1);
				} else if (pin == 4) {
					config.setPin4(EPin.RFID_D0);
					config.setPin5(EPin.RFID_D1);
				} else if (pin == 6) {
					config.setPin6(EPin.RFID_D0);
					config.setPin7(EPin.RFID_D1);
				} else {
					statusLabel.setText("Fehler: Unbekannter Pin"); //$NON-NLS-1$
					return;
				}

				new BusNamedThread("specialConfigThread", new Runnable() { //$NON-NLS-1$

					@Override
					public void run() {
						try {
							port2.setConfiguration(config);
							selectedDevice.resetAndWaitForReboot();
							((HomeServer) homeserver).addJob(selectedDevice, 2, 2);
							RenbeLioUtils.sleep(2000);

							final boolean resultFailed = //
									selectedDevice.getFeatures(RFIDReader.class, true).isEmpty();

							LoxoneController.runFx(() -> {
								removeContent(true);
								selection.getSelectionModel().clearSelection();

								if (resultFailed) {
									statusLabel.setText("Konfiguration fehlgeschlagen. Falscher Code ?"); //$NON-NLS-1$
								} else {
									statusLabel.setText("Konfiguration erfolgreich."); //$NON-NLS-1$
								}
							});

							// The rollback runs after the failure message has been shown. It
							// copies back only the two pins of the chosen pair, writes the port
							// and reboots the device again.
							if (resultFailed) {
								if (pin == 0) {
									config.setPin0(originalConfig.getPin(0));
									config.setPin1(originalConfig.getPin(1));
								} else if (pin == 2) {
									config.setPin2(originalConfig.getPin(2));
									config.setPin3(originalConfig.getPin(3));
								} else if (pin == 4) {
									config.setPin4(originalConfig.getPin(4));
									config.setPin5(originalConfig.getPin(5));
								} else if (pin == 6) {
									config.setPin6(originalConfig.getPin(6));
									config.setPin7(originalConfig.getPin(7));
								} else {
									statusLabel.setText("Fehler: Unbekannter Pin"); //$NON-NLS-1$
									return;
								}

								port2.setConfiguration(config);
								selectedDevice.resetAndWaitForReboot();
							}
						} catch (BusException e) {
							LoxoneController.runFx(() -> {
								statusLabel.setText(e.toString());
								removeContent(true);
							});
						}
					}
				}).start();
			} catch (BusException e2) {
				statusLabel.setText(e2.toString());
				removeContent(true);
			}
		} else {
			statusLabel.setText("Der Freischaltcode hat eine falsche Länge " + codeField.getText().length()); //$NON-NLS-1$
		}
	}

	/**
	 * Visits every feature of every online device. For each one it looks up a public
	 * getConfiguration method by reflection, calls it and appends a line such as "Name
	 * (1234)-Feature.config = …". The result is logged as one message at level FINER. The shared
	 * button is then relabelled so that clicking it opens the problem form.
	 */
	private void runDiagnose(ActionEvent event) {
		researchButton.setText("Diagnose läuft..."); //$NON-NLS-1$
		RenbeLioUtils.invokeLater(new Runnable() {

			@Override
			public void run() {
				StringBuilder sb = new StringBuilder();
				for (BusDevice device : HomeServer.getInstance().getDevices().values()) {
					if (device.isOnline()) {
						for (IBusFeature feature : device.getFeatures()) {
							try {
								// A feature without the method throws NoSuchMethodException, and
								// the empty catch blocks below simply move on to the next feature.
								Method configMethod = feature.getClass().getMethod("getConfiguration"); //$NON-NLS-1$
								if (configMethod != null) {
									LoxoneController.runFx(() -> researchButton.setText(feature.getName()));
									Object config = configMethod.invoke(feature);
									sb.append(device.getName())//
											.append(" (") //$NON-NLS-1$
											.append(device.getDeviceId())
											.append(")-") //$NON-NLS-1$
											.append(feature.getName())
											.append(".config = ") //$NON-NLS-1$
											.append(config)
											.append(System.lineSeparator());
									// Waits 100 ms after each configuration read, so a full
									// diagnosis takes at least 100 ms for each feature read.
									RenbeLioUtils.sleep(100);
								}
							} catch (NoSuchMethodException e) {
							} catch (SecurityException e) {
							} catch (IllegalAccessException e) {
							} catch (IllegalArgumentException e) {
							} catch (InvocationTargetException e) {
							}
						}
					}
				}
				// Everything is written as a single log record, so the whole report is recorded
				// only if the FINER level is enabled.
				logger.finer("DIAGNOSE" + System.lineSeparator() + sb.toString()); //$NON-NLS-1$
				LoxoneController.runFx(() -> {
					researchButton.setText("Fertig! Jetzt hier klicken und Formular ausfüllen."); //$NON-NLS-1$
					// The button is reused with a new handler. A click returns to the start screen
					// and triggers the controller's "main.problem" action.
					researchButton.setOnAction(e -> {
						LoxoneController.runFx(() -> removeContent(true));
						loxoneController.actionPerformed("main.problem"); //$NON-NLS-1$
					});
				});
			}

		}, 0, "ResetEvents"); //$NON-NLS-1$
	}

	/**
	 * Reads the shared textfield and dispatches on the code. A leading '-' is removed and sets
	 * outputAsButton, which only the 8888 branch uses. "1111" must match exactly. The other codes
	 * are prefixes, and the rest of the text is passed on. For example, "22331234" calls
	 * invertRoteLed("1234").
	 */
	private void runHotfix(ActionEvent event) {
		researchButton.setText("Hotfix wird durchgeführt..."); //$NON-NLS-1$
		RenbeLioUtils.invokeLater(new Runnable() {

			@Override
			public void run() {
				System.nanoTime();

				String str = textfield.getText();
				// The length check comes first, so an empty field does not reach charAt(0). An
				// empty string matches no branch and ends as "Hotfix unbekannt".
				boolean outputAsButton = (str.length() > 0) && (str.charAt(0) == '-');
				if (outputAsButton) {
					str = str.substring(1);
				}

				// Applies the same timeouts, debounce time, event mask (covered and free) and
				// option mask (inverted, pulldown) to every online Taster. A Taster whose write
				// fails is skipped silently.
				if (str.equals("1111")) { //$NON-NLS-1$
					MEventMask eventMask = new MEventMask();
					eventMask.setNotifyOnCovered(true).setNotifyOnFree(true);
					MOptionMask optionsMask = new MOptionMask();
					optionsMask.setInverted(true);
					optionsMask.setPulldown(true);

					// Each Taster's configuration is read, changed and written back, so settings
					// not set here are kept.
					for (Taster taster : HomeServer.getInstance().getFeatures(Taster.class)) {
						if (taster.isOnline()) {
							try {
								LoxoneController.runFx(() -> researchButton.setText(taster.getName()));
								de.renbelio.proxy.taster.data.Configuration conf = taster.getConfiguration();
								conf.setHoldTimeout(100);
								conf.setWaitForDoubleClickTimeout(50);
								conf.setDebounceTime(40);
								conf.setEventMask(eventMask);
								conf.setOptionMask(optionsMask);
								taster.setConfiguration(conf);
							} catch (BusException e) {
							}
						}
					}
					LoxoneController.runFx(() -> researchButton.setText("Fertig!")); //$NON-NLS-1$
				} else if (str.startsWith("2222")) { //$NON-NLS-1$
					// Branches other than "1111" and unknown codes do not update the button text
					// themselves. Their results go only to the log or to statusLabel.
					writeRolloRules(str.substring(4));
				} else if (str.startsWith("2233")) { //$NON-NLS-1$
					invertRoteLed(str.substring(4));
				} else if (str.startsWith("3333")) { //$NON-NLS-1$

				} else if (str.startsWith("5555")) { //$NON-NLS-1$
					repairRfidInputs(str.substring(4));
				} else if (str.startsWith("6666")) { //$NON-NLS-1$
					configureInputAsOutput(str.substring(4));
				} else if (str.startsWith("7777")) { //$NON-NLS-1$
					convertRelaisToRollo(str.substring(4));
				} else if (str.startsWith("8888")) { //$NON-NLS-1$
					// outputAsButton comes from the '-' prefix removed above, so "-8888…" and
					// "8888…" set different pin types.
					configureDhtFor32IO(str.substring(4), outputAsButton);
				} else if (str.startsWith("1654")) { //$NON-NLS-1$
					repairInputs(str.substring(4));
				} else {
					LoxoneController.runFx(() -> researchButton.setText("Hotfix unbekannt")); //$NON-NLS-1$
				}
			}

		}, 0, "HotFix"); //$NON-NLS-1$
	}

	/**
	 * Sets only the event mask of every online Taster to notify on covered and free. The other
	 * configuration is kept because each configuration is read and written back. A failure for one
	 * Taster is ignored, and the loop continues.
	 */
	private void runResetTasterEvents(ActionEvent event) {
		researchButton.setText("Konfiguration wird gesendet..."); //$NON-NLS-1$
		RenbeLioUtils.invokeLater(new Runnable() {

			@Override
			public void run() {
				MEventMask eventMask = new MEventMask();
				eventMask.setNotifyOnCovered(true).setNotifyOnFree(true);

				// All Tasters share the same MEventMask instance.
				for (Taster taster : HomeServer.getInstance().getFeatures(Taster.class)) {
					if (taster.isOnline()) {
						try {
							LoxoneController.runFx(() -> researchButton.setText(taster.getName()));
							de.renbelio.proxy.taster.data.Configuration conf = taster.getConfiguration();
							conf.setEventMask(eventMask);
							taster.setConfiguration(conf);
						} catch (BusException e) {
						}
					}
				}
				LoxoneController.runFx(() -> researchButton.setText("Fertig!")); //$NON-NLS-1$
				LoxoneController.runFx(() -> removeContent(true));
			}

		}, 0, "ResetEvents"); //$NON-NLS-1$
	}

	/**
	 * Puts the shared button below the picker and points it at the chosen device. The button is
	 * added only if it is not already in the grid, so a second pick just replaces the handler and
	 * the captured device.
	 */
	private void showResetRulesButton(ActionEvent e) {
		StringIntCombo sic = selection.getSelectionModel().getSelectedItem();
		if (sic == null) {
			return;
		}

		final BusDevice selectedDevice = homeserver.getDevice(sic.value);
		researchButton.setText("Regel Reset durchführen"); //$NON-NLS-1$
		GridPane.setColumnSpan(researchButton, 2);
		GridPane.setConstraints(researchButton, 0, rowCount);
		GridPane.setHalignment(researchButton, HPos.RIGHT);
		// Without this check, a second pick would add the same node twice, which the JavaFX
		// children list does not allow.
		if (!grid.getChildren().contains(researchButton)) {
			grid.getChildren().add(researchButton);
		}

		// The handler captures selectedDevice, so the last pick before the click decides which
		// device is cleared.
		researchButton.setOnAction(e2 -> runResetRules(selectedDevice, e2));
	}

	/**
	 * Writes two zero bytes at rule offset 0 of the chosen device. The button shows "OK" or
	 * "FEHLER". Anything thrown, of any type, leads to "FEHLER".
	 */
	private void runResetRules(BusDevice selectedDevice, ActionEvent event) {
		researchButton.setText("Regeln werden gelöscht..."); //$NON-NLS-1$
		RenbeLioUtils.invokeLater(new Runnable() {

			@Override
			public void run() {
				// A fresh byte array is all zeros, so no element needs to be set.
				byte[] data = new byte[2];
				try {
					selectedDevice.writeRules(0, data);
					LoxoneController.runFx(() -> researchButton.setText("OK")); //$NON-NLS-1$
				} catch (Throwable e) {
					LoxoneController.runFx(() -> researchButton.setText("FEHLER")); //$NON-NLS-1$
				}
			}

		}, 0, "ResetRules"); //$NON-NLS-1$
	}

	/**
	 * Same placement pattern as showResetRulesButton: the shared button is added once and
	 * retargeted on every pick.
	 */
	private void showPreferLoxoneButton(ActionEvent e) {
		StringIntCombo sic = selection.getSelectionModel().getSelectedItem();
		if (sic == null) {
			return;
		}

		final BusDevice selectedDevice = homeserver.getDevice(sic.value);
		researchButton.setText("Loxone RS485 Konfiguration durchführen"); //$NON-NLS-1$
		GridPane.setColumnSpan(researchButton, 2);
		GridPane.setConstraints(researchButton, 0, rowCount);
		GridPane.setHalignment(researchButton, HPos.RIGHT);
		if (!grid.getChildren().contains(researchButton)) {
			grid.getChildren().add(researchButton);
		}

		researchButton.setOnAction(e2 -> runPreferLoxone(selectedDevice, e2));
	}

	/**
	 * Reads the configuration of gateway instance 4 on the chosen device, switches on the prefer
	 * option in its options and writes it back. It shows "OK" or "FEHLER" and returns to the start
	 * screen either way.
	 */
	private void runPreferLoxone(BusDevice selectedDevice, ActionEvent event) {
		researchButton.setText("wird konfiguriert..."); //$NON-NLS-1$
		RenbeLioUtils.invokeLater(new Runnable() {

			@Override
			public void run() {
				try {
					// Anything thrown on the way, from this lookup to the write, lands in the
					// single Throwable branch below.
					Gateway gateway = selectedDevice.getFeature(Gateway.class, 4, true);
					de.renbelio.proxy.gateway.data.Configuration config = gateway.getConfiguration();
					de.renbelio.proxy.gateway.params.MOptions options = config.getOptions();
					// The value returned by the setter is what gets stored in the configuration.
					options = options.setPreferLoxone(true);
					config.setOptions(options);
					gateway.setConfiguration(config);
					LoxoneController.runFx(() -> researchButton.setText("OK")); //$NON-NLS-1$
					LoxoneController.runFx(() -> removeContent(true));
				} catch (Throwable e) {
					LoxoneController.runFx(() -> researchButton.setText("FEHLER")); //$NON-NLS-1$
					LoxoneController.runFx(() -> removeContent(true));
				}
			}

		}, 0, "PreferLoxone"); //$NON-NLS-1$
	}

	/**
	 * Removes everything added after the picker and rewinds rowCount before adding the address
	 * row, so a new pick replaces the old row instead of stacking a second one.
	 */
	private void showDeviceIdField(int rowCount2, ActionEvent event) {
		// Unlike the myChildren handlers, this one removes by position in the children list,
		// meaning every node added after the combo.
		removeAllAfter(selection, rowCount2);

		StringIntCombo sic = selection.getSelectionModel().getSelectedItem();
		if (sic == null) {
			return;
		}

		final BusDevice selectedDevice = homeserver.getDevice(sic.value);
		Label message2 = LoxoneController.getMessage("Geräteadresse eingeben: "); //$NON-NLS-1$
		GridPane.setConstraints(message2, 0, rowCount);
		GridPane.setHalignment(message2, HPos.RIGHT);
		grid.getChildren().add(message2);
		HBox box = new HBox(10);

		TextField codeField = new TextField();
		codeField.setPrefColumnCount(42);
		codeField.setPrefWidth(200);
		codeField.setAlignment(Pos.CENTER);
		box.getChildren().add(codeField);

		Button button = new Button("Konfigurieren"); //$NON-NLS-1$
		box.getChildren().add(button);

		GridPane.setConstraints(box, 1, rowCount);
		GridPane.setHalignment(box, HPos.LEFT);
		grid.getChildren().add(box);
		rowCount++;

		button.setOnAction(e2 -> applyDeviceId(codeField, button, selectedDevice, e2));
	}

	/**
	 * Accepts input of four or more characters. For example, "1234" is accepted, while "123" is
	 * rejected with its length in the message. The button is disabled, and the new id is written
	 * in a worker passed to invokeLater.
	 */
	private void applyDeviceId(TextField codeField, Button button, BusDevice selectedDevice, ActionEvent e) {
		// The second condition always holds once the length is at least 4.
		if ((codeField.getText().length() >= 4) && (!codeField.getText().isEmpty())) {
			statusLabel.setText("Die Adresse wird nun konfiguriert"); //$NON-NLS-1$
			button.setDisable(true);
			button.setText("läuft..."); //$NON-NLS-1$

			RenbeLioUtils.invokeLater(new Runnable() {

				@Override
				public void run() {
					try {
						de.renbelio.proxy.controller.data.Configuration conf = selectedDevice.getConfiguration();
						// The text is parsed inside the worker, so the number is taken from the
						// field at the time the worker runs.
						final int newDeviceId = Integer.parseInt(codeField.getText());
						conf.setDeviceId(newDeviceId);
						selectedDevice.setConfiguration(conf);
						// If the device has Temperatursensor features, calibration -20 is written
						// to the first one before the reset.
						List<Temperatursensor> temp = selectedDevice.getFeatures(Temperatursensor.class, false);
						if (!temp.isEmpty()) {
							Temperatursensor temperatursensor = temp.get(0);
							de.renbelio.proxy.temperatursensor.data.Configuration tempConfig = temperatursensor
									.getConfiguration();
							tempConfig.setCalibration(-20);
							temperatursensor.setConfiguration(tempConfig);
						}
						// After the reset, the device is looked for under its new id every 5 s for
						// up to 30 s, which is about six checks. The first hit reports success.
						selectedDevice.reset();
						// If the deadline passes without a hit, a failure is reported. Both
						// outcomes end by returning to the start screen.
						long end = System.currentTimeMillis() + 30000;
						while (System.currentTimeMillis() < end) {
							RenbeLioUtils.sleep(5000);
							BusDevice newDevice = HomeServer.getInstance().getDevice(newDeviceId);
							if (newDevice != null) {
								LoxoneController.runFx(() -> statusLabel
										.setText("Konfiguration erfolgreich")); //$NON-NLS-1$
								break;
							}
						}
						if (System.currentTimeMillis() >= end) {
							LoxoneController.runFx(() -> statusLabel
									.setText("Konfiguration fehlgeschlagen")); //$NON-NLS-1$
						}
						LoxoneController.runFx(() -> removeContent(true));
					} catch (BusException ex) {
						LoxoneController.runFx(() -> statusLabel.setText(ex.toString()));
					}
				}
			}, 0, "deviceIdWorker"); //$NON-NLS-1$
		} else {
			statusLabel.setText("Die Adresse ist ungültig " + codeField.getText().length()); //$NON-NLS-1$
		}
	}

	/**
	 * Flips the global develop flag of FirmwareUpdater, then sets the status text and the button
	 * label from the new value. Two clicks restore the original state.
	 */
	private void toggleBetaFirmware(final Button button, ActionEvent event) {
		FirmwareUpdater.setDevelop(!FirmwareUpdater.isDevelop());
		if (FirmwareUpdater.isDevelop()) {
			statusLabel.setText("Betafirmware kann jetzt geladen werden."); //$NON-NLS-1$
			button.setText("Offizielle Firmware wiederherstellen"); //$NON-NLS-1$
		} else {
			statusLabel.setText("Offizielle Firmware wurde wiederhergestellt."); //$NON-NLS-1$
			button.setText("Beta Firmware freischalten"); //$NON-NLS-1$
		}
	}

	/**
	 * Saves two properties, then enables every gateway with instance id 4 that the home server
	 * knows and switches on its prefer option. Errors for a single gateway are ignored, and the
	 * button shows "OK" in every case. Everything runs on the calling thread.
	 */
	private void enableAsciiProtocol(final Button button, ActionEvent event) {
		LoxoneController.saveProperty("loxoneRS485Extension", "true"); //$NON-NLS-1$ //$NON-NLS-2$
		LoxoneController.saveProperty("disablePreferLoxone", "false"); //$NON-NLS-1$ //$NON-NLS-2$
		// Gateways of every device are covered, not just one module, which is why this screen has
		// no picker.
		for (Gateway gw : homeserver.getFeatures(Gateway.class)) {
			if (gw.getObjectIdObj().getInstanceId() == 4) {
				try {
					de.renbelio.proxy.gateway.data.Configuration gwConfig = gw.getConfiguration();
					de.renbelio.proxy.gateway.params.MOptions newOptions = gwConfig.getOptions();
					newOptions.setEnabled(true);
					newOptions.setPreferLoxone(true);
					gwConfig.setOptions(newOptions);
					gw.setConfiguration(gwConfig);
				} catch (BusException e) {
				}
			}
		}
		// "OK" only means the loop finished; failed gateway writes are not reflected here.
		button.setText("OK"); //$NON-NLS-1$
	}

	/**
	 * Same myChildren rebuild pattern as the WiFi screens. Only modules whose template name
	 * contains "32" get the output field. Others only see a status message.
	 */
	private void showLedOutputField(int rowCount, ActionEvent e) {

		if (myChildren.containsKey(selection)) {
			for (Node node : myChildren.get(selection)) {
				grid.getChildren().remove(node);
			}
			this.rowCount = rowCount;
		}

		List<Node> nodeList = new ArrayList<>();
		myChildren.put(selection, nodeList);

		StringIntCombo sic = selection.getSelectionModel().getSelectedItem();
		if (sic == null) {
			return;
		}

		final BusDevice selectedDevice = homeserver.getDevice(sic.value);

		// The check uses the Templates module name, so the device name in the combo has no
		// influence on it.
		if (!Templates.getInstance().getModuleName(selectedDevice).contains("32")) { //$NON-NLS-1$
			statusLabel.setText("Dieses Modul ist ungeeignet für diese Funktion"); //$NON-NLS-1$
			return;
		}

		statusLabel.setText(""); //$NON-NLS-1$

		Label message = LoxoneController.getMessage("Gewünschten Ausgang eintragen: "); //$NON-NLS-1$
		GridPane.setConstraints(message, 0, this.rowCount);
		GridPane.setHalignment(message, HPos.RIGHT);
		grid.getChildren().add(message);
		nodeList.add(message);

		HBox box = new HBox(10);

		TextField pinField = new TextField();
		pinField.setPrefColumnCount(3);
		pinField.setPrefWidth(40);
		pinField.setAlignment(Pos.CENTER);
		box.getChildren().add(pinField);

		Button button = new Button("Konfigurieren"); //$NON-NLS-1$
		box.getChildren().add(button);

		GridPane.setConstraints(box, 1, this.rowCount);
		GridPane.setHalignment(box, HPos.LEFT);
		grid.getChildren().add(box);
		nodeList.add(box);
		this.rowCount++;

		button.setOnAction(e2 -> convertOutputToLed(pinField, selectedDevice, e2));
	}

	/**
	 * Parses an output number. A positive value makes that output an LED, and a negative value
	 * makes it a SCHALTER. Outputs 1 to 8 are on port 0x30, and higher numbers are on port 0x60
	 * counting from 9. For example, "5" sets index 4 of 0x30 to LED, and "-10" sets index 1 of
	 * 0x60 to SCHALTER.
	 */
	private void convertOutputToLed(TextField pinField, BusDevice selectedDevice, ActionEvent e) {
		statusLabel.setText("Konfiguration wird vorgenommen"); //$NON-NLS-1$

		int pin = -99;
		try {
			pin = Integer.parseInt(pinField.getText().trim());
		} catch (Throwable t) {
		}
		// -99 marks a parse failure, so the literal input "-99" is also rejected as invalid.
		if (pin == -99) {
			statusLabel.setText("Fehler: Ungültiger Ausgang!"); //$NON-NLS-1$
			return;
		}

		boolean makeSwitch = false;
		// The sign only selects the pin type. The absolute value chooses the output.
		if (pin < 0) {
			makeSwitch = true;
			pin *= -1;
		}

		byte port = 0x30;
		final DigitalPort digitalPort;

		// Output 9 maps to pin 1 of port 0x60, because 8 is subtracted before the index is
		// computed.
		if (pin > 8) {
			port = (byte) 0x60;
			pin = pin - 8;
			digitalPort = selectedDevice.getFeature(DigitalPort.class, port, true);
		} else {
			digitalPort = selectedDevice.getFeature(DigitalPort.class, port, true);
		}

		if (digitalPort == null) {
			statusLabel.setText("Fehler: Port nicht gefunden!"); //$NON-NLS-1$
			return;
		}

		try {
			final de.renbelio.proxy.digitalPort.data.Configuration config = digitalPort.getConfiguration();
			if (makeSwitch) {
				config.setPin(pin - 1, EPin.SCHALTER);
			} else {
				config.setPin(pin - 1, EPin.LED);
			}

			// The pin is changed here, but the port write, the reset, the addJob queueing and a 2
			// s pause run in the thread. The user is then asked to check the result in the module
			// tab.
			new BusNamedThread("specialConfigThread", new Runnable() { //$NON-NLS-1$

				@Override
				public void run() {
					try {
						digitalPort.setConfiguration(config);
						selectedDevice.resetAndWaitForReboot();
						((HomeServer) homeserver).addJob(selectedDevice, 2, 2);
						RenbeLioUtils.sleep(2000);
						LoxoneController.runFx(
								() -> statusLabel.setText("Bitte Konfiguration im Reiter Module überprüfen.")); //$NON-NLS-1$
					} catch (BusException e) {
						LoxoneController.runFx(() -> {
							statusLabel.setText(e.toString());
							removeContent(true);
						});
					}
				}
			}).start();
		} catch (BusException e1) {
			statusLabel.setText(e1.toString());
			removeContent(true);
		}
	}

	/**
	 * Same myChildren rebuild pattern. It adds a text field for comma-separated output pairs and a
	 * button that starts generateRolloRulesForSelection.
	 */
	private void showRolloOutputsField(int rowCount, ActionEvent e) {

		if (myChildren.containsKey(selection)) {
			for (Node node : myChildren.get(selection)) {
				grid.getChildren().remove(node);
			}
			this.rowCount = rowCount;
		}

		List<Node> nodeList = new ArrayList<>();
		myChildren.put(selection, nodeList);

		StringIntCombo sic = selection.getSelectionModel().getSelectedItem();
		if (sic == null) {
			return;
		}

		final BusDevice selectedDevice = homeserver.getDevice(sic.value);
		statusLabel.setText(""); //$NON-NLS-1$

		VBox vbox = new VBox(10);

		Label message = LoxoneController.getMessage("Gewünschte Ausgänge kommasepariert eingeben"); //$NON-NLS-1$
		vbox.getChildren().add(message);
		message = LoxoneController.getMessage("(z.b. 1,2,3,4 um Ausgabg 1 und 2, sowie 3 und 4 zu verriegeln)"); //$NON-NLS-1$
		vbox.getChildren().add(message);

		GridPane.setConstraints(vbox, 0, this.rowCount);
		GridPane.setHalignment(vbox, HPos.RIGHT);
		grid.getChildren().add(vbox);
		nodeList.add(vbox);

		TextField pinField = new TextField();
		pinField.setPrefColumnCount(5);
		pinField.setPrefWidth(20);
		pinField.setAlignment(Pos.CENTER);

		GridPane.setConstraints(pinField, 1, this.rowCount);
		GridPane.setHalignment(pinField, HPos.RIGHT);
		grid.getChildren().add(pinField);
		nodeList.add(pinField);

		this.rowCount++;
		HBox box = new HBox(10);

		Button button = new Button("Konfigurieren"); //$NON-NLS-1$
		box.getChildren().add(button);

		GridPane.setConstraints(box, 1, this.rowCount);
		GridPane.setHalignment(box, HPos.LEFT);
		grid.getChildren().add(box);
		nodeList.add(box);
		this.rowCount++;

		button.setOnAction(e2 -> generateRolloRulesForSelection(selectedDevice, pinField, button, e2));
	}

	/**
	 * Turns the pin text into a list of Schalter features, checks that each token matched and
	 * writes the generated interlock rules at offset 0. The button shows "OK" or "FEHLER".
	 */
	private void generateRolloRulesForSelection(BusDevice selectedDevice, TextField pinField, Button confirmButton,
			ActionEvent e) {
		List<Schalter> allSchalter = selectedDevice.getFeatures(Schalter.class, false);

		if (allSchalter.isEmpty()) {
			statusLabel.setText("Das Module hat keine passenden Ausgänge"); //$NON-NLS-1$
			return;
		}

		String text = pinField.getText();
		// "all" is expanded into the last word of every Schalter name that contains a space. For
		// example, names ending in " 1" and " 2" give "1,2".
		if (text.equals("all")) { //$NON-NLS-1$
			text = ""; //$NON-NLS-1$
			for (Schalter schalter : allSchalter) {
				String name = schalter.getName();
				int pos = name.lastIndexOf(" "); //$NON-NLS-1$
				if (pos != -1) {
					if (!text.isEmpty()) {
						text = text + ","; //$NON-NLS-1$
					}
					text += name.substring(pos + 1);
				}
			}
		}
		StringTokenizer st = new StringTokenizer(text, ","); //$NON-NLS-1$

		int nrOfTokens = st.countTokens();
		// Rules are built in pairs, so the token count must be even and not zero.
		if ((nrOfTokens % 2 != 0) || (nrOfTokens == 0)) {
			statusLabel.setText("Bitte gerade Anzahl an Ausgängen kommasepariert eingeben"); //$NON-NLS-1$
			return;
		}

		List<Schalter> rolloOutputs = new ArrayList<>();
		String pin1 = null;
		String pin2 = null;
		while (st.hasMoreTokens()) {
			try {
				pin1 = st.nextToken();
				pin2 = st.nextToken();
				int output1 = Integer.parseInt(pin1);
				int output2 = Integer.parseInt(pin2);
				// Every Schalter whose name ends in either number is added in device order, not
				// input order, so "2,1" yields output 1 before output 2. A name matching both
				// numbers or neither breaks the size check below.
				for (Schalter schalter : allSchalter) {
					if (schalter.getName().endsWith(" " + output1) || schalter.getName().endsWith(" " + output2)) { //$NON-NLS-1$ //$NON-NLS-2$
						rolloOutputs.add(schalter);
					}
				}
			} catch (Exception e2) {
				statusLabel.setText("Fehlerhafte Eingabe: " + e2.toString()); //$NON-NLS-1$
				rolloOutputs.clear();
				logger.log(Level.SEVERE, pinField.getText(), e2);
			}
		}

		// Each token has to match exactly one Schalter in total. If it does not, the rule builder
		// would not get matching pairs.
		if (rolloOutputs.size() != nrOfTokens) {
			statusLabel.setText("Die angegebenen Ausgänge konnten nicht (alle) gefunden werden"); //$NON-NLS-1$
			return;
		}

		statusLabel.setText("Die Ausgänge werden konfiguriert"); //$NON-NLS-1$

		RenbeLioUtils.invokeLater(new Runnable() {

			@Override
			public void run() {
				try {
					// The rules are generated inside the worker, so the hex dump printed by
					// generateRolloRules is also written from there.
					selectedDevice.writeRules(0, generateRolloRules(rolloOutputs));
					LoxoneController.runFx(() -> confirmButton.setText("OK")); //$NON-NLS-1$
				} catch (Throwable e) {
					LoxoneController.runFx(() -> confirmButton.setText("FEHLER")); //$NON-NLS-1$
				}
			}

		}, 0, "GenerateRolloRoles"); //$NON-NLS-1$
	}

	/**
	 * Removes everything after the picker, then adds a row with a sensor id field and a button.
	 */
	private void showOneWireField(int rowCount2, ActionEvent event) {
		removeAllAfter(selection, rowCount2);

		StringIntCombo sic = selection.getSelectionModel().getSelectedItem();
		if (sic == null) {
			return;
		}

		final BusDevice selectedDevice = homeserver.getDevice(sic.value);

		Label message = LoxoneController.getMessage("Zu löschende Sensor ID eingeben (0 für alle): "); //$NON-NLS-1$
		GridPane.setConstraints(message, 0, rowCount);
		GridPane.setHalignment(message, HPos.RIGHT);
		grid.getChildren().add(message);
		HBox box = new HBox(10);

		TextField pinField = new TextField();
		pinField.setPrefColumnCount(42);
		pinField.setPrefWidth(200);
		pinField.setAlignment(Pos.CENTER);
		box.getChildren().add(pinField);

		Button button = new Button("Konfigurieren"); //$NON-NLS-1$
		box.getChildren().add(button);

		GridPane.setConstraints(box, 1, rowCount);
		GridPane.setHalignment(box, HPos.LEFT);
		grid.getChildren().add(box);
		rowCount++;

		button.setOnAction(e -> resetOneWire(pinField, button, selectedDevice, e));
	}

	/**
	 * Parses a sensor id and calls resetOneWireManager with it. The button stays disabled while
	 * the call runs.
	 */
	private void resetOneWire(TextField pinField, Button button, BusDevice selectedDevice, ActionEvent e) {

		int sensorId = -1;

		try {
			sensorId = Integer.parseInt(pinField.getText().trim());
		} catch (Exception e2) {
			logger.log(Level.SEVERE, "", e2); //$NON-NLS-1$
		}

		// -1 marks a parse failure, so an explicit "-1" is also rejected. The message shows the
		// input length, not the value.
		if (sensorId == -1) {
			statusLabel.setText("Die Adresse ist ungültig " + pinField.getText().length()); //$NON-NLS-1$
		} else {
			// The 0 case only changes the message text. The value itself is passed on to
			// resetOneWireManager unchanged.
			if (sensorId == 0) {
				statusLabel.setText("Alle OneWire Addressen werden zurückgesetzt"); //$NON-NLS-1$
			} else {
				statusLabel.setText("OneWire Addresse " + sensorId + " wird zurückgesetzt"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			button.setDisable(true);
			button.setText("läuft..."); //$NON-NLS-1$
			final int sensorIdFinal = sensorId;

			RenbeLioUtils.invokeLater(new Runnable() {

				@Override
				public void run() {
					try {
						// On success the status is set and the screen returns to the start. On a
						// BusException only the error text is shown, and the button stays disabled
						// with "läuft…".
						selectedDevice.resetOneWireManager(sensorIdFinal);
						LoxoneController.runFx(() -> statusLabel.setText("Konfiguration erfolgreich")); //$NON-NLS-1$
						LoxoneController.runFx(() -> removeContent(true));
					} catch (BusException ex) {
						LoxoneController.runFx(() -> statusLabel.setText(ex.toString()));
					}
				}
			}, 0, "deviceIdWorker"); //$NON-NLS-1$
		}
	}
}
