/*
 * Base JavaFX application that owns the primary window: subclasses supply the scene through
 * initScenes, and start sets up closing, the icon and the title before showing it.
 */
package de.renbelio.gui;

import de.renbelio.com.HomeServer;
import de.renbelio.com.HomeserverException;
import de.renbelio.com.IHomeServer;
import de.renbelio.gui.loxone.LoxoneController;

import javafx.application.Application;
import javafx.scene.Scene;
import javafx.scene.image.Image;
import javafx.stage.Stage;

public abstract class AGuiController extends Application {

	protected volatile IHomeServer homeserver = HomeServer.getInstance();

	private final String title;

	public AGuiController(String title) {
		this.title = title;

	}

	/**
	 * Set in start, so it stays null until the JavaFX runtime has called start.
	 */
	protected static Stage primaryStage = null;

	@Override
	public void start(Stage primaryStage) throws Exception {
		AGuiController.primaryStage = primaryStage;
		// Closing the window ends the whole process; when the Loxone RS485 extension flag is set,
		// the homeserver is first told to prefer Loxone.
		primaryStage.setOnCloseRequest(event -> {
			if (LoxoneController.loxoneRS485Extension) {
				HomeServer.globalyConfigurePreferLoxone(true);
			}
			System.exit(0);
		});
		primaryStage.setScene(initScenes());

		primaryStage.sizeToScene();

		primaryStage.getIcons().add(new Image("file:images/icon.png"));
		primaryStage.setTitle(title);
		primaryStage.show();
		if (LoxoneController.loxoneRS485ExtensionConfigured) {
			LoxoneController.setLoxoneExtension(LoxoneController.loxoneRS485ExtensionConfigured);
		}
	}

	protected abstract Scene initScenes() throws HomeserverException;

}
