/*
 * Data object with a single value, built directly or read with bytesToWord from the start of
 * dataIn, and toString prints it.
 */
package de.renbelio.proxy.analogEingang.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class Status implements IBusData, Serializable {

	private static final long serialVersionUID = 8668230152977974957L;
	public static final int CLASS_ID = 0x24;
	public static final int FUNCTION_ID = 129;
	
	private int value;

	public Status(int value) {
		super();
		this.value = value;
	}

	public Status(byte[] dataIn) {

		Offset offset = new Offset();
		
		// Only this one read is made, so any further bytes in dataIn are ignored.
		this.value = RenbeLioUtils.bytesToWord(dataIn ,offset);
	}		

	@Override
	public String toString() {

		StringBuilder sb = new StringBuilder();

		sb.append("Status: ");
		sb.append("value = " + this.value);

		return sb.toString();
	}

	public int getValue() {
		return value;
	}
	public void setValue(int value) {
		this.value = value;
	}

}
