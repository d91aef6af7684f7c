/*
 * Event object with no payload: both constructors leave it empty, toString returns only its name,
 * and it declares CLASS_ID 0x24 with FUNCTION_ID 202.
 */
package de.renbelio.proxy.analogEingang.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class EvHigh implements IBusData, Serializable {

	private static final long serialVersionUID = 8289272836272526593L;
	public static final int CLASS_ID = 0x24;
	public static final int FUNCTION_ID = 202;
	

	public EvHigh()  {
	}

	public EvHigh(byte[] dataIn) {

		Offset offset = new Offset();
	}		

	@Override
	public String toString() {

		StringBuilder sb = new StringBuilder();

		sb.append("EvHigh");

		return sb.toString();
	}


}
