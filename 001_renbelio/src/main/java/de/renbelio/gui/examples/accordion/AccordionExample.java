/*
 * Opens a JavaFX window with an accordion of three titled panes, each holding a label that repeats
 * its title, and expands the first pane at start.
 */
package de.renbelio.gui.examples.accordion;

import javafx.application.Application;
import javafx.scene.Scene;
import javafx.scene.control.Accordion;
import javafx.scene.control.Label;
import javafx.scene.control.TitledPane;
import javafx.stage.Stage;

public class AccordionExample extends Application {

	public static void main(String[] args) {
		launch(args);
	}

	@Override
	public void start(Stage stage) {
		Accordion accordion = new Accordion();
		for (String title : new String[] { "Eingänge", "Ausgänge", "RS485" }) {
			accordion.getPanes().add(new TitledPane(title, new Label(title)));
		}
		// Index 0 is always present here, because the loop above adds three panes before this
		// call.
		accordion.setExpandedPane(accordion.getPanes().get(0));

		stage.setScene(new Scene(accordion, 300, 250));
		stage.show();
	}
}
