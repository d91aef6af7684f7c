/*
 * Builds an ENUM parameter from the given values, ranging from zero to the value count.
 */
package de.renbelio.homematic.parameter;

public class EnumParameter extends AParameter<EnumParameter> {

  public EnumParameter(final Object... values) {
    this.setType("ENUM");
    this.setMin(0);
    this.setMax(values.length);
    this.setValueList(values);
  }

}
