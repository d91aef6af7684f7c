/*
 * Integer codes 0, 1 and 2 for no direction, sender and receiver.
 */
package de.renbelio.homematic.parameter;

public class Direction {

  public static int DIRECTION_NONE = 0;
  public static int DIRECTION_SENDER = 1;
  public static int DIRECTION_RECEIVER = 2;

}
