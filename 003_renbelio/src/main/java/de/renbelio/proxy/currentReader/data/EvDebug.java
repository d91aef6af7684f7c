/*
 * Pairs an integer with an MConfig under FUNCTION_ID 210. Decoding reads the integer first with
 * bytesToDWord and then hands the same Offset to MConfig. This is the reverse of the two
 * configuration classes, where MConfig leads. toString combines both fields.
 */
package de.renbelio.proxy.currentReader.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.proxy.currentReader.params.MConfig;

import java.io.Serializable;

public class EvDebug implements IBusData, Serializable {
	private static final long	serialVersionUID	= -7544462873815993782L;

	/* Data characterization */
	public static final int		CLASS_ID			= 90;
	public static final int		FUNCTION_ID			= 210;

	/* All attributes */
	private int					data;
	private MConfig				type;

	/**
	 * Constructor with all variables as parameter.
	 */
	public EvDebug(int data, MConfig type) {

		this.data = data;
		this.type = type;
	}

	/**
	 * Constructor for data deserialization.
	 *
	 * @param dataIn the RenbeLio telegram
	 */
	public EvDebug(byte[] dataIn) {
		// Both reads share one Offset, so the integer read has to precede the MConfig read to
		// match the telegram.
		Offset offset = new Offset();
		this.data = RenbeLioUtils.bytesToDWord(dataIn, offset);
		this.type = new MConfig(dataIn, offset);
	}

	@Override
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();

		stringBuilder.append("EvDebug: ");
		stringBuilder.append("data = " + data);
		// A null type, allowed by the value constructor and setType, makes toString throw
		// NullPointerException.
		stringBuilder.append(", type = " + type.toString());

		return stringBuilder.toString();
	}

	public int getData() {
		return data;
	}

	public void setData(int data) {
		this.data = data;
	}

	public MConfig getType() {
		return type;
	}

	public void setType(MConfig type) {
		this.type = type;
	}
}
