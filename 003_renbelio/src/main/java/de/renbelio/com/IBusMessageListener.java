/*
 * Callback through which a receiver is handed a BusMessage.
 */
package de.renbelio.com;

public interface IBusMessageListener {

	public void busMessageReceived(BusMessage message);

}
