/*
 * Kinds of link to a device; isConnected is true for every value except DISCONNECTED.
 */
package de.renbelio.com;

public enum EConnectionStatus {
	RS485, LAN, WLAN, DISCONNECTED;

	public boolean isConnected() {
		return this != DISCONNECTED;
	}
}
