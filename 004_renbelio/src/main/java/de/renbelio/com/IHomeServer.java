package de.renbelio.com;

import java.util.List;
import java.util.Map;

/**
 * interface for the HomeServer controller.
 *
 */
public interface IHomeServer
{
    /**
     * the HomeServer search for connected modules
     *
     * @throws BusException
     * @throws HomeserverException if there is a problem communicating with the HomeServer
     */
    public void searchDevices(boolean clearFirst) throws BusException, HomeserverException;

    /**
     * asynchronous search for devices.
     *
     * @param clearFirst
     */
    public void searchDevicesAsync(boolean clearFirst);

    /**
     * get found devices
     */
    public Map<Integer, BusDevice> getDevices();

    /**
     * Returns the found devices as a list, where getDevices returns them keyed by id.
     */
    public List<BusDevice> getDevicesAsList();

    /**
     * get a dedicated device
     *
     * @param id
     */
    public BusDevice getDevice(int id);

    /**
     * add a bus listener
     *
     * @param aBusTelegramListener
     */
    public void addBusMessageListener(IBusMessageListener aBusTelegramListener);

    /**
     * add a bus device listener
     *
     * @param aBusDeviceListener
     */
    public void addBusDeviceListener(IBusDeviceListener aBusDeviceListener);

    /**
     * return all features which are of the type (or subtype) of the given class
     *
     * @param <T>
     * @param featureClass
     */
    public <T extends IBusFeature> List<T> getFeatures(Class<T> featureClass);

    /**
     * Takes the IBusDevice interface, while addDevice takes the concrete BusDevice.
     */
    public void deleteDevice(IBusDevice activeDeviceHolder);

    public void addDevice(BusDevice busDevice);
}
