/*
 * Callback that receives the action command string bound to a button when that button is clicked.
 */
package de.renbelio.gui.nodes;

public interface IActionListener {
	public void actionPerformed(String actionCommand);
	
}
