/*
 * Contract for the home server. It searches for devices, blocking or asynchronously, keeps them in
 * a map keyed by integer device id, and lets devices be added or deleted. It also gathers features
 * of a given class and registers message and device listeners.
 */
package de.renbelio.com;

import java.util.List;
import java.util.Map;

public interface IHomeServer {

	public void searchDevices(boolean verbose) throws BusException, HomeserverException;

	public void searchDevicesAsync(boolean verbose);

	public Map<Integer, BusDevice> getDevices();

	public BusDevice getDevice(int deviceId);

	public void addBusMessageListener(IBusMessageListener listener);

	public void addBusDeviceListener(IBusDeviceListener listener);

	public <T extends IBusFeature> List<T> getFeatures(Class<T> clazz);

	public void deleteDevice(IBusDevice device);

	public void addDevice(BusDevice busDevice);

}
