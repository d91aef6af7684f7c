/*
 * Builds a dialog body as a one-column grid whose rows are, in fixed order, an error area, a bold
 * title, a scrollable message area, a 20-pixel spacer and a horizontal row of buttons. Messages
 * are parsed from a light markup. Lines are split on newlines, and <a>…</a> and <b>…</b> spans
 * become hyperlinks and bold labels inside one TextFlow. Buttons are added left to right, and each
 * reports its action command to a listener. removeButtons empties the row, so the same dialog can
 * be reused with new choices.
 */
package de.renbelio.gui.nodes;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javafx.event.ActionEvent;
import javafx.geometry.HPos;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;

public class QuestionDialog implements IBusNode {

	private final GridPane grid = new GridPane();

	private int rowCount = 0;
	/**
	 * buttonHDist is a compile-time constant, so it is set before this initialiser runs; buttons
	 * are spaced 40 pixels apart.
	 */
	private HBox buttonBox = new HBox(buttonHDist);
	private VBox errorBox = new VBox(10);
	/**
	 * Public, so callers can reach message nodes directly; setMessage clears it on every call.
	 */
	public VBox messageBox = new VBox(10);
	private Label titleLabel = new Label();
	private final List<AButton> buttons = new ArrayList<AButton>();
	public final ScrollPane messageBoxScroll = new ScrollPane();
	
	private static final int buttonHDist = 40;

	public QuestionDialog() {

		grid.setPadding(new Insets(10, 10, 10, 10));
		grid.setVgap(10);
		grid.setHgap(10);
		grid.setAlignment(Pos.BASELINE_CENTER);

		buttonBox.setAlignment(Pos.TOP_CENTER);
		messageBox.setAlignment(Pos.CENTER);
		messageBox.setPrefWidth(800);
		
		errorBox.setAlignment(Pos.CENTER);
		// Rows are numbered by rowCount in the order they are added, so errors sit above the
		// title.
		GridPane.setConstraints(errorBox, 0, rowCount++);
		GridPane.setHalignment(errorBox, HPos.CENTER);
		grid.getChildren().add(errorBox);

		GridPane.setConstraints(titleLabel, 0, rowCount++);
		GridPane.setHalignment(titleLabel, HPos.CENTER);
		grid.getChildren().add(titleLabel);

		// Fitting to width makes the message box follow the viewport width, so wrapped labels
		// re-wrap instead of scrolling sideways.
		messageBoxScroll.setFitToWidth(true);
		messageBoxScroll.setContent(messageBox);
		messageBoxScroll.setStyle("-fx-background-color:transparent;");
		
	
		GridPane.setConstraints(messageBoxScroll, 0, rowCount++);		
		GridPane.setHalignment(messageBoxScroll, HPos.CENTER);
		grid.getChildren().add(messageBoxScroll);
		

		FlowPane fp = new FlowPane();
		fp.setPrefHeight(20);
		GridPane.setConstraints(fp, 0, rowCount++);
		grid.getChildren().add(fp);

		// add Buttons box to last row
		GridPane.setConstraints(buttonBox, 0, rowCount++);
		grid.getChildren().add(buttonBox);		
	}
	
	public void setTitle(String title) {
		titleLabel.setText(title);
		titleLabel.setFont(Font.font("Calibri", FontWeight.BOLD, 16));
	}

	public void setMessage(String message, int height) {
		setMessage(message, false, height);
	}

	public void setMessage(String message, boolean leftAlign, int height) {
		// The cast passes a null array rather than an array holding one null, so the varargs
		// overload receives jumps as null.
		setMessage(message, leftAlign, height, (Runnable[])null);
	}

