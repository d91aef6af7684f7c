/*
 * Carries a single index, given directly or decoded as the first value read by byteToInt from a
 * byte array at a fresh Offset; toString describes that one field.
 */
package de.renbelio.proxy.modBusMaster.commands;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;

import java.io.Serializable;

public class GetConfiguration implements IBusData, Serializable
{
	private static final long serialVersionUID = -2076444818686461001L;
	public static final int CLASS_ID = 45;
	public static final int FUNCTION_ID = 0;

    private int idx;

    public GetConfiguration(int idx)
    {
		this.idx = idx;
    }

    public GetConfiguration(byte[] dataIn)
    {
        Offset offset = new Offset();
		// Only one value is read, so any bytes after it in dataIn are left unread.
		this.idx = RenbeLioUtils.byteToInt(dataIn, offset);
    }

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("GetConfiguration: ");
		sb.append("idx = " + this.idx);
		return sb.toString();
	}

	public int getIdx()
	{
		return this.idx;
	}

	public void setIdx( int idx )
	{
		this.idx = idx;
	}

}
