/*
 * Collects Homematic parameter description entries in one map under fixed keys. Each setter stores
 * one entry and returns the subclass type so that calls chain, and toString prints the map.
 */
package de.renbelio.homematic.parameter;

import java.util.HashMap;
import java.util.Map;

/**
 * description of one Homematic parameter (TYPE, MIN, MAX, OPERATIONS, CONTROL, UNIT, VALUE_LIST), set up fluently
 */
public abstract class AParameter<T extends AParameter<T>> {

  protected final Map<String, Object> map = new HashMap<>();

  /**
   * The unchecked cast is valid only when each subclass passes itself as T, and setting a key a
   * second time overwrites it.
   */
  @SuppressWarnings("unchecked")
  private T put(final String key, final Object value) {
    this.map.put(key, value);
    return (T) this;
  }

  public T setType(final String type) {
    return put("TYPE", type);
  }

  public T setMin(final Object min) {
    return put("MIN", min);
  }

  public T setMax(final Object max) {
    return put("MAX", max);
  }

  public T setOperations(final int operations) {
    return put("OPERATIONS", operations);
  }

  public T setControl(final String control) {
    return put("CONTROL", control);
  }

  public T setUnit(final String unit) {
    return put("UNIT", unit);
  }

  public T setValueList(final Object[] valueList) {
    return put("VALUE_LIST", valueList);
  }

  @Override
  public String toString() {
    return this.map.toString();
  }
}