	/**
	 * @param jumps a Runnable for every anchor a Tag: <a>. 
	 * It is executed from the UI Thread when user clicks the anchor.
	 */
	public void setMessage(String message, boolean leftAlign, int height, Runnable... jumps) {
		long t0 = System.nanoTime();
		// Replaces any earlier content, including nodes added through addMessageNode or
		// addMessage.
		messageBox.getChildren().clear();
		if (leftAlign)
			messageBox.setAlignment(Pos.TOP_LEFT);
		else
			messageBox.setAlignment(Pos.CENTER);
	
		if (message != null) {
			List<Node> nodes = new ArrayList<Node>();
			int jumpIx = 0;
			// Checked once for the whole message: if any <a> occurs, no label in it gets the
			// 30-pixel side padding.
			boolean hasLinks = message.contains("<a>");
			
			// StringTokenizer collapses consecutive delimiters, so blank lines in the message
			// produce no extra line break.
			StringTokenizer tok = new StringTokenizer(message, "\n");
			while (tok.hasMoreElements()) {
				String line = tok.nextToken();
				int pos_a = line.indexOf("<a>");
				int pos_b = line.indexOf("<b>");
				
				// Each pass handles the earliest remaining tag. Text before the tag becomes a
				// normal label, the tag content becomes a hyperlink or bold label, and line is cut
				// to what follows the closing tag. Example: "Hi <b>X</b> now" gives label "Hi "
				// and bold "X", and the remaining " now" becomes a label after the loop.
				while (pos_a != -1 || pos_b != -1) {
					pos_a = line.indexOf("<a>");
					pos_b = line.indexOf("<b>");
					if (pos_a != -1 && (pos_b == -1 || pos_a < pos_b)) {
						int pos_a_end = line.indexOf("</a>");
						String firstPart = line.substring(0, pos_a);
						if (!firstPart.isEmpty()) {
							final Label descrLabel = new Label(line.substring(0, pos_a));
							descrLabel.setWrapText(true);
							descrLabel.setFont(Font.font("Calibri", FontWeight.NORMAL, 14));
							nodes.add(descrLabel);
						}
						
						// Text between <a> and </a> becomes the link label; its action is the next
						// Runnable in jumps, matched to anchors by order across the whole message.
						String url = line.substring(pos_a+3, pos_a_end);
						Runnable jump = jumps[jumpIx++];
						Hyperlink hyperlink = new Hyperlink(url);
						hyperlink.setOnAction((event) -> jump.run());
						nodes.add(hyperlink);
						line = line.substring(pos_a_end+4);
					}
					else if (pos_b != -1 && (pos_a == -1 || pos_b < pos_a)) {
						Label descrLabel = null;

						int pos_b_end = line.indexOf("</b>");
						String firstPart = line.substring(0, pos_b);
						if (!firstPart.isEmpty()) {
							descrLabel = new Label(line.substring(0, pos_b));
							descrLabel.setWrapText(true);
							if (!hasLinks)
								descrLabel.setPadding(new Insets(0, 30, 0, 30));
							descrLabel.setFont(Font.font("Calibri", FontWeight.NORMAL, 14));
							nodes.add(descrLabel);
						}
						descrLabel = new Label(line.substring(pos_b+3, pos_b_end));
						descrLabel.setWrapText(true);
						if (!hasLinks)
							descrLabel.setPadding(new Insets(0, 30, 0, 30));
						descrLabel.setFont(Font.font("Calibri", FontWeight.BOLD, 14));
						nodes.add(descrLabel);
						line = line.substring(pos_b_end+4);
					}
				}
				if (!line.isEmpty()) {
					final Label descrLabel = new Label(line);
					descrLabel.setWrapText(true);
					if (!hasLinks)
						descrLabel.setPadding(new Insets(0, 30, 0, 30));
					descrLabel.setFont(Font.font("Calibri", FontWeight.NORMAL, 14));
					// Caps trailing text at 750 pixels, under the message box's preferred 800.
					descrLabel.setMaxWidth(750);
					nodes.add(descrLabel);
				}
				// Each tokenized line ends with a line separator Text, so the TextFlow breaks
				// there.
				nodes.add(new Text(System.lineSeparator()));
			}
			// All lines go into one TextFlow, so labels, links and bold spans flow inline and wrap
			// together.
			final TextFlow flow = new TextFlow(nodes.toArray(new Node[0]));
			messageBox.getChildren().add(flow);
		}

		// A height of 0 or less keeps the scroll pane's current preferred height.
		if (height > 0) {
			messageBoxScroll.setPrefHeight(height);
		}
	}
	
	/**
	 * Appends below the current message, so call it after setMessage, which clears the box.
	 */
	public void addMessageNode(Node node) {
		messageBox.getChildren().add(node);
	}

	public void addMessage(String message) {
	
		final Label descrLabel = new Label(message);
		descrLabel.setWrapText(true);
		descrLabel.setFont(Font.font("Calibri", FontWeight.NORMAL, 14));
		messageBox.getChildren().add(descrLabel);
	}
	
	/**
	 * Null clears the error area; otherwise a single red bold label replaces any earlier error.
	 */
	public void setError(String error) {
		if (error == null) 
			errorBox.getChildren().clear();
		else {
			final Label errorLabel = new Label(error);
			errorLabel.setFont(Font.font("Calibri", FontWeight.BOLD, 14));
			errorLabel.setTextFill(Color.RED);
			
			errorBox.getChildren().clear();
			errorBox.getChildren().add(errorLabel);
		}
	}
	
	public AButton addButton(String actionCommand, String text1, String text2, IActionListener listener) {

		// No width is given, so each button sizes to its own labels.
		final AButton btn = new AButton(text1, text2, AButton.style1);
		btn.button.setOnAction((ActionEvent e) -> listener.actionPerformed(actionCommand));
		buttons.add(btn);
		buttonBox.getChildren().add(btn.button);
		return btn;
	}
	 
	@Override
	public Node getNode() {
		return grid;
	}

	public void removeButtons() {
		// Clears the tracking list and the visible row together, so the two stay in step.
		buttons.clear();
		buttonBox.getChildren().clear();
	}


	public void removeFocus() {
		// Requests focus for the button row container itself, taking it away from whichever
		// control held it.
		buttonBox.requestFocus();
		
	}
	
}
