/*
 * Contract for a bus device that is also a controller. It holds features grouped by feature class
 * and looks them up by class, optionally by instance, with a flag for including filtered ones. It
 * also reports online, booter and protected state, gives a module id from cache or by a call, and
 * offers a reset that waits for the reboot and may throw BusException.
 */
package de.renbelio.com;

import de.renbelio.proxy.IController;
import de.renbelio.proxy.controller.data.ModuleId;

import java.util.List;
import java.util.Map;

public interface IBusDevice extends IController {

	public void addSimulatedFeature(IBusFeature featureToAdd, String className);

	public void deleteFeature(IBusFeature feature);

	public int getDeviceId();

	public List<IBusFeature> getFeatures();

	public Map<Class<?>,List<IBusFeature>> getFeaturesByFeatureClass();

	public <T extends IBusFeature> List<T> getFeatures(Class<T> clazz,boolean includeFiltered);

	public <T extends IBusFeature> T getFeature(Class<T> clazz,int instance,boolean includeFiltered);

	@Override
	public String getName();

	@Override
	public boolean isOnline();

	public boolean isBooterActive();

	public IBusDevice getBooter();

	public boolean isProtectedDevice();

	public int getFcke();

	public void resetAndWaitForReboot() throws BusException;

	public ModuleId getModuleIdFromCacheOrCall();

}
