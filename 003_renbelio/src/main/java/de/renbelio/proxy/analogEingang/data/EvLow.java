/*
 * Event object with no payload: both constructors leave it empty, toString returns only its name,
 * and it declares CLASS_ID 0x24 with FUNCTION_ID 200.
 */
package de.renbelio.proxy.analogEingang.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class EvLow implements IBusData, Serializable {

	private static final long serialVersionUID = 1757661775044012990L;
	public static final int CLASS_ID = 0x24;
	public static final int FUNCTION_ID = 200;
	

	public EvLow()  {
	}

	public EvLow(byte[] dataIn) {

		Offset offset = new Offset();
	}		

	@Override
	public String toString() {

		StringBuilder sb = new StringBuilder();

		sb.append("EvLow");

		return sb.toString();
	}


}
