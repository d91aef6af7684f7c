/*
 * Lays out a vertical column of large two-line buttons in a grid. Below the grid sit a checkbox, a
 * 50-pixel spacer and a footer label, all inside one VBox that getNode returns. The checkbox
 * mirrors a static controller flag and writes changes back to it. Each addButton call takes the
 * next grid row, so buttons appear in call order below a 20-pixel spacer row. Clicking a button
 * passes its action command to the listener given for it.
 */
package de.renbelio.gui.nodes;

import de.renbelio.gui.loxone.LoxoneController;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.event.ActionEvent;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

public class ButtonPanel implements IBusNode {

	private final VBox vbox = new VBox();
	private final GridPane grid = new GridPane();
	/**
	 * Next free grid row; row 0 holds the spacer, so the first button lands in row 1.
	 */
	private int rowCount = 0;
	private final int preferedWidth;
	private final Label footer = LoxoneController.getMessage("", true);
	/**
	 * Static, so every panel shares one checkbox; a JavaFX node has one parent, so adding it to a
	 * later panel moves it there.
	 */
	public static final CheckBox loxoneRS485 = new CheckBox("Betrieb an einer Loxone RS485 Extension");
	

	public ButtonPanel(int preferedWidth, int vGap, LoxoneController loxController) {

		this.preferedWidth = preferedWidth;
		grid.setPadding(new Insets(10, 10, 10, 10));
		grid.setVgap(vGap);
		grid.setHgap(10);

		grid.setAlignment(Pos.BASELINE_CENTER);

		FlowPane fp = new FlowPane();
		fp.setPrefHeight(20);
		GridPane.setConstraints(fp, 0, rowCount++);
		grid.getChildren().add(fp);
		vbox.getChildren().add(grid);
		VBox.setVgrow(grid, Priority.ALWAYS);
	
		footer.setPadding(new Insets(0, 20, 10, 10));
		vbox.setAlignment(Pos.CENTER);
		// The initial state is copied before the listener is attached, so this setSelected does
		// not call the setter back.
		loxoneRS485.setSelected(LoxoneController.loxoneRS485Extension);
		loxoneRS485.selectedProperty().addListener(new ChangeListener<Boolean>() {
			public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
				LoxoneController.setLoxoneExtension(newValue);				
			}
		});
		vbox.getChildren().add(loxoneRS485);
		vbox.getChildren().add(LoxoneController.getVSpace(50));
		vbox.getChildren().add(footer);		
	}

	public AButton addButton(String actionCommand, String text1, String text2, IActionListener listener) {

		// Every button gets the panel's preferred width, so the column is even.
		final AButton btn = new AButton(text1, text2, AButton.style1, preferedWidth);
		btn.button.setOnAction((ActionEvent e) -> listener.actionPerformed(actionCommand));
		GridPane.setConstraints(btn.button, 0, rowCount++);
		grid.getChildren().add(btn.button);
		return btn;
	}


	@Override
	public Node getNode() {
		return vbox;
	}
	
	public Label getFooter() {
		return footer;
	}
}
