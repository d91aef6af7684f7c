/*
 * Checked exception that logs its description and optional cause at SEVERE to the given logger
 * when it is built, so the logger must not be null.
 */
package de.renbelio.com;

import java.util.logging.Level;
import java.util.logging.Logger;

public class HomeserverException extends Exception {

	private static final long serialVersionUID = -908504461833581150L;
	
	public HomeserverException(String descr,Logger logger) {
		this(descr, null,logger);
	}

	public HomeserverException(String descr, Throwable ex,Logger logger) {
		super(descr, ex);
		logger.log(Level.SEVERE,descr,ex);
	}

}
