/*
 * Wraps a single EErrorCode, set directly or decoded from a byte array starting at a new Offset,
 * and describes it through toString.
 */
package de.renbelio.proxy.pCA9555.data;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.proxy.pCA9555.params.EErrorCode;

import java.io.Serializable;

public class EvError implements IBusData, Serializable
{
	private static final long serialVersionUID = -6832708271474134950L;
	public static final int CLASS_ID = 165;
	public static final int FUNCTION_ID = 255;

    private EErrorCode errorCode;

    public EvError(EErrorCode errorCode)
    {
		this.errorCode = errorCode;
    }

    public EvError(byte[] dataIn)
    {
        Offset offset = new Offset();
		// An unknown code decodes to SER_UNKNOWN, so errorCode is non-null after this constructor.
		this.errorCode = EErrorCode.fromData(dataIn, offset);
    }

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("EvError: ");
		// A null passed to the other constructor or to setErrorCode would fail here at name().
		sb.append("errorCode = " + this.errorCode.name());
		return sb.toString();
	}

	public EErrorCode getErrorCode()
	{
		return this.errorCode;
	}

	public void setErrorCode( EErrorCode errorCode )
	{
		this.errorCode = errorCode;
	}

}
