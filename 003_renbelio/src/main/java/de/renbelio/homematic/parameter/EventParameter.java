/*
 * Describes a BOOL parameter whose CONTROL entry, written directly into the map, names the event.
 */
package de.renbelio.homematic.parameter;

public class EventParameter extends AParameter<EventParameter> {

  public EventParameter(final String event) {
    this.setType("BOOL");
    this.setOperations(5);

    this.map.put("CONTROL", event);
  }

}
