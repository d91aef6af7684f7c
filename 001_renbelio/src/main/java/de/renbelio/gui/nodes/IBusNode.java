/*
 * Lets a panel or dialog hand out the single JavaFX node that holds its whole content.
 */
package de.renbelio.gui.nodes;

import javafx.scene.Node;

public interface IBusNode {
	
	Node getNode();
}
