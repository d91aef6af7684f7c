/*
 * Event object with no payload: both constructors leave it empty, toString returns only its name,
 * and it declares CLASS_ID 0x24 with FUNCTION_ID 201.
 */
package de.renbelio.proxy.analogEingang.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class EvInRange implements IBusData, Serializable {

	private static final long serialVersionUID = 8220887641383348308L;
	public static final int CLASS_ID = 0x24;
	public static final int FUNCTION_ID = 201;
	

	public EvInRange()  {
	}

	public EvInRange(byte[] dataIn) {

		Offset offset = new Offset();
	}		

	@Override
	public String toString() {

		StringBuilder sb = new StringBuilder();

		sb.append("EvInRange");

		return sb.toString();
	}


}
