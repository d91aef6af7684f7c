/*
 * Describes an ACTION-typed parameter bound to the given control, ranging from false to true.
 */
package de.renbelio.homematic.parameter;

public class ActionParameter extends AParameter<ActionParameter> {

  public ActionParameter(final String control) {
    this.setType("ACTION");
    this.setMin(false);
    this.setMax(true);
    this.setOperations(6);

    this.setControl(control);
  }

}
