/*
 * Carries one EValue as a gateway command with class ID 176 and function ID 2. It is created from
 * an EValue or decoded from a byte array through EValue.fromData with a new Offset. toString
 * reports the value by its enum name.
 */
package de.renbelio.proxy.gateway.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.EFirmwareDataType;
import de.renbelio.proxy.gateway.params.EValue;

public class SetPreferLoxone implements IBusData, java.io.Serializable {

	private static final long serialVersionUID = 4547570581861383280L;
	
	/**
	 * The class ID
	 */
	public static final int CLASS_ID = 176;
	
	/**
	 * The function ID
	 */
	public static final int FUNCTION_ID = 2;

	
	@de.renbelio.datatypes.DataType(value=EFirmwareDataType.ENUM)
	private EValue value;

	
	/**
	 * Constructor
	 */
	public SetPreferLoxone(EValue value) {
		super();
		this.value = value;
	}

	/**
	 * Constructor
	 */
	public SetPreferLoxone(byte[] dataIn)
	{
		Offset offset = new Offset();
		// Decoding is left entirely to the enum, which reads from dataIn at the position the new
		// Offset holds.
		this.value = EValue.fromData(dataIn, offset);
	}


	/**
	 * generates a string out of the internal data
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("SetPreferLoxone: ");
		// name() is called directly, so value must be non-null or this line throws
		// NullPointerException.
		builder.append("value = " + this.value.name());
		return builder.toString();
	}

	public EValue getValue()
	{
		return this.value;
	}
	
	public void setValue(EValue value)
	{
		this.value = value;
	}
	
}
