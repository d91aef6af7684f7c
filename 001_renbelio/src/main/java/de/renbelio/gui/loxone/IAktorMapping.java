/*
 * Maps a module name to its actuator type.
 */
package de.renbelio.gui.loxone;

interface IAktorMapping {

    public EAktorType getAktorType(String modName);
}
