/*
 * Single-bit flags that are combined into one int, since each constant occupies its own bit.
 */
package de.renbelio.homematic.parameter;

public class Flags {

  public static final int VISIBLE = 0x01;
  public static final int INTERNAL = 0x02;
  public static final int TRANSFORM = 0x04;
  public static final int SERVICE = 0x08;
  public static final int STICKY = 0x10;

  /**
   * Adding VISIBLE and SERVICE gives 0x09, the same as OR-ing them, because the two bits do not
   * overlap.
   */
  public static final int VISIBLE_SERVICE = VISIBLE + SERVICE;
}
