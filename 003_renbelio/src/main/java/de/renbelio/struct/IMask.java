/*
 * Marker interface with no members; implementing it adds no methods.
 */
package de.renbelio.struct;

public interface IMask {
}
