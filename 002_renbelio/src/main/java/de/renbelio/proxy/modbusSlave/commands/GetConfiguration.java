/*
 * Carries a request for class 14, function 0 with no payload; it shares class 14 with
 * SetConfiguration and Configuration, and its byte-array constructor reads nothing from the data.
 */
package de.renbelio.proxy.modbusSlave.commands;

import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class GetConfiguration implements IBusData, Serializable
{
	private static final long serialVersionUID = 6929444745624764062L;

	public final static int CLASS_ID = 14;
	public final static int FUNCTION_ID = 0;

	public GetConfiguration() { }

	public GetConfiguration(byte[] theData)
	{
		Offset xOffset = new Offset();
	}

	@Override
	@SuppressWarnings("boxing")
	public String toString()
	{
		StringBuilder aSB = new StringBuilder();
		aSB.append("GetConfiguration");
		return aSB.toString();
	}
}
