package de.renbelio.proxy.rollladen.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.proxy.rollladen.params.EErrorCode;

import java.io.Serializable;

/**
 * Error event whose payload holds one error code.
 */
public class EvError implements IBusData, Serializable
{
	private static final long serialVersionUID = 7622620827222359040L;
	public static final int CLASS_ID = 0x12;
	public static final int FUNCTION_ID = 0xFF;
	private EErrorCode errorCode;

	/**
	 * Constructor for the class <code>EvError</code>.
	 * 
	 * @param errorCode
	 */
	public EvError(EErrorCode errorCode)
	{
		this.errorCode = errorCode;
	}

	/**
	 * Constructor for the class <code>EvError</code>.
	 * 
	 * @param dataIn the raw data
	 */
	public EvError(byte[] dataIn)
	{
		Offset theOffset = new Offset();
		// Unmatched codes decode to SER_UNKNOWN rather than null, so a decoded instance always has
		// a code.
		errorCode = EErrorCode.fromData(dataIn, theOffset);
	}

	/**
	 * Returns a <code>String</code> representation for this instance.
	 * 
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("EvError: ");
		// name() throws NullPointerException if errorCode was set to null through the other
		// constructor or the setter.
		builder.append("errorCode = " + this.errorCode.name());
		return builder.toString();
	}

	public EErrorCode getErrorCode()
	{
		return errorCode;
	}

	public void setErrorCode(EErrorCode value)
	{
		this.errorCode = value;
	}

}
