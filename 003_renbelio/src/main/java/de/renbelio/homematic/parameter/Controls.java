/*
 * String constants naming the dimmer level and old-value controls.
 */
package de.renbelio.homematic.parameter;

public class Controls {

  public static final String DIMMER_LEVEL = "Dimmer.Level";
  public static final String DIMMER_OLD_VALUE = "Dimmer.OldValue";
}
