/*
 * Wraps one error code as a bus data object with class ID 34 and function ID 255. It is built from
 * an EErrorCode or by letting EErrorCode.fromData decode the code from a byte array. toString
 * reports the code by its enum name.
 */
package de.renbelio.proxy.feuchtesensor.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.EFirmwareDataType;
import de.renbelio.proxy.feuchtesensor.params.EErrorCode;

public class EvError implements IBusData, java.io.Serializable {

	private static final long serialVersionUID = 4160259902283396970L;
	
	/**
	 * The class ID
	 */
	public static final int CLASS_ID = 34;
	
	/**
	 * The function ID
	 */
	public static final int FUNCTION_ID = 255;

	
	@de.renbelio.datatypes.DataType(value=EFirmwareDataType.ENUM)
	private EErrorCode errorCode;

	
	/**
	 * Constructor
	 */
	public EvError(EErrorCode errorCode) {
		super();
		this.errorCode = errorCode;
	}

	/**
	 * Constructor
	 */
	public EvError(byte[] dataIn)
	{
		Offset offset = new Offset();
		// Decoding is left entirely to the enum, which receives dataIn together with a new Offset.
		this.errorCode = EErrorCode.fromData(dataIn, offset);
	}


	/**
	 * generates a string out of the internal data
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("EvError: ");
		// name() needs a non-null errorCode; a null passed to the first constructor or to
		// setErrorCode makes this line throw NullPointerException.
		builder.append("errorCode = " + this.errorCode.name());
		return builder.toString();
	}

	public EErrorCode getErrorCode()
	{
		return this.errorCode;
	}
	
	public void setErrorCode(EErrorCode errorCode)
	{
		this.errorCode = errorCode;
	}
	
}
