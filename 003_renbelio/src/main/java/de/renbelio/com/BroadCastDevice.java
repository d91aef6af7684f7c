/*
 * A single shared BusDevice, reached only through INSTANCE, whose string form is BROADCAST.
 */
package de.renbelio.com;

public class BroadCastDevice extends BusDevice {

	private static final long serialVersionUID = -6108836929216066485L;

	private BroadCastDevice() {
		super(0, 1, true);
	}

	public static BroadCastDevice INSTANCE = new BroadCastDevice();

	@Override
	public String toString() {
		return "BROADCAST";
	}

}
