/*
 * Describes an INTEGER parameter bounded by the given minimum and maximum.
 */
package de.renbelio.homematic.parameter;

public class IntegerParameter extends AParameter<IntegerParameter> {

  public IntegerParameter(final int min, final int max) {
    this.setType("INTEGER");
    this.setMin(min);
    this.setMax(max);
  }

}
