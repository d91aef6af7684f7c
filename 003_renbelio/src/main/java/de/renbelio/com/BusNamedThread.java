/*
 * Thread built from a name and a runnable, handed to Thread in reverse order.
 */
package de.renbelio.com;

public class BusNamedThread extends Thread {

	public BusNamedThread(String name, Runnable runnable) {
		super(runnable, name);
	}
}
