/*
 * Tab content for converting a Loxone project: the user picks a .LOXONE file, ProjectConverter
 * loads it and writes a copy with "_RenbeLio" before the extension, and the resulting mapping is
 * listed in a three-column grid. init() builds the intro page and file button; the constructor
 * calls it, and changed() calls it again whenever the observed flag turns true, which resets the
 * page after an earlier conversion. Choosing a file strips the page down to the status label
 * before convert fills it with the grid and the save path, and any conversion exception shows up
 * as the status text.
 */
package de.renbelio.gui.loxone;

import de.renbelio.com.RenbeLioUtils;

import java.io.File;
import java.util.Map;
import java.util.logging.Logger;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.geometry.HPos;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.geometry.VPos;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.stage.FileChooser;
import javafx.stage.Stage;

public class ProjectConverterTab implements ChangeListener<Boolean> {
	private final Logger logger = RenbeLioUtils.getLogger(getClass());
	private final ScrollPane messageBoxScroll = new ScrollPane();
	private final VBox mainBox = new VBox(5.0);
	private final GridPane grid = new GridPane();
	private final TextField email = new TextField();
	private final TextArea message = new TextArea();
	private final Label statusLabel = LoxoneController.getMessage("");
	private final Stage primaryStage;

	public ProjectConverterTab(LoxoneController main, Stage primaryStage) {
		this.primaryStage = primaryStage;
		grid.setPadding(new Insets(5, 10, 10, 5));
		grid.setVgap(10);
		grid.setHgap(10);
		grid.setAlignment(Pos.BASELINE_CENTER);
		statusLabel.setTextFill(Color.RED);
		email.setMaxWidth(300);
		message.setPrefSize(600, 300);

		messageBoxScroll.setFitToWidth(true);
		messageBoxScroll.setContent(mainBox);
		messageBoxScroll.setStyle("-fx-background-color:transparent;");


		init();
	}

	/**
	 * Clears the box and the status first, so repeated calls never pile up duplicate content.
	 */
	private void init() {

		mainBox.getChildren().clear();
		statusLabel.setText("");


		mainBox.setAlignment(Pos.CENTER);
		add(statusLabel, 10);
		add(LoxoneController.getMessage("Loxone Projekt konvertieren", true));
		add(LoxoneController.getMessage("Hier können Sie in einem Loxone Projekt Loxone Extensions durch Haus-Bus.de Module ersetzen."));
		add(LoxoneController.getMessage("So ist es möglich den Loxone Autokonfigurator zu verwenden und trotzdem Haus-Bus Komponenten einzusetzen."));
		add(LoxoneController.getVSpace(20));
		add(LoxoneController.getMessage("Diese Funktion befindet sich noch in der Entwicklung. Bitte nur nach Rücksprache verwenden."));
		add(LoxoneController.getVSpace(20));
		add(LoxoneController.getMessage("Ihre Projektdatei wird bei der Konvertierung nicht verändert, sondern eine neue erstellt."));
		add(LoxoneController.getMessage("Wählen Sie Ihre Loxone Projektdatei aus, die sich typischerweise unter"));
		add(LoxoneController.getMessage("Dokumente/Loxone/Loxone Config/Projects befindet:"));
		add(LoxoneController.getVSpace(20));

		FileChooser fileChooser = new FileChooser();
		fileChooser.setInitialFileName("meinProjekt.LOXONE");
		// Only files ending in .LOXONE are offered.
		fileChooser.getExtensionFilters().addAll(new FileChooser.ExtensionFilter("Loxone Projekte", "*.LOXONE"));
		Button button = new Button("Projekt auswählen");
		add(button);
		button.setOnAction(e -> {
			// Tries the projects folder under the user's home directory, using Windows separators,
			// then a fixed fallback path; the initial directory is set only if one exists,
			// otherwise the dialog's default is used.
			File initialDirectory = new File(System.getProperty("user.home") + "\\Loxone\\Loxone Config\\Projects");
			if (!initialDirectory.exists()) {
				initialDirectory = new File("C:\\Users\\jdoe\\OneDrive - company.example\\Dokumente\\Loxone\\Loxone Config\\Projects");
			}
			if (initialDirectory.exists()) {
				fileChooser.setInitialDirectory(initialDirectory);
			}
			// Null on cancel, which leaves the intro page unchanged.
			File selectedFile = fileChooser.showOpenDialog(primaryStage);
			if (selectedFile != null) {
				mainBox.getChildren().clear();
				add(statusLabel,10);
				convert(selectedFile.getAbsolutePath());
			}
		});
	}

