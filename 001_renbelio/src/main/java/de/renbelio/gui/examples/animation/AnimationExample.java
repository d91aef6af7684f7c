/*
 * JavaFX demo that moves a red circle to the right across a small window, once.
 */
package de.renbelio.gui.examples.animation;

import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.Timeline;
import javafx.application.Application;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;
import javafx.scene.shape.Circle;
import javafx.stage.Stage;
import javafx.util.Duration;

public class AnimationExample extends Application {

	public static void main(String[] args) {
		launch(args);
	}

	@Override
	public void start(Stage stage) {
		// Radius 50, centred at x 50; shifting it by 200 over 10 seconds puts the centre at 250,
		// so the right edge ends at the 300-pixel window width.
		Circle c = new Circle(50, 150, 50, Color.RED);

		KeyValue keyValue = new KeyValue(c.translateXProperty(), 200);
		KeyFrame keyFrame = new KeyFrame(Duration.seconds(10.0), keyValue);
		Timeline timeline = new Timeline(keyFrame);

		stage.setScene(new Scene(new Pane(new Node[]{c}), 300, 250));
		stage.show();
		timeline.play();

	}
}
