package de.renbelio.com;

import java.util.logging.Level;
import java.util.logging.Logger;

public class BusException extends Exception {

	private static final long serialVersionUID = 2771348170125460237L;

	public BusException(String descr, Logger logger) {
		this(descr, null, logger);
	}

	public BusException(String descr, Throwable ex, Logger logger) {
		super(descr, ex);
		// thrown on every timeout (e.g. the patrol's ping), so not SEVERE
		logger.log(Level.FINE, descr, ex);
	}

}
