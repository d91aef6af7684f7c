/*
 * Its only step is constructing RenbeLioClassGenerator, which carries out the whole generation.
 */
package de.renbelio.usecases;

import de.renbelio.struct.RenbeLioClassGenerator;

/**
 * Generiert die RenbeLio*-Klassen neu.
 *
 */
public class SqlToClassGenerator {

	public static void main(String[] args) throws Exception {
		new RenbeLioClassGenerator();
	}
}
