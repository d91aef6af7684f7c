/*
 * Keeps a registry of devices keyed by Homematic address and routes each host call (paramset read,
 * description read, paramset write, single value write) to the matching device. An unknown address
 * fails with IllegalArgumentException. Bus messages flow the other way: each received message goes
 * to every registered device whose feature is the message's sender, and devices report changes
 * back to the host listener through sendEvent. The device map is guarded by its own lock, while
 * per-device work runs under the device's monitor.
 */
package de.renbelio.homematic;

import de.renbelio.com.BusMessage;
import de.renbelio.com.IBusMessageListener;
import de.renbelio.com.IHomeServer;
import de.renbelio.homematic.parameter.AParameter;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * offers bus features as Homematic channels to a Homematic host (a CCU): it passes the bus events on as value
 * events, and the paramsets that the host reads, writes and sets on to the channels
 */
public class HomematicBridge implements IBusMessageListener {

  /**
   * Paramset key that selects the master maps; any other key, VALUES included, is treated as the
   * values paramset by the methods below.
   */
  public static final String MASTER = "MASTER";
  public static final String VALUES = "VALUES";

  /** the Homematic host, which receives the value events */
  public interface IEventListener {
    void event(int address, String valueKey, Object value);
  }

  /**
   * Insertion ordered, so iteration follows the order devices were added; adding a second device
   * with the same address replaces the first.
   */
  private final Map<Integer, AHomematicDevice> devices = new LinkedHashMap<>();
  private final IEventListener eventListener;

  public HomematicBridge(final IHomeServer homeServer, final IEventListener eventListener) {
    this.eventListener = eventListener;
    // Registration happens here, before any device is added, so messages arriving early find an
    // empty snapshot and reach no device.
    homeServer.addBusMessageListener(this);
  }

  void addDevice(final AHomematicDevice device) {
    synchronized (this.devices) {
      this.devices.put(device.getAddress(), device);
    }
  }

  private AHomematicDevice getDevice(final int address) {
    synchronized (this.devices) {
      final AHomematicDevice device = this.devices.get(address);
      if (device == null) {
        throw new IllegalArgumentException("unknown address " + address);
      }
      return device;
    }
  }

  void sendEvent(final AHomematicDevice device, final String valueKey, final Object value) {
    this.eventListener.event(device.getAddress(), valueKey, value);
  }

  public Map<String, Object> getParamset(final int address, final String paramsetKey) {
    final AHomematicDevice device = getDevice(address);
    synchronized (device) {
      // Returns a copy taken under the device lock, so the caller can iterate or change it without
      // touching the device's live map.
      return new LinkedHashMap<>(MASTER.equals(paramsetKey) ? device.masterParamset : device.valuesParamset);
    }
  }

  public Map<String, AParameter<?>> getParamsetDescription(final int address, final String paramsetKey) {
    final AHomematicDevice device = getDevice(address);
    return new LinkedHashMap<>(MASTER.equals(paramsetKey) ? device.masterDescription : device.valuesDescription);
  }

  public void putParamset(final int address, final String paramsetKey, final HashMap<String, Object> paramset) {
    final AHomematicDevice device = getDevice(address);
    if (MASTER.equals(paramsetKey)) {
      // configureParams gets the incoming map before putAll merges it into the stored master
      // paramset; keys missing from the incoming map keep their stored values.
      device.configureParams(paramset);
      device.masterParamset.putAll(paramset);
    } else {
      // Each entry goes through the same device setValue path as a single host write.
      paramset.forEach(device::setValue);
    }
  }

  public void setValue(final int address, final String valueKey, final Object value) {
    getDevice(address).setValue(valueKey, value);
  }

  @Override
  public void busMessageReceived(final BusMessage message) {
    final AHomematicDevice[] all;
    synchronized (this.devices) {
      // Copies the devices to an array under the map lock, so the dispatch below runs without
      // holding it and addDevice is not blocked by message handling.
      all = this.devices.values().toArray(new AHomematicDevice[0]);
    }
    for (final AHomematicDevice device : all) {
      // Identity comparison: only devices bound to this very feature object get the message, and
      // several devices sharing one feature each receive it.
      if (message.getSender() == device.feature) {
        synchronized (device) {
          device.busMessageReceived(message);
        }
      }
    }
  }
}
