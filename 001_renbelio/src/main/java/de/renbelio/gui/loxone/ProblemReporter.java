/*
 * Builds a scrollable form for reporting a problem: the user enters an email address and a
 * description, and on submit the form packs log and trace files into a zip and uploads it with the
 * form fields as a multipart request. The button calls send(), which validates the input, runs
 * prepareBugreport and then createTicket. If building the zip fails, the stack trace is turned
 * into text and sent as a form field, so the ticket is still attempted. The single status label
 * reports validation errors, the ticket id or connection errors for every step.
 */
package de.renbelio.gui.loxone;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.gui.utils.MultipartUtility;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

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

public class ProblemReporter {
	private final Logger logger = RenbeLioUtils.getLogger(getClass());
	private final ScrollPane messageBoxScroll = new ScrollPane();
	private final VBox mainBox = new VBox(5.0);
	private final GridPane grid = new GridPane();
	private final TextField email = new TextField();
	private final TextArea message = new TextArea();
	/**
	 * Red label at the top of the form, reused for every status and error text; an empty string
	 * hides the message.
	 */
	private final Label statusLabel = LoxoneController.getMessage("");

	/**
	 * Stacks the status label (10 px top margin), the intro texts and the grid; the grid holds
	 * email in row 0, description in row 1 and the submit button in row 2.
	 */
	public ProblemReporter(LoxoneController main) {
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
		mainBox.setAlignment(Pos.CENTER);

		add(statusLabel,10);
		add(LoxoneController.getMessage("Hier können Sie ein Problem melden oder Unterstützung anfordern", true));
		add(LoxoneController.getMessage(
				"Beschreiben Sie Ihr Problem bitte möglichst genau: Bei welcher Aktion funktioniert etwas nicht? Wie äu" + "ßert sich das Problem? Ist es reproduzierbar? Das Tool erstellt ein Ticket "
						+ "und übermittelt automatisch Traces zur Analyze des Problems und Sie bekommen Rückmeldung an die angegebene Emailadresse."));
		add(LoxoneController.getVSpace(20));

		add(grid);
		addGridEntry(LoxoneController.getMessage("Ihre Emailadresse: "), 0, 0, HPos.RIGHT);
		addGridEntry(email, 0, 1, HPos.LEFT);
		addGridEntry(LoxoneController.getMessage("Problembeschreibung: "), 1, 0, HPos.RIGHT);
		addGridEntry(message, 1, 1, HPos.RIGHT);

		Button button = new Button("Abschicken");
		addGridEntry(button, 2, 1, HPos.CENTER);
		button.setOnAction(e -> send());
	}

	private void send() {
		logger.finer("Send bugreport " + email.getText() + " " + message.getText());
		// Checks only for an "@" character, not for full address syntax.
		if (!email.getText().contains("@")) {
			setStatus("Bitte gültige Emailadresse eingeben");
		} else if (message.getText().length() < 10) {
			setStatus("Bitte Fehlerbeschreibung eingeben");
		} else {
			setStatus("");
			// Stays null when the zip was built; otherwise holds the full stack trace text so the
			// server learns why the attachment is missing or partial.
			String bugreportError = null;
			try {
				logger.finer("before prepare");
				prepareBugreport();
				logger.finer("after prepare");
			} catch (IOException e) {
				e.printStackTrace();
				logger.log(Level.SEVERE, "error creating bugreport", e);
				StringWriter sw = new StringWriter();
				PrintWriter pw = new PrintWriter(sw);
				e.printStackTrace(pw);
				bugreportError = sw.toString();
			}

			logger.finer("create ticket");
			// Runs whether or not the zip succeeded.
			createTicket(bugreportError);
		}
	}

