/*
 * Describes a FLOAT parameter bounded by the given minimum and maximum.
 */
package de.renbelio.homematic.parameter;

public class FloatParameter extends AParameter<IntegerParameter> {

  public FloatParameter(final double min, final double max) {
    this.setType("FLOAT");
    this.setMin(min);
    this.setMax(max);
  }

}
