/*
 * Shows a live, scrolling table of bus messages that the home server delivers to this listener.
 * The constructor builds the controls, then registers the instance with the server. Each received
 * message becomes one grid row with four cells: time, sender, receiver and data. The clear button
 * and the message handler both lock on the grid so that they do not interleave while they change
 * its children and the shared row counter.
 */
package de.renbelio.gui.loxone;

import de.renbelio.com.BusMessage;
import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.HomeServer;
import de.renbelio.com.IBusMessageListener;
import de.renbelio.com.IHomeServer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Logger;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundFill;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;
import javafx.scene.text.Text;

public class BusMonitor implements IBusMessageListener {
	private final Logger logger = RenbeLioUtils.getLogger(this.getClass());
	private final IHomeServer homeServer = HomeServer.getInstance();
	
	/**
	 * Time of arrival only, without a date, so the first column reads like 14:05:32.
	 */
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");

	private final VBox mainBox = new VBox(0);

	private final ScrollPane messageBoxScroll = new ScrollPane();
	private final GridPane grid = new GridPane();
	/**
	 * Index of the next free grid row; it is reset to 0 whenever the grid is emptied so new rows
	 * start at the top again.
	 */
	private volatile int row = 0;

	/**
	 * Read on each message to decide whether to jump to the bottom; toggled by the checkbox.
	 */
	private volatile boolean autoScroll = true;

	public BusMonitor(final LoxoneController loxoneController) {
		final HBox box = new HBox(10);

		final CheckBox autoScrollBox = new CheckBox("Autoscroll");
		autoScrollBox.setPadding(new Insets(4, 0, 0, 0));
		autoScrollBox.setSelected(autoScroll);
		// The handler flips the flag and then writes it back to the box, so the checkbox and the
		// flag stay in step.
		autoScrollBox.setOnAction(e -> {
			autoScroll = !autoScroll;
			autoScrollBox.setSelected(autoScroll);
		});
		box.getChildren().add(autoScrollBox);
		box.setAlignment(Pos.TOP_RIGHT);

		final Button button = new Button("Leeren");
		button.setOnAction(e -> {
			// Same lock as the message handler, so a clear cannot land between the four cell adds
			// of one row.
			synchronized (grid) {
				grid.getChildren().clear();
				row = 0;
			}
		});

		box.getChildren().add(button);

		mainBox.getChildren().add(box);

		grid.setPadding(new Insets(10, 10, 50, 10));
		grid.setVgap(5);
		grid.setHgap(10);

		messageBoxScroll.setFitToWidth(true);
		messageBoxScroll.setContent(grid);
		messageBoxScroll.setStyle("-fx-background-color:transparent;");
		messageBoxScroll.setBackground(new Background(
				new BackgroundFill(Color.RED, null, null)));
		messageBoxScroll.setFitToHeight(true);
		grid.setBackground(new Background(new BackgroundFill(Color.WHITE, null,
				null)));

		mainBox.getChildren().add(messageBoxScroll);
		// Registration is the last step, so messages only arrive once the grid and scroll pane are
		// set up.
		homeServer.addBusMessageListener(this);
	}

	public Node getNode() {
		return mainBox;
	}

	/**
	 * Shared factory so every cell uses the same small font.
	 */
	public static Text getMessage(final String text) {
		final Text textNode = new Text(text);
		textNode.setFont(Font.font("Verdana", FontWeight.NORMAL, 11));
		return textNode;
	}

	@Override
	public void busMessageReceived(final BusMessage message) {
		LoxoneController.runFx(() -> {
			// The row counter and the grid's children are changed together under this lock, so
			// each row gets all four cells at one index.
			synchronized (grid) {
				Text textNode = getMessage(dateFormat.format(new Date()));
				GridPane.setConstraints(textNode, 0, row);
				grid.getChildren().add(textNode);

				// Sender and receiver are labelled the same way: the endpoint's text, plus its
				// device id unless that text is "RenbeLioTool"; a missing endpoint shows "-".
				String desc = null;
				if (message.getSender() != null) {
					desc = message.getSender().toString();
					if (!desc.equals("RenbeLioTool")) {
						desc += " "
								+ message.getSender().getObjectIdObj()
										.getDeviceId();
					}
				} else {
					desc = "-";
				}
				textNode = getMessage(desc);
				GridPane.setConstraints(textNode, 1, row);
				grid.getChildren().add(textNode);

				if (message.getReceiver() != null) {
					desc = message.getReceiver().toString();
					if (!desc.equals("RenbeLioTool")) {
						desc += " "
								+ message.getReceiver().getObjectIdObj()
										.getDeviceId();
					}
				} else {
					desc = "-";
				}
				textNode = getMessage(desc);
				GridPane.setConstraints(textNode, 2, row);
				grid.getChildren().add(textNode);
				textNode = getMessage(message.getData().toString());
				GridPane.setConstraints(textNode, 3, row);
				grid.getChildren().add(textNode);

				// Advance only after all four columns of this row have been placed.
				row++;
				if (autoScroll) {
					messageBoxScroll.setVvalue(messageBoxScroll.getVmax());
				}
				// Start over once the monitor holds too many entries
				if (grid.getChildren().size() > 2000) {
					// The check counts nodes, four per row, so 500 rows give exactly 2000 and
					// pass; the 501st row makes 2004 and empties the grid.
					grid.getChildren().clear();
					row = 0;
				}
			}
		});
	}

	/**
	 * Leaves 60 pixels for the button bar, e.g. a height of 600 gives the scroll pane a minimum of
	 * 540.
	 */
	void updateWindowHeight(final double height) {
		messageBoxScroll.setMinHeight(height - 60);
	}

}
