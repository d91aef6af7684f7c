/*
 * Callbacks that mark the start and end of a device search and report devices that are found, new,
 * restarted or gone offline.
 */
package de.renbelio.com;

public interface IBusDeviceListener {
	
	void devicesSearchStarted();
	
	void devicesSearchFinished();
	
	void deviceSearched(IBusDevice device);
	
	void newDeviceDetected(IBusDevice device);
	
	void knownDeviceRestarted(IBusDevice device);
	
	void deviceGoneOffline(IBusDevice device);

}
