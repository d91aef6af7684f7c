package de.renbelio.com;

/**
 * Notified after connect() has opened a port and at the start of disconnect().
 */
public interface ISerialCommListener {

	/**
	 * called, when connection state has changed, e.g. port connected or
	 * disconnected
	 */
	void connectionStatusChanged(boolean connected);
}
