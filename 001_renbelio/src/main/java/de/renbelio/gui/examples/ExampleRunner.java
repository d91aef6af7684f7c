/*
 * Starts the accordion JavaFX example and passes the arguments on.
 */
package de.renbelio.gui.examples;

import de.renbelio.gui.examples.accordion.AccordionExample;

public class ExampleRunner {

	public static void main(String[] args) {
		AccordionExample.main(args);
	}
}
