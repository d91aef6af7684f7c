/*
 * Builds a JavaFX Button whose graphic is a centred vertical box holding up to two stacked labels:
 * a bold first line and a normal second line. Font sizes are fixed by the style chosen at
 * construction. The two label setters add, retext or remove each label in place, so the box always
 * shows the latest non-null texts.
 */
package de.renbelio.gui.nodes;

import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;

public class AButton {

	public static final int style1 = 1; // large size
	public static final int style2 = 2; // small size
	
	final Button button = new Button();
	private final VBox box = new VBox();
	private Label firstLabel;
	private Label secondLabel;
	/**
	 * Chosen once in the constructor: style1 gives 16 and 14; style2 and any other style value
	 * give 14 and 12.
	 */
	private final int firstSize;
	private final int secondSize;

	public AButton(String first, String second, int style) {
		this(first, second, style, 0);
	}

	public AButton(String first, String second, int style, int prefWidth) {
		
		if (style == style1) {
			firstSize = 16;
			secondSize = 14;
		}
		else if (style == style2) {
			firstSize = 14;
			secondSize = 12;
		}
		else {
			firstSize = 14;
			secondSize = 12;
		}
		
		setFirstLabel(first);
		setSecondLabel(second);
		// A width of 0 is the sentinel from the short constructor and leaves the box at its
		// computed size.
		if (prefWidth != 0) {
			box.setPrefWidth(prefWidth);
		}
		box.setAlignment(Pos.CENTER);
		button.setGraphic(box);
	}
	
	public Button getButton() {
		return button;
	}

	/**
	 * Null removes the label, the first non-null text creates it in bold at firstSize, and later
	 * texts only change it. A label is appended when created, so one re-added after removal lands
	 * below the second label.
	 */
	public void setFirstLabel(String text) {
		if (text == null) {
			box.getChildren().remove(firstLabel);
			firstLabel = null;
		}
		else if (firstLabel == null) {
			firstLabel = new Label(text);
			firstLabel.setFont(Font.font("Calibri", FontWeight.BOLD, firstSize));
			box.getChildren().add(firstLabel);
		}
		else 
			firstLabel.setText(text);		
	}
	
	public void setSecondLabel(String text) {
		if (text == null) {
			box.getChildren().remove(secondLabel);
			secondLabel = null;
		}
		else if (secondLabel == null) {
			secondLabel = new Label(text);
			secondLabel.setFont(Font.font("Calibri", FontWeight.NORMAL, secondSize));
			box.getChildren().add(secondLabel);
		}
		else 
			secondLabel.setText(text);
	}
}
