/*
 * Data message with class 176 and function 128 that holds the gateway's options block. It decodes
 * its payload the same way as SetConfiguration, passing the whole array to the MOptions
 * constructor with a fresh Offset.
 */
package de.renbelio.proxy.gateway.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.proxy.gateway.params.MOptions;

import java.io.Serializable;

public class Configuration implements IBusData, Serializable {

	private static final long serialVersionUID = 71534555848979896L;

	// constant class members
	public static final int CLASS_ID = 176;
	public static final int FUNCTION_ID = 128;
	
	private MOptions options;

   /**
	* Constructor
	*/
	public Configuration(MOptions options) {
		this.options = options;
	}

   /**
	* Constructor for deserialization
	*/
	public Configuration(byte[] dataIn) {
		Offset theOffset = new Offset();
		// All parsing, including how many bytes are consumed, is left to MOptions. setOptions can
		// later replace the block.
		this.options = new MOptions(dataIn, theOffset);
	}

   /**
	* Convert object to string
	* (does not print inherited members)
	*/
	@Override public String toString() {
		StringBuilder theName = new StringBuilder();
		theName.append("Configuration: ");
		theName.append("options = " + this.options.toString());
		return theName.toString();
	}


   /**
	* Getter and Setter Methods
	*/
	public MOptions getOptions() {
		return this.options;
	}

	public void setOptions(MOptions options) {
		this.options = options;
	}
}
