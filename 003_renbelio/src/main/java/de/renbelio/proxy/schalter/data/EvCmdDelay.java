/*
 * Data message with class 19 and function 203 that carries one cmdDelay value. When built from
 * bytes the value is read with bytesToWord, and toString prints it.
 */
package de.renbelio.proxy.schalter.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class EvCmdDelay implements IBusData, Serializable {

	private static final long serialVersionUID = -9023109612372478774L;

	public static final int CLASS_ID = 19;
	public static final int FUNCTION_ID = 203;

	private int cmdDelay;

	public EvCmdDelay(int cmdDelay) {
		this.cmdDelay = cmdDelay;
	}

	/**
	 * Uses its own new Offset, so decoding depends on dataIn and not on any message decoded
	 * earlier.
	 */
	public EvCmdDelay(byte[] dataIn) {
		Offset offsetByte = new Offset();
		cmdDelay = RenbeLioUtils.bytesToWord(dataIn, offsetByte);
	}

	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("EvCmdDelay: ");
		stringBuilder.append("cmdDelay = " + cmdDelay);
		return stringBuilder.toString();
	}

	public int getCmdDelay() {
		return cmdDelay;
	}

	public void setCmdDelay(int cmdDelay) {
		this.cmdDelay = cmdDelay;
	}

}
