/*
 * Holds one configuration entry made of an index, a node number and a sensor type, built from
 * values or from bytes. The byte constructor reads idx, node and sensorType in that order through
 * a single Offset, the same sequence SetConfiguration uses when it decodes.
 */
package de.renbelio.proxy.modBusMaster.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.proxy.modBusMaster.params.ESensorType;

import java.io.Serializable;

public class Configuration implements IBusData, Serializable
{
	private static final long serialVersionUID = 2539535769444103948L;
	public static final int CLASS_ID = 45;
	public static final int FUNCTION_ID = 128;

    private int idx;
    private int node;
    private ESensorType sensorType;

    public Configuration(int idx, int node, ESensorType sensorType)
    {
		this.idx = idx;
		this.node = node;
		this.sensorType = sensorType;
    }

    public Configuration(byte[] dataIn)
    {
        Offset offset = new Offset();
		this.idx = RenbeLioUtils.byteToInt(dataIn, offset);
		this.node = RenbeLioUtils.byteToInt(dataIn, offset);
		// An unrecognized sensor code decodes to SER_UNKNOWN instead of throwing.
		this.sensorType = ESensorType.fromData(dataIn, offset);
    }

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("Configuration: ");
		sb.append("idx = " + this.idx);
		sb.append(", node = " + this.node);
		// Needs a non-null sensorType, because name() is called on it without a check.
		sb.append(", sensorType = " + this.sensorType.name());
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

	public int getNode()
	{
		return this.node;
	}

	public void setNode( int node )
	{
		this.node = node;
	}

	public ESensorType getSensorType()
	{
		return this.sensorType;
	}

	public void setSensorType( ESensorType sensorType )
	{
		this.sensorType = sensorType;
	}

}
