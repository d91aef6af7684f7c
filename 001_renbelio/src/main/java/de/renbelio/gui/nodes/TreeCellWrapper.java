/*
 * Wraps a name provider, which may be a bus device, a bus feature or a class-name entry, as the
 * item of a tree cell. Type checks, casts and name access all pass through to the wrapped
 * provider. Equality uses the provider's identity plus the editable flag. toString builds the
 * label shown in the tree and adds the device id, a booter marker and a server-bridge suffix for
 * devices.
 */
package de.renbelio.gui.nodes;

import de.renbelio.com.BusDevice;
import de.renbelio.com.BusException;
import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusDevice;
import de.renbelio.com.IBusFeature;
import de.renbelio.com.INameProvider;
import de.renbelio.proxy.Ethernet;
import de.renbelio.proxy.ethernet.data.Configuration;

class TreeCellWrapper {
	/**
	 * volatile, so a provider or flag set on one thread is visible to other threads without
	 * locking.
	 */
	volatile INameProvider provider;
	volatile boolean editable = true;
	
	TreeCellWrapper(INameProvider provider) {
		if (provider instanceof IBusDevice && ((IBusDevice) provider).getDeviceId() == 3333) {
			long t = System.nanoTime();
		}
		
		this.provider = provider;
	}
	
	/**
	 * The casts throw ClassCastException unless the matching is-method returned true, so callers
	 * check first.
	 */
	ClassNameTreeCellWrapper getClassName() {
		return (ClassNameTreeCellWrapper) provider;
	}
	
	IBusDevice getBusDevice() {
		return (IBusDevice) provider;
	}
	
	IBusFeature getBusFeature() {
		return (IBusFeature) provider;
	}
	
	boolean isClassName() {
		return (provider instanceof ClassNameTreeCellWrapper);
	}
	
	boolean isBusFeature() {
		return (provider instanceof IBusFeature);
	}
	
	boolean isBusDevice() {
		return (provider instanceof IBusDevice);
	}

	String getName() {
		return provider.getName();
	}

	void setName(String name) {
		provider.setName(name);
	}
	
	boolean isOnline() {
		return provider.isOnline();		
	}

	boolean isEditable() {
		return editable;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		final TreeCellWrapper other = (TreeCellWrapper) obj;
		// Providers are compared by reference, so two wrappers are equal only when they wrap the
		// same object with the same editable flag.
		return editable == other.editable && provider == other.provider;
	}

	@Override
	public String toString() {
		long t = System.nanoTime();
		if (isBusDevice()) {
			// Cast to the concrete BusDevice for the booter and feature lookups, so any IBusDevice
			// shown here must be a BusDevice.
			final BusDevice device = (BusDevice) getBusDevice();
			if (device.getDeviceId() == 2218) {
				t = System.nanoTime();
			}
			String booter = "";
			if (device.isBooterActive()) {
				booter = " BOOTER ";
			}
			String isInternetBrige = "";
			// Only a device with this Ethernet feature can get the bridge suffix.
			Ethernet eth = device.getFeature(Ethernet.class, 1, true);
			if (eth != null) {
				Configuration config = eth.getFromLastReceived(Configuration.class);
				// no configuration received yet: fetch it if the device is online
				if (config == null && device.isOnline())
					try {
						// A failed fetch is ignored and config stays null, so no suffix is added.
						config = eth.getConfiguration();
					} catch (BusException e) {
					}
				// The suffix needs a configuration whose first server IP part is non-zero and that
				// passes the utility's connection check.
				if (config != null && config.getServer_IP0() != 0 && RenbeLioUtils.isPotentiallyConnectedToEthernet(config, eth))
					isInternetBrige =  " (Server Brücke)";	
			}
			
			// The id is appended only when the name does not already end with it. For example,
			// with id 12, the name "Lamp 12" shows as is, while "Lamp" shows "Lamp 12".
			if (provider.getName().endsWith("" + device.getDeviceId()))
				return provider.getName() + booter + isInternetBrige;
			else	
				return provider.getName() + booter + " " + device.getDeviceId() + isInternetBrige;
		}
		else
			return provider.getName();
	}
}
