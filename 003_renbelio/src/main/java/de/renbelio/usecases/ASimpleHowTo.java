/*
 * Walks through the basic calls in order. It searches for devices, prints every device found and
 * looks one up by id. It then pings that id through a directly created BusDevice, and writes and
 * reads a Gateway configuration.
 */
package de.renbelio.usecases;

import de.renbelio.com.BusDevice;
import de.renbelio.com.BusException;
import de.renbelio.com.HomeServer;
import de.renbelio.com.HomeserverException;
import de.renbelio.com.IHomeServer;
import de.renbelio.proxy.Gateway;
import de.renbelio.proxy.gateway.params.MOptions;

import java.util.Collection;
import java.util.Map;

/**
 * Ein simples HowTo
 *
 */
public class ASimpleHowTo {

	public static void main(String[] args) throws HomeserverException, BusException {
		new ASimpleHowTo();
	}

	public ASimpleHowTo() throws HomeserverException, BusException {
		IHomeServer hs = HomeServer.getInstance();
		hs.searchDevices(true);
		
		//Alle gefundenen Geraete
		Map<Integer, BusDevice> devices = hs.getDevices();
		Collection<BusDevice> deviceList = devices.values();
		for (BusDevice d : deviceList) {
			System.out.println(d);
		}

		//Gezielt nach der deviceId 12345 fragen 
		BusDevice bd = hs.getDevice(12345);
		// getDevice yields null for an id the search did not find; the code only prints this and
		// carries on.
		if(bd==null) {
			System.out.println("Device nicht vorhanden");
		}
		
		
		//Direkt nach der deviceId fragen:
		bd = new BusDevice(12345);
		try {
			bd.ping();
		} catch (BusException e) {
			System.out.println("Keine Antwort bekommen");
		}

		Gateway gw = new Gateway(12345, 4);
		// Unlike the calls around it, this write is not wrapped in a try, so its BusException ends
		// both the constructor and main.
		gw.setConfiguration(new MOptions().setEnabled(true));
		try {
			gw.getConfiguration();
		} catch (BusException e) {
			System.out.println("Keine Antwort bekommen");
		}
	}

}
