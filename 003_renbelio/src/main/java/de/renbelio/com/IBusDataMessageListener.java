/*
 * Callback through which a receiver is handed a BusDataMessage.
 */
package de.renbelio.com;

public interface IBusDataMessageListener {

	void busDataMessageReceived(BusDataMessage message);

}
