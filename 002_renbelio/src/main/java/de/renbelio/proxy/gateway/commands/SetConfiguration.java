/*
 * Carries an MOptions bitmask as a gateway command with class ID 176 and function ID 1, which is
 * shared with the other gateway command classes here. It is created from an MOptions value or
 * decoded from a byte array. Decoding passes dataIn and a new Offset to the MOptions constructor,
 * so the bitmask's own code decides how the bytes are read.
 */
package de.renbelio.proxy.gateway.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.EFirmwareDataType;
import de.renbelio.proxy.gateway.params.MOptions;

public class SetConfiguration implements IBusData, java.io.Serializable {

	private static final long serialVersionUID = -6630479228616821986L;
	
	/**
	 * The class ID
	 */
	public static final int CLASS_ID = 176;
	
	/**
	 * The function ID
	 */
	public static final int FUNCTION_ID = 1;

	
	@de.renbelio.datatypes.DataType(value=EFirmwareDataType.BITMASK)
	private MOptions options;

	
	/**
	 * Constructor
	 */
	public SetConfiguration(MOptions options) {
		super();
		this.options = options;
	}

	/**
	 * Constructor
	 */
	public SetConfiguration(byte[] dataIn)
	{
		Offset offset = new Offset();
		this.options = new MOptions(dataIn, offset);
	}


	/**
	 * generates a string out of the internal data
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("SetConfiguration: ");
		// Formatting is left to MOptions.toString, so options must be non-null.
		builder.append("options = " + this.options.toString());
		return builder.toString();
	}

	public MOptions getOptions()
	{
		return this.options;
	}
	
	public void setOptions(MOptions options)
	{
		this.options = options;
	}
	
}
