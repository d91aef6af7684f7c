/*
 * Starts the home server, waits for a device offering a PowerMeter and puts that meter behind a
 * HomematicBridge at ADDRESS. It then prints both paramsets and writes a changed SEND_DELTA back
 * through MASTER.
 */
package de.renbelio.homematic;

import de.renbelio.com.BusDevice;
import de.renbelio.com.HomeServer;
import de.renbelio.com.IHomeServer;
import de.renbelio.com.RenbeLioUtils;
import de.renbelio.homematic.features.PowerMeterFeature;
import de.renbelio.proxy.PowerMeter;

import java.util.HashMap;

/**
 * plays the part of the Homematic host (a CCU, which is not part of this program): offers the first PowerMeter of a
 * device through the bridge and prints what the bridge hands on
 */
public class HomematicExample {

  private static final int ADDRESS = 1;

  public static void main(final String[] args) throws Exception {
    // The device id comes from the first argument when one is given, and otherwise from the
    // built-in default.
    final int deviceId = args.length > 0 ? Integer.parseInt(args[0]) : 2146;
    final IHomeServer homeServer = HomeServer.getInstance();
    homeServer.searchDevices(false);
    BusDevice device = homeServer.getDevice(deviceId);
    // Polls up to 50 times, with sleep(100) between tries, until the device exists and reports at
    // least one PowerMeter.
    for (int i = 0; i < 50 && (device == null || device.getFeatures(PowerMeter.class, true).isEmpty()); i++) {
      RenbeLioUtils.sleep(100);
      device = homeServer.getDevice(deviceId);
    }
    final PowerMeter powerMeter = device.getFeatures(PowerMeter.class, true).get(0);

    final HomematicBridge bridge = new HomematicBridge(homeServer,
        (address, valueKey, value) -> System.out.println("EVENT " + address + " " + valueKey + " = " + value));
    // The feature is not kept in a variable, and the calls below reach it through the bridge by
    // ADDRESS.
    new PowerMeterFeature(powerMeter, ADDRESS, device, null, bridge);
    System.out.println("MASTER " + bridge.getParamset(ADDRESS, HomematicBridge.MASTER));
    System.out.println("VALUES " + bridge.getParamset(ADDRESS, HomematicBridge.VALUES));

    // Copies the returned MASTER map into a new HashMap, edits the copy and hands it back through
    // putParamset.
    final HashMap<String, Object> master = new HashMap<>(bridge.getParamset(ADDRESS, HomematicBridge.MASTER));
    master.put("SEND_DELTA", 25.0);
    bridge.putParamset(ADDRESS, HomematicBridge.MASTER, master);
    System.out.println("MASTER written, device " + powerMeter.getConfiguration());

    System.out.println("VALUE events of " + powerMeter + " follow (Ctrl-C ends)");
  }
}
