/*
 * Command message with class 176 and function 2 that carries a single EValue. The value is either
 * set directly or decoded from a received byte array.
 */
package de.renbelio.proxy.gateway.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.proxy.gateway.params.EValue;

import java.io.Serializable;

public class SetPreferLoxone implements IBusData, Serializable {

	private static final long serialVersionUID = 4547570581861383280L;

	// constant class members
	public static final int CLASS_ID = 176;
	public static final int FUNCTION_ID = 2;
	
	private EValue value;

   /**
	* Constructor
	*/
	public SetPreferLoxone(EValue value) {
		this.value = value;
	}

   /**
	* Constructor for deserialization
	*/
	public SetPreferLoxone(byte[] dataIn) {
		Offset theOffset = new Offset();
		// EValue.fromData resolves the code read at the fresh offset. toString below calls name()
		// on the result, so value must not be null when it is printed.
		this.value = EValue.fromData(dataIn, theOffset);
	}

   /**
	* Convert object to string
	* (does not print inherited members)
	*/
	@Override public String toString() {
		StringBuilder theName = new StringBuilder();
		theName.append("SetPreferLoxone: ");
		theName.append("value = " + this.value.name());
		return theName.toString();
	}


   /**
	* Getter and Setter Methods
	*/
	public EValue getValue() {
		return this.value;
	}

	public void setValue(EValue value) {
		this.value = value;
	}
}
