/*
 * Base for a Homematic channel backed by one bus feature, holding a MASTER and a VALUES paramset.
 * Each paramset is a name-to-value map paired with a name-to-description map that uses the same
 * keys. The constructor runs set-up in a fixed order: the subclass fills both paramsets, takes its
 * typed feature reference, the channel registers with the bridge, and only then are current values
 * read from the device. Values set by the host go through setValue, while values reported by the
 * device go through setValueAndSendEvent, which also notifies the bridge.
 */
package de.renbelio.homematic;

import de.renbelio.com.BusException;
import de.renbelio.com.BusMessage;
import de.renbelio.com.IBusDevice;
import de.renbelio.com.IBusFeature;
import de.renbelio.com.RenbeLioUtils;
import de.renbelio.homematic.parameter.AParameter;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * a Homematic channel that a HomematicBridge offers for one bus feature: its MASTER paramset (configuration) and
 * VALUES paramset (state and events)
 */
public abstract class AHomematicDevice {

  protected final Logger logger = RenbeLioUtils.getLogger(getClass());

  protected final String type;
  protected final int address;
  protected final IBusDevice busDevice;
  protected final AHomematicDevice parent;
  protected final HomematicBridge bridge;
  protected final IBusFeature feature;
  protected final boolean aesActive;
  protected final int direction;

  /**
   * LinkedHashMap keeps the parameters in the order the subclass added them.
   */
  protected final Map<String, Object> masterParamset = new LinkedHashMap<>();
  protected final Map<String, Object> valuesParamset = new LinkedHashMap<>();
  final Map<String, AParameter<?>> masterDescription = new LinkedHashMap<>();
  final Map<String, AParameter<?>> valuesDescription = new LinkedHashMap<>();

  public AHomematicDevice(final String type, final int address, final IBusDevice busDevice, final AHomematicDevice parent,
      final HomematicBridge bridge, final IBusFeature feature, final boolean aesActive, final int direction) {
    this.type = type;
    this.address = address;
    this.busDevice = busDevice;
    this.parent = parent;
    this.bridge = bridge;
    this.feature = feature;
    this.aesActive = aesActive;
    this.direction = direction;

    // These subclass hooks run from this constructor before the subclass's own field initializers
    // have run, so they must not rely on those fields.
    createMasterParamset();
    createValuesParamset();
    initReference();
    // Registration comes before initValues, so a device whose read fails below stays registered
    // with its default values.
    bridge.addDevice(this);
    try {
      initValues();
    } catch (final BusException e) {
      // A failed read is only logged, and construction still completes.
      this.logger.log(Level.WARNING, "could not read the values of " + feature, e);
    }
  }

  public int getAddress() {
    return this.address;
  }

  protected abstract void createMasterParamset();

  protected abstract void createValuesParamset();

  /** takes the typed reference to the feature */
  protected abstract void initReference();

  /** reads the MASTER and VALUES paramsets from the device */
  protected abstract void initValues() throws BusException;

  /** a message sent by the feature */
  protected abstract void busMessageReceived(BusMessage busMessage);

  /** writes a changed MASTER paramset to the device */
  protected abstract void configureParams(HashMap<String, Object> masterParamset);

  /** a value set by the Homematic host */
  protected void setValue(final String paramName, final Object newValue) {
    this.valuesParamset.put(paramName, newValue);
  }

  /**
   * Stores the value and its description under the same key, and a repeated name replaces both.
   */
  protected void addMasterParameter(final String name, final Object defaultValue, final AParameter<?> parameter) {
    this.masterParamset.put(name, defaultValue);
    this.masterDescription.put(name, parameter);
  }

  protected void addValuesParameter(final String name, final Object defaultValue, final AParameter<?> parameter) {
    this.valuesParamset.put(name, defaultValue);
    this.valuesDescription.put(name, parameter);
  }

  /**
   * The value is stored before sendEvent is called, so the paramset already holds it while the
   * bridge handles the event.
   */
  protected void setValueAndSendEvent(final String name, final Object value) {
    this.valuesParamset.put(name, value);
    this.bridge.sendEvent(this, name, value);
  }
}