	/**
	 * The grid is added only after loadProject succeeds, so a load failure leaves just the status
	 * label showing the exception.
	 */
	private void convert(String loxoneFile) {
		setStatus("Projekt wird umgewandelt");

		ProjectConverter projectConverter = new ProjectConverter();
		try {
			projectConverter.loadProject(loxoneFile);
			mainBox.getChildren().add(grid);
			// The same grid instance is reused across conversions, so old rows must go.
			grid.getChildren().clear();
			String outputFile = loxoneFile;
			// Inserts the suffix before the last dot, e.g. "C:\p\haus.LOXONE" becomes
			// "C:\p\haus_RenbeLio.LOXONE"; a name without a dot gives index -1, the substring call
			// throws, and the catch shows that error.
			int idx = outputFile.lastIndexOf(".");
			outputFile = outputFile.substring(0, idx) + "_RenbeLio" + outputFile.substring(idx);

			// Keys are the Loxone names and values the Haus-Bus names; rows follow the map's
			// iteration order.
			Map<String, String> map = projectConverter.mapLoxoneToRenbelio(outputFile);
			// The header goes in row 2 and entries start in row 3; column 1 holds only the arrow.
			int rowIdx = 2;
			addGridEntry("Loxone", rowIdx, 0, HPos.LEFT,true);
			addGridEntry("Haus-Bus", rowIdx, 2, HPos.LEFT,true);
			rowIdx++;
			for (Map.Entry<String, String> entry : map.entrySet()) {
				addGridEntry(entry.getKey(), rowIdx, 0, HPos.LEFT,false);
				addGridEntry(" -> ", rowIdx, 1, HPos.CENTER,false);
				addGridEntry(entry.getValue(), rowIdx, 2, HPos.LEFT,false);
				rowIdx++;
			}
			add(LoxoneController.getVSpace(20));
			add(LoxoneController.getMessage("Gespeichert unter:", true));
			add(LoxoneController.getMessage(outputFile));		
		} catch (Exception e) {
			setStatus(e.toString());
		}
	}

	private void setStatus(String message) {
		statusLabel.setText(message);
	}

	/**
	 * Builds a label with optional bold text, places it at the column and row and returns it.
	 */
	private Label addGridEntry(String label, int rowIdx, int columnIdx, HPos halign, boolean bold) {
		Label lbl = LoxoneController.getMessage(label,bold);
		GridPane.setConstraints(lbl, columnIdx, rowIdx);
		GridPane.setHalignment(lbl, halign);
		LoxoneController.runFx(() -> grid.getChildren().add(lbl));
		return lbl;
	}
	

	private void addGridEntry(Node label, int rowIdx, int columnIdx, HPos halign) {
		GridPane.setConstraints(label, columnIdx, rowIdx);
		GridPane.setHalignment(label, halign);
		GridPane.setValignment(label, VPos.TOP);
		LoxoneController.runFx(() -> grid.getChildren().add(label));
	}

	private void add(Node node) {
		add(node, 2);
	}

	private void add(Node node, double topMargin) {
		VBox.setMargin(node, new Insets(topMargin, 20, 0, 20));
		mainBox.getChildren().add(node);
	}

	public Node getNode() {
		return messageBoxScroll;
	}

	/**
	 * Only a change to true rebuilds the page; false is ignored.
	 */
	@Override
	public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
		if (newValue) {
			init();
		}	
	}
}
