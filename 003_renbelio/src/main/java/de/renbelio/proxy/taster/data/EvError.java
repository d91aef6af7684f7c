package de.renbelio.proxy.taster.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.proxy.taster.params.EErrorCode;

import java.io.Serializable;

/**
 * Event describing an error in the module.
 */
public class EvError implements IBusData, Serializable
{
	/**
	 * Keep this value fixed so that instances already serialized can still be read back.
	 */
	private static final long serialVersionUID = -1082326870273281231L;

	/** Identifier for the class */
	public static final int   CLASS_ID         = 16;

	/** Identifier for the function */
	public static final int   FUNCTION_ID      = 0xff;

	/** The error occurred in the module. */
	private EErrorCode		  errorCode;

	/**
	 * Event describing an error in the module.
	 * 
	 * @param errorCode The error occurred in the module.
	 */
	public EvError(EErrorCode errorCode)
	{
		this.errorCode = errorCode;
	}

	/**
	 * Event describing an error in the module.
	 */
	public EvError(byte[] dataIn)
	{
		// The error code is the whole payload and is read from the start of dataIn through a fresh
		// offset.
		errorCode = EErrorCode.fromData(dataIn, new Offset());
	}

	@Override
	public String toString()
	{
		StringBuilder output = new StringBuilder();
		output.append("EvError: ");

		// errorCode must be non-null here, or name() throws a NullPointerException.
		output.append("errorCode = " + errorCode.name());

		return output.toString();
	}

	public EErrorCode getErrorCode()
	{
		return errorCode;
	}

	public void setErrorCode(EErrorCode errorCode)
	{
		this.errorCode = errorCode;
	}
}
