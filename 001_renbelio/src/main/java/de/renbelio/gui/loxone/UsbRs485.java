/*
 * Panel for choosing the serial port of a USB-to-RS485 adapter through a combo box, backed by the
 * shared SerialCommunication instance. A background thread polls the ports every 5 seconds and
 * rebuilds the items when the list changes. Choosing a port connects to it, and choosing
 * "Disconnect" disconnects. The panel registers as a listener, so connection changes update the
 * red label and clear the selection after a disconnect.
 */
package de.renbelio.gui.loxone;

import de.renbelio.com.BusNamedThread;
import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.ISerialCommListener;
import de.renbelio.com.SerialCommunication;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;

public class UsbRs485 implements ISerialCommListener {
	private final Logger logger = RenbeLioUtils.getLogger(getClass());
	SerialCommunication com = SerialCommunication.getInstance();
	private final ScrollPane messageBoxScroll = new ScrollPane();
	/**
	 * Shows connection success as well as errors, despite its name.
	 */
	private Label errorLabel = new Label();
	private final ComboBox<String> comboBox = new ComboBox<>();
	private VBox messageBox = new VBox(10.0);

	public UsbRs485(LoxoneController main) {
		messageBox.setAlignment(Pos.CENTER);
		messageBox.setPrefWidth(800);

		messageBoxScroll.setFitToWidth(true);
		messageBoxScroll.setContent(messageBox);
		messageBoxScroll.setStyle("-fx-background-color:transparent;");

		messageBox.getChildren().add(LoxoneController.getVSpace(10));
		messageBox.getChildren().add(LoxoneController.getMessage("USB -> RS485 Adapter zur Buskommunikation verwenden.", true));
		messageBox.getChildren().add(LoxoneController.getVSpace(10));
		messageBox.getChildren().add(LoxoneController.getMessage("Um einen USB->RS485 Adapter zur Kommunikation zu verwenden, hier den COM Port Ihres Adapters auswählen.", false));
		messageBox.getChildren().add(LoxoneController.getMessage("Um den Port wieder zu deaktivieren, wählen Sie 'Disconnect' aus.", false));
		messageBox.getChildren().add(LoxoneController.getVSpace(10));
		comboBox.setTooltip(new Tooltip("Hier COM Port des USB Adapters auswählen"));
		initUsb();
		comboBox.setOnAction(e -> selectCom(comboBox.getSelectionModel().getSelectedItem()));
		messageBox.getChildren().add(comboBox);
		errorLabel.setFont(Font.font("Calibri", FontWeight.NORMAL, 14));
		errorLabel.setTextFill(Color.RED);
		messageBox.getChildren().add(LoxoneController.getVSpace(10));
		messageBox.getChildren().add(errorLabel);

		com.addListener(this);
	}

	/**
	 * Null arrives when the items are cleared or the selection is reset, and is ignored; picking
	 * the port that is already connected is a no-op, so a programmatic reselect never reconnects.
	 */
	private void selectCom(String portName) {
		if (portName == null) {
			return;
		}
		if (com.isConnected() && com.connectedPort.equals(portName)) {
			return;
		}
		try {
			// Disconnecting while not connected does nothing.
			if (portName.equals("Disconnect")) {
				if (com.isConnected()) {
					com.disconnect();
				}
			} else {
				com.connect(portName);
			}

		} catch (Exception e) {
			logger.log(Level.SEVERE, "", e);
			showError(e.toString());
		}
	}

	private void showError(String text) {
		errorLabel.setText(text);
	}

	/**
	 * On the first pass list stays null, so the comparison fails: oldList is emptied and the combo
	 * box is cleared. Ports from searchForPorts then appear on a later pass, after the first
	 * 5-second pause.
	 */
	private void initUsb() {
		new BusNamedThread("ComPortSearcher", new Runnable() {
			@Override
			public void run() {
				ArrayList<String> oldList = new ArrayList<>(com.init());
				boolean firstRound = true;
				while (true) {
					List<String> list = null;
					if (firstRound) {
						firstRound = false;
					} else {
						list = com.searchForPorts();
					}
					if (!oldList.equals(list)) {
						oldList.clear();
						if (list != null && !list.isEmpty()) {
							oldList.addAll(list);
						}
						LoxoneController.runFx(() -> {
							comboBox.getItems().clear();
							// "Disconnect" is added only when at least one port exists, so with no
							// ports the box stays empty.
							if (!oldList.isEmpty()) {
								for (String name : oldList) {
									comboBox.getItems().add(name);
								}
								comboBox.getItems().add("Disconnect");
								// Reselects the connected port after a rebuild; the early return
								// in selectCom keeps the resulting action from reconnecting.
								if (com.isConnected()) {
									comboBox.getSelectionModel().select(com.connectedPort);
								}
							}
						});
					}
					// The loop never ends; the thread polls for as long as it runs.
					RenbeLioUtils.sleep(5000);
				}
			}
		}).start();
	}

	public Node getNode() {
		return messageBoxScroll;
	}

	@Override
	public void connectionStatusChanged(boolean connected) {
		LoxoneController.runFx(() -> {
			if (connected) {
				showError("Erfolgreich verbunden");
			} else {
				showError("Verbindung getrennt");
				comboBox.getSelectionModel().clearSelection();
			}
		});
	}
}
