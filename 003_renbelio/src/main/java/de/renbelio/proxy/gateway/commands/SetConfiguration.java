/*
 * Command message carrying a gateway options block, identified by class 176 and function 1. It is
 * built either from an MOptions object or by decoding a byte array, and all parsing of that array
 * is left to the MOptions constructor, which starts from a fresh Offset.
 */
package de.renbelio.proxy.gateway.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.proxy.gateway.params.MOptions;

import java.io.Serializable;

public class SetConfiguration implements IBusData, Serializable {

	private static final long serialVersionUID = -6630479228616821986L;

	// constant class members
	public static final int CLASS_ID = 176;
	public static final int FUNCTION_ID = 1;
	
	private MOptions options;

   /**
	* Constructor
	*/
	public SetConfiguration(MOptions options) {
		this.options = options;
	}

   /**
	* Constructor for deserialization
	*/
	public SetConfiguration(byte[] dataIn) {
		Offset theOffset = new Offset();
		this.options = new MOptions(dataIn, theOffset);
	}

   /**
	* Convert object to string
	* (does not print inherited members)
	*/
	@Override public String toString() {
		StringBuilder theName = new StringBuilder();
		theName.append("SetConfiguration: ");
		// options is dereferenced here, so it must be non-null before toString is called.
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