	/**
	 * Uploads email, description, zip error text and bugreport.zip from the working directory; the
	 * first response line is taken as the ticket id.
	 */
	private void createTicket(String bugreportError) {
		String charset = "UTF-8";
		File file = new File("bugreport.zip");
		String requestURL = "https://www.ticketservice.example/loxone/tickets/createTicket.php";
		try {
			MultipartUtility multipart = new MultipartUtility(requestURL, charset);

			multipart.addHeaderField("User-Agent", "CodeJava");

			multipart.addFormField("email", email.getText());
			multipart.addFormField("message", message.getText());
			multipart.addFormField("bugReportError", bugreportError);
			multipart.addFilePart("fileUpload", file);

			List<String> response = multipart.finish();

			// An empty response leaves both inputs filled so the user can resend.
			if (response.size() == 0) {
				logger.finer("keine Antwort vom Server");
				setStatus("Fehler: Server hat keine Antwort gesendet");
			} else {
				String ticketId = response.get(0);
				logger.finer("ticketId = " + ticketId);
				// Inputs are cleared only after the server returned a ticket id.
				email.setText("");
				message.setText("");
				setStatus("Ihre Ticket ID: " + ticketId);
				LoxoneController.showAlert("Ticket erstellt", "Ihre Anfrage wurde übermittelt und ein Ticket erstellt.\nIhre Ticket ID lautet: " + ticketId
						+ "\nWir werden Ihnen so schnell wie möglich Rückmeldung geben!");
			}

		} catch (Exception e) {
			// Catches any failure, including an unreadable zip or network error, and shows the
			// exception text under a connection hint.
			setStatus("Fehler: Internetverbindung vorhanden?\n" + e.toString());
			logger.log(Level.SEVERE, "", e);
		}

	}

	/**
	 * Recreates bugreport.zip from scratch; a missing logs/error_0_0.txt throws from addFile, and
	 * the finally block still closes the stream.
	 */
	private void prepareBugreport() throws IOException {
		File bugreport = new File("bugreport.zip");
		if (bugreport.exists()) {
			bugreport.delete();
		}

		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(bugreport));
		try {
			addFile("logs/error_0_0.txt", out);

			// collect trace files until the second one starting with a STARTUP entry
			int startupCount = 0;
			// Checks trace_0_0 to trace_0_9 in order and stops at the first missing index.
			// Example: 0 starts with STARTUP (count 1), 1 does not, 2 does (count 2), so files 0,
			// 1 and 2 are added.
			for (int i = 0; i < 10; i++) {

				String filename = "logs/trace_0_" + i + ".txt";
				File traceFile = new File(filename);
				if (!traceFile.exists()) {
					break;
				}
				try (BufferedReader is = new BufferedReader(new InputStreamReader(new FileInputStream(traceFile)))) {
					String firstLine = is.readLine();
					if (firstLine != null && firstLine.contains(" STARTUP ")) {
						startupCount++;
					}
				} catch (IOException e) {
					// A read failure is rethrown as an IOException naming the file, which aborts
					// the whole zip.
					throw new IOException("could not load" + traceFile);
				}
				// The file is added before the count check, so the trace holding the second
				// startup is still included.
				addFile(filename, out);

				if (startupCount == 2) {
					break;
				}
			}

		} finally {
			out.close();
		}
	}

	/**
	 * The entry name is the relative path, so the zip keeps the logs/ folder; each putNextEntry
	 * closes the previous entry, and the data is copied in 1 MiB chunks.
	 */
	private void addFile(String filename, ZipOutputStream out) throws IOException {
		FileInputStream in = new FileInputStream(filename);
		out.putNextEntry(new ZipEntry(filename));
		byte[] b = new byte[1024 * 1024];
		int count;
		while ((count = in.read(b)) > 0) {
			out.write(b, 0, count);
		}
		in.close();
	}

	private void setStatus(String message) {
		statusLabel.setText(message);
	}

	/**
	 * GridPane.setConstraints takes the column first, hence the swapped argument order; cells are
	 * top-aligned.
	 */
	private void addGridEntry(Node label, int rowIdx, int columnIdx, HPos halign) {
		GridPane.setConstraints(label, columnIdx, rowIdx);
		GridPane.setHalignment(label, halign);
		GridPane.setValignment(label, VPos.TOP);
		LoxoneController.runFx(() -> grid.getChildren().add(label));
	}

	private void add(Node node) {
		add(node, 2);
	}

	/**
	 * Applies the given top margin and 20 px left and right margins.
	 */
	private void add(Node node, double topMargin) {
		VBox.setMargin(node, new Insets(topMargin, 20, 0, 20));
		mainBox.getChildren().add(node);
	}

	public Node getNode() {
		return messageBoxScroll;
	}
}
