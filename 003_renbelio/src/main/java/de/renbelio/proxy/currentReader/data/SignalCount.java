/*
 * Holds a single integer signal count, set through the constructor or setter, or read from a
 * telegram by bytesToDWord through a new Offset. This is the same decoding SetSignalCount uses.
 * toString prints the count after a label.
 */
package de.renbelio.proxy.currentReader.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class SignalCount implements IBusData, Serializable {
	private static final long	serialVersionUID	= 7490110103693048486L;

	/* Data characterization */
	public static final int		CLASS_ID			= 90;
	public static final int		FUNCTION_ID			= 131;

	/* All attributes */
	private int					signalCount;

	/**
  * Constructor with all variables as parameter.
  */
	public SignalCount(int signalCount) {

		this.signalCount = signalCount;
	}

	/**
	 * Constructor for data deserialization.
	 *
	 * @param dataIn the RenbeLio telegram
	 */
	public SignalCount(byte[] dataIn) {
		this.signalCount = RenbeLioUtils.bytesToDWord(dataIn, new Offset());
	}

	@Override
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();

		stringBuilder.append("SignalCount: ");
		// Example: new SignalCount(0).toString() yields "SignalCount: signalCount = 0".
		stringBuilder.append("signalCount = " + signalCount);

		return stringBuilder.toString();
	}

	public int getSignalCount() {
		return signalCount;
	}

	public void setSignalCount(int signalCount) {
		// There is no range check: any int, including negatives, is stored as given.
		this.signalCount = signalCount;
	}
}
