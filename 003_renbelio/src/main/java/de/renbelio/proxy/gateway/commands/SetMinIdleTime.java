/*
 * Command message with class 176 and function 4 that carries a minimum idle time in milliseconds.
 * The value is either passed in directly or read as one integer from a received byte array.
 */
package de.renbelio.proxy.gateway.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class SetMinIdleTime implements IBusData, Serializable {

	private static final long serialVersionUID = -7294079827637554526L;

	// constant class members
	public static final int CLASS_ID = 176;
	public static final int FUNCTION_ID = 4;
	
	private int time_ms;

   /**
	* Constructor
	*/
	public SetMinIdleTime(int time_ms) {
		this.time_ms = time_ms;
	}

   /**
	* Constructor for deserialization
	*/
	public SetMinIdleTime(byte[] dataIn) {
		Offset theOffset = new Offset();
		// Only one integer is read, so any later bytes in dataIn are ignored. The value is stored
		// without range checks.
		this.time_ms = RenbeLioUtils.byteToInt(dataIn, theOffset);
	}

   /**
	* Convert object to string
	* (does not print inherited members)
	*/
	@Override public String toString() {
		StringBuilder theName = new StringBuilder();
		theName.append("SetMinIdleTime: ");
		theName.append("time_ms = " + this.time_ms);
		return theName.toString();
	}


   /**
	* Getter and Setter Methods
	*/
	public int getTime_ms() {
		return this.time_ms;
	}

	public void setTime_ms(int time_ms) {
		this.time_ms = time_ms;
	}
}
