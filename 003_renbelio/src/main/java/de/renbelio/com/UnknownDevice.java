/*
 * Single shared placeholder BusDevice, built by passing -1 to BusDevice, whose toString reads
 * "UNKNOWN DEVICE".
 */
package de.renbelio.com;

public class UnknownDevice extends BusDevice {

	private static final long serialVersionUID = -8012884194211444432L;

	public static UnknownDevice INSTANCE = new UnknownDevice();

	private UnknownDevice() {
		super(-1);
	}

	@Override
	public String toString() {
		return "UNKNOWN DEVICE";
	}

}
